/*
 * Keeps the binding handed over by setBinding so that a subclass's run can read it through
 * getBinding; it is null until set.
 */
package com.garvolix.peoplespolice.network.getmodel;

/**
 * 业务逻辑处理完成时,会触发该Runnable;
 * 
 *
 * @param <T> 固定显示数据的类
 */
public abstract class AbsBaseRefreshUiRunnable<T extends IModelBinding<?, ?>> implements RefreshUiRunnable<T> {

    private T mModelBinding = null;

    @Override
    public void setBinding(T modelBinding) {
        mModelBinding = modelBinding;
    }

    public T getBinding() {
        return mModelBinding;
    }

}
