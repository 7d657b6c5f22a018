/*
 * A centred, full-width message dialog set up through setters before it is shown: button texts,
 * button visibility, title resource and visibility, message text and an optional shared click
 * listener. onCreate runs on the first show and applies the button and title-visibility settings
 * once. show applies the message and title text each time it is called. Without a custom listener,
 * both buttons just dismiss the dialog.
 */
package com.garvolix.peoplespolice.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.TextView;

import com.garvolix.peoplespolice.R;

public class UniversalDialog extends Dialog implements View.OnClickListener{

    private Button confirmButton;
    private Button cancelButton;
    private TextView titleTV;
    private TextView infoTV;

    /**
     * Passed straight to setVisibility, so it takes View.VISIBLE, INVISIBLE or GONE; the default 0
     * equals View.VISIBLE.
     */
    private int titleVisible;
    /**
     * A zero text id keeps that button's text from the layout.
     */
    private int confirmTextResId;
    private int cancelTextResId;
    private int titleResId = 0;
    private String info;

    /**
     * By default only the confirm button shows; the cancel button stays hidden until
     * setShowCancelButton(true).
     */
    private boolean isShowConfirmButton = true;
    private boolean isShowCancelButton = false;

    private View.OnClickListener onClickListener;



    public UniversalDialog(Context context){
        super(context);
    }

    public void setConfirmTextResId(int confirmTextResId){
        this.confirmTextResId = confirmTextResId;
    }

    public void setCancelTextResId(int cancelTextResId){
        this.cancelTextResId = cancelTextResId;
    }

    public void setInfo(int infoResId){
        this.info = getContext().getResources().getString(infoResId);
    }

    public void setInfo(String info){
        this.info = info;
    }

    public void setTitleResId(int titleResId){
        this.titleResId = titleResId;
    }

    public void setShowConfirmButton(boolean isShowConfirmButton){
        this.isShowConfirmButton = isShowConfirmButton;
    }

    public void setShowCancelButton(boolean isShowCancelButton){
        this.isShowCancelButton = isShowCancelButton;
    }

    public void setTitleVisible(int visible){
        this.titleVisible = visible;
    }

    /**
     * Takes effect only if set before the first show. One listener then receives clicks from both
     * buttons, and the dialog no longer dismisses unless the listener does so.
     */
    public void setOnClickListener(View.OnClickListener onClickListener){
        this.onClickListener = onClickListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_quit_layout);
        initWindowParams();
        initView();
    }
    private void initWindowParams(){
        Window w = getWindow();
        w.setBackgroundDrawableResource(R.drawable.transparent);
        w.setGravity(Gravity.CENTER);
        w.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    private void initView(){
        confirmButton = (Button) findViewById(R.id.bt_confirm);
        cancelButton = (Button) findViewById(R.id.bt_cancel);

        // These settings are read only here, during onCreate, so changing them after the first
        // show has no effect.
        if(confirmTextResId != 0){
            confirmButton.setText(confirmTextResId);
        }
        if(cancelTextResId != 0){
            cancelButton.setText(cancelTextResId);
        }

        if(isShowConfirmButton){
            confirmButton.setVisibility(View.VISIBLE);
        }else{
            confirmButton.setVisibility(View.GONE);
        }

        if(isShowCancelButton){
            cancelButton.setVisibility(View.VISIBLE);
        }else{
            cancelButton.setVisibility(View.GONE);
        }

        if(onClickListener == null){
            confirmButton.setOnClickListener(this);
            cancelButton.setOnClickListener(this);
        }else{
            confirmButton.setOnClickListener(onClickListener);
            cancelButton.setOnClickListener(onClickListener);
        }

        titleTV = (TextView) findViewById(R.id.tv_title);
        infoTV = (TextView) findViewById(R.id.tv_info);

        titleTV.setVisibility(titleVisible);
    }

    @Override
    public void show() {
        super.show();
        // Applied here rather than in initView, so a message or title changed between shows is
        // picked up; super.show() has already created the views. Null or empty info leaves the
        // layout's text.
        if(info != null && !"".equals(info)){
            infoTV.setText(info);
        }
        if(titleResId != 0){
            titleTV.setText(titleResId);
        }
    }
    @Override
    public void onClick(View v) {
        dismiss();

    }

}
