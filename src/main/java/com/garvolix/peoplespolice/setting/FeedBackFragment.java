/*
 * Shows a feedback form with a content field and a contact field, submitted from the title bar's
 * right-hand button. Submitting checks that both fields are non-empty, shows a loading dialog,
 * hides the keyboard and sends the text through ApiClient. The callback dismisses the dialog, then
 * either closes the fragment with a success toast or keeps it open with an error toast. The root
 * view is inflated once and reused on later onCreateView calls.
 */
package com.garvolix.peoplespolice.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.EditText;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.base.BaseFragment;
import com.garvolix.peoplespolice.network.ApiClient;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.util.StringUtils;
import com.garvolix.peoplespolice.util.ToastUtil;
import com.garvolix.peoplespolice.util.Tools;
import com.garvolix.peoplespolice.view.action.ActionBarView;
import com.garvolix.peoplespolice.wedgit.LoadingDialog;

public class FeedBackFragment extends BaseFragment{

	public static final String TAG = FeedBackFragment.class.getSimpleName();
	private View view;

	/**
     * 第一步对外提供外部获取当前Fragment对象的方法<br>
     */
    public static FeedBackFragment getInstance(){
        return new FeedBackFragment();
    }
	/**
	 * 第二步创建View<br>
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        if(view == null){
        	view = inflater.inflate(R.layout.fragment_feedback_layout, null,
    				false);
            initView();
        }
         //缓存的rootView再需要显示的页面中需要从父容器中移除
         ViewParent viewParent = view.getParent();
         if(viewParent != null){
        	 ViewGroup viewGroup = (ViewGroup)viewParent;
        	 viewGroup.removeView(view);
         }
        return view;
	}
	//布局文件上面的控件
    private ActionBarView actionBarView;
	private EditText contentView;
	private EditText emailView;
    /**
     * Created on the first valid submission and reused for later ones; updateUI dismisses it,
     * which relies on feedback having created it before the request was sent.
     */
    private LoadingDialog loadingDialog;
	/**
     * 第三步初始化页面数据<br>
     */
    private void initView(){
    	//初始化actionbar
		initActionBar();
		initContentView();
    }

    private void initContentView(){
    	contentView = (EditText) view.findViewById(R.id.et_content);
    	emailView = (EditText) view.findViewById(R.id.et_email);
    }
    /**
     * 初始化标题栏<br>
     */
    private void initActionBar(){
        actionBarView = (ActionBarView)view.findViewById(R.id.action_bar_view);
        actionBarView.setBackgroundColor(getResources().getColor(R.color.action_bar_bg_white_color));
        actionBarView.setBackViewImageRes(R.drawable.icon_action_bar_back_red);
        actionBarView.setTitleViewTitleRes(R.string.setting_feedback_text);
        actionBarView.setRightViewTitle(R.string.commit_title_text);
        actionBarView.setRightViewTitleColor(getResources().getColor(R.color.red));

        // Tapping the right-hand title runs the validation and submit sequence in feedback.
        actionBarView.setRightViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            	feedback();
            }
        });
        actionBarView.setBackViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
                // The keyboard is hidden after leaving so it does not stay open over the previous
                // page.
                Tools.closeKeyBoard(getActivity());
            }
        });
    }

    /**
     * 反馈意见<br>
     */
    private void feedback(){
    	// Content is checked before contact, so with both empty only the empty-content toast
    	// appears; no request is sent unless both fields have text.
    	if(StringUtils.isEmpty(contentView.getText().toString())){
    		ToastUtil.showToast(getActivity(), R.string.feedback_empty_content_text);
    	}else if(StringUtils.isEmpty(emailView.getText().toString())){
    		ToastUtil.showToast(getActivity(), R.string.feedback_empty_contact_text);
    	} else {
    		if(loadingDialog==null){
				loadingDialog=new LoadingDialog(getActivity());
			}
			loadingDialog.show();
			Tools.closeKeyBoard(getActivity());
    		// Text is read again from both fields at send time; the anonymous callback passes the
    		// result straight to updateUI.
    		ApiClient.getInstance().httpFeedBack(getActivity(), contentView.getText().toString(), emailView.getText().toString(), new ApiClient.HttpCallback() {
    			@Override
    			public void callback(IModelBinding<?, ?> modelBinding, boolean isHttpSuccess) {
    				updateUI(modelBinding, isHttpSuccess);
    			}
    		});
    	}
    }

    /**
     * 根据反馈结果，更新UI<br>
     * @param modelBinding
     * @param isHttpSuccess
     */
    private void updateUI(IModelBinding<?, ?> modelBinding,
			boolean isHttpSuccess) {
		// The dialog is dismissed on both outcomes so a failed request does not leave it covering
		// the form.
		loadingDialog.dismiss();
		if (isHttpSuccess) {
			ToastUtil.showToast(getActivity(), R.string.feedback_success_text);
			finishFragment();
		} else {
			// On failure the fragment stays open with the typed text intact, so the user can
			// submit again.
			ToastUtil.showToast(getActivity(), R.string.save_error_text);
		}
	}
}
