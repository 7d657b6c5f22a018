/*
 * Declares getters and setters for the session id and protocol version, plus read-only server,
 * platform, mode and user settings; it holds no state, so implementations decide where the values
 * live.
 */
package com.garvolix.peoplespolice.network.http;

/**
 * 网络请求的配置信息
 * 
 */
public interface IHttpConfig {

    public void setSessionId(String sessionId);
    
    public String getSessionId();
    /**
     * 返回当前的协议版本
     * 
     * @return
     */
    public String getCurrentVersion();
    
    public void setCurrentVersion(String currentVersion);

    public String getServerAddress();
    
    public String getPlatformCode();

    /**
     * 取得JSON模式设置,TRUE JSON模式,FALSE XML模式
     * 
     * @return
     */
    public boolean isJsonMode();

    /**
     * 取得用户的标示id,供服务器验证
     * 
     * @return
     */
    public String getUserId();
    
    public String getUserName();

    /**
     * 取得密码加密后的字符串，可以直接用作服务器验证
     * 
     * @return
     */
    public String getEncryptPassword();
}
