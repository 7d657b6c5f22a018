/*
 * Holds a completion listener and a progress listener apart from any command; each setter replaces
 * the stored listener, and each getter returns null until one is set.
 */
package com.garvolix.peoplespolice.network.http;

/**
 * Http命令的回调处理对象
 * 
 */

public class HttpCommandCallback {
    private ICompleteListener mCompleteListener = null;
    private IProgressListener mProgressListener = null;

    /**
     * 设置命令的回调对象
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
     * 设置命令进度监听对象
     * 
     * @param progressListener
     */
    public void setProgressListener(IProgressListener progressListener) {
        mProgressListener = progressListener;
    }

    protected IProgressListener getProgressListener() {
        return mProgressListener;
    }

}
