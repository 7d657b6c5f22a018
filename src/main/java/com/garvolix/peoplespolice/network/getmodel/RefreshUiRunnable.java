/*
 * A Runnable that receives its model binding before being run.
 */
package com.garvolix.peoplespolice.network.getmodel;

public interface RefreshUiRunnable<T extends IModelBinding<?, ?>> extends Runnable {
    void setBinding(T modelBinding);
}
