/*
 * Shows a pull-to-refresh list of public security links and opens the tapped one in
 * NewsPublicSecurityLinkDetailFragment. The view is inflated and set up once. Both pull directions
 * call requestData, which fetches the whole list. updateUI ends both refresh indicators, stamps
 * the update time, and on success swaps in the rows. toBrowser reads models by tap position, so it
 * indexes the rows as last loaded.
 */
package com.garvolix.peoplespolice.news;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.base.BaseFragment;
import com.garvolix.peoplespolice.network.ApiClient;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.request.HttpPublicSecurityLinkCmd.HttpPublicSecurityLinkModel;
import com.garvolix.peoplespolice.network.request.HttpPublicSecurityLinkCmd.HttpPublicSecurityLinkModel.HttpPublicSecurityLinkModelData;
import com.garvolix.peoplespolice.network.request.HttpPublicSecurityLinkCmd.HttpPublicSecurityLinkModelBinding;
import com.garvolix.peoplespolice.news.adapter.NewsPublicSecurityLinkAdapter;
import com.garvolix.peoplespolice.util.Tools;
import com.garvolix.peoplespolice.view.action.ActionBarView;
import com.garvolix.peoplespolice.view.pulltorefresh.PullToRefreshListView;
import com.garvolix.peoplespolice.view.pulltorefresh.TouchListView;
import com.garvolix.peoplespolice.view.pulltorefresh.internal.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

public class NewsPublicSecurityLinkFragment extends BaseFragment {
	private static final String TAG = NewsPublicSecurityLinkFragment.class
			.getSimpleName();
	private View view;
	private PullToRefreshListView refreshListView;
	private NewsPublicSecurityLinkAdapter adapter;
	/**
	 * Cleared and refilled in updateUI rather than reassigned. The adapter is built with it, and
	 * toBrowser reads it by tap position.
	 */
	private List<HttpPublicSecurityLinkModelData> models;

	public static NewsPublicSecurityLinkFragment getInstance() {
		return new NewsPublicSecurityLinkFragment();
	}

	@Override
	@SuppressLint("InflateParams")
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// Caching the view means setup and the list's wiring happen once. Later calls only detach
		// and return it.
		if (view == null) {
			view = inflater.inflate(
					R.layout.fragment_news_public_security_link_layout, null,
					false);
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
		initPullRefreshView();
	}

	private void initActionBar() {
		ActionBarView actionBarView = (ActionBarView) view
				.findViewById(R.id.action_bar_view);
		actionBarView.setBackgroundColor(getResources().getColor(
				R.color.action_bar_bg_white_color));
		actionBarView.setBackViewImageRes(R.drawable.icon_action_bar_back_red);
		actionBarView.setTitleViewTitleRes(R.string.public_security_link_text);
		actionBarView
				.setRightViewVisible(View.GONE);
	}

	private void initPullRefreshView() {
		// The list and adapter are created before the list view is wired, because setAdapter below
		// needs the adapter.
		models = new ArrayList<HttpPublicSecurityLinkModelData>();
		adapter = new NewsPublicSecurityLinkAdapter(getActivity(), models);
		refreshListView = (PullToRefreshListView) view
				.findViewById(R.id.pull_refresh_view);
		refreshListView.setPullLoadEnabled(true);
		refreshListView.setPullRefreshEnabled(true);
		refreshListView.doPullRefreshing(true, 0L);
		// Removes the ListView's dividers between rows.
		refreshListView.getRefreshableView().setDivider(null);
		refreshListView.getRefreshableView().setAdapter(adapter);
		refreshListView
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<TouchListView>() {

					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<TouchListView> refreshView) {
						requestData();
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<TouchListView> refreshView) {
						// Pull-up sends the same request as pull-down, with no page parameter; the
						// whole list comes again, so it replaces the shown rows.
						requestData();
					}
				});
		// A tap opens the link at that position, read from models.
		refreshListView.getRefreshableView().setOnItemClickListener(
				new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view,
							int position, long id) {
						toBrowser(position);
					}
				});
	}

	/**
	 * Sends no page or offset, so every call asks for the same full list.
	 */
	private void requestData() {
		ApiClient.getInstance().httpPublicSecurityLink(getActivity(),
				new ApiClient.HttpCallback() {
					@Override
					public void callback(IModelBinding<?, ?> modelBinding,
							boolean isHttpSuccess) {
						updateUI(modelBinding, isHttpSuccess);
					}
				});
	}

	/**
	 * The refresh indicators are finished before the result is checked, so they stop on failure
	 * too. After a failure or a null data list, the rows shown before stay as they were.
	 */
	private void updateUI(IModelBinding<?, ?> modelBinding, boolean isHttpSuccess) {
		updatePullListView();
		if (isHttpSuccess) {
			HttpPublicSecurityLinkModelBinding publicSecurityLinkModelBinding = (HttpPublicSecurityLinkModelBinding) modelBinding;
			HttpPublicSecurityLinkModel linkModel = publicSecurityLinkModelBinding
					.getDisplayData();
			if (linkModel.getData() != null) {
				// The whole list comes with every reply, so it replaces the shown rows.
				models.clear();
				models.addAll(linkModel.getData());
				adapter.notifyDataSetChanged();
			}
		}
	}

	private void updatePullListView() {
		refreshListView.onPullUpRefreshComplete();
		refreshListView.onPullDownRefreshComplete();
		refreshListView.setLastUpdatedLabel(Tools.getCurrentTime());
		// Clears any empty view on the list after each reply.
		refreshListView.getRefreshableView().setEmptyView(null);
	}

	/**
	 * The arguments are attached before startFragment because the detail fragment reads them when
	 * it first builds its view. The url and title come from the row at the tapped position.
	 */
	private void toBrowser(int position) {
		String url = models.get(position).getUrl();
		String title = models.get(position).getTitle();
		NewsPublicSecurityLinkDetailFragment detailFragment = NewsPublicSecurityLinkDetailFragment
				.getInstance();
		Bundle bundle = new Bundle();
		bundle.putString(NewsPublicSecurityLinkDetailFragment.KEY_URL, url);
		bundle.putString(NewsPublicSecurityLinkDetailFragment.KEY_TITLE, title);
		detailFragment.setArguments(bundle);
		startFragment(NewsPublicSecurityLinkDetailFragment.TAG, detailFragment);
	}
}
