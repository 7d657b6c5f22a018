/*
 * Shows the user's messages in a paged pull-to-refresh expandable list and lets them select and
 * delete messages in an edit mode. onCreateView builds the action bar, empty view, list and delete
 * bar once; pulls on the list call requestMessageListData, whose ApiClient callback lands in
 * updateUI, which advances page and hands the data to MessageListAdapter. The right action-bar
 * button toggles edit mode, which turns pulling off and shows the delete bar. Delete sends the
 * adapter's selected ids, and on success updateDeleteUI removes those rows locally. Tapping a
 * child opens MenuActivity on an image or detail page, chosen by the item's type.
 */
package com.garvolix.peoplespolice.main.menu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.CompoundButton;
import android.widget.ExpandableListView;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.base.BaseFragment;
import com.garvolix.peoplespolice.main.adapter.MessageListAdapter;
import com.garvolix.peoplespolice.network.ApiClient;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.request.HttpMessageListCmd.HttpMessageListModel;
import com.garvolix.peoplespolice.network.request.HttpMessageListCmd.HttpMessageListModelBinding;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd.HttpNewsIndexModel;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel;
import com.garvolix.peoplespolice.news.NewsDetailFragment;
import com.garvolix.peoplespolice.news.NewsImageFragment;
import com.garvolix.peoplespolice.util.StringUtils;
import com.garvolix.peoplespolice.util.ToastUtil;
import com.garvolix.peoplespolice.util.Tools;
import com.garvolix.peoplespolice.view.action.ActionBarView;
import com.garvolix.peoplespolice.view.action.ActionDeleteView;
import com.garvolix.peoplespolice.view.action.ActionEmptyView;
import com.garvolix.peoplespolice.view.pulltorefresh.DefaultExpandableListView;
import com.garvolix.peoplespolice.view.pulltorefresh.PullToRefreshExpandableListView;
import com.garvolix.peoplespolice.view.pulltorefresh.internal.PullToRefreshBase;

@SuppressLint("InflateParams")
public class MessageFragment extends BaseFragment {
	/**
	 * Serves both as the first page number and as the step added to page after a non-empty
	 * response.
	 */
	private static final int DEFAULT_PAGE = 1;
	/**
	 * Kept across onCreateView calls so the list, its data and the edit state survive the
	 * fragment's view being rebuilt.
	 */
	private View view;
	private ActionBarView actionBarView;
	private ActionEmptyView actionEmptyView;
	private ActionDeleteView actionDeleteView;
	private PullToRefreshExpandableListView refreshListView;
	private MessageListAdapter messageAdapter;
	/**
	 * Next page to ask the server for: reset to DEFAULT_PAGE on pull-down and advanced only by
	 * updateUI.
	 */
	private int page = DEFAULT_PAGE;
	/**
	 * True means edit mode is off and the next tap on the right action-bar button enters it.
	 */
	private boolean isEditOff = true;

	public static MessageFragment getInstance() {
		return new MessageFragment();
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {

		// Inflate and wire everything only on the first call; later calls return the same view.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_message_layout, null,
					false);
			initActionBar();
			initActionEmptyView();
			initPullRefreshView();
			initActionDeleteView();
		}

		// A View can have only one parent, so the cached view is detached from the container it
		// was last added to; otherwise adding it again would throw IllegalStateException.
		ViewParent viewParent = view.getParent();
		if (viewParent != null) {
			ViewGroup viewGroup = (ViewGroup) viewParent;
			viewGroup.removeView(view);
		}
		return view;
	}

	private void initActionBar() {
		actionBarView = (ActionBarView) view.findViewById(R.id.action_bar_view);
		actionBarView.setBackgroundColor(getResources().getColor(
				R.color.action_bar_bg_white_color));
		actionBarView.setTitleViewTitleRes(R.string.message_title_text);
		actionBarView.setBackViewImageRes(R.drawable.icon_action_bar_back_red);
		actionBarView.setRightViewTitle(R.string.edit_text);
		actionBarView.setRightViewTitleColor(getResources().getColor(R.color.red));
		actionBarView.setRightViewOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				setEditStatus();
			}
		});

		actionBarView.setBackViewOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Back closes the whole hosting activity rather than popping this fragment.
				getActivity().finish();
			}
		});
	}

	private void initActionEmptyView() {
		actionEmptyView = (ActionEmptyView) view
				.findViewById(R.id.action_empty_view);
		actionEmptyView.setEmptyViewResId(R.drawable.icon_menu_message_empty);
		actionEmptyView.setEmptyTitleViewResId(R.string.message_empty_text);
	}

	/**
	 * @Description: 初始化刷新视图
	 */
	private void initPullRefreshView() {
		refreshListView = (PullToRefreshExpandableListView) view.findViewById(R.id.pull_refresh_view);
		// Both pull directions start enabled; setPullRefreshView switches them off while edit mode
		// is on.
		refreshListView.setPullLoadEnabled(true);
		refreshListView.setPullRefreshEnabled(true);
		messageAdapter = new MessageListAdapter(getActivity());
		refreshListView.getRefreshableView().setAdapter(messageAdapter);
		// The refresh is posted to run later, so it starts after the listener below is set and
		// this first load reaches requestMessageListData.
		refreshListView.doPullRefreshing(true, 0);
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<DefaultExpandableListView>() {
					@Override
					public void onPullDownToRefresh(
							PullToRefreshBase<DefaultExpandableListView> refreshView) {
						// Pull-down restarts at the first page and passes isDown true, which
						// updateUI forwards to the adapter along with the data.
						page = DEFAULT_PAGE;
						requestMessageListData(true);
					}

					@Override
					public void onPullUpToRefresh(
							PullToRefreshBase<DefaultExpandableListView> refreshView) {
						requestMessageListData(false);
					}
				});

		refreshListView.getRefreshableView().setOnChildClickListener(
				new ExpandableListView.OnChildClickListener() {
					@Override
					public boolean onChildClick(ExpandableListView parent,
							View v, int groupPosition, int childPosition, long id) {
						toDetail(groupPosition, childPosition);
						// Returning false leaves the click unconsumed by this listener.
						return false;
					}
				});
	}

	/**
	 * @Description: 初始化删除视图
	 */
	private void initActionDeleteView() {
		actionDeleteView = (ActionDeleteView) view.findViewById(R.id.action_delete_view);
		actionDeleteView.setActionSelectedListener(new CompoundButton.OnCheckedChangeListener() {

			@Override
			public void onCheckedChanged(CompoundButton buttonView,
					boolean isChecked) {
				// The select-all checkbox in the delete bar marks or unmarks every row through the
				// adapter.
				messageAdapter.notifyDataSetChangedSelectedAll(isChecked);
			}
		});

		actionDeleteView.setActionDeleteListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				delete();
			}
		});
	}

	/**
	 * @Description: 请求消息数据
	 */
	private void requestMessageListData(final boolean isDown) {
		ApiClient.getInstance().httpMessageList(getActivity(), page,
				new ApiClient.HttpCallback() {

					@Override
					public void callback(IModelBinding<?, ?> modelBinding,
							boolean isHttpSuccess) {
						updateUI(isDown, modelBinding, isHttpSuccess);
					}
				});
	}

	/**
	 * @Description: 消息删除
	 */
	private void requestMessageDelete(String uuid) {
		ApiClient.getInstance().httpMessageDelete(getActivity(), uuid, new ApiClient.HttpCallback() {

			@Override
			public void callback(IModelBinding<?, ?> modelBinding,
					boolean isHttpSuccess) {
				updateDeleteUI(modelBinding, isHttpSuccess);
			}
		});
	}

	/**
	 * @Description: 更新数据
	 */
	private void updateUI(boolean isDown, IModelBinding<?, ?> modelBinding,
			boolean isHttpSuccess) {

		// Runs on success and failure alike, so the pull indicators always stop; it ends both
		// directions because this overload is not told which pull started the request.
		updatePullListView();

		if (isHttpSuccess) {

			HttpMessageListModelBinding listModelBinding = (HttpMessageListModelBinding) modelBinding;
			HttpMessageListModel listModelData = listModelBinding.getDisplayData();
			// The page moves on only when rows came back: page 1 returning 10 rows sets page to 2,
			// while an empty page 2 leaves it at 2, so the next pull-up asks for page 2 again.
			if (listModelData.getSize() > 0) {
				page += DEFAULT_PAGE;
			}

			messageAdapter.notifyDataSetChanged(isDown, listModelData);

			refreshListView.getRefreshableView().setGroupIndicator(null);
			refreshListView.getRefreshableView().setExpandable(true);

			showEmptyView();

		} else {
			// On failure the message comes from the binding and the shown rows stay as they were.
			ToastUtil.showToast(getActivity(), modelBinding);
		}
	}

	/**
	 * @Description: 删除消息的数据
	 */
	private void updateDeleteUI(IModelBinding<?, ?> modelBinding,
			boolean isHttpSuccess) {
		// Ends the pull-down indicator and clears the list's own empty view before the result is
		// handled.
		updatePullListView(true);
		if (isHttpSuccess) {
			// Rows are removed locally rather than reloaded, and select-all is unchecked so it
			// does not carry over to the remaining rows; edit mode itself stays on.
			messageAdapter.deleteSelectedItem();
			messageAdapter.notifyDataSetChanged();
			actionDeleteView.setActionSelectedChecked(false);
			showEmptyView();
			ToastUtil.showToast(getActivity(), R.string.delete_cellect_info_text);
		} else {
			ToastUtil.showToast(getActivity(), modelBinding);
		}
	}

	/**
	 * @Description: 更新ListView
	 */
	private void updatePullListView() {
		refreshListView.onPullUpRefreshComplete();
		refreshListView.onPullDownRefreshComplete();
		refreshListView.setLastUpdatedLabel(Tools.getCurrentTime());

		refreshListView.getRefreshableView().setGroupIndicator(null);
		refreshListView.getRefreshableView().setExpandable(true);
	}

	private void delete() {
		String deleteSelectedItem = messageAdapter.getDeleteSelectedItem();
		// The adapter returns all selected ids as one string, sent as a single uuid argument; an
		// empty string means nothing is selected, so a hint is shown and no request is made.
		if (StringUtils.isEmpty(deleteSelectedItem)) {
			ToastUtil.showToast(getActivity(), R.string.cellect_info_text);
		} else {
			requestMessageDelete(deleteSelectedItem);
		}
	}

	/**
	 * @Description: 设置编辑状态
	 */
	private void setEditStatus() {

		// Edit mode cannot be entered on an empty list; the empty-list message is shown instead.
		if (!hasItems()) {
			ToastUtil.showToast(getActivity(), R.string.message_empty_text);
			return;
		}
		if (isEditOff) {
			isEditOff = false;
			setEditStatus(true);
			actionBarView.setRightViewTitle(R.string.edit_cancel_text);
		} else {
			isEditOff = true;
			setEditStatus(false);
			actionBarView.setRightViewTitle(R.string.edit_text);
		}
	}

	/**
	 * Whether the adapter has any items; edit mode can only be entered when it does.
	 */
	public boolean hasItems() {
		return messageAdapter.getCount() != 0;
	}

	/**
	 * @Description: 设置编辑状态
	 */
	public void setEditStatus(boolean isEdit) {
		// Redraws rows for the new mode, stops pull refresh and load during editing so the rows
		// cannot be replaced while being selected, then shows or hides the delete bar.
		messageAdapter.notifyDataSetChangedEdit(isEdit);
		setPullRefreshView(isEdit);
		actionDeleteView.show(isEdit);
	}

	/**
	 * @Description: 设置刷新视图滑动
	 */
	public void setPullRefreshView(boolean isEdit) {
		if (isEdit) {
			refreshListView.setPullLoadEnabled(false);
			refreshListView.setPullRefreshEnabled(false);
		} else {
			refreshListView.setPullLoadEnabled(true);
			refreshListView.setPullRefreshEnabled(true);
		}
	}
	
	/**
	 * @Description: 更新ListView
	 */
	public void updatePullListView(boolean isDown) {
		// Only the indicator for the given direction is completed, unlike the no-argument
		// overload, which ends both.
		if(isDown) {
			refreshListView.onPullDownRefreshComplete();
		} else {
			refreshListView.onPullUpRefreshComplete();
		}
		refreshListView.setLastUpdatedLabel(Tools.getCurrentTime());
		// The list's built-in empty view is detached; emptiness is shown by actionEmptyView
		// through showEmptyView instead.
		refreshListView.getRefreshableView().setEmptyView(null);
	}
	
	private void showEmptyView() {
		// Decided from the adapter's count after the latest load or delete, so it must run after
		// the adapter has been updated.
		if (messageAdapter.getCount() == 0) {
			actionEmptyView.show();
		} else {
			actionEmptyView.hide();
		}
	}

	/**
	 * @Description: 跳转到详情
	 */
	private void toDetail(int groupPosition, int childPosition) {
		// The adapter's child lists hold HttpNewsListModelData, so messages open as news items.
		HttpNewsListModel.HttpNewsListModelData modelData = messageAdapter.getChildList()
				.get(groupPosition).get(childPosition);
		// Both branches open MenuActivity; the KEY_MENU extra tells it which page to show.
		Intent intent = new Intent(getActivity(), MenuActivity.class);
		// Items whose type is "news_image" open the image viewer; any other type, null included
		// since the constant is on the left, opens the news detail page.
		if (NewsFragment.NewsType.NEWS_IMAGES.getType().equals(modelData.getType())) {
			HttpNewsIndexModel.HttpNewsIndexModelImage modelImage = new HttpNewsIndexModel.HttpNewsIndexModelImage();
			modelImage.setCollect(true);
			modelImage.setTitle(modelData.getTitle());
			modelImage.setUuid(modelData.getUuid());
			// The item's simage value is used as the image URL of the viewer's model.
			modelImage.setUrl(modelData.getSimage());
			intent.putExtra(MenuActivity.KEY_MENU, MenuActivity.MenuType.NewsImage.toString());
			intent.putExtra(NewsImageFragment.KEY_NEWS_IMAGE, modelImage);
		} else {
			intent.putExtra(MenuActivity.KEY_MENU,
					MenuActivity.MenuType.NewsDetail.toString());
			intent.putExtra(NewsDetailFragment.KEY_NEWS, modelData);
		}
		startActivity(intent);
	}

}
