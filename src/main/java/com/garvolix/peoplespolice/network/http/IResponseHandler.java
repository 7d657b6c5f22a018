package com.garvolix.peoplespolice.network.http;

/**
 * Http响应回复的处理对象
 * 
 */
public interface IResponseHandler<HandlerType> {
    
    /**
     * 取得对应的回复处理
     * 
     * @return
     */
    public HandlerType getResponseHandler();
}
