/*
 * A form row pairing an editable title field with an optional leading icon and a content text,
 * inflated from action_input_layout. Setters forward text, hints, colors, input type, size,
 * background and visibility to the matching child and skip a child that is missing. The two text
 * getters return the current text, or an empty string when the child is missing. The three item
 * getters expose the children directly for callers that need more control.
 */
package com.garvolix.peoplespolice.view.action;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvolix.peoplespolice.R;

@SuppressLint("NewApi")
public class ActionInputView extends LinearLayout {

    private Context context;

    private ImageView inputTitleIconView;

    private EditText inputTitleView;

    private TextView inputContentView;

    public ActionInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    public ActionInputView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    /**
     * Casts to the assigned type; a mismatched id type fails at the caller's assignment, not here.
     */
    @SuppressWarnings("unchecked")
    private <T extends View> T getView(int viewId) {
        return (T) findViewById(viewId);
    }

    private void initView() {
        LayoutInflater.from(context).inflate(R.layout.action_input_layout, this, true);
        initInputTitleIconView();
        initInputTitleView();
        initInputContentView();
    }

    private void initInputTitleIconView() {
        inputTitleIconView = getView(R.id.iv_input_title_icon);
    }

    private void initInputTitleView() {
        // The title is an EditText, so it is the part of this row the user can type in.
        inputTitleView = (EditText) findViewById(R.id.et_input_title);
    }

    private void initInputContentView() {
        inputContentView = getView(R.id.tv_input_content);
    }

    public void setInputTitleIconViewVisible(int visible) {
        if (inputTitleIconView != null) {
            inputTitleIconView.setVisibility(visible);
        }
    }

    public void setInputTitleIconViewImageResId(int imageResId) {
        if (inputTitleIconView != null) {
            inputTitleIconView.setImageResource(imageResId);
        }
    }

    public void setInputTitleViewText(int strResId) {
        if (inputTitleView != null) {
            inputTitleView.setText(strResId);
        }
    }

    /**
     * The value goes to setTextColor as a color value, not a resource id.
     */
    public void setInputTitleViewTextColor(int color) {
        if (inputTitleView != null) {
            inputTitleView.setTextColor(color);
        }
    }

    public void setInputTitleViewText(String strRes) {
        if (inputTitleView != null) {
            inputTitleView.setText(strRes);
        }
    }

    /**
     * Takes a string resource id for the hint, shown only while the field is empty.
     */
    public void setInputTitleViewHintText(int strRes) {
        if (inputTitleView != null) {
            inputTitleView.setHint(strRes);
        }
    }

    /**
     * color is a color value for the hint text, not a resource id.
     */
    public void setInputTitleViewHintTextColor(int color) {
        if (inputTitleView != null) {
            inputTitleView.setHintTextColor(color);
        }
    }

    public void setInputTitleViewVisible(int visible) {
        if (inputTitleView != null) {
            inputTitleView.setVisibility(visible);
        }
    }

    /**
     * Never returns null: it returns the typed text as a String, or an empty string when the field
     * is missing.
     */
    public String getInputTitleViewText() {
        return inputTitleView != null ? inputTitleView.getText().toString() : "";
    }

    public void setInputContentViewVisible(int visible) {
        if (inputContentView != null) {
            inputContentView.setVisibility(visible);
        }
    }

    /**
     * type takes android.text.InputType flags such as InputType.TYPE_CLASS_NUMBER.
     */
    public void setInputTitleViewInputType(int type) {
        if (inputTitleView != null) {
            inputTitleView.setInputType(type);
        }
    }

    public void setInputContentViewText(int strResId) {
        if (inputContentView != null) {
            inputContentView.setText(strResId);
        }
    }

    /**
     * Puts the drawable at the right edge at its intrinsic size, and passing null for the other
     * sides clears any left, top or bottom drawables.
     */
    public void setInputContentViewDrawableRight(int resId) {
        if (inputContentView != null) {
            inputContentView.setCompoundDrawablesWithIntrinsicBounds(null, null, 
                    getContext().getResources().getDrawable(resId), null);
        }
    }

    public void setInputContentViewBackground(int resId) {
        if (inputContentView != null) {
            inputContentView.setBackgroundResource(resId);
        }
    }

    /**
     * TextView.setTextSize(float) reads the number as scaled pixels, so 14 means 14 sp.
     */
    public void setInputContentViewTextSize(int textSize) {
        if (inputContentView != null) {
            inputContentView.setTextSize(textSize);
        }
    }

    public void setInputContentViewText(String strRes) {
        if (inputContentView != null) {
            inputContentView.setText(strRes);
        }
    }

    public void setInputContentViewTextColor(int color) {
        if (inputContentView != null) {
            inputContentView.setTextColor(color);
        }
    }

    /**
     * Never returns null: it returns the content text as a String, or an empty string when the
     * view is missing.
     */
    public String getInputContentViewText() {
        return inputContentView != null ? inputContentView.getText().toString() : "";
    }

    public void setInputContentViewOnClickListener(OnClickListener listener) {
        if (inputContentView != null) {
            inputContentView.setOnClickListener(listener);
        }
    }

    /**
     * Returns the EditText typed as TextView; callers cast it back to edit it, and it is null when
     * the layout lacks et_input_title.
     */
    public TextView getItemTitleView() {
        return inputTitleView;
    }

    public TextView getItemContentView() {
        return inputContentView;
    }

    public ImageView getItemTitleIconView() {
        return inputTitleIconView;
    }
}
