/*
 * Shows the registration activation screen: a back button that closes it and a line of text made
 * from a prefix string and the email passed in the fragment arguments under KEY_EMAIL. The caller
 * must set arguments holding that key before the view is created, since intContentView reads them
 * when the layout is first inflated.
 */
package com.garvolix.peoplespolice.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.base.BaseFragment;
import com.garvolix.peoplespolice.view.action.ActionBarView;

/**
 * 注册激活
 * 
 */
public class RegisterActivationFragment extends BaseFragment {

	/**
	 * Tag under which this screen is pushed.
	 */
	public static final String TAG_REGISTERACTIVATIONFRAGMENT = "RegisterActivationFragment";

	/**
	 * Argument key under which the caller supplies the email address shown on this screen.
	 */
	public static final String KEY_EMAIL = "email";

	/**
	 * Inflated layout, reused across onCreateView calls so the content is built only once per
	 * instance.
	 */
	private View view;

	public static RegisterActivationFragment getInstance() {
		return new RegisterActivationFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The layout is inflated and filled only on the first call; later calls return the same
		// view.
		if (view == null) {
			view = inflater.inflate(
					R.layout.fragment_register_activation_layout, null, false);
			initView();
		}
		// A reused view may still be attached to its old container, and Android will not add a
		// view that already has a parent, so it is removed first.
		ViewParent viewParent = view.getParent();
		if (viewParent != null) {
			ViewGroup viewGroup = (ViewGroup) viewParent;
			viewGroup.removeView(view);
		}
		return view;
	}

	private void initView() {
		initActionBar();
		intContentView();
	}

	private void initActionBar() {
		ActionBarView actionBarView = (ActionBarView) view
				.findViewById(R.id.action_bar_view);
		actionBarView.setBackgroundColor(getResources().getColor(
				R.color.action_bar_bg_white_color));
		actionBarView.setBackViewImageRes(R.drawable.icon_action_bar_back_red);
		actionBarView.setTitleViewTitleRes(R.string.register_activation_title_text);
		actionBarView.setRightViewVisible(View.GONE);

		actionBarView.setBackViewOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// finishFragment closes this screen when the back button is pressed.
				finishFragment();
			}
		});
	}

	private void intContentView() {
		TextView emailView = (TextView) view.findViewById(R.id.tv_email);
		// Without any arguments getArguments() returns null and this line throws; with arguments
		// but no email entry, Java string concatenation appends the text null.
		emailView.setText(getString(R.string.register_activation_1_text)
				+ getArguments().getString(KEY_EMAIL));
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
