/*
 * Base for the response handlers: it keeps the HttpCommand given at construction, so the library
 * callbacks that subclasses build can report each outcome through that command's invokeComplete.
 */
package com.garvolix.peoplespolice.network.http;

import com.loopj.android.http.ResponseHandlerInterface;

/**
 * Http响应回调的处理对象抽象类,负责处理不同类型的响应的回复接收
 * 
 */
public abstract class AbsResponseHandler implements IResponseHandler<ResponseHandlerInterface> {
    /** 对应的命令 */
    private HttpCommand mCmd = null;

    public AbsResponseHandler(HttpCommand cmd) {
        mCmd = cmd;
    }

    /**
     * 取得关联的Http命令
     * 
     * @return
     */
    protected HttpCommand getHttpCommand() {
        return mCmd;
    }

}
