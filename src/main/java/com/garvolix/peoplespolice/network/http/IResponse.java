/*
 * Contract for turning a raw reply into a typed result: parse takes the data and may fail with
 * ResponseParserException, and getResult returns the outcome.
 */
package com.garvolix.peoplespolice.network.http;

/**
 * 请求命令的回复处理对象的接口
 * 
 */
public interface IResponse<ResultType> {
    public static final String TAG = IResponse.class.getSimpleName();

    /**
     * 取得回复解析后的结果
     * 
     * @return
     */
    public ResultType getResult();

    /**
     * 处理服务器回复的数据
     * 
     * @param data
     *            服务器回复的数据
     */
    public void parse(Object data) throws ResponseParserException;
}
