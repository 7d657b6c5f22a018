/*
 * Phone registration form with three fields: number, verification code and password. The code
 * field's side text works as a button that starts a CaptchaThread countdown on that text. The
 * register button runs isEmpty over the three fields in order. Only when all are filled does it
 * call ApiClient.httpRegister with the number and password texts. updateUI then either finishes
 * the whole host activity after a success toast or toasts the server's binding.
 */
package com.garvolix.peoplespolice.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.base.BaseFragment;
import com.garvolix.peoplespolice.network.ApiClient;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.util.CaptchaThread;
import com.garvolix.peoplespolice.util.StringUtils;
import com.garvolix.peoplespolice.util.ToastUtil;
import com.garvolix.peoplespolice.view.action.ActionInputView;

public class RegisterMobileFragment extends BaseFragment {

    /**
     * Inflated once in onCreateView and reused afterwards. The three input views below are looked
     * up from it in initView.
     */
    private View view;
    private ActionInputView actionInputAccountView;
    private ActionInputView actionInputCodeView;
    private ActionInputView actionInputPasswordView;

    public static RegisterMobileFragment getInstance() {
        return new RegisterMobileFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Reuses the kept view and detaches it from a previous parent, because adding a view that
        // still has a parent throws IllegalStateException.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_register_mobile_layout, null, false);
            initView();
        }
        ViewParent parent = view.getParent();
        if (parent != null) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(view);
        }
        return view;
    }

    /**
     * Lookups must follow inflation, since each init method calls findViewById on the kept view.
     */
    private void initView() {
        initActionInputAccountView();
        initActionInputCodeView();
        initActionInputPasswordView();
        initRegisterView();
    }

    private void initActionInputAccountView() {
        actionInputAccountView = (ActionInputView) view.findViewById(R.id.action_input_mobile_view);
        actionInputAccountView.setInputTitleIconViewVisible(View.VISIBLE);
        actionInputAccountView.setInputTitleIconViewImageResId(R.drawable.icon_register_mobile);
        actionInputAccountView.setInputTitleViewHintText(R.string.mobile_hint_text);
        actionInputAccountView.setInputTitleViewHintTextColor(getColor(R.color.action_bar_search_hint_color));
    }

    /**
     * Besides its text input, the code field shows a side content view styled as a red button with
     * a right arrow, which serves as the "get code" trigger.
     */
    private void initActionInputCodeView() {
        actionInputCodeView = (ActionInputView) view.findViewById(R.id.action_input_code_view);
        actionInputCodeView.setInputTitleIconViewVisible(View.VISIBLE);
        actionInputCodeView.setInputTitleIconViewImageResId(R.drawable.icon_register_code);
        actionInputCodeView.setInputTitleViewHintText(R.string.code_hint_text);
        actionInputCodeView.setInputTitleViewHintTextColor(getColor(R.color.action_bar_search_hint_color));

        // The side view is hidden unless made visible here. Its text comes from
        // R.string.forget_pwd_text, and getCode restores that same resource when the countdown
        // ends.
        actionInputCodeView.setInputContentViewVisible(View.VISIBLE);
        actionInputCodeView.setInputContentViewText(R.string.forget_pwd_text);
        actionInputCodeView.setInputContentViewBackground(R.drawable.password_bg_red_normal);
        actionInputCodeView.setInputContentViewDrawableRight(R.drawable.icon_input_to);
        actionInputCodeView.setInputContentViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getCode();
            }
        });
    }

    private void initActionInputPasswordView() {
        actionInputPasswordView = (ActionInputView) view.findViewById(R.id.action_input_password_view);
        actionInputPasswordView.setInputTitleIconViewVisible(View.VISIBLE);
        actionInputPasswordView.setInputTitleIconViewImageResId(R.drawable.icon_register_password);
        actionInputPasswordView.setInputTitleViewHintText(R.string.password_hint_text);
        actionInputPasswordView.setInputTitleViewHintTextColor(getColor(R.color.action_bar_search_hint_color));
    }

    private void initRegisterView() {
        view.findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mobilsRegister();
            }
        });
    }

    /**
     * Returns true at the first blank field and toasts only its hint. The order is number, then
     * code, then password, so with all three empty the user sees only the mobile hint.
     */
    private boolean isEmpty() {
        boolean isEmpty = false;
        if (StringUtils.isEmpty(actionInputAccountView.getInputTitleViewText())) {
            isEmpty = true;
            ToastUtil.showToast(getActivity(), R.string.mobile_hint_text);
        } else if (StringUtils.isEmpty(actionInputCodeView.getInputTitleViewText())) {
            isEmpty = true;
            ToastUtil.showToast(getActivity(), R.string.code_hint_text);
        } else if (StringUtils.isEmpty(actionInputPasswordView.getInputTitleViewText())) {
            isEmpty = true;
            ToastUtil.showToast(getActivity(), R.string.password_hint_text);
        }
        return isEmpty;
    }

    /**
     * Counts down 60 seconds on the "get code" text, which shows its own text again at the end.
     */
    private void getCode() {
        // Each tap builds and starts a new CaptchaThread bound to the activity, which drives the
        // countdown text on the side view fetched through getItemContentView.
        CaptchaThread captchaThread = new CaptchaThread(getActivity());
        captchaThread.setTextView(actionInputCodeView.getItemContentView());
        captchaThread.setResId(R.string.forget_pwd_text);
        // The countdown length, which the note above gives in seconds: 60 ticks before the text
        // returns.
        captchaThread.setTimeoutPeriod(60);
        captchaThread.start();
    }

    private void mobilsRegister() {
        // Stops on the first blank field, whose hint isEmpty has already toasted.
        if (isEmpty()) {
            return;
        }
        // The request carries the number field as the account and the password text. The code
        // field is only checked for being non-empty.
        ApiClient.getInstance().httpRegister(getActivity(), actionInputAccountView.getInputTitleViewText(),
                actionInputPasswordView.getInputTitleViewText(), new ApiClient.HttpCallback() {
                    @Override
                    public void callback(IModelBinding<?, ?> modelBinding, boolean isHttpSuccess) {
                        updateUI(modelBinding, isHttpSuccess);
                    }
                });
    }

    /**
     * Success finishes the host activity rather than a single fragment, so the whole register flow
     * closes at once. On failure the server binding is passed to ToastUtil for its message.
     */
    private void updateUI(IModelBinding<?, ?> modelBinding, boolean isHttpSuccess) {
        if (isHttpSuccess) {
            ToastUtil.showToast(getActivity(), R.string.register_success_text);
            getActivity().finish();
        } else {
            ToastUtil.showToast(getActivity(), modelBinding);
        }
    }
}
