/*
 * Hosts the register screen: an action bar whose back arrow finishes this fragment, and a
 * RadioGroup that swaps the email or mobile form into R.id.register_frameLayout. The email form is
 * shown first without any tab change. One instance is kept in a static field so child forms can
 * find the host through getInstance(). onDestroy clears that field, so the next getInstance()
 * builds a fresh one.
 */
package com.garvolix.peoplespolice.login;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.RadioGroup;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.base.BaseFragment;
import com.garvolix.peoplespolice.view.action.ActionBarView;

/**
 * 注册页
 */
public class RegisterFragment extends BaseFragment {

    /**
     * Shared host instance. RegisterEmailFragment reads its tag id through getInstance() to close
     * this screen after a successful registration.
     */
    private static RegisterFragment fragment;

    private View view;

    public static RegisterFragment getInstance() {
        if (fragment == null) {
            fragment = new RegisterFragment();
        }
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // As in the child forms, the view is inflated once and reused, and it is detached from any
        // old parent before being returned.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_register_layout, null, false);
            initView();
        }
        ViewParent parent = view.getParent();
        if (parent != null) {
            ViewGroup viewGroup = (ViewGroup) parent;
            viewGroup.removeView(view);
        }
        return view;
    }

    private void initView() {
        initActionBar();
        initTabs();
    }

    private void initActionBar() {
        ActionBarView actionBarView = (ActionBarView) view.findViewById(R.id.action_bar_view);
        actionBarView.setBackgroundColor(getResources().getColor(R.color.action_bar_bg_white_color));
        actionBarView.setBackViewImageRes(R.drawable.icon_action_bar_back_red);
        actionBarView.setTitleViewTitleRes(R.string.register_text);
        actionBarView.setRightViewVisible(View.GONE);
        actionBarView.setBackViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
    }

    private void initTabs() {
        RadioGroup radioGroup = (RadioGroup) view.findViewById(R.id.tabs_group);
        // Places the email form up front, because the checked-change listener below fires only on
        // later tab changes.
        replaceFragment(R.id.register_frameLayout, RegisterEmailFragment.getInstance());
        radioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any id other than the mobile tab falls to the email form, including -1, which
                // RadioGroup passes when the selection is cleared. Each switch creates a new form
                // instance, so text typed before switching is not carried over.
                if (checkedId == R.id.tabs_register_mobile) {
                    replaceFragment(R.id.register_frameLayout,
                            RegisterMobileFragment.getInstance());
                } else {
                    replaceFragment(R.id.register_frameLayout,
                            RegisterEmailFragment.getInstance());
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static holder so getInstance() does not hand back a destroyed fragment.
        fragment = null;
    }
}
