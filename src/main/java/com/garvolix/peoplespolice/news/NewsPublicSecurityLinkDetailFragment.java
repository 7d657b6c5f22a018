/*
 * Shows a web page in a WebView under an action bar with a title and a loading overlay. The URL
 * and title come from fragment arguments under KEY_URL and KEY_TITLE and are read once, when the
 * view is first inflated. initView runs after that read because the bar needs the title and the
 * WebView needs the URL. Back presses walk the WebView's history and close the fragment only when
 * no history is left.
 */
package com.garvolix.peoplespolice.news;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.base.BackFragment;
import com.garvolix.peoplespolice.config.PreferenceConfig;
import com.garvolix.peoplespolice.view.action.ActionBarView;
import com.garvolix.peoplespolice.view.loading.loadingeverywhere.LoadingLayout;

public class NewsPublicSecurityLinkDetailFragment extends BackFragment {
	public static final String TAG = NewsPublicSecurityLinkDetailFragment.class
			.getSimpleName();
	public static final String KEY_URL = "url";
	public static final String KEY_TITLE = "title";
	private View view;
	private WebView webView;
	private ActionBarView actionBarView;
	private LoadingLayout loadingLayout;
	private String title;
	private String url;

	public static NewsPublicSecurityLinkDetailFragment getInstance() {
		return new NewsPublicSecurityLinkDetailFragment();
	}

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		if (view == null) {
			view = inflater.inflate(
					R.layout.fragment_news_public_security_link_detail_layout,
					null, false);
			// The arguments must be set before the first onCreateView. toBrowser in
			// NewsPublicSecurityLinkFragment puts both keys there.
			url = getArguments().getString(KEY_URL);
			title = getArguments().getString(KEY_TITLE);
			Log.i(TAG, "URL ---- " + url);
			initView();
		}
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
	}

	private void initActionBar() {
		actionBarView = (ActionBarView) view.findViewById(R.id.action_bar_view);
		actionBarView.setBackgroundColor(getResources().getColor(
				R.color.action_bar_bg_white_color));
		actionBarView.setBackViewImageRes(R.drawable.icon_action_bar_back_red);
		actionBarView.setTitleViewTitleText(title);
		actionBarView
				.setTitleViewVisible(View.VISIBLE);
		actionBarView
				.setRightViewVisible(View.GONE);
		// The bar's back icon closes the fragment directly, without walking the WebView's history
		// as onKeyBack does.
		actionBarView.setBackViewOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finishFragment();
			}
		});

	}

	@SuppressLint({ "NewApi", "SetJavaScriptEnabled" })
	private void initWebView() {
		webView = (WebView) view.findViewById(R.id.webview);
		loadingLayout = LoadingLayout.wrap(webView);
		loadingLayout.showLoading();
		WebSettings settings = webView.getSettings();
		settings.setJavaScriptEnabled(true);
		settings.setTextZoom(PreferenceConfig.getInstance(getActivity())
				.getFontSize());
		webView.setWebViewClient(new WebViewClient() {

			@Override
			public void onPageFinished(WebView view, String url) {
				super.onPageFinished(view, url);
				// onPageFinished fires for each finished load, including pages reached by links,
				// so the overlay is hidden again each time.
				loadingLayout.hideLoading();
			}

			@Override
			public void onPageStarted(WebView view, String url, Bitmap favicon) {
				super.onPageStarted(view, url, favicon);
			}
		});
		webView.loadUrl(url);
	}

	@Override
	public void onKeyBack(boolean isBack) {
		super.onKeyBack(false);
		if (webView.canGoBack()) {
			webView.goBack();
		} else {
			finishFragment();
		}
	}
}
