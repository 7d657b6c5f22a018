package com.garvolix.peoplespolice.network.http;

import android.content.Context;

/**
 * Http命令对象基接口
 * 
 */
public interface IHttpCommand {
    /**
     * 暂停等待直到命令执行完毕
     * 
     * @return
     * @throws InterruptedException
     */
    boolean waitForComplete() throws InterruptedException;

    /**
     * 取消执行命令
     * 
     * @param context
     * @param mayInterruptIfRunning
     */
    void cancel(Context context, boolean mayInterruptIfRunning);
    
    /**
     * 执行动作
     */
    void execute();
}
