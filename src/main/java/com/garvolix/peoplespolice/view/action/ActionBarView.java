/*
 * Builds a title bar by inflating action_bar_layout into itself and finding a back image, a title,
 * a right text, a right image and a checkbox by id. By default a click on the back image finishes
 * the hosting Activity, and setBackViewOnClickListener replaces that behaviour. Each setter
 * forwards to its child view and skips any child that findViewById did not find.
 */
package com.garvolix.peoplespolice.view.action;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvolix.peoplespolice.R;

public class ActionBarView extends LinearLayout {

    private ImageView backView;
    private TextView rightView;
    private CheckBox imageRightLeftView;
    private ImageView imageRightView;
    private TextView titleView;

    /**
     * Kept for inflation and for the back click, which finishes it only when it is an Activity
     * itself; a wrapping context such as ContextThemeWrapper fails the instanceof check and
     * nothing happens.
     */
    private Context context;

    public ActionBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ActionBarView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        // attachToRoot true places the inflated views inside this LinearLayout, so the lookups
        // that follow must run after this call.
        LayoutInflater.from(context).inflate(R.layout.action_bar_layout, this, true);
        initBackView();
        initTitleView();
        initRightView();
        initImageRightView();
        initImageRightLeftView();
    }

    private void initBackView() {
        backView = (ImageView) findViewById(R.id.iv_back);
        // Unlike the setters, this calls backView with no null check, so the layout must contain
        // iv_back.
        backView.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (context instanceof Activity) {
                    Activity activity = (Activity) context;
                    activity.finish();
                }
            }
        });
    }

    private void initTitleView() {
        titleView = (TextView) findViewById(R.id.tv_title);
    }

    private void initRightView() {
        rightView = (TextView) findViewById(R.id.tv_right);
    }

    private void initImageRightView() {
        imageRightView = (ImageView) findViewById(R.id.iv_right);
    }

    private void initImageRightLeftView() {
        imageRightLeftView = (CheckBox) findViewById(R.id.iv_right_left);
    }

    public void setBackViewImageRes(int res) {
        if (backView != null) {
            backView.setImageResource(res);
        }
    }

    public void setBackViewImageDrawable(Drawable drawable) {
        if (backView != null) {
            backView.setImageDrawable(drawable);
        }
    }

    /**
     * Replaces the default finish-on-click listener installed by initBackView.
     */
    public void setBackViewOnClickListener(OnClickListener clickListener) {
        if (backView != null) {
            backView.setOnClickListener(clickListener);
        }
    }

    public void setTitleViewTitleRes(int res) {
        if (titleView != null) {
            titleView.setText(res);
        }
    }

    public void setTitleViewTitleText(String text) {
        if (titleView != null) {
            titleView.setText(text);
        }
    }

    /**
     * visible takes a View visibility constant such as View.GONE.
     */
    public void setTitleViewVisible(int visible) {
        if (titleView != null) {
            titleView.setVisibility(visible);
        }
    }

    public void setRightViewTitle(int resId) {
        if (rightView != null) {
            rightView.setText(resId);
        }
    }

    /**
     * color is a color value, not a resource id.
     */
    public void setRightViewTitleColor(int color) {
        if (rightView != null) {
            rightView.setTextColor(color);
        }
    }

    public void setRightViewTitle(String title) {
        if (rightView != null) {
            rightView.setText(title);
        }
    }

    public void setRightViewVisible(int visible) {
        if (rightView != null) {
            rightView.setVisibility(visible);
        }
    }

    public void setRightViewOnClickListener(OnClickListener clickListener) {
        if (rightView != null) {
            rightView.setOnClickListener(clickListener);
        }
    }

    /**
     * Takes a drawable resource id and sets it as the image content.
     */
    public void setImageRightViewDrawable(int resId) {
        if (imageRightView != null) {
            imageRightView.setImageResource(resId);
        }
    }

    public void setImageRightViewVisible(int visible) {
        if (imageRightView != null) {
            imageRightView.setVisibility(visible);
        }
    }

    public void setImageRightViewOnClickListener(OnClickListener clickListener) {
        if (imageRightView != null) {
            imageRightView.setOnClickListener(clickListener);
        }
    }

    /**
     * Replaces the checkbox's button drawable, the check-mark image, with the given resource.
     */
    public void setImageRightLeftViewDrawable(int resId) {
        if (imageRightLeftView != null) {
            imageRightLeftView.setButtonDrawable(resId);
        }
    }

    public void setCheckBoxViewVisible(int visible) {
        if (imageRightLeftView != null) {
            imageRightLeftView.setVisibility(visible);
        }
    }

    /**
     * If the state changes, this triggers any checked-change listener that is already set.
     */
    public void setCheckBoxViewChecked(boolean checked) {
        if (imageRightLeftView != null) {
            imageRightLeftView.setChecked(checked);
        }
    }

    public void setCheckBoxViewOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener clickListener) {
        if (imageRightLeftView != null) {
            imageRightLeftView.setOnCheckedChangeListener(clickListener);
        }
    }
}
