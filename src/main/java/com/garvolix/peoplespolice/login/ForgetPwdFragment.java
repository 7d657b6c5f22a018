/*
 * Collects an account entry, asks the server to send a password-reset email for it, and on success
 * moves to the screen that confirms the address. The submit button runs validate, which either
 * rejects an empty entry with a toast or shows the loading dialog and calls
 * ApiClient.httpSendEmail. The callback goes to updateUI, which dismisses the dialog and then
 * either pushes ForgetPwdEmailFragment with the entered text or toasts the server's error. The
 * view, dialog and input field are created once in onCreateView and reused afterwards.
 */
package com.garvolix.peoplespolice.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.base.BaseFragment;
import com.garvolix.peoplespolice.network.ApiClient;
import com.garvolix.peoplespolice.network.ApiClient.HttpCallback;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.util.StringUtils;
import com.garvolix.peoplespolice.util.ToastUtil;
import com.garvolix.peoplespolice.view.action.ActionBarView;
import com.garvolix.peoplespolice.view.action.ActionInputView;
import com.garvolix.peoplespolice.wedgit.LoadingDialog;

/**
 * 忘记密码
 * 
 */
public class ForgetPwdFragment extends BaseFragment {

  /**
   * Key passed to startFragment when the email-sent confirmation screen is pushed from updateUI.
   */
  public static final String TAG_RESETPWDFRAGMENT = "ResetPwdFragment";

  /**
   * Inflated layout, reused across onCreateView calls so listeners are attached only once.
   */
  private View view;

  /**
   * Kept as a field so validate and updateUI can both read the current entry text.
   */
  private ActionInputView actionInputAccountView;

  /**
   * Shown in validate just before the request and dismissed in updateUI whatever the outcome.
   */
  private LoadingDialog loadingDialog;

  public static ForgetPwdFragment getInstance() {
    return new ForgetPwdFragment();
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    if (view == null) {
      view = inflater
          .inflate(R.layout.fragment_forget_password_layout, null, false);
      // Created together with the view, so it exists before any click can reach validate.
      loadingDialog = new LoadingDialog(getActivity());
      initView();
    }
    // A reused view may still belong to its old container; it must be detached before the
    // framework can attach it again.
    ViewParent viewParent = view.getParent();
    if (viewParent != null) {
      ViewGroup viewGroup = (ViewGroup) viewParent;
      viewGroup.removeView(view);
    }
    return view;
  }

  private void initView() {
    initActionBar();
    initActionInputAccountView();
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

  private void initActionInputAccountView() {
    actionInputAccountView = (ActionInputView) view
        .findViewById(R.id.action_input_account_view);
    actionInputAccountView.setInputTitleIconViewVisible(View.VISIBLE);
    actionInputAccountView
        .setInputTitleIconViewImageResId(R.drawable.icon_action_input_account);
    actionInputAccountView.setInputTitleViewHintText(R.string.account_hint_text);
    actionInputAccountView
        .setInputTitleViewHintTextColor(getColor(R.color.action_bar_search_hint_color));

  }

  private void intSubmitView() {
    view.findViewById(R.id.btn_submit).setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        validate();
      }
    });
  }

  private void validate() {
    // When StringUtils.isEmpty reports the entry empty, only a toast is shown and no request is
    // sent.
    if (StringUtils.isEmpty(actionInputAccountView.getInputTitleViewText())) {
      ToastUtil.showToast(getActivity(), R.string.email_hint_text);
    } else {
      // Shown before the asynchronous request so the user sees progress until the callback
      // arrives.
      loadingDialog.show();
      ApiClient.getInstance().httpSendEmail(
          getActivity(),
          actionInputAccountView.getInputTitleViewText(),
          new HttpCallback() {

            @Override
            public void callback(IModelBinding<?, ?> modelBinding,
                boolean isHttpSuccess) {
              // Both outcomes go through updateUI, which decides between moving on and showing the
              // error.
              updateUI(modelBinding, isHttpSuccess);
            }
          });
    }
  }

  private void updateUI(IModelBinding<?, ?> modelBinding, boolean isHttpSuccess) {
    // Dismissed before branching so neither the success nor the failure path leaves it on screen.
    loadingDialog.dismiss();
    if (isHttpSuccess) {
      ForgetPwdEmailFragment emailFragment = ForgetPwdEmailFragment
          .getInstance();
      // The address is read from the input when the response arrives, not captured when the
      // request was sent.
      emailFragment.setEmail(actionInputAccountView.getInputTitleViewText());
      startFragment(TAG_RESETPWDFRAGMENT, emailFragment);
    } else {
      // On failure the toast is built from the returned model binding through ToastUtil.
      ToastUtil.showToast(getActivity(), modelBinding);
    }
  }
}
