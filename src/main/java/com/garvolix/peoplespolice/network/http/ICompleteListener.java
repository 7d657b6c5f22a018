package com.garvolix.peoplespolice.network.http;

/**
 * 请求的回调接口
 * 
 */
public interface ICompleteListener {
    /**
     * 请求回复的回调
     * 
     * @param cmd
     *            产生回调的请求
     * @param result
     *            回调的数据
     */
    public void complete(HttpCommand cmd, HttpCommand.HttpResult result);
}
