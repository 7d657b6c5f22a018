/*
 * A full-width dialog anchored to the bottom that offers three font sizes. Tapping one of its
 * three buttons records the matching FontType and closes the dialog, so the choice is read through
 * getFontType after dismissal.
 */
package com.garvolix.peoplespolice.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.garvolix.peoplespolice.R;

public class FontDialog extends Dialog implements android.view.View.OnClickListener{
	
	public enum FontType{
		/**
		 * Each constant pairs a string resource id, returned by getType, with a size value: 125,
		 * 100 or 75.
		 */
		FontBig(R.string.setting_font_big_text,125),FontCenter(R.string.setting_font_center_text,100),FontSmall(R.string.setting_font_small_text,75);
		private int type;
		private int fontSize;
		private  FontType(int type, int fontSize){
			this.type = type;
			this.fontSize = fontSize;
		}
		public int getType(){
			return this.type;
		}
		public int getFontSize(){
			return this.fontSize;
		}
	}
	
	/**
	 * Null until a button is tapped or setFontType is called. Closing the dialog any other way
	 * keeps the earlier value.
	 */
	private FontType fontType;
	
	public FontDialog(Context context){
		super(context);
	}
	
	public FontType getFontType() {
		return fontType;
	}
	public void setFontType(FontType fontType) {
		this.fontType = fontType;
	}



	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_font_layout);
		initWindowParams();
		initView();
	}
	
	/**
	 * MATCH_PARENT width with WRAP_CONTENT height gives a sheet along the bottom edge, shown with
	 * the PhotoStyle window animation.
	 */
	private void initWindowParams(){
		Window w = getWindow();
		w.setBackgroundDrawableResource(R.drawable.photo_transparent);
		w.setGravity(Gravity.BOTTOM);
		w.setWindowAnimations(R.style.PhotoStyle);
		w.setLayout(WindowManager.LayoutParams.MATCH_PARENT,WindowManager.LayoutParams.WRAP_CONTENT);
	}
	
	private void initView(){
		findViewById(R.id.bt_big).setOnClickListener(this);
		findViewById(R.id.bt_center).setOnClickListener(this);
        findViewById(R.id.bt_small).setOnClickListener(this);
	}
	
	/**
	 * Clicks from any other id fall through the switch and leave the dialog open.
	 */
	public void onClick(View v) {
		int id = v.getId();
		switch (id) {
		case R.id.bt_big:
			fontType = FontType.FontBig;
			dismiss();
			break;
		case R.id.bt_center:
			fontType = FontType.FontCenter;
			dismiss();
			break;
		case R.id.bt_small:
			fontType = FontType.FontSmall;
			dismiss();
			break;
		}
	}
}
