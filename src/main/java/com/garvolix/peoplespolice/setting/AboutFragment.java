/*
 * Shows a settings "about" page with a white title bar, whose back button closes the fragment, and
 * a text view holding "V" followed by the app's version name. The inflated view is kept in a field
 * and returned again on later onCreateView calls instead of being rebuilt.
 */
package com.garvolix.peoplespolice.setting;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.TextView;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.base.BaseFragment;
import com.garvolix.peoplespolice.util.Tools;
import com.garvolix.peoplespolice.view.action.ActionBarView;

public class AboutFragment extends BaseFragment{

	public static final String TAG = AboutFragment.class.getSimpleName();
	/**
	 * Root view, inflated once and reused across onCreateView calls; initActionBar and
	 * initVersionView look up widgets in it, so it must be set before they run.
	 */
	private View view;

	/**
     * 第一步对外提供外部获取当前Fragment对象的方法<br>
     */
    public static AboutFragment getInstance(){
        return new AboutFragment();
    }
	/**
	 * 第二步创建View<br>
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
        // Only the first call inflates the layout and wires the widgets, so listeners and text are
        // set once per fragment instance.
        if(view == null){
        	view = inflater.inflate(R.layout.fragment_about_layout, null,
    				false);
            initView();
        }
         //缓存的rootView再需要显示的页面中需要从父容器中移除
         ViewParent viewParent = view.getParent();
         // A view can have only one parent, so returning the cached view while it is still
         // attached to an old container would fail when the new container adds it.
         if(viewParent != null){
        	 ViewGroup viewGroup = (ViewGroup)viewParent;
        	 viewGroup.removeView(view);
         }
        return view;
	}
	//布局文件上面的控件
    private ActionBarView actionBarView;

	/**
     * 第三步初始化页面数据<br>
     */
    private void initView(){
    	//初始化actionbar
		initActionBar();
		initVersionView();
    }


    /**
     * 初始化标题栏<br>
     */
    private void initActionBar(){
        actionBarView = (ActionBarView)view.findViewById(R.id.action_bar_view);
        actionBarView.setBackgroundColor(getResources().getColor(R.color.action_bar_bg_white_color));
        actionBarView.setBackViewImageRes(R.drawable.icon_action_bar_back_red);
        actionBarView.setTitleViewTitleRes(R.string.setting_about_text);
        actionBarView.setBackViewOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishFragment();
            }
        });
    }

    private void initVersionView(){
    	TextView versionView = (TextView) view.findViewById(R.id.tv_version);
    	// With version name "1.2" the text reads "V1.2".
    	versionView.setText("V"+Tools.getVersionName(getActivity()));
    }
}
