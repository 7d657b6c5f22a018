/*
 * A bottom action bar with a select-all checkbox and a delete text, inflated from
 * action_delete_layout, that fades in and out. show() makes the bar visible first and then plays
 * popup_fade_in. hide() plays popup_fade_out and sets GONE only when that animation ends, so the
 * bar stays visible during the fade. Text and listener setters forward to the two children and
 * skip any that is missing.
 */
package com.garvolix.peoplespolice.view.action;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvolix.peoplespolice.R;

public class ActionDeleteView extends LinearLayout {

    private CheckBox actionSelectedView;

    private TextView actionDeleteView;

    public ActionDeleteView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public ActionDeleteView(Context context) {
        super(context);
        initView(context);
    }

    private void initView(Context context) {
        // The views are inflated into this layout first so that the lookups below can find them.
        LayoutInflater.from(context).inflate(R.layout.action_delete_layout, this, true);
        initActionSelectedView();
        initActionDeleteView();
    }

    private void initActionSelectedView() {
        actionSelectedView = (CheckBox) findViewById(R.id.tv_action_selected);
    }

    private void initActionDeleteView() {
        actionDeleteView = (TextView) findViewById(R.id.tv_action_delete);
    }

    public void setActionSelectedListener(CompoundButton.OnCheckedChangeListener clickListener) {
        if (actionSelectedView != null) {
            actionSelectedView.setOnCheckedChangeListener(clickListener);
        }
    }

    /**
     * If the state changes, this triggers the checked-change listener already set through
     * setActionSelectedListener.
     */
    public void setActionSelectedChecked(boolean isChecked) {
        if (actionSelectedView != null) {
            actionSelectedView.setChecked(isChecked);
        }
    }

    public void setActionDeleteListener(OnClickListener clickListener) {
        if (actionDeleteView != null) {
            actionDeleteView.setOnClickListener(clickListener);
        }
    }

    public void setActionSelectedViewText(int resId) {
        if (actionSelectedView != null) {
            actionSelectedView.setText(resId);
        }
    }

    public void setActionSelectedViewText(String strRes) {
        if (actionSelectedView != null) {
            actionSelectedView.setText(strRes);
        }
    }

    public void setActionDeleteViewText(int resId) {
        if (actionDeleteView != null) {
            actionDeleteView.setText(resId);
        }
    }

    public void setActionDeleteViewText(String strRes) {
        if (actionDeleteView != null) {
            actionDeleteView.setText(strRes);
        }
    }

    /**
     * Visibility is set before the animation starts, since a GONE view would not draw the fade-in.
     */
    private void createShowAnimation() {
        setVisibility(View.VISIBLE);
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.popup_fade_in);
        startAnimation(animation);
    }

    /**
     * GONE is applied in onAnimationEnd rather than up front, so the fade-out is drawn before the
     * bar leaves the layout.
     */
    private void createHideAnimation() {
        Animation animation = AnimationUtils.loadAnimation(getContext(), R.anim.popup_fade_out);
        animation.setAnimationListener(new Animation.AnimationListener() {

            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(View.GONE);
            }
        });
        startAnimation(animation);
    }

    public void show() {
        createShowAnimation();
    }

    public void hide() {
        createHideAnimation();
    }

    /**
     * Switches between show and hide; either call animates even when the bar is already in that
     * state.
     */
    public void show(boolean isShow) {
        if (isShow) {
            show();
        } else {
            hide();
        }
    }
}
