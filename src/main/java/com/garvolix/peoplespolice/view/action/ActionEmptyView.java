/*
 * Empty-state placeholder that inflates action_empty_layout with an image and a title. Callers can
 * set both, and the view shows or hides itself by changing visibility with no animation.
 */
package com.garvolix.peoplespolice.view.action;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvolix.peoplespolice.R;

public class ActionEmptyView extends LinearLayout {

    private ImageView emptyView;

    private TextView emptyTitleView;

    private View view;

    public ActionEmptyView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ActionEmptyView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // With attachToRoot true, inflate returns this view itself, so view.findViewById searches
        // the same children as findViewById would.
        view = LayoutInflater.from(context).inflate(R.layout.action_empty_layout, this, true);
        initEmptyView();
        initEmptyTitleView();
    }

    private void initEmptyView() {
        emptyView = (ImageView) view.findViewById(R.id.iv_empty_image);
    }

    private void initEmptyTitleView() {
        emptyTitleView = (TextView) view.findViewById(R.id.tv_empty_title);
    }

    public void setEmptyViewResId(int resId) {
        if (emptyView != null) {
            emptyView.setImageResource(resId);
        }
    }

    public void setEmptyTitleViewResId(int resId) {
        if (emptyTitleView != null) {
            emptyTitleView.setText(resId);
        }
    }

    /**
     * String overload that shares its name with the resource-id setter.
     */
    public void setEmptyTitleViewResId(String text) {
        if (emptyTitleView != null) {
            emptyTitleView.setText(text);
        }
    }

    public void show() {
        setVisibility(View.VISIBLE);
    }

    /**
     * GONE also frees the view's space in the layout, unlike INVISIBLE.
     */
    public void hide() {
        setVisibility(View.GONE);
    }
}
