/*
 * Builds the settings screen once and keeps it for reuse. Each row is an ActionItemView prepared
 * by getActionItemView with a title and shared text colors, then given a switch, a value label or
 * an arrow icon. The preview-mode, image-download and push switches write straight to
 * PreferenceConfig or JPushConfig on each change. The font row opens a reused FontDialog that
 * saves the chosen type when it is dismissed, and the cache row clears the image cache and reports
 * the size. Feedback and About open further fragments through startFragment, and the log-off
 * button, shown only when logged in, ends the session and closes the activity.
 */
package com.garvolix.peoplespolice.main.menu;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.base.BaseApplication;
import com.garvolix.peoplespolice.base.BaseFragment;
import com.garvolix.peoplespolice.config.JPushConfig;
import com.garvolix.peoplespolice.config.PreferenceConfig;
import com.garvolix.peoplespolice.setting.AboutFragment;
import com.garvolix.peoplespolice.setting.FeedBackFragment;
import com.garvolix.peoplespolice.util.ImageLoaderUtil;
import com.garvolix.peoplespolice.util.ToastUtil;
import com.garvolix.peoplespolice.util.Tools;
import com.garvolix.peoplespolice.view.action.ActionBarView;
import com.garvolix.peoplespolice.view.action.ActionItemView;
import com.garvolix.peoplespolice.wedgit.FontDialog;

public class SettingFragment extends BaseFragment {

    private View view;

    /**
     * Created on the first tap of the font row and reused afterwards, together with its single
     * dismiss listener.
     */
    private FontDialog fontDialog;

    public static SettingFragment getInstance() {
        return new SettingFragment();
    }

    @Override
    @SuppressLint("InflateParams")
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Setup runs only on the first call; later calls return the same view tree, so row labels
        // and the log-off visibility reflect the state read when it was first built.
        if(view == null) {
            view = inflater.inflate(R.layout.fragment_setting_layout, null, false);
            initView();
        }

        // A kept view may still sit in a previous container, and a view can have only one parent,
        // so it is removed from there before being returned.
        final ViewParent viewParent = view.getParent();
        if(viewParent != null) {
            ViewGroup viewGroup = (ViewGroup) viewParent;
            viewGroup.removeView(view);
        }

        return view;
    }

    private void initView() {
        initActionBar();
        initActionItemView();
        initLogOffButtonView();
    }

    private void initActionBar() {
        final ActionBarView actionBarView = (ActionBarView) this.view.findViewById(R.id.action_bar_view);
        actionBarView.setBackgroundColor(getResources().getColor(R.color.action_bar_bg_white_color));
        actionBarView.setBackViewImageRes(R.drawable.icon_action_bar_back_red);
        actionBarView.setTitleViewTitleRes(R.string.setting_title_text);
        actionBarView.setRightViewVisible(View.GONE);
    }

    private void initActionItemView() {
        initActionItemFontView();
        initActionItemModeView();
        initActionItemWifiView();
        initActionItemPushView();
        initActionItemCacheView();
        initActionItemFeedbackView();
        initActionItemVersionView();
        initActionItemAboutView();
    }

    /**
     * Finds a row by id and applies its title, plus the one shared color to both title and content
     * text; each caller then turns on the parts its row needs.
     */
    private ActionItemView getActionItemView(final int viewId, final int strId) {
        final ActionItemView actionItemView = (ActionItemView) view.findViewById(viewId);
        actionItemView.setItemTitleViewText(strId);
        actionItemView.setItemTitleViewTextColor(getColor(R.color.setting_item_title_color));
        actionItemView.setItemContentViewTextColor(getColor(R.color.setting_item_title_color));
        return actionItemView;
    }

    private void initActionItemFontView() {
        final ActionItemView actionItemView = getActionItemView(R.id.action_item_font_view, R.string.setting_font_text);
        actionItemView.setItemContentIconViewImageRes(R.drawable.icon_action_item_setting_to);
        actionItemView.setItemContentIconViewVisible(View.VISIBLE);
        // The label shows the stored font type, read from PreferenceConfig when the view is built;
        // the dismiss listener in showFontDialog updates it after a new choice.
        actionItemView.setItemContentViewText(PreferenceConfig.getInstance(getActivity()).getFontType());
        actionItemView.setItemContentViewVisible(View.VISIBLE);

        actionItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showFontDialog(actionItemView);
            }
        });
    }

    private void initActionItemModeView() {
        final ActionItemView actionItemView = getActionItemView(R.id.action_item_mode_view, R.string.setting_mode_text);
        actionItemView.setItemOnOffViewVisible(View.VISIBLE);
        // The switch is set to the stored value before the listener is attached, so the initial
        // state cannot trigger the listener's write; after that, each toggle is saved at once.
        actionItemView.setItemOnOffViewOnChecked(PreferenceConfig.getInstance(getActivity()).isPreviewMode());
        actionItemView.setItemOnOffViewOnCheckedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                PreferenceConfig.getInstance(getActivity()).setPreviewMode(isChecked);
            }
        });
    }

    private void initActionItemWifiView() {
        final ActionItemView actionItemView = getActionItemView(R.id.action_item_wifi_view, R.string.setting_wifi_text);
        actionItemView.setItemOnOffViewVisible(View.VISIBLE);
        // Same pattern as the preview-mode row, backed by the download-image preference.
        actionItemView.setItemOnOffViewOnChecked(PreferenceConfig.getInstance(getActivity()).isDownloadImage());
        actionItemView.setItemOnOffViewOnCheckedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                PreferenceConfig.getInstance(getActivity()).setIsDownloadImage(isChecked);
            }
        });
    }

    private void initActionItemPushView() {
        final ActionItemView actionItemView = getActionItemView(R.id.action_item_push_view, R.string.setting_push_text);
        actionItemView.setItemOnOffViewVisible(View.VISIBLE);
        // The switch shows the inverse of the stop flag: on means push is not stopped, and
        // switching it off calls setJpushStop with true.
        actionItemView.setItemOnOffViewOnChecked(!JPushConfig.getInstance().isJpushStop(getActivity()));
        actionItemView.setItemOnOffViewOnCheckedListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView,
                    boolean isChecked) {
                JPushConfig.getInstance().setJpushStop(getActivity(), !isChecked);
            }
        });
    }

    private void initActionItemCacheView() {
        final  ActionItemView actionItemView = getActionItemView(R.id.action_item_cache_view, R.string.setting_cache_text);
        actionItemView.setItemContentViewVisible(View.VISIBLE);
        // The size text comes from ImageLoaderUtil.getCacheSize when the view is built and is only
        // refreshed again when the row is tapped.
        actionItemView.setItemContentViewText("当前缓存" + ImageLoaderUtil.getInstance().getCacheSize());
        actionItemView.setItemContentIconViewImageRes(R.drawable.icon_action_item_setting_to);
        actionItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The cache is cleared first so the refreshed label below shows the size left
                // after clearing.
                ImageLoaderUtil.getInstance().clearCache();
                // The old label is read before it is refreshed, so the toast can report the size
                // that was removed.
                String text = actionItemView.getItemContentViewText();
                actionItemView.setItemContentViewText("当前缓存" + ImageLoaderUtil.getInstance().getCacheSize());
                ToastUtil.showToast(getActivity(), "您清理了" + text + "内存！");
            }
        });
    }

    private void initActionItemFeedbackView() {
        final ActionItemView actionItemView = getActionItemView(R.id.action_item_feedback_view, R.string.setting_feedback_text);
        actionItemView.setItemContentIconViewVisible(View.VISIBLE);
        actionItemView.setItemContentIconViewImageRes(R.drawable.icon_action_item_setting_to);
        actionItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Feedback and About both hand a new fragment instance and its TAG to
                // startFragment from BaseFragment.
                startFragment(FeedBackFragment.TAG, FeedBackFragment.getInstance());
            }
        });
    }

    private void initActionItemVersionView() {
        final ActionItemView actionItemView = getActionItemView(R.id.action_item_version_view, R.string.setting_version_text);
        actionItemView.setItemContentIconViewVisible(View.VISIBLE);
        actionItemView.setItemContentIconViewImageRes(R.drawable.icon_action_item_setting_to);
        actionItemView.setItemContentViewVisible(View.VISIBLE);
        // The value label shows the version name that Tools.getVersionName returns for the current
        // activity.
        actionItemView.setItemContentViewText(Tools.getVersionName(getActivity()));
        actionItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    private void initActionItemAboutView() {
        final ActionItemView actionItemView = getActionItemView(R.id.action_item_about_view, R.string.setting_about_text);
        actionItemView.setItemContentIconViewVisible(View.VISIBLE);
        actionItemView.setItemContentIconViewImageRes(R.drawable.icon_action_item_setting_to);
        actionItemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startFragment(AboutFragment.TAG, AboutFragment.getInstance());
            }
        });
    }

    private void initLogOffButtonView() {
        final View logOffView = view.findViewById(R.id.btn_log_off);
        // Visibility depends on the login state at the moment the view is first built.
        if (PreferenceConfig.getInstance(getActivity()).isLogin()) {
            logOffView.setVisibility(View.VISIBLE);
        } else {
            logOffView.setVisibility(View.GONE);
        }

        logOffView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logs off through the application object, then finishes the hosting activity,
                // which leaves this screen.
                BaseApplication.getApplication().logOff();
                getActivity().finish();
            }
        });
    }

    private void showFontDialog(final ActionItemView actionItemView) {
        // The dialog and its dismiss listener are set up only once; the listener keeps the
        // actionItemView from the first call, which is always the font row because only that row
        // calls this method.
        if(fontDialog == null) {
            fontDialog = new FontDialog(getActivity());
            fontDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // A non-null font type marks a choice made in the dialog. It is saved as both
                    // the type and the size, shown in the row label, then reset to null so that a
                    // later dismiss without a new pick changes nothing. For example, picking a
                    // type and closing saves it, while reopening and closing without a pick leaves
                    // the stored value alone.
                    if (fontDialog.getFontType() != null) {
                        PreferenceConfig.getInstance(getActivity()).setFontType(fontDialog.getFontType());
                        PreferenceConfig.getInstance(getActivity()).setFontSize(fontDialog.getFontType());
                        actionItemView.setItemContentViewText(fontDialog.getFontType().getType());
                        fontDialog.setFontType(null);
                    }
                }
            });
        }
        fontDialog.show();
    }

}
