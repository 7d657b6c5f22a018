/*
 * Shows a news item in a WebView and lets the user share or collect it. onCreateView inflates
 * once, takes the item from the intent or the application and reads preview mode. It then sets up
 * the action bar, WebView and colours before initData shows a loading dialog. initData either
 * fetches the detail first or loads the page at once. Page and share URLs are built from the
 * item's uuid. Collect state goes to the local database, and to the server when logged in.
 */
package com.garvolix.peoplespolice.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.CompoundButton;

import cn.sharesdk.framework.ShareSDK;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.base.BaseApplication;
import com.garvolix.peoplespolice.base.BaseFragment;
import com.garvolix.peoplespolice.config.PreferenceConfig;
import com.garvolix.peoplespolice.database.ApiDataBase;
import com.garvolix.peoplespolice.main.menu.NewsFragment;
import com.garvolix.peoplespolice.network.ApiClient;
import com.garvolix.peoplespolice.network.base.HttpConfig;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.request.HttpNewsDetailCmd.HttpNewsDetailModel;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel;
import com.garvolix.peoplespolice.util.ShareUtil;
import com.garvolix.peoplespolice.util.ToastUtil;
import com.garvolix.peoplespolice.view.action.ActionBarView;
import com.garvolix.peoplespolice.wedgit.LoadingDialog;
import com.garvolix.peoplespolice.wedgit.SharedDialog;

import java.io.Serializable;

/**
 * 新闻详情
 * <p>
 * Shows one news item in a WebView, with share and collect actions in the action bar.
 */
public class NewsDetailFragment extends BaseFragment {

	private static final String TAG = NewsDetailFragment.class.getSimpleName();

	/**
	 * Intent extra key whose value is the serialized HttpNewsListModelData item, read in
	 * onCreateView.
	 */
	public static final String KEY_NEWS = "id";

	/**
	 * Boolean intent extra, default false; true makes initData fetch the detail from the server
	 * before loading the page.
	 */
	public static final String KEY_IS_REQUEST = "isRequest";

	/**
	 * Root view kept across onCreateView calls, so inflation and setup run only once per fragment
	 * instance.
	 */
	private View view;

	private ActionBarView actionBarView;

	private WebView webView;

	private SharedDialog sharedDialog;

	private LoadingDialog loadingDialog;

	/**
	 * Item on show; set in onCreateView and replaced by updateUI after a successful detail fetch.
	 */
	private HttpNewsListModel.HttpNewsListModelData newsData;

	/**
	 * Read once from preferences; selects the dark colours and the Y/N suffix of the page URL.
	 */
	private boolean previewMode;

	public static NewsDetailFragment getInstance() {
		return new NewsDetailFragment();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Paired with stopSDK in onDestroy.
		ShareSDK.initSDK(getActivity());
	}

	@SuppressLint("InflateParams")
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// On a later call view is already set, so the extras are not reread and initView and
		// initData do not run again.
		if (view == null) {
			view = inflater.inflate(
					R.layout.fragment_news_index_detail_layout, null, false);
			Serializable newsExtra = getActivity().getIntent()
					.getSerializableExtra(KEY_NEWS);
			if (newsExtra != null) {
				// Throws ClassCastException if the extra is some other Serializable type.
				newsData = (HttpNewsListModel.HttpNewsListModelData) getActivity().getIntent()
						.getSerializableExtra(KEY_NEWS);
			}

			// Falls back to the item held by the application when the intent carries none; later
			// code assumes newsData is not null.
			if (newsData == null) {
				newsData = BaseApplication.getApplication().getModelData();
			}

			previewMode = PreferenceConfig.getInstance(getActivity())
					.isPreviewMode();

			// initView must run first: initData loads into webView, and the page-finished callback
			// set in initWebView dismisses the dialog initData shows.
			initView();
			initData();
		}

		// A retained view may still be attached to its old container; it is detached first because
		// a view can have only one parent.
		ViewParent parent = view.getParent();
		if (parent != null) {
			ViewGroup group = (ViewGroup) parent;
			group.removeView(view);
		}
		return view;
	}
	
	private void initView() {
		initActionBar();
		initWebView();
		initViewStyle();
	}

	private void initActionBar() {
		actionBarView = (ActionBarView) view.findViewById(R.id.action_bar_view);
		actionBarView.setTitleViewVisible(View.GONE);
		actionBarView.setRightViewVisible(View.GONE);
		actionBarView.setImageRightViewVisible(View.VISIBLE);
		actionBarView.setImageRightViewOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				share();
			}
		});
		actionBarView.setCheckBoxViewVisible(View.VISIBLE);
		// The checked state is set before the listener is attached, so the initial value does not
		// call collect().
		actionBarView.setCheckBoxViewChecked(isCollect());
		actionBarView.setCheckBoxViewOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				collect(isChecked);
			}
		});
	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled", "JavascriptInterface" })
	private void initWebView() {
		webView = (WebView) view.findViewById(R.id.webview);
		WebSettings webSettings = webView.getSettings();
		// JavaScript, DOM storage and script-opened windows are enabled for the news page.
		webSettings.setJavaScriptEnabled(true);
		webSettings.setDomStorageEnabled(true);
		webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
		// The stored font size is applied as WebView text zoom, which is a percentage where 100 is
		// normal size.
		webSettings.setTextZoom(PreferenceConfig.getInstance(getActivity())
				.getFontSize());
		webView.setWebViewClient(new WebViewClient() {
			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// Hides the dialog shown by initData once the page finishes loading.
				loadingDialog.dismiss();
			}
		});
		webView.setWebChromeClient(new NewsWebChromeClient());
	}

	private void initViewStyle() {
		// Preview mode uses the black background with white icons; otherwise a white background
		// with red icons.
		if (previewMode) {
			view.findViewById(R.id.line_view).setBackgroundColor(
					getResources().getColor(
							R.color.action_bar_line_black_color));
			webView.setBackgroundColor(getResources().getColor(
					R.color.action_bar_bg_black_color));
			actionBarView.setBackgroundColor(getResources().getColor(
					R.color.action_bar_bg_black_color));
			actionBarView
					.setImageRightViewDrawable(R.drawable.icon_action_bar_share_white);
			actionBarView
					.setBackViewImageRes(R.drawable.icon_action_bar_back_white);
			actionBarView
			.setImageRightLeftViewDrawable(R.drawable.action_bar_collect_white_selector);
		} else {
			view.findViewById(R.id.line_view).setBackgroundColor(
					getResources()
							.getColor(R.color.action_bar_line_color));
			actionBarView
					.setBackViewImageRes(R.drawable.icon_action_bar_back_red);
			actionBarView
			.setImageRightViewDrawable(R.drawable.icon_action_bar_share_red);
			actionBarView.setImageRightLeftViewDrawable(R.drawable.action_bar_collect_red_selector);
			actionBarView.setBackgroundColor(getResources().getColor(
					R.color.action_bar_bg_white_color));
			webView.setBackgroundColor(getResources().getColor(
					R.color.action_bar_bg_white_color));
		}
	}

	/**
	 * Logged-in users get the flag from the news item itself; guests get the per-uuid flag stored
	 * in preferences.
	 */
	private boolean isCollect() {
		return PreferenceConfig.getInstance(getActivity()).isLogin() ?
				newsData.isCollect() : 
				PreferenceConfig.getInstance(getActivity()).isCollect(newsData.getUuid());
	}

	private void initData() {
		// 创建加载动画
		loadingDialog = new LoadingDialog(getActivity());
		loadingDialog.show();

		// 是否需要再次请求
		if (getActivity().getIntent().getBooleanExtra(KEY_IS_REQUEST, false)) {
			requestNewsDetail();
		} else {
			loadWebView();
		}
	}

	/**
	 * Builds serverAddress/app/news/{uuid}/{Y or N}; for example uuid abc in preview mode gives
	 * serverAddress/app/news/abc/Y.
	 */
	private String getUrl() {
		StringBuffer buffer = new StringBuffer(HttpConfig.newInstance().getServerAddress());
		buffer.append("/app");
		buffer.append("/news");
		buffer.append("/");
		buffer.append(newsData.getUuid());
		buffer.append("/");
		buffer.append(previewMode ? "Y" : "N");
		return buffer.toString();
	}

	/**
	 * Builds SHARE_URL?{KEY_UUID}={uuid}&{KEY_TYPE}={type} with the NEWS type; the uuid is
	 * appended as it is, without URL encoding.
	 */
	private String getShareUrl() {
		StringBuffer buffer = new StringBuffer(HttpConfig.SHARE_URL);
		buffer.append("?");
		buffer.append(HttpConfig.KEY_UUID);
		buffer.append("=");
		buffer.append(newsData.getUuid());
		buffer.append("&");
		buffer.append(HttpConfig.KEY_TYPE);
		buffer.append("=");
		buffer.append(NewsFragment.NewsType.NEWS.getType());
		return buffer.toString();
	}

	private void share() {
		// Built once, so later changes to newsData after a refresh are not reflected in it.
		if (sharedDialog == null) {
			sharedDialog = new SharedDialog(getActivity());
			// The title is the item title in 【】 brackets, followed by its description.
			sharedDialog.setTitle("【" + newsData.getTitle() + "】" + newsData.getDescription());
			sharedDialog.setImageUrl(newsData.getSimage());
			sharedDialog.setContent(newsData.getDescription());
			sharedDialog.setUrl(getShareUrl());
		}
		sharedDialog.show();
	}

	/**
	 * Every toggle updates the local database first; logged-in users then sync with the server,
	 * while guests only get a toast.
	 */
	private void collect(boolean isChecked) {
		boolean isLogin = PreferenceConfig.getInstance(getActivity()).isLogin();
		ApiDataBase.getInstance().setCollectNews(getActivity(), isChecked, newsData);
		if (isLogin) {
			if (isChecked) {
				requestCollectAdd();
			} else {
				requestCollectDelete();
			}
		} else {
			if (isChecked) {
				ToastUtil.showToast(getActivity(), R.string.collect_success_hint_text);
			} else {
				ToastUtil.showToast(getActivity(), R.string.collect_cancel_success_text);
			}
		}
	}

	private void requestCollectAdd() {
		ApiClient.getInstance().httpCollectAdd(getActivity(), newsData.getUuid(), new ApiClient.HttpCallback() {
			
			@Override
			public void callback(IModelBinding<?, ?> modelBinding, boolean isHttpSuccess) {
				collectAdd(modelBinding, isHttpSuccess);
			}
		});
	}

	private void requestCollectDelete() {
		ApiClient.getInstance().httpCollectDelete(getActivity(), newsData.getUuid(), new ApiClient.HttpCallback() {
			
			@Override
			public void callback(IModelBinding<?, ?> modelBinding, boolean isHttpSuccess) {
				collectDelete(modelBinding, isHttpSuccess);
			}
		});
	}

	/**
	 * Reports the server outcome only; the local database change made in collect() stays as it is
	 * either way.
	 */
	private void collectAdd(IModelBinding<?, ?> modelBinding, boolean isHttpSuccess) {
		if (isHttpSuccess) {
			ToastUtil.showToast(getActivity(), R.string.collect_success_hint_text);
		} else {
			ToastUtil.showToast(getActivity(), R.string.collect_error_text);
		}
	}

	/**
	 * On success it also clears the preference flag for this uuid, the same flag isCollect() reads
	 * for guests.
	 */
	private void collectDelete(IModelBinding<?, ?> modelBinding, boolean isHttpSuccess) {
		if (isHttpSuccess) {
			// Clears this item's locally stored collect.
			PreferenceConfig.getInstance(getActivity()).setCollect(false, newsData.getUuid());
			ToastUtil.showToast(getActivity(), R.string.collect_cancel_success_text);
		} else {
			ToastUtil.showToast(getActivity(), R.string.collect_cancel_error_text);
		}
	}

	/**
	 * Fetches the detail for the current uuid; the reply goes to updateUI.
	 */
	private void requestNewsDetail() {
		ApiClient.getInstance().httpNewsDetail(getActivity(), newsData.getUuid(), new ApiClient.HttpCallback() {
			
			@Override
			public void callback(IModelBinding<?, ?> modelBinding, boolean isHttpSuccess) {
				updateUI(modelBinding, isHttpSuccess);
			}
		});
	}

	/**
	 * On success the fetched item replaces newsData before the page loads.
	 */
	private void updateUI(IModelBinding<?, ?> modelBinding, boolean isHttpSuccess) {
		if (isHttpSuccess) {
			// On success the display data must be an HttpNewsDetailModel.
			HttpNewsDetailModel model = (HttpNewsDetailModel) modelBinding.getDisplayData();
			newsData = model.getModelData();
			loadWebView();
		} else {
			loadingDialog.dismiss();
			// The toast text comes from the failure binding.
			ToastUtil.showToast(getActivity(), modelBinding);
		}
	}

	private void loadWebView() {
		// When newsData is null nothing loads, so onPageFinished never dismisses the dialog.
		if (newsData != null) {
			String url = getUrl();
			Log.i(TAG, "******************  " + url);
			webView.loadUrl(url);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		ShareUtil.showShareToast(getActivity());
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Matches the initSDK call in onCreate.
		ShareSDK.stopSDK(getActivity());
	}

	/**
	 * The page's chrome events (alerts, progress, titles) with the WebView's default handling.
	 */
	private static class NewsWebChromeClient extends android.webkit.WebChromeClient {
	}
}
