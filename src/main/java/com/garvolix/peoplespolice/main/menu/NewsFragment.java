/*
 * Shows one news category in a pull-to-refresh list, the category being the type string given at
 * construction or through setType. For the "index" type, a header with an auto-scrolling image
 * pager is added; pull-down then calls the index endpoint, which supplies both news rows and
 * header images, while pull-up pages through the news list endpoint. Other types use the news list
 * endpoint in both directions. Every response goes through updateUI into models, the same list
 * NewsListAdapter was built on, so clearing or appending it and then notifying the adapter redraws
 * the rows. onResume and onPause start and stop the header's auto-scroll.
 */
package com.garvolix.peoplespolice.main.menu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.base.BaseFragment;
import com.garvolix.peoplespolice.main.adapter.NewsListAdapter;
import com.garvolix.peoplespolice.main.adapter.NewsScrollAdapter;
import com.garvolix.peoplespolice.network.ApiClient;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd.HttpNewsIndexModel;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd.HttpNewsIndexModelBinding;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModelBinding;
import com.garvolix.peoplespolice.news.NewsDetailFragment;
import com.garvolix.peoplespolice.util.ToastUtil;
import com.garvolix.peoplespolice.util.Tools;
import com.garvolix.peoplespolice.view.ScorllPagerView;
import com.garvolix.peoplespolice.view.pulltorefresh.PullToRefreshListView;
import com.garvolix.peoplespolice.view.pulltorefresh.TouchListView;
import com.garvolix.peoplespolice.view.pulltorefresh.internal.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: NewsFragment
 * @Description: 新闻
 */
@SuppressLint("InflateParams")
public class NewsFragment extends BaseFragment {

	private View view;
	private TextView headerTitleView;
	private PullToRefreshListView refreshListView;
	private NewsListAdapter newsAdapter;
	/**
	 * The very list given to NewsListAdapter; it is changed in place, never replaced, so the
	 * adapter sees each update.
	 */
	private List<HttpNewsListModel.HttpNewsListModelData> models;
	private LinearLayout headerPageLL;
	private ScorllPagerView headerViewPager;
	/**
	 * Next news-list page to request; pull-down resets it to 1 and updateUI increments it after a
	 * non-empty response.
	 */
	private int page = 1;
	/**
	 * Read once in setPullRefreshView to decide on the header, and on every request and response,
	 * so it has to be set before the view is first created.
	 */
	private String type;
	
	/**
	 * Android recreates fragments through a no-argument constructor; type stays null in that case
	 * unless setType is called.
	 */
	public NewsFragment() {
	}
	
	public NewsFragment(String type) {
		this.type = type;
	}
	
	public static NewsFragment getInstance(String type) {
		return new NewsFragment(type);
	}
	
	public void setType(String type) {
		this.type = type;
	}
	
	public List<HttpNewsListModel.HttpNewsListModelData> getModels() {
		return models;
	}
	
	public NewsListAdapter getNewsAdapter() {
		return newsAdapter;
	}
	
	public PullToRefreshListView getRefreshListView() {
		return refreshListView;
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate and wire the list only on the first call; the cached view is detached from any
		// old parent below before being returned again.
		if(view == null) {
			view = inflater.inflate(R.layout.fragment_news_layout, null, false);
			initPullRefreshView(view);
		}

		ViewParent viewParent = view.getParent();
		if (viewParent != null) {
			ViewGroup viewGroup = (ViewGroup) viewParent;
			viewGroup.removeView(view);
		}

		return view;
	}

	/**
	 * @Description: 初始化刷新视图
	 */
	private void initPullRefreshView(View view) {

		models = new ArrayList<HttpNewsListModel.HttpNewsListModelData>();
		newsAdapter = new NewsListAdapter(getActivity(), models);

		refreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_view);
		setPullRefreshView(refreshListView);
		refreshListView.getRefreshableView().setAdapter(newsAdapter);
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<TouchListView>() {

			@Override
			public void onPullDownToRefresh(PullToRefreshBase<TouchListView> refreshView) {
				// For the index type, page is reset here but not sent by requestNewsIndex; if the
				// index returns news, updateUI raises page to 2, so the first pull-up asks the
				// news list for page 2 with type "index".
				page = 1;
				if(NewsType.INDEX.getType().equals(type)) {
					requestNewsIndex();
				} else {
					requestNewsData(true);
				}
			}

			@Override
			public void onPullUpToRefresh(PullToRefreshBase<TouchListView> refreshView) {
				// Pull-up always uses the paged news list endpoint, including for the index type.
				requestNewsData(false);
			}
		});

		refreshListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position,
					long id) {
				toDetail(position);
			}
		});
	}
	
	/**
	 * @Description: 设置刷新视图数据
	 */
	private void setPullRefreshView(PullToRefreshListView refreshListView) {
		
		if(NewsType.INDEX.getType().equals(type)) {
			// The header is added as not selectable and sits at list position 0, which is why
			// toDetail subtracts the header count.
			refreshListView.getRefreshableView().addHeaderView(getHeader(), null, false);
		}
		
		// Starts the first load by simulating a pull-down, which reaches the refresh listener set
		// just after this call in initPullRefreshView.
		refreshListView.doPullRefreshing(true, 0);
		refreshListView.setPullLoadEnabled(true);
		refreshListView.setPullRefreshEnabled(true);
	}
	
	/**
	 * @Description: 获取Header
	 */
	private View getHeader() {

		// The header's title, page-dot row and pager are kept in fields for updateHeaderUI; they
		// stay null for non-index types.
		View view = LayoutInflater.from(getActivity()).inflate(
				R.layout.item_news_list_header_layout, null, false);

		headerTitleView = (TextView) view.findViewById(R.id.tv_news_title);
		headerPageLL = (LinearLayout) view.findViewById(R.id.ll_page);
		headerViewPager = (ScorllPagerView) view.findViewById(R.id.pager);
		return view;
	}

	/**
	 * @Description: 更新HeaderUI
	 */
	private void updateHeaderUI(List<HttpNewsIndexModel.HttpNewsIndexModelImage> childList) {
		// Auto-scroll is stopped and old pages removed before the new adapter is attached, then
		// started again with the new images.
		headerViewPager.setAutokineticScroll(false);
		headerViewPager.removeAllViews();
		NewsScrollAdapter scrollAdapter = new NewsScrollAdapter(
				getActivity(), headerViewPager, childList, headerPageLL,
				headerTitleView);
		headerViewPager.setAdapter(scrollAdapter);
		headerViewPager.setAutokineticScroll(true);
	}

	/**
	 * @Description: 请求新闻首页数据
	 */
	private void requestNewsIndex() {

		ApiClient.getInstance().httpNewsIndex(getActivity(),
				new ApiClient.HttpCallback() {

					@Override
					public void callback(IModelBinding<?, ?> modelBinding,
							boolean isHttpSuccess) {
						// Index results always count as a pull-down, so updateUI clears models and
						// refreshes the header.
						updateUI(true, modelBinding, isHttpSuccess);
					}
				});
	}

	/**
	 * @Description: 请求新闻数据
	 */
	private void requestNewsData(final boolean isDownPull) {

		ApiClient.getInstance().httpNewsList(getActivity(), page, type, new ApiClient.HttpCallback() {

					@Override
					public void callback(IModelBinding<?, ?> modelBinding,
							boolean isHttpSuccess) {
						updateUI(isDownPull, modelBinding, isHttpSuccess);
					}
				});
	}

	/**
	 * @Description: 更新数据
	 */
	public void updateUI(boolean isDown, IModelBinding<?, ?> modelBinding,
			boolean isHttpSuccess) {

		updatePullListView(isDown);
		
		if (isHttpSuccess) {
			// A successful call with a null binding changes nothing besides the pull indicator
			// already completed above.
			if (modelBinding != null) {
				List<HttpNewsListModel.HttpNewsListModelData> newModels = null;
				// The binding's class depends on which request produced it: only an index-type
				// pull-down returns an index binding; every other case casts to the news list
				// binding.
				if (NewsType.INDEX.getType().equals(type)) {
					if (isDown) {
						HttpNewsIndexModelBinding indexModelBinding = (HttpNewsIndexModelBinding) modelBinding;
						HttpNewsIndexModel httpNewsIndexModel = indexModelBinding.getDisplayData();
						newModels = httpNewsIndexModel.getNews();
						updateHeaderUI(httpNewsIndexModel.getImages());
					} else {
						HttpNewsListModelBinding listModelBinding = (HttpNewsListModelBinding) modelBinding;
						HttpNewsListModel listModel = listModelBinding.getDisplayData();
						newModels = listModel.getNewModels();
					}
				} else {
					HttpNewsListModelBinding listModelBinding = (HttpNewsListModelBinding) modelBinding;
					HttpNewsListModel listModel = listModelBinding.getDisplayData();
					newModels = listModel.getNewModels();
				}

				// A null list leaves models and page untouched.
				if (newModels != null) {
					if (isDown) {
						// A pull-down replaces the rows; a pull-up appends to them.
						models.clear();
					}
					// Same paging rule as the message list: page 3 returning 20 rows sets page to
					// 4, while an empty page leaves it at 3.
					if(newModels.size() > 0) {
					    page ++;
					}
					models.addAll(newModels);
					newsAdapter.notifyDataSetChanged();
				}
			}

		} else {
			ToastUtil.showToast(getActivity(), modelBinding);
		}
	}

	/**
	 * @Description: 更新ListView
	 */
	public void updatePullListView(boolean isDown) {
		if(isDown) {
			refreshListView.onPullDownRefreshComplete();
		} else {
			refreshListView.onPullUpRefreshComplete();
		}
		refreshListView.setLastUpdatedLabel(Tools.getCurrentTime());
		// Detaches any empty view so an empty result shows a blank list.
		refreshListView.getRefreshableView().setEmptyView(null);
	}
	
	/**
	 * @Description: 跳转到详情
	 */
	private void toDetail(int position) {
		// Converts a list position to a models index: with the index header, a tap at position 1
		// opens models.get(0); without the header, positions already match.
		position = position - refreshListView.getRefreshableView().getHeaderViewsCount();
		Intent intent = new Intent(getActivity(), MenuActivity.class);
		intent.putExtra(MenuActivity.KEY_MENU, MenuActivity.MenuType.NewsDetail.toString());
		intent.putExtra(NewsDetailFragment.KEY_NEWS, models.get(position));
		intent.putExtra(NewsDetailFragment.KEY_IS_REQUEST, false);
		startActivity(intent);
	}
	
	@Override
	public void onResume() {
		super.onResume();
		// The pager exists only for the index type; other types skip this.
		if (headerViewPager != null) {
			headerViewPager.setAutokineticScroll(true);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		if (headerViewPager != null) {
			headerViewPager.setAutokineticScroll(false);
		}
	}
	
	/**
	 * Pairs a title string resource with the type string sent to the server and compared against
	 * item types; COLLECT, SEARCH, NEWS and NEWS_IMAGES all share the collect title.
	 */
	public enum NewsType {
		
		INDEX(R.string.item_index_text, "index"), 
		CASE(R.string.item_case_text, "case"), 
		MASTER(R.string.item_master_text, "master"), 
		NOTES(R.string.item_notes_text, "notes"), 
		WINDOWS(R.string.item_windows_text, "windows"), 
		HOTSPOT(R.string.item_hotspot_text, "hotspot"), 
		QINHEART(R.string.item_qinheart_text, "qinheart"),
		COLLECT(R.string.collect_title_text, "collect"),
		SEARCH(R.string.collect_title_text, "search"),
		NEWS(R.string.collect_title_text, "news"),
		NEWS_IMAGES(R.string.collect_title_text, "news_image");
		
		private int titleResId;
		private String type;
		
		private NewsType(int titleResId, String type) {
			this.titleResId = titleResId;
			this.type = type;
		}
		
		public int getTitleResId() {
			return titleResId;
		}
		
		public String getType() {
			return type;
		}
	}

}
