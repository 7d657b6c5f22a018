/*
 * Shows the address a password-reset email went to and lets the user go on to the reset screen.
 * The caller must call setEmail before the view is first created, because the address is copied
 * into the text view only once, when the layout is inflated. The submit button then hands the
 * stored address to a new ResetPwdFragment and pushes it with startFragment.
 */
package com.garvolix.peoplespolice.login;

import android.annotation.SuppressLint;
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
 * 忘记密码
 * 
 */
@SuppressLint("InflateParams")
public class ForgetPwdEmailFragment extends BaseFragment {

  /**
   * Key passed to startFragment when the reset screen is pushed from the submit button.
   */
  public static final String TAG_RESETPWDFRAGMENT = "ResetPwdFragment";

  /**
   * Inflated layout, kept across onCreateView calls so the screen is built and wired only once per
   * instance.
   */
  private View view;

  private String email;

  public String getEmail() {
    return email;
  }

  public void setEmail(String email) {
    this.email = email;
  }

  public static ForgetPwdEmailFragment getInstance() {
    return new ForgetPwdEmailFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflation and listener wiring happen only on the first call; later calls return the same
    // view tree.
    if (view == null) {
      view = inflater
          .inflate(R.layout.fragment_forget_password_email_layout, null, false);
      initView();
    }
    // A reused view can still be attached to its old container, and Android will not add a view
    // that already has a parent, so it is detached first.
    ViewParent viewParent = view.getParent();
    if (viewParent != null) {
      ViewGroup viewGroup = (ViewGroup) viewParent;
      viewGroup.removeView(view);
    }
    return view;
  }

  private void initView() {
    initActionBar();
    intSubmitView();
  }

  private void initActionBar() {
    ActionBarView actionBarView = (ActionBarView) view
        .findViewById(R.id.action_bar_view);
    actionBarView.setBackgroundColor(getResources().getColor(
        R.color.action_bar_bg_white_color));
    actionBarView.setBackViewImageRes(R.drawable.icon_action_bar_back_red);
    actionBarView.setTitleViewTitleRes(R.string.retrieve_pwd_text);
    actionBarView.setRightViewVisible(View.GONE);

    actionBarView.setBackViewOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        finishFragment();
      }
    });
  }

  private void intSubmitView() {
    TextView emailView = (TextView) view.findViewById(R.id.tv_email);
    // Shows email as it is at inflate time; a null email gives an empty text view.
    emailView.setText(email);
    view.findViewById(R.id.btn_submit).setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        // Reads the email field when clicked, so it passes on whatever setEmail last stored.
        ResetPwdFragment pwdFragment = ResetPwdFragment.getInstance();
        pwdFragment.setEmail(email);
        startFragment(TAG_RESETPWDFRAGMENT, pwdFragment);
      }
    });
  }

}
