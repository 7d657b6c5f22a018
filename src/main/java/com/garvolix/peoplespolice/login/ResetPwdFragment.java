/*
 * Resets the password of an account named by an email the caller sets beforehand, using a
 * verification code and a new password. The submit button reads both fields and checks the code,
 * then the password. It shows a loading dialog and calls ApiClient.httpResetPassword with the
 * email, code and password. updateUI always dismisses the dialog, then either closes back to the
 * login fragment's tag or toasts a fixed error. The view, dialog and field wiring are created
 * together on the first onCreateView only.
 */
package com.garvolix.peoplespolice.login;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.base.BaseFragment;
import com.garvolix.peoplespolice.network.ApiClient;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.util.StringUtils;
import com.garvolix.peoplespolice.util.ToastUtil;
import com.garvolix.peoplespolice.view.action.ActionBarView;
import com.garvolix.peoplespolice.view.action.ActionInputView;
import com.garvolix.peoplespolice.wedgit.LoadingDialog;

/**
 * 验证码找回密码
 */
public class ResetPwdFragment extends BaseFragment {

    private View view;
    private ActionInputView actionInputCodeView;
    private ActionInputView actionInputPasswordView;
    /**
     * Created with the activity on first inflation. It is shown just before the request and
     * dismissed in updateUI whatever the outcome.
     */
    private LoadingDialog loadingDialog;
    /**
     * Target account for the reset, set through setEmail before the fragment is shown. It is kept
     * only in this field, not in the arguments Bundle, and is sent to the server as is, even if
     * null.
     */
    private String email;

    public static ResetPwdFragment getInstance() {
        return new ResetPwdFragment();
    }

    public String getEmail() {
        return email;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Inflating with a null root is intended here, as the fragment manager attaches the view, so
     * the lint warning is suppressed.
     */
    @SuppressLint("InflateParams")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_reset_password_layout, null, false);
            loadingDialog = new LoadingDialog(getActivity());
            initView();
        }
        // The reused view is removed from any earlier parent, since re-adding a view that still
        // has one throws IllegalStateException.
        ViewParent parent = view.getParent();
        if (parent != null) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(view);
        }
        return view;
    }

    private void initView() {
        initActionBar();
        initActionInputCodeView();
        initActionInputPasswordView();
        intSubmitView();
    }

    private void initActionBar() {
        ActionBarView actionBarView = (ActionBarView) view.findViewById(R.id.action_bar_view);
        actionBarView.setBackgroundColor(getResources().getColor(R.color.action_bar_bg_white_color));
        actionBarView.setBackViewImageRes(R.drawable.icon_action_bar_back_red);
        actionBarView.setTitleViewTitleRes(R.string.reset_pwd_text);
        actionBarView.setRightViewVisible(View.GONE);
        actionBarView.setBackViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
    }

    private void initActionInputCodeView() {
        actionInputCodeView = (ActionInputView) view.findViewById(R.id.action_input_code_view);
        actionInputCodeView.setInputTitleIconViewVisible(View.VISIBLE);
        actionInputCodeView.setInputTitleIconViewImageResId(R.drawable.icon_register_code);
        actionInputCodeView.setInputTitleViewHintText(R.string.code_hint_text);
        actionInputCodeView.setInputTitleViewHintTextColor(getColor(R.color.action_bar_search_hint_color));
    }

    private void initActionInputPasswordView() {
        actionInputPasswordView = (ActionInputView) view.findViewById(R.id.action_input_password_view);
        actionInputPasswordView.setInputTitleIconViewVisible(View.VISIBLE);
        actionInputPasswordView.setInputTitleIconViewImageResId(R.drawable.icon_register_password);
        actionInputPasswordView.setInputTitleViewHintText(R.string.password_hint_text);
        actionInputPasswordView.setInputTitleViewHintTextColor(getColor(R.color.action_bar_search_hint_color));
        actionInputPasswordView.setInputTitleViewInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
    }

    private void intSubmitView() {
        view.findViewById(R.id.btn_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestResetPwd();
            }
        });
    }

    /**
     * Both texts are read once at click time. A blank code wins over a blank password, so with
     * both empty only the code hint is toasted and no request is made.
     */
    private void requestResetPwd() {
        String code = actionInputCodeView.getInputTitleViewText();
        String password = actionInputPasswordView.getInputTitleViewText();
        if (StringUtils.isEmpty(code)) {
            ToastUtil.showToast(getActivity(), R.string.code_hint_text);
        } else if (StringUtils.isEmpty(password)) {
            ToastUtil.showToast(getActivity(), R.string.password_hint_text);
        } else {
            // The dialog goes up before the call so it covers the wait. updateUI takes it down
            // again.
            loadingDialog.show();
            ApiClient.getInstance().httpResetPassword(getActivity(), email, code, password, new ApiClient.HttpCallback() {
                @Override
                public void callback(IModelBinding<?, ?> modelBinding, boolean isHttpSuccess) {
                    updateUI(modelBinding, isHttpSuccess);
                }

            });
        }
    }

    /**
     * Dismissing comes first so that neither branch leaves the dialog on screen.
     */
    private void updateUI(IModelBinding<?, ?> modelBinding, boolean isHttpSuccess) {
        loadingDialog.dismiss();
        if (isHttpSuccess) {
            ToastUtil.showToast(getActivity(), R.string.reset_pwd_success_text);
            // Success finishes by the login fragment's tag id, closing back to that screen. On
            // failure a fixed error string is shown and modelBinding is not read.
            finishFragment(LoginFragment.getInstance().getTagId());
        } else {
            ToastUtil.showToast(getActivity(), R.string.reset_pwd_error_text);
        }
    }
}
