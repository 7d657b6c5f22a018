package com.garvolix.peoplespolice.network.http;

/**
 * 请求的进度监听接口
 * 
 */
public interface IProgressListener {
    /**
     * 请求回复的进度处理
     * 
     * @param cmd
     *            产生进度的请求
     * @param current
     * @param total
     * @param data
     *            回调的数据
     * 
     * @return TRUE 继续，FALSE 取消请求
     */
    public boolean progress(HttpCommand cmd, int current, int total, Object data);
}
