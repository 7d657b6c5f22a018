/*
 * Sign-in screen that logs a user in either with account and password or through QQ, Sina Weibo or
 * Renren via ShareSDK, and links to the forgot-password and registration screens. Both paths show
 * the loading dialog, send a request through ApiClient and end in updateUI or updatePlatformUI. On
 * success those hand the returned model to BaseApplication.login, finish the hosting activity and
 * then send any collection saved in PreferenceConfig through requestCollectAdd. getInstance keeps
 * one shared instance in a static field that onDestroy clears; ShareSDK is started in onCreate and
 * stopped in onDestroy.
 */
package com.garvolix.peoplespolice.login;

import android.os.Bundle;
import android.text.InputType;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewParent;

import cn.sharesdk.framework.Platform;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.base.BaseApplication;
import com.garvolix.peoplespolice.base.BaseFragment;
import com.garvolix.peoplespolice.config.PreferenceConfig;
import com.garvolix.peoplespolice.network.ApiClient;
import com.garvolix.peoplespolice.network.ApiClient.HttpCallback;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.request.HttpLoginCmd.HttpLoginModel;
import com.garvolix.peoplespolice.network.request.HttpLoginCmd.HttpLoginModelBinding;
import com.garvolix.peoplespolice.network.request.HttpLoginPlatformCmd.HttpLoginPlatformModel;
import com.garvolix.peoplespolice.network.request.HttpLoginPlatformCmd.HttpLoginPlatformModelBinding;
import com.garvolix.peoplespolice.util.ShareUtil;
import com.garvolix.peoplespolice.util.ShareUtil.OnLoginPlatFormListener;
import com.garvolix.peoplespolice.util.StringUtils;
import com.garvolix.peoplespolice.util.ToastUtil;
import com.garvolix.peoplespolice.view.action.ActionBarView;
import com.garvolix.peoplespolice.view.action.ActionIconView;
import com.garvolix.peoplespolice.view.action.ActionInputView;
import com.garvolix.peoplespolice.wedgit.LoadingDialog;

/**
 * 登陆
 * 
 */
public class LoginFragment extends BaseFragment {

  /**
   * Log tag used for the failure messages in updateUI and updatePlatformUI.
   */
  private static final String TAG = LoginFragment.class.getSimpleName();

  public static final String TAG_REGISTERFRAGMENT = "RegisterFragment";

  /**
   * Key passed to startFragment when the forgot-password screen is opened from the password field.
   */
  private static final String TAG_FORGETPWDFRAGMENT = "ForgetPwdFragment";

  /**
   * Shared instance handed out by getInstance; set back to null in onDestroy so the next call
   * builds a new fragment.
   */
  private static LoginFragment loginFragment;

  /**
   * Inflated layout, reused across onCreateView calls so views are set up and listeners attached
   * only once.
   */
  private View view;

  private ActionBarView actionBarView;

  /**
   * Kept as fields so requestLogin can read the entered account and password when the login button
   * is pressed.
   */
  private ActionInputView actionInputAccountView, actionInputPasswordView;

  /**
   * Shown before each login request and dismissed in updateUI or updatePlatformUI on both
   * outcomes.
   */
  private LoadingDialog loadingDialog;

  /**
   * Platform from the last successful third-party authorisation, stored by requestLoginPlatfrom so
   * updatePlatformUI can read its user icon when the server answers.
   */
  private Platform platform;

  /**
   * Returns the same fragment on every call until onDestroy clears the static field.
   */
  public static LoginFragment getInstance() {
    if (loginFragment == null) {
      loginFragment = new LoginFragment();
    }
    return loginFragment;
  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // ShareSDK is started here, before any platform login button can be tapped; onDestroy stops it
    // again.
    ShareUtil.getInstance().initShareSDK(getActivity());
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container,
      Bundle savedInstanceState) {
    // Inflation, dialog creation and wiring run only on the first call; later calls reuse the
    // cached view.
    if (view == null) {
      view = inflater.inflate(R.layout.fragment_login_layout, null, false);
      loadingDialog = new LoadingDialog(getActivity());
      initView();
    }
    // A reused view can still be attached to its old container; it is removed so the framework can
    // attach it again.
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
    initActionInputPasswordView();

    initActionIconQQView();
    initActionIconSinaView();
    initActionIconRenRenView();
    initButtonView();
  }

  private void initActionBar() {
    actionBarView = (ActionBarView) view.findViewById(R.id.action_bar_view);
    actionBarView.setBackgroundColor(getResources().getColor(
        R.color.action_bar_bg_white_color));
    actionBarView.setBackViewImageRes(R.drawable.icon_action_bar_back_red);
    actionBarView.setTitleViewTitleRes(R.string.login_title_text);
    actionBarView.setRightViewVisible(View.GONE);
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

  private void initActionInputPasswordView() {
    actionInputPasswordView = (ActionInputView) view
        .findViewById(R.id.action_input_password_view);
    actionInputPasswordView.setInputTitleIconViewVisible(View.VISIBLE);
    // The text class combined with the password variation is the standard input type for a masked
    // password field.
    actionInputPasswordView
        .setInputTitleViewInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD
            | InputType.TYPE_CLASS_TEXT);
    actionInputPasswordView
        .setInputTitleIconViewImageResId(R.drawable.icon_action_input_password);
    actionInputPasswordView
        .setInputTitleViewHintText(R.string.password_hint_text);
    actionInputPasswordView
        .setInputTitleViewHintTextColor(getColor(R.color.action_bar_search_hint_color));
    // The content area beside the password field serves as the link to the forgot-password screen.
    actionInputPasswordView.setInputContentViewVisible(View.VISIBLE);
    actionInputPasswordView.setInputContentViewText(R.string.forget_pwd_text);

    actionInputPasswordView
        .setInputContentViewBackground(R.drawable.password_bg_normal);
    actionInputPasswordView
        .setInputContentViewDrawableRight(R.drawable.icon_input_to);
    actionInputPasswordView
        .setInputContentViewOnClickListener(new OnClickListener() {

          @Override
          public void onClick(View v) {
            // startFragment returns an id; setTagId is only called on this fragment when that id
            // is not zero.
            int startFragmentId = startFragment(TAG_FORGETPWDFRAGMENT,
                ForgetPwdFragment.getInstance());
            if (startFragmentId != 0) {
              setTagId(startFragmentId);
            }
          }
        });
  }

  private void initActionIconQQView() {
    ActionIconView actionIconView = (ActionIconView) view
        .findViewById(R.id.action_icon_qq_view);
    actionIconView.setIconViewBackground(R.drawable.login_qq_selector);
    actionIconView.setIconTitleViewText(R.string.login_qq_text);

    actionIconView.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        loginQQ();
      }
    });
  }

  private void initActionIconSinaView() {
    ActionIconView actionIconView = (ActionIconView) view
        .findViewById(R.id.action_icon_sina_view);
    actionIconView.setIconViewBackground(R.drawable.login_sina_selector);
    actionIconView.setIconTitleViewText(R.string.login_weibo_text);

    actionIconView.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        loginSina();
      }
    });
  }

  private void initActionIconRenRenView() {
    ActionIconView actionIconView = (ActionIconView) view
        .findViewById(R.id.action_icon_renren_view);
    actionIconView.setIconViewBackground(R.drawable.login_renren_selector);
    actionIconView.setIconTitleViewText(R.string.login_renren_text);

    actionIconView.setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        loginRenren();
      }
    });
  }

  private void initButtonView() {
    view.findViewById(R.id.btn_login).setOnClickListener(new OnClickListener() {

      @Override
      public void onClick(View v) {
        requestLogin();
      }
    });
    view.findViewById(R.id.btn_register).setOnClickListener(
        new OnClickListener() {

          @Override
          public void onClick(View v) {
            // The id returned by startFragment is given to the new RegisterFragment itself.
            RegisterFragment registerFragment = RegisterFragment.getInstance();
            int startFragmentId = startFragment(TAG_REGISTERFRAGMENT,
                registerFragment);
            registerFragment.setTagId(startFragmentId);
          }
        });
  }

  /**
   * Starts QQ authorisation through ShareUtil; a successful platform goes on to the server login,
   * while loginError has no body, so a failed authorisation leaves the screen unchanged.
   */
  private void loginQQ() {
    ShareUtil.getInstance().loginPlatformQQ(getActivity(),
        new OnLoginPlatFormListener() {

          @Override
          public void loginSuccess(Platform platform) {
            requestLoginPlatfrom(platform);
          }

          @Override
          public void loginError(Platform platform) {

          }
        });
  }

  /**
   * Same flow as loginQQ, using Sina Weibo authorisation.
   */
  private void loginSina() {
    ShareUtil.getInstance().loginPlatformSinaWeibo(getActivity(),
        new OnLoginPlatFormListener() {

          @Override
          public void loginSuccess(Platform platform) {
            requestLoginPlatfrom(platform);
          }

          @Override
          public void loginError(Platform platform) {

          }
        });
  }

  /**
   * Same flow as loginQQ, using Renren authorisation.
   */
  private void loginRenren() {
    ShareUtil.getInstance().loginPlatformRenren(getActivity(),
        new OnLoginPlatFormListener() {

          @Override
          public void loginSuccess(Platform platform) {
            requestLoginPlatfrom(platform);
          }

          @Override
          public void loginError(Platform platform) {

          }
        });
  }

  /**
   * 表单验证
   * */
  private void requestLogin() {
    // The account is checked before the password, so when both are empty only the account prompt
    // is shown.
    if (StringUtils.isEmpty(actionInputAccountView.getInputTitleViewText())) {
      ToastUtil.showToast(getActivity(), R.string.account_hint_text);
    } else if (StringUtils.isEmpty(actionInputPasswordView
        .getInputTitleViewText())) {
      ToastUtil.showToast(getActivity(), R.string.password_hint_text);
    } else {
      // Shown before the asynchronous request; updateUI dismisses it when the callback arrives.
      loadingDialog.show();
      ApiClient.getInstance().httpLogin(getActivity(),
          actionInputAccountView.getInputTitleViewText(),
          actionInputPasswordView.getInputTitleViewText(), new HttpCallback() {

            @Override
            public void callback(IModelBinding<?, ?> modelBinding,
                boolean isHttpSuccess) {
              updateUI(modelBinding, isHttpSuccess);
            }
          });
    }
  }

  private void requestLoginPlatfrom(final Platform platform) {
    // Stored before the request so updatePlatformUI, run later from the callback, reads the icon
    // from the same platform object.
    this.platform = platform;
    loadingDialog.show();
    // Sends the platform's user id, user name, user icon and platform name as read from its Db.
    ApiClient.getInstance().httpLoginPlatform(getActivity(),
        platform.getDb().getUserId(), platform.getDb().getUserName(),
        platform.getDb().getUserIcon(), platform.getDb().getPlatformNname(),
        new HttpCallback() {

          @Override
          public void callback(IModelBinding<?, ?> modelBinding,
              boolean isHttpSuccess) {
            updatePlatformUI(modelBinding, isHttpSuccess);
          }
        });
  }

  private void updateUI(IModelBinding<?, ?> modelBinding, boolean isHttpSuccess) {
    loadingDialog.dismiss();
    if (isHttpSuccess) {
      // Relies on a successful httpLogin callback carrying an HttpLoginModelBinding; any other
      // type would throw ClassCastException here.
      HttpLoginModelBinding loginModelBinding = (HttpLoginModelBinding) modelBinding;
      HttpLoginModel loginModel = loginModelBinding.getDisplayData();
      // login receives false here and true in updatePlatformUI, telling the two sign-in paths
      // apart.
      BaseApplication.getApplication().login(false,loginModel);
      ToastUtil.showToast(getActivity(), R.string.login_success_text);
      // The activity is finished first; the saved collection is sent afterwards by
      // requestCollectAdd.
      getActivity().finish();
      requestCollectAdd();
    } else {
      Log.i(TAG, "---login---error");
      ToastUtil.showToast(getActivity(), modelBinding);
    }
  }

  private void updatePlatformUI(IModelBinding<?, ?> modelBinding,
      boolean isHttpSuccess) {
    loadingDialog.dismiss();
    if (isHttpSuccess) {
      HttpLoginPlatformModelBinding loginModelBinding = (HttpLoginPlatformModelBinding) modelBinding;
      HttpLoginPlatformModel loginModel = loginModelBinding.getDisplayData();
      // The icon from the third-party platform replaces the header in the server's model before
      // the model is passed to login.
      loginModel.setHeader(platform.getDb().getUserIcon());
      BaseApplication.getApplication().login(true,loginModel);
      ToastUtil.showToast(getActivity(), R.string.login_success_text);
      getActivity().finish();
      requestCollectAdd();
    } else {
      Log.i(TAG, "---login---error");
      // Unlike updateUI, a failed platform login shows a fixed message instead of the server's
      // error.
      ToastUtil.showToast(getActivity(), "登录失败！");
    }
  }

  /**
   * Sends the collection string saved in PreferenceConfig, if there is one, and clears it only
   * when the server reports success, so after a failed request it stays stored for a later login.
   */
  private void requestCollectAdd() {
    String collect = PreferenceConfig.getInstance(getActivity()).getCollect();
    if (!StringUtils.isEmpty(collect)) {
      ApiClient.getInstance().httpCollectAdd(getActivity(), collect,
          new HttpCallback() {

            @Override
            public void callback(IModelBinding<?, ?> modelBinding,
                boolean isHttpSuccess) {
              if (isHttpSuccess) {
                PreferenceConfig.getInstance(getActivity()).clearCollect();
              }
            }
          });
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    // Clearing the static reference makes getInstance build a fresh fragment next time instead of
    // returning this destroyed one.
    loginFragment = null;
    ShareUtil.getInstance().stopShareSDK(getActivity());
  }
}
