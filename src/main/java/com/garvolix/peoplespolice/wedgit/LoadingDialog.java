package com.garvolix.peoplespolice.wedgit;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.TextView;

import com.garvolix.peoplespolice.R;

/**
 * Small centred box with a spinner and a line of text (R.string.loading_text unless setResId gives
 * another), shown while a request or page loads.
 */
public class LoadingDialog extends Dialog {

	private int resId = R.string.loading_text;

	private TextView titleView;

	public LoadingDialog(Context context) {
		super(context);
	}

	/**
	 * Sets the text from a string resource id; it applies at once if the dialog was already built.
	 */
	public void setResId(int resId) {
		this.resId = resId;
		if (titleView != null) {
			// titleView is null until onCreate; until then only the id is kept, and onCreate
			// applies it.
			titleView.setText(resId);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.dialog_loading_layout);
		// A transparent window background, so only the box from the layout shows.
		getWindow().setBackgroundDrawableResource(R.drawable.photo_transparent);
		getWindow().setGravity(Gravity.CENTER);
		// A touch outside does not close it; whether back does depends on Dialog's cancelable
		// setting.
		setCanceledOnTouchOutside(false);
		titleView = (TextView) findViewById(R.id.tv_loading_title);
		titleView.setText(resId);
	}
}
