package com.garvolix.peoplespolice.view.pulltorefresh;

import android.content.Context;
import android.widget.ListView;

/**
 * The list inside a PullToRefreshListView; the pull gestures are handled by its container.
 */
public class TouchListView extends ListView {

    /**
     * With only this constructor, the class cannot be inflated from XML.
     */
    public TouchListView(Context context) {
        super(context);
    }
}
