/*
 * An ExpandableListView with helpers that read group and child counts straight from a
 * BaseExpandableListAdapter and expand every group at once. Each helper returns 0 or does nothing
 * when the attached adapter is of another kind.
 */
package com.garvolix.peoplespolice.view.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.BaseExpandableListAdapter;
import android.widget.ExpandableListView;

public class DefaultExpandableListView extends ExpandableListView {

    public DefaultExpandableListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DefaultExpandableListView(Context context) {
        super(context);
    }

    /**
     * Passing true expands groups 0 through getGroupCount()-1, so call it after the adapter is
     * set. Passing false leaves groups as they are and collapses nothing.
     */
    public void setExpandable(boolean isExpandable) {
        if (isExpandable && getAdapter() != null && getExpandableListAdapter() instanceof BaseExpandableListAdapter) {
            int groupCount = this.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                expandGroup(i);
            }
        } else {
            return;
        }
    }

    public int getGroupCount() {
        int result = 0;
        if (getExpandableListAdapter() instanceof BaseExpandableListAdapter) {
            BaseExpandableListAdapter adapter = (BaseExpandableListAdapter) getExpandableListAdapter();
            result = adapter.getGroupCount();
        }
        return result;
    }

    /**
     * This is an overload, not the ViewGroup child-view count: it returns the adapter's number of
     * children in the given group.
     */
    public int getChildCount(int groupPosition) {
        int result = 0;
        if (getExpandableListAdapter() instanceof BaseExpandableListAdapter) {
            BaseExpandableListAdapter adapter = (BaseExpandableListAdapter) getExpandableListAdapter();
            result = adapter.getChildrenCount(groupPosition);
        }
        return result;
    }

    public void setGroupIndicator(int resid) {
        setGroupIndicator(this.getContext().getResources().getDrawable(resid));
    }
}
