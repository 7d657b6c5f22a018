package com.garvolix.peoplespolice.network.http;

/**
 * 请求命令的结果返回数据的接口
 * 
 */
public interface IHttpResult {
    /**
     * 命令执行是否成功，TRUE表示成功，FALSE命令执行失败
     * 
     * @return
     */
    public boolean isOk();

    /**
     * 返回命令执行的错误信息
     * 
     * @return
     */
    public String errorMsg();

}
