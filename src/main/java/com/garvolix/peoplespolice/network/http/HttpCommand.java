/*
 * Base for commands that send one HTTP request through a client shared by every command and report
 * the outcome to listeners. execute runs onPreExecute, onExecute and onPostExecute in that order;
 * subclasses send the request in onExecute, and the handler from newResponseHandler calls
 * invokeComplete when the reply arrives. A one-permit semaphore ties these steps together:
 * onPreExecute takes the permit, invokeComplete gives it back, and waitForComplete blocks until
 * then. The response handler and the response object are each created on first use and then
 * reused.
 */
package com.garvolix.peoplespolice.network.http;

import android.content.Context;

import com.loopj.android.http.AsyncHttpClient;
import com.loopj.android.http.ResponseHandlerInterface;

import java.util.concurrent.Semaphore;

import org.apache.http.Header;

/**
 * Http通信命令对象基类
 * 
 */

public abstract class HttpCommand implements IHttpCommand {
    /**
     * Http访问命令结果对象
     * 
     */
    public static class HttpResult {
        /** 命令访问的结果 */
        public enum State {
            HTTP_SUCCESS,
            HTTP_CANCEL,
            HTTP_FAIL
        };

        /**
         * The type of the data depends on the handler that built the result, such as a String, a
         * byte array or a File.
         */
        private State mState = null;
        /** 命令回复的内容 */
        private Object mRespData = null;

        public HttpResult(State state, Object data) {
            mState = state;
            mRespData = data;
        }

        public State getState() {
            return mState;
        }

        public Object getRespData() {
            return mRespData;
        }
    }

    /** 异步客户端访问对象 */
    private static AsyncHttpClient mClient = new AsyncHttpClient();

    /** 命令的版本号 */
    private String mVersion = null;

    /**
     * One fair permit, held from onPreExecute until invokeComplete or cancel releases it.
     */
    private final Semaphore mSemaphore = new Semaphore(1, true);

    /** 请求的回复处理对象 */
    private IResponseHandler<ResponseHandlerInterface> mHandler = null;

    /** 请求的回复对象 */
    private IResponse<?> mResponse = null;

    /** 请求的回调监听对象 */
    private ICompleteListener mCompleteListener = null;
    /** 请求的进度监听对象 */
    private IProgressListener mProgressListener = null;

    public HttpCommand(String version) {
        mVersion = version;
    }

    /** 取得异步客户端对象 */
    protected AsyncHttpClient getAsyncHttpClient() {
        // The client is static, so every command shares it, and cancelling by context also reaches
        // requests that other commands made with that context.
        return mClient;
    }

    /**
     * 取得访问的地址
     * 
     * @return
     */
    abstract public String getUrl();

    /**
     * 取得访问的基础地址
     * 
     * @return
     */
    abstract public String getBaseUrl();

    /**
     * 取得访问的接口名部分
     * 
     * @return
     */
    abstract protected String getUrlAction();

    /**
     * 取得请求的头域数组,NULL表示无请求的头域
     * 
     * @return
     */
    abstract public Header[] getHeader();

    public void execute() {
        onPreExecute(null);
        onExecute(null);
        onPostExecute(null);
    }

    /** 执行前调用 */
    protected void onPreExecute(Object executeParam) {
        // tryAcquire does not block; if the permit is already held it returns false, and the
        // request is still sent.
        mSemaphore.tryAcquire();
    }

    /** 执行请求 */
    protected void onExecute(Object executeParam) {
    };

    /** 执行后调用 */
    protected void onPostExecute(Object executeParam) {
    };

    public boolean waitForComplete() throws InterruptedException {
        // Blocks until invokeComplete or cancel releases the permit, then keeps it, so the permit
        // stays held until the next completion.
        mSemaphore.acquire();
        return true;
    }

    public void cancel(Context context, boolean mayInterruptIfRunning) {
        AsyncHttpClient client = getAsyncHttpClient();
        // A failed tryAcquire means the permit is held, so the client's requests for this context
        // are cancelled and the permit is released to wake a waiter; otherwise nothing is
        // cancelled.
        if (!mSemaphore.tryAcquire()) {
            client.cancelRequests(context, mayInterruptIfRunning);
            mSemaphore.release();
        }
    }

    /** 新建一个请求回复的处理对象 */
    protected abstract IResponseHandler<ResponseHandlerInterface> newResponseHandler();

    public IResponseHandler<ResponseHandlerInterface> getResponseHandler() {
        if (mHandler == null) {
            mHandler = newResponseHandler();
        }

        return mHandler;
    }

    /** 新建一个请求回复对象 */
    protected abstract IResponse<?> newResponse();

    public IResponse<?> getResponse() {
        if (mResponse == null) {
            mResponse = newResponse();
        }

        return mResponse;
    }

    /**
     * 设置请求的回调监听对象
     * 
     * @param completeListener
     */
    public void setCompleteListener(ICompleteListener completeListener) {
        mCompleteListener = completeListener;
    }

    protected ICompleteListener getCompleteListener() {
        return mCompleteListener;
    }

    /**
     * 设置请求的进度监听对象
     * 
     * @param progressListener
     */
    public void setProgressListener(IProgressListener progressListener) {
        mProgressListener = progressListener;
    }

    protected IProgressListener getProgressListener() {
        return mProgressListener;
    }

    /**
     * 调用回调处理
     * 
     * @param result
     */
    public void invokeComplete(HttpResult result) {
        // 调用回调的处理
        ICompleteListener completeListener = getCompleteListener();
        if (completeListener != null) {
            // The listener runs before the permit is returned, so a thread in waitForComplete
            // wakes only after the listener finishes.
            completeListener.complete(this, result);
        }

        // The permit is given back whether execute still held it or a cancel already released it,
        // so a waiter always wakes.
        mSemaphore.tryAcquire();
        mSemaphore.release();
    }

    /**
     * 调用通信的进度处理
     * 
     * @param current
     * @param total
     * @param respObj
     */
    public boolean invokeProgress(int current, int total, Object respObj) {
        // 调用回调的处理
        IProgressListener progressListener = getProgressListener();
        // With no progress listener, the request is always told to continue.
        boolean isContinue = true;
        if (progressListener != null) {
            isContinue = progressListener.progress(this, current, total, respObj);
        }

        return isContinue;
    }

    /**
     * 取得命令的响应处理结果
     * 
     * @return
     */
    public Object getResult() {
        // Creates the response through newResponse on first use and returns its parsed result.
        return getResponse().getResult();
    }

}
