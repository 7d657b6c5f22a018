package com.garvolix.peoplespolice.network.getmodel;

/**
 * Model绑定.所有显示固定数据应该分离出来.
 * 
 * 本类包含了 Model(包含所有数据类),
 * 所以一般的会固定地显示Model中的固定数据到界面上, 其余须把它们写入Model类中.
 * 
 * 从内部看是一个很简单的Model类,但是它被界面所依赖,封装了显示功能.
 * 
 * 
 * @param <ResultType>
 *            Model绑定的最终结果类型.
 */
public interface IModelBinding<ResultType, SourceType> {

	/**
	 * This is the value the UI shows. SourceType is not used by this interface.
	 */
	public ResultType getDisplayData();

}
