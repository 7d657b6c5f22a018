/*
 * Turns a finished HTTP command into exactly one UI update: it parses the response, decides
 * success, wraps the result in a binding built by the subclass, and posts the success or failure
 * runnable to the given handler. The binding is set on the shared runnable just before posting, so
 * the runnable reads it when it later runs on the handler's thread.
 */
package com.garvolix.peoplespolice.network.getmodel;

import android.os.Handler;

import com.garvolix.peoplespolice.network.http.HttpCommand;
import com.garvolix.peoplespolice.network.http.ICompleteListener;
import com.garvolix.peoplespolice.network.http.IHttpResult;
import com.garvolix.peoplespolice.network.http.IResponse;
import com.garvolix.peoplespolice.network.http.ResponseParserException;

/**
 * 
 * 
 * 简约而不简单,封装好IModelBinding和RefreshUiRunnable,使用者只需要处理绑定逻辑即可.<br>
 * 请把不需要传递IModelBinding的参数传递为null值.
 * 
 */
public abstract class AbsBaseHttpComplete implements ICompleteListener {

	/** 逻辑处理完成后 刷新界面的Runnable  **/
	private RefreshUiRunnable mSuccessRunnable = null;
	/** 逻辑处理完成后 刷新界面的Runnable  **/
	private RefreshUiRunnable mFailedRunnable = null;
	
	private Handler mHandler = null;
	
	/**
	 * 
	 * @param handler
	 * @param successRunnable  逻辑处理成功后 刷新界面的 Runnable 
	 * @param failRunnable  逻辑处理失败后 刷新界面的 Runnable 
	 */
	public AbsBaseHttpComplete(Handler handler ,RefreshUiRunnable successRunnable ,RefreshUiRunnable failRunnable ) {
		mSuccessRunnable = successRunnable ;
		mFailedRunnable = failRunnable ;
		mHandler = handler;
	}

	@Override
	public void complete(HttpCommand command, HttpCommand.HttpResult httpResult) {
		final IResponse<?> resp = command.getResponse();
		//判断Http是否请求成功
		if (HttpCommand.HttpResult.State.HTTP_SUCCESS == httpResult.getState()) {
			try {
				// A parse failure posts the failure runnable with a binding built from null, so
				// newIModelBinding must accept null data.
				resp.parse(httpResult.getRespData());
			} catch (ResponseParserException e) {
				e.printStackTrace();
				//将失败时需要显示的信息封装到IModelBinding
				mFailedRunnable.setBinding(newIModelBinding(null));
				mHandler.post(mFailedRunnable) ;
				return;
			}
			//判断逻辑是否成功
			if (isResponseSucceed(resp)) {
				mSuccessRunnable.setBinding(newIModelBinding(resp.getResult()));
				mHandler.post(mSuccessRunnable);
			} else {
				mFailedRunnable.setBinding(newIModelBinding(resp.getResult()));
				mHandler.post(mFailedRunnable);
			}
		} else {
			// A non-success HTTP state skips parsing and passes the response's current result,
			// possibly unparsed, to the failure binding.
			mFailedRunnable.setBinding(newIModelBinding(resp.getResult()));
			mHandler.post(mFailedRunnable);
		}
	}

	/** 判断回调数据中是否业务处理成功 **/
	protected boolean isResponseSucceed(IResponse<?> response) {
		// Expects the parsed result to implement IHttpResult; subclasses with another result type
		// must override this.
		IHttpResult result = (IHttpResult) response.getResult();
		return result.isOk();
	}

	/**
	 * 创建Model绑定类
	 * 
	 * @param srcData
	 *            Model数据源.
	 * @return Model绑定类
	 */
	protected abstract IModelBinding<?, ?> newIModelBinding(Object srcData);
}
