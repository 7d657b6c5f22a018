/*
 * Binds the pull-to-refresh container to a TouchListView, which the base class checks with
 * canScrollList because it is an AbsListView.
 */
package com.garvolix.peoplespolice.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.garvolix.peoplespolice.view.pulltorefresh.internal.PullToRefreshBase;

/**
 * Pull-to-refresh container over a TouchListView.
 */
public class PullToRefreshListView extends PullToRefreshBase<TouchListView> {

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Called from the base constructor, before any subclass field is set.
     */
    @Override
    protected TouchListView createRefreshableView(Context context) {
        return new TouchListView(context);
    }
}
