/*
 * An icon and a caption inflated from action_icon_layout. The view binds the two children by id
 * and forwards background, caption text and click handling to them.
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

public class ActionIconView extends LinearLayout {

    private Context context;

    private ImageView iconView;

    private TextView iconTitleView;

    public ActionIconView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ActionIconView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Casts to whatever type the assignment expects; because of erasure, a wrong id type fails
     * with ClassCastException at the caller's assignment, not inside this method.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T getView(int viewId) {
        return (T) findViewById(viewId);
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.action_icon_layout, this, true);
        initIconView();
        initIconTitleView();
    }

    private void initIconView() {
        iconView = getView(R.id.iv_icon);
    }

    private void initIconTitleView() {
        iconTitleView = getView(R.id.tv_icon_title);
    }

    /**
     * Sets the resource as the background rather than the image content, so it is drawn to the
     * view's bounds.
     */
    public void setIconViewBackground(int imageResId) {
        if (iconView != null) {
            iconView.setBackgroundResource(imageResId);
        }
    }

    public void setIconTitleViewText(int strResId) {
        if (iconTitleView != null) {
            iconTitleView.setText(strResId);
        }
    }

    public void setIconTitleViewText(String strRes) {
        if (iconTitleView != null) {
            iconTitleView.setText(strRes);
        }
    }

    /**
     * The listener goes on the whole layout, so a tap on the icon, the caption or the padding
     * triggers it.
     */
    public void setIconViewOnClickListener(OnClickListener onClickListener) {
        this.setOnClickListener(onClickListener);
    }
}
