/*
 * Binds the pull-to-refresh container to a DefaultExpandableListView, which it places between the
 * header and footer as the view that is pulled.
 */
package com.garvolix.peoplespolice.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;

import com.garvolix.peoplespolice.view.pulltorefresh.internal.PullToRefreshBase;

/**
 * Pull-to-refresh container over a DefaultExpandableListView.
 */
public class PullToRefreshExpandableListView extends PullToRefreshBase<DefaultExpandableListView> {

    public PullToRefreshExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Runs inside the base constructor, before this subclass's own fields are set, so it must not
     * use instance state.
     */
    @Override
    protected DefaultExpandableListView createRefreshableView(Context context) {
        return new DefaultExpandableListView(context);
    }
}
