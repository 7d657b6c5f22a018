/*
 * Turns an email and password into a register request and, on success, into the activation step. A
 * click on the register button calls emailRegister, which stops at isEmpty if a field is blank.
 * Otherwise it closes the keyboard and sends both texts through ApiClient.httpRegister. The
 * callback goes to updateUI, which either toasts the server's binding or starts
 * RegisterActivationFragment with the typed email in its arguments. Fields and the listener are
 * wired only when the root view is first inflated. Later onCreateView calls reuse that view.
 */
package com.garvolix.peoplespolice.login;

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
import com.garvolix.peoplespolice.util.Tools;
import com.garvolix.peoplespolice.view.action.ActionInputView;

/**
 * Form for registering with an email and password; on success it closes the register screen and
 * shows the activation screen naming the address.
 */
public class RegisterEmailFragment extends BaseFragment {

    /**
     * Root view kept across onCreateView calls, so a recreated view hierarchy gets the same
     * widgets back with whatever text was already typed, and initView runs only once per fragment
     * instance.
     */
    private View view;
    private ActionInputView actionInputEmailView;
    private ActionInputView actionInputPasswordView;

    public static RegisterEmailFragment getInstance() {
        return new RegisterEmailFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (view == null) {
            // Inflated without a parent and with attachToRoot false, because the fragment manager
            // adds the returned view to the container itself.
            view = inflater.inflate(R.layout.fragment_register_email_layout, null, false);
            initView();
        }
        // The kept view may still hang on the container it was added to last time. A ViewGroup
        // throws IllegalStateException when given a child that already has a parent, so it is
        // detached before being returned.
        ViewParent parent = view.getParent();
        if (parent != null) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(view);
        }
        return view;
    }

    private void initView() {
        initActionInputEmailView();
        initActionInputPasswordView();
        initRegisterView();
    }

    private void initActionInputEmailView() {
        actionInputEmailView = (ActionInputView) view.findViewById(R.id.action_input_account_view);
        actionInputEmailView.setInputTitleIconViewVisible(View.VISIBLE);
        actionInputEmailView.setInputTitleIconViewImageResId(R.drawable.icon_action_input_account);
        actionInputEmailView.setInputTitleViewHintText(R.string.account_hint_text);
        actionInputEmailView.setInputTitleViewHintTextColor(getColor(R.color.action_bar_search_hint_color));
    }

    private void initActionInputPasswordView() {
        actionInputPasswordView = (ActionInputView) view.findViewById(R.id.action_input_password_view);
        actionInputPasswordView.setInputTitleIconViewVisible(View.VISIBLE);
        actionInputPasswordView.setInputTitleIconViewImageResId(R.drawable.icon_action_input_password);
        actionInputPasswordView.setInputTitleViewInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        actionInputPasswordView.setInputTitleViewHintText(R.string.password_hint_text);
        actionInputPasswordView.setInputTitleViewHintTextColor(getColor(R.color.action_bar_search_hint_color));
    }

    private void initRegisterView() {
        view.findViewById(R.id.btn_register).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                emailRegister();
            }
        });
    }

    /**
     * Returns true when a field is blank and toasts the hint for the first blank one only. Email
     * is checked before password, so with both empty only the email hint appears.
     */
    private boolean isEmpty() {
        boolean isEmpty = false;
        if (StringUtils.isEmpty(actionInputEmailView.getInputTitleViewText())) {
            isEmpty = true;
            ToastUtil.showToast(getActivity(), R.string.email_hint_text);
        } else if (StringUtils.isEmpty(actionInputPasswordView.getInputTitleViewText())) {
            isEmpty = true;
            ToastUtil.showToast(getActivity(), R.string.password_hint_text);
        }
        return isEmpty;
    }

    private void emailRegister() {
        // A blank field ends the click here with no network call.
        if (isEmpty()) {
            return;
        }
        // The keyboard is closed before the request so it does not cover the result toast.
        Tools.closeKeyBoard(getActivity());
        ApiClient.getInstance().httpRegister(getActivity(), actionInputEmailView.getInputTitleViewText(),
                actionInputPasswordView.getInputTitleViewText(), new ApiClient.HttpCallback() {
                    @Override
                    public void callback(IModelBinding<?, ?> modelBinding, boolean isHttpSuccess) {
                        updateUI(modelBinding, isHttpSuccess);
                    }
                });
    }

    /**
     * Runs from the HTTP callback. modelBinding is read only on failure, where ToastUtil shows the
     * server's message from it.
     */
    private void updateUI(IModelBinding<?, ?> modelBinding, boolean isHttpSuccess) {
        if (isHttpSuccess) {
            ToastUtil.showToast(getActivity(), R.string.register_success_text);
            RegisterActivationFragment registerActivationFragment = RegisterActivationFragment.getInstance();
            Bundle bundle = new Bundle();
            // The email is read from the field when the response arrives, not when the button was
            // pressed, so the activation screen shows whatever the field holds at that moment.
            bundle.putString(RegisterActivationFragment.KEY_EMAIL, actionInputEmailView.getInputTitleViewText());
            registerActivationFragment.setArguments(bundle);
            // RegisterFragment.getInstance() returns the live host while it exists, so its tag id
            // names the register screen that is finished before the activation screen starts.
            finishFragment(RegisterFragment.getInstance().getTagId());
            startFragment(RegisterActivationFragment.TAG_REGISTERACTIVATIONFRAGMENT, registerActivationFragment);
        } else {
            ToastUtil.showToast(getActivity(), modelBinding);
        }
    }
}
