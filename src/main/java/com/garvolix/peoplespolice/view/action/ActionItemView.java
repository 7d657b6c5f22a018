/*
 * A settings row that inflates its layout into itself. Both constructors keep the context and look
 * up the five child views, and each setter then forwards to one of them. Callers show the optional
 * parts through the visibility setters.
 */
package com.garvolix.peoplespolice.view.action;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvolix.peoplespolice.R;

/**
 * A menu or settings row: title icon and title on the left; content text, content icon and an
 * on/off switch on the right. The title icon, content, content icon and switch start hidden;
 * clicks are handled on the whole view.
 */
public class ActionItemView extends LinearLayout {

    /**
     * Set before initView runs, because inflation needs it.
     */
    private Context context;

    private ImageView itemTitleIconView;

    private TextView itemTitleView;

    private TextView itemContentView;

    private ImageView itemContentIconView;

    /**
     * setItemOnOffViewOnChecked also fires the listener, so set the state before attaching the
     * listener when it should not react.
     */
    private CheckBox itemOnOffView;

    public ActionItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ActionItemView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Casts to whatever type the assigned field needs; a wrong view type fails with
     * ClassCastException there, and a missing id gives null.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T getView(int viewId) {
        return (T) findViewById(viewId);
    }

    private void initView() {
        // With true, the layout's views become children of this LinearLayout; the lookups below
        // must come after this call.
        LayoutInflater.from(context).inflate(R.layout.action_item_layout, this, true);
        itemTitleIconView = getView(R.id.iv_item_title_icon);
        itemTitleView = getView(R.id.tv_item_title);
        itemContentView = getView(R.id.tv_item_content);
        itemContentIconView = getView(R.id.iv_item_content_icon);
        itemOnOffView = getView(R.id.cb_item_on_off);
    }

    public void setItemTitleViewText(int strResId) {
        // Takes a string resource id; an int that is not one throws Resources.NotFoundException.
        itemTitleView.setText(strResId);
    }

    /**
     * The value is a color value, not a resource id.
     */
    public void setItemTitleViewTextColor(int color) {
        itemTitleView.setTextColor(color);
    }

    /**
     * visible is a View visibility constant, such as View.VISIBLE or View.GONE, not a boolean.
     */
    public void setItemTitleIconViewVisible(int visible) {
        itemTitleIconView.setVisibility(visible);
    }

    public void setItemTitleIconViewImageResId(int imageResId) {
        itemTitleIconView.setImageResource(imageResId);
    }

    public void setItemContentViewText(int strResId) {
        itemContentView.setText(strResId);
    }

    public void setItemContentViewText(String str) {
        itemContentView.setText(str);
    }

    public String getItemContentViewText() {
        // Returns the shown text as a String, empty if none was set.
        return itemContentView.getText().toString();
    }

    public void setItemContentViewVisible(int visible) {
        itemContentView.setVisibility(visible);
    }

    /**
     * The value is a color value, not a resource id.
     */
    public void setItemContentViewTextColor(int color) {
        itemContentView.setTextColor(color);
    }

    public void setItemContentIconViewVisible(int visible) {
        itemContentIconView.setVisibility(visible);
    }

    public void setItemContentIconViewImageRes(int imageResId) {
        itemContentIconView.setImageResource(imageResId);
    }

    public void setItemOnOffViewVisible(int visible) {
        itemOnOffView.setVisibility(visible);
    }

    public void setItemOnOffViewOnChecked(boolean checked) {
        itemOnOffView.setChecked(checked);
    }

    public void setItemOnOffViewOnCheckedListener(CompoundButton.OnCheckedChangeListener listener) {
        itemOnOffView.setOnCheckedChangeListener(listener);
    }
}
