/*
 * Shows one news item's images as a swipeable pager, with a page counter, a caption for each
 * image, and share and collect actions. The item arrives as a serialized extra on the host
 * activity's intent. The first onCreateView reads it, builds the bar and title, then fetches the
 * image list by the item's uuid while a loading dialog shows. On success the images are appended
 * to data, the pager gets an adapter over that list, and page changes drive the counter and
 * caption. Toggling collect writes to the local database; a logged-in user also sends an add or
 * delete request, while a guest only gets a toast.
 */
package com.garvolix.peoplespolice.news;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.base.BaseFragment;
import com.garvolix.peoplespolice.config.PreferenceConfig;
import com.garvolix.peoplespolice.database.ApiDataBase;
import com.garvolix.peoplespolice.main.menu.NewsFragment;
import com.garvolix.peoplespolice.network.ApiClient;
import com.garvolix.peoplespolice.network.base.HttpConfig;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd.HttpNewsIndexModel.HttpNewsIndexModelImage;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexImageCmd.HttpNewsIndexImageModel;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexImageCmd.HttpNewsIndexImageModel.HttpNewsIndexImageModelData;
import com.garvolix.peoplespolice.news.adapter.ImageIndexAdapter;
import com.garvolix.peoplespolice.util.ShareUtil;
import com.garvolix.peoplespolice.util.ToastUtil;
import com.garvolix.peoplespolice.view.ImagePreviewPager;
import com.garvolix.peoplespolice.view.action.ActionBarView;
import com.garvolix.peoplespolice.wedgit.LoadingDialog;
import com.garvolix.peoplespolice.wedgit.SharedDialog;

import java.util.ArrayList;
import java.util.List;

public class NewsImageFragment extends BaseFragment {
	/**
	 * Intent extra key for the HttpNewsIndexModelImage. initView reads it from the host activity's
	 * intent, not from fragment arguments, so the caller must put it there.
	 */
	public final static String KEY_NEWS_IMAGE = "news";
	private HttpNewsIndexModelImage modelImage;
	private View view;
	private TextView newsTitleView;
	private TextView newsPageView;
	private TextView newsContentView;
	/**
	 * Starts empty and is only appended to, in setResult. The adapter built in setViewPagerData
	 * and updateView both read this list.
	 */
	private List<HttpNewsIndexImageModelData> data = new ArrayList<HttpNewsIndexImageModelData>();
	private LoadingDialog loadingDialog;
	private SharedDialog sharedDialog;

	public static NewsImageFragment getInstance() {
		return new NewsImageFragment();
	}

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The view is cached in a field, so inflation, setup and the image request run only on the
		// first call. Later calls return the same view.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_news_images_layout, null,
					false);
			initView();
			requestNewsImage();
		}
		// A cached view can still be attached to the container it was last given. Detaching it
		// first lets the caller add it again without Android's "child already has a parent" error.
		ViewParent parent = view.getParent();
		if (parent != null) {
			ViewGroup group = (ViewGroup) parent;
			group.removeView(view);
		}
		return view;
	}

	private void initView() {
		// modelImage must be set before initActionBar, initContentView and requestNewsImage,
		// because all of them dereference it.
		modelImage = (HttpNewsIndexModelImage) getActivity().getIntent()
				.getSerializableExtra(NewsImageFragment.KEY_NEWS_IMAGE);
		initActionBar();
		initContentView();
	}

	private void initActionBar() {
		ActionBarView actionBarView = (ActionBarView) view
				.findViewById(R.id.action_bar_view);
		actionBarView.setBackgroundColor(Color.BLACK);
		actionBarView.setBackViewImageRes(R.drawable.icon_action_bar_back_red);
		actionBarView
				.setTitleViewVisible(View.GONE);
		actionBarView
				.setRightViewVisible(View.GONE);
		actionBarView
				.setImageRightViewVisible(View.VISIBLE);
		// Later setters on the same bar replace earlier ones. The bar ends with the
		// action_bar_bg_black_color background and the white back icon.
		actionBarView.setBackgroundColor(getResources().getColor(
				R.color.action_bar_bg_black_color));
		actionBarView
				.setImageRightViewDrawable(R.drawable.icon_action_bar_share_white);
		actionBarView.setBackViewImageRes(R.drawable.icon_action_bar_back_white);
		actionBarView.setImageRightViewOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				share();

			}
		});
		actionBarView
				.setImageRightLeftViewDrawable(R.drawable.action_bar_collect_white_selector);
		actionBarView
				.setCheckBoxViewVisible(View.VISIBLE);
		// The checkbox starts from the item's collect state for a logged-in user and from the
		// locally stored one for a guest. It is set before the listener is attached, so this
		// initial value does not trigger collect().
		actionBarView
				.setCheckBoxViewChecked(PreferenceConfig.getInstance(getActivity()).isLogin() ?
						modelImage.isCollect() : PreferenceConfig.getInstance(
						getActivity()).isCollect(modelImage.getUuid()));
		// This listener runs collect on every later toggle in either direction, so each tap sends
		// one local write and, when logged in, one request.
		actionBarView
				.setCheckBoxViewOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

					@Override
					public void onCheckedChanged(CompoundButton buttonView,
							boolean isChecked) {
						collect(isChecked);

					}
				});
		View lineView = view.findViewById(R.id.line_view);
		lineView.setBackgroundColor(getResources().getColor(
				R.color.action_bar_line_black_color));
	}

	/**
	 * Runs after each successful load. It attaches a new adapter over data and fills the text for
	 * the first page.
	 */
	private void setViewPagerData() {
		ImagePreviewPager previewPager = (ImagePreviewPager) view
				.findViewById(R.id.viewpager);
		ImageIndexAdapter indexAdapter = new ImageIndexAdapter(getActivity(),
				data);
		previewPager.setAdapter(indexAdapter);
		previewPager
				.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
					@Override
					public void onPageSelected(int position) {
						updateView(position);
					}

					@Override
					public void onPageScrolled(int position,
							float positionOffset, int positionOffsetPixels) {
					}

					@Override
					public void onPageScrollStateChanged(int state) {
					}
				});
		// With no images there is no page 0, and data.get(0) would throw. The counter and caption
		// stay blank in that case.
		if (data.size() > 0) {
			updateView(0);
		}
	}

	private void initContentView() {
		newsTitleView = (TextView) view.findViewById(R.id.tv_news_title);
		newsPageView = (TextView) view.findViewById(R.id.tv_news_page);
		newsContentView = (TextView) view.findViewById(R.id.tv_news_content);
		newsTitleView.setText(modelImage.getTitle());
	}

	private void requestNewsImage() {
		// The dialog is created on first use and reused. setResult dismisses it on both success
		// and failure.
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(getActivity());
		}
		loadingDialog.show();
		ApiClient.getInstance().httpNewsIndexImage(getActivity(),
				modelImage.getUuid(), new ApiClient.HttpCallback() {
					@Override
					public void callback(IModelBinding<?, ?> modelBinding,
							boolean isHttpSuccess) {
						setResult(modelBinding, isHttpSuccess);
					}
				});
	}

	/**
	 * On failure the binding goes to ToastUtil and the pager is never set up.
	 */
	private void setResult(IModelBinding<?, ?> modelBinding,
			boolean isHttpSuccess) {
		loadingDialog.dismiss();
		if (isHttpSuccess) {
			HttpNewsIndexImageModel indexImageModel = (HttpNewsIndexImageModel) modelBinding
					.getDisplayData();
			data.addAll(indexImageModel.getImages());
			setViewPagerData();
		} else {
			ToastUtil.showToast(getActivity(), modelBinding);
		}
	}

	/**
	 * The pager's position is zero-based and the counter is one-based. For example, position 2 of
	 * 5 images shows "3/5" and the third image's description.
	 */
	private void updateView(int position) {
		if (data != null) {
			newsPageView.setText((position + 1) + "/" + data.size());
			newsContentView.setText(data.get(position).getDescription());
		}
	}

	/**
	 * Builds SHARE_URL, then "?", KEY_UUID, "=" and the uuid, then "&", KEY_TYPE, "=" and the
	 * images type. Values are appended as they are, without URL encoding. For a uuid of "abc", the
	 * middle of the string reads "=abc&".
	 */
	private String getShareUrl() {
		StringBuffer buffer = new StringBuffer(HttpConfig.SHARE_URL);
		buffer.append("?");
		buffer.append(HttpConfig.KEY_UUID);
		buffer.append("=");
		buffer.append(modelImage.getUuid());
		buffer.append("&");
		buffer.append(HttpConfig.KEY_TYPE);
		buffer.append("=");
		buffer.append(NewsFragment.NewsType.NEWS_IMAGES.getType());
		return buffer.toString();
	}

	/**
	 * The dialog is filled from modelImage on the first tap only. Later taps reuse it with the
	 * same title, urls and image.
	 */
	private void share() {
		if (sharedDialog == null) {
			sharedDialog = new SharedDialog(getActivity());
			sharedDialog.setTitle(modelImage.getTitle());
			sharedDialog.setContent(modelImage.getUrl());
			sharedDialog.setUrl(getShareUrl());
			sharedDialog.setImageUrl(modelImage.getUrl());
		}
		sharedDialog.show();
	}

	/**
	 * The local database write comes first for every user, so local state follows the checkbox
	 * whatever the server later answers.
	 */
	private void collect(boolean isChecked) {
		boolean isLogin = PreferenceConfig.getInstance(getActivity())
				.isLogin();
		ApiDataBase.getInstance().setCollectNewsImage(getActivity(), isChecked,
				modelImage);
		// Logged-in users sync the change to the server, and the toast comes from that reply.
		// Guests keep the state only locally and get the toast at once.
		if (isLogin) {
			if (isChecked) {
				requestCollectAdd();
			} else {
				requestCollectDelete();
			}
		} else {
			if (isChecked) {
				ToastUtil.showToast(getActivity(),
						R.string.collect_success_hint_text);
			} else {
				ToastUtil.showToast(getActivity(),
						R.string.collect_cancel_success_text);
			}
		}
	}

	private void requestCollectAdd() {
		ApiClient.getInstance().httpCollectAdd(getActivity(),
				modelImage.getUuid(), new ApiClient.HttpCallback() {
					@Override
					public void callback(IModelBinding<?, ?> modelBinding,
							boolean isHttpSuccess) {
						collectAdd(modelBinding, isHttpSuccess);
					}
				});
	}

	private void requestCollectDelete() {
		ApiClient.getInstance().httpCollectDelete(getActivity(),
				modelImage.getUuid(), new ApiClient.HttpCallback() {
					@Override
					public void callback(IModelBinding<?, ?> modelBinding,
							boolean isHttpSuccess) {
						collectDelete(modelBinding, isHttpSuccess);
					}
				});
	}

	/**
	 * Shows the success hint only when the server accepts the add. Otherwise the binding goes to
	 * ToastUtil.
	 */
	private void collectAdd(IModelBinding<?, ?> modelBinding,
			boolean isHttpSuccess) {
		if (isHttpSuccess) {
			ToastUtil.showToast(getActivity(),
					R.string.collect_success_hint_text);
		} else {
			ToastUtil.showToast(getActivity(), modelBinding);
		}
	}

	private void collectDelete(IModelBinding<?, ?> modelBinding,
			boolean isHttpSuccess) {
		if (isHttpSuccess) {
			// A successful server delete clears this item's stored collect flag.
			PreferenceConfig.getInstance(getActivity()).setCollect(false, modelImage.getUuid());
			ToastUtil.showToast(getActivity(),
					R.string.collect_cancel_success_text);
		} else {
			ToastUtil.showToast(getActivity(), modelBinding);
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		// Runs on every resume, including the first display.
		ShareUtil.showShareToast(getActivity());
	}

}
