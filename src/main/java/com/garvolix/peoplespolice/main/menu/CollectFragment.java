/*
 * Shows the user's collected news in a pull-to-refresh list. When the user is not logged in the
 * items come from the local database; when logged in they come page by page from the server. Every
 * load and delete fills or trims the shared models list that the adapter displays, and showEmpty
 * then toggles the empty view. The action bar's right button switches an edit mode that turns off
 * pulling and shows a delete bar, and deleteSuccess leaves that mode again. Tapping a row opens
 * MenuActivity on an image or detail screen.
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
import android.widget.CompoundButton;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.base.BaseFragment;
import com.garvolix.peoplespolice.config.PreferenceConfig;
import com.garvolix.peoplespolice.database.ApiDataBase;
import com.garvolix.peoplespolice.main.adapter.NewsCollectListAdapter;
import com.garvolix.peoplespolice.network.ApiClient;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.request.HttpNewsIndexCmd.HttpNewsIndexModel;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModelBinding;
import com.garvolix.peoplespolice.news.NewsDetailFragment;
import com.garvolix.peoplespolice.news.NewsImageFragment;
import com.garvolix.peoplespolice.util.StringUtils;
import com.garvolix.peoplespolice.util.ToastUtil;
import com.garvolix.peoplespolice.util.Tools;
import com.garvolix.peoplespolice.view.action.ActionBarView;
import com.garvolix.peoplespolice.view.action.ActionDeleteView;
import com.garvolix.peoplespolice.view.action.ActionEmptyView;
import com.garvolix.peoplespolice.view.pulltorefresh.PullToRefreshListView;
import com.garvolix.peoplespolice.view.pulltorefresh.TouchListView;
import com.garvolix.peoplespolice.view.pulltorefresh.internal.PullToRefreshBase;
import com.garvolix.peoplespolice.wedgit.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class CollectFragment extends BaseFragment {
	
	private ActionBarView actionBarView;
	private View view;
	private PullToRefreshListView refreshListView;
	private NewsCollectListAdapter newsAdapter;
	private ArrayList<HttpNewsListModel.HttpNewsListModelData> models;
	private ActionEmptyView actionEmptyView;
	private LoadingDialog loadingDialog;
	/**
	 * True means not editing, so the right action bar button offers "edit"; false means edit mode
	 * is on.
	 */
	private boolean isEditOff = true;
	/**
	 * Next server page to request. It only advances when a page returns items; a pull-down sets it
	 * back to the first page.
	 */
	private int page = 1;
	private ActionDeleteView actionDeleteView;
	
	public static CollectFragment getInstance() {
		return new CollectFragment();
	}
	
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		// The inflated view is cached in a field, so a recreated view hierarchy gets the same list
		// and state back, and the init methods run only on the first call.
		if (view == null) {
			view = inflater.inflate(R.layout.fragment_collect_layout, null, false);
			initActionBar();
			initPullRefreshView();
			initActionEmptyView();
			initActionDeleteView();
		}
		
		// A cached view can still be attached to its previous container, and Android throws when a
		// view that has a parent is added again, so it is detached before being returned.
		ViewParent viewParent = view.getParent();
		if (viewParent != null) {
			ViewGroup viewGroup = (ViewGroup) viewParent;
			viewGroup.removeView(view);
		}
		
		return view;
	}
	
	private void initActionBar() {
		actionBarView = (ActionBarView) view.findViewById(R.id.action_bar_view);
		actionBarView.setBackgroundColor(getResources().getColor(R.color.action_bar_bg_white_color));
		actionBarView.setBackViewImageRes(R.drawable.icon_action_bar_back_red);
		actionBarView.setTitleViewTitleRes(R.string.collect_title_text);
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
				getActivity().finish();
			}
		});
	}
	
	/**
	 * Toggles edit mode from the action bar. With an empty list it only shows a toast, so edit
	 * mode is never entered without items.
	 */
	private void setEditStatus() {
		if (!hasItems()) {
			ToastUtil.showToast(getActivity(), R.string.collect_empty_text);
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
	
	private void initPullRefreshView() {
		models = new ArrayList<HttpNewsListModel.HttpNewsListModelData>();
		newsAdapter = new NewsCollectListAdapter(getActivity(), models);
		refreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_view);
		// Pulling starts enabled because the fragment begins outside edit mode.
		setPullRefreshView(false);
		refreshListView.getRefreshableView().setAdapter(newsAdapter);
		refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<TouchListView>() {
			
			@Override
			public void onPullDownToRefresh(PullToRefreshBase<TouchListView> refreshView) {
				// A pull-down restarts at the first page, and updateRefreshUI clears the list
				// before adding that page.
				page = 1;
				requestNewsData(true);
			}
			
			@Override
			public void onPullUpToRefresh(PullToRefreshBase<TouchListView> refreshView) {
				// A pull-up asks for the current page value, which moves on only after a page that
				// had items.
				requestNewsData(false);
			}
		});
		
		refreshListView.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				toDetail(position);
			}
		});
	}
	
	private void initActionEmptyView() {
		actionEmptyView = (ActionEmptyView) view.findViewById(R.id.action_empty_view);
	}
	
	private void initActionDeleteView() {
		actionDeleteView = (ActionDeleteView) view.findViewById(R.id.action_delete_view);
		actionDeleteView.setActionSelectedListener(new CompoundButton.OnCheckedChangeListener() {
			
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				newsAdapter.notifyDataSetChangedSelectedAll(isChecked);
			}
		});
		
		actionDeleteView.setActionDeleteListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				delete();
			}
		});
	}
	
	@Override
	public void onStart() {
		super.onStart();
		// Starts a refresh each time the fragment starts, so the list is reloaded whenever the
		// screen is shown again.
		refreshListView.doPullRefreshing(true, 0);
	}
	
	private void requestNewsData(final boolean isDownRefresh) {
		PreferenceConfig preferenceConfig = PreferenceConfig.getInstance(getActivity());
		if (!preferenceConfig.isLogin()) {
			// Only a non-null result is applied. It replaces the whole list in either pull
			// direction, because no page is passed to the database.
			ApiDataBase.getInstance().getCollectNewsList(getActivity(), new ApiDataBase.OnDataBaseCallback() {
				
				@SuppressWarnings("unchecked")
				@Override
				public void callback(Object obj) {
					if (obj != null) {
						updatePullListView(isDownRefresh);
						models.clear();
						List<HttpNewsListModel.HttpNewsListModelData> newModels = (List<HttpNewsListModel.HttpNewsListModelData>) obj;
						models.addAll(newModels);
						newsAdapter.notifyDataSetChanged();
						showEmpty();
					}
				}
			});
			return ;
		}
		// Logged-in users get the current page of the COLLECT news type from the server.
		ApiClient.getInstance().httpNewsList(getActivity(), page, NewsFragment.NewsType.COLLECT.getType(), new ApiClient.HttpCallback() {
			
			@Override
			public void callback(IModelBinding<?, ?> modelBinding, boolean isHttpSuccess) {
				updateRefreshUI(isDownRefresh, modelBinding, isHttpSuccess);
			}
		});
	}
	
	/**
	 * The refresh indicator for the pull direction is ended first. On success a pull-down clears
	 * models, then new items are appended. For example, page 1 returning 10 items moves page to 2;
	 * a later pull-up returning 0 items leaves it at 2, so the next pull-up asks for page 2 again.
	 * On failure a toast shows the binding's message and the list is unchanged. The empty view is
	 * updated in every case.
	 */
	public void updateRefreshUI(boolean isDownRefresh, IModelBinding<?, ?> modelBinding, boolean isHttpSuccess) {
		updatePullListView(isDownRefresh);
		
		if (isHttpSuccess) {
			if (modelBinding != null) {
				if (isDownRefresh) {
					models.clear();
				}
				HttpNewsListModelBinding listModelBinding = (HttpNewsListModelBinding) modelBinding;
				HttpNewsListModel listModel = listModelBinding.getDisplayData();
				List<HttpNewsListModel.HttpNewsListModelData> newModels = listModel.getNewModels();
				if (newModels != null) {
					if (newModels != null && newModels.size() > 0) {
						page ++;
					}
					models.addAll(newModels);
					newsAdapter.notifyDataSetChanged();
				}
			}
		} else {
			ToastUtil.showToast(getActivity(), modelBinding);
		}
		
		showEmpty();
	}
	
	/**
	 * The loading dialog is created on the first delete and reused afterwards. It stays up until
	 * updateUI dismisses it in the server callback.
	 */
	private void requestNewsDelete(final String deleteId) {
		if (loadingDialog == null) {
			loadingDialog = new LoadingDialog(getActivity());
			loadingDialog.setResId(R.string.collect_loading_text);
		}
		loadingDialog.show();
		ApiClient.getInstance().httpCollectDelete(getActivity(), deleteId, new ApiClient.HttpCallback() {
			
			@Override
			public void callback(IModelBinding<?, ?> modelBinding, boolean isHttpSuccess) {
				updateUI(modelBinding, isHttpSuccess, deleteId);
			}
		});
	}
	
	/**
	 * On success the deleted id is passed to setCollectList in preferences before deleteSuccess
	 * removes the selected rows from the adapter.
	 */
	private void updateUI(IModelBinding<?, ?> modelBinding, boolean isHttpSuccess, String deleteId) {
		loadingDialog.dismiss();
		updatePullListView(true);
		if (isHttpSuccess) {
			PreferenceConfig.getInstance(getActivity()).setCollectList(deleteId);
			deleteSuccess();
		} else {
			ToastUtil.showToast(getActivity(), modelBinding);
		}
		showEmpty();
	}
	
	private void showEmpty() {
		// The empty view is shown exactly when models holds no items.
		if (models.size() == 0) {
			actionEmptyView.show();
		} else {
			actionEmptyView.hide();
		}
	}

	/**
	 * An empty id from the adapter means nothing is selected: a prompt toast is shown and nothing
	 * is deleted. Logged-out deletes hit the local database and update the list at once, without
	 * the loading dialog.
	 */
	private void delete() {
		String deleteId = newsAdapter.getDeleteSelectedItem();
		if (StringUtils.isEmpty(deleteId)) {
			ToastUtil.showToast(getActivity(), R.string.cellect_info_text);
		} else {
			if (PreferenceConfig.getInstance(getActivity()).isLogin()) {
				requestNewsDelete(deleteId);
			} else {
				ApiDataBase.getInstance().deleteCollect(getActivity(), deleteId);
				deleteSuccess();
				PreferenceConfig.getInstance(getActivity()).setCollectList(deleteId);
			}
		}
	}
	
	/**
	 * Leaves edit mode the same way as setEditStatus() does, then drops the selected rows. It also
	 * unchecks select-all so the next edit session starts with nothing selected.
	 */
	private void deleteSuccess() {
		isEditOff = true;
		setEditStatus(false);
		actionBarView.setRightViewTitle(R.string.edit_text);
		newsAdapter.deleteSelectedItem();
		newsAdapter.notifyDataSetChanged();
		actionDeleteView.setActionSelectedChecked(false);
		ToastUtil.showToast(getActivity(), R.string.delete_cellect_info_text);
		showEmpty();
	}
	
	/**
	 * Whether the list has any items; edit mode can only be entered when it does.
	 */
	public boolean hasItems() {
		return  models != null && models.size() != 0;
	}
	
	/**
	 * In edit mode the adapter shows its edit rows, both pull directions are disabled so a refresh
	 * cannot replace the list during selection, and the delete bar is shown; false reverses all
	 * three.
	 */
	public void setEditStatus(boolean isEdit) {
		newsAdapter.notifyDataSetChangedEdit(isEdit);
		setPullRefreshView(isEdit);
		actionDeleteView.show(isEdit);
	}
	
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
	 * Ends the indicator that matches the direction and stamps the update time. It also clears the
	 * list's own empty view; emptiness is shown through actionEmptyView by showEmpty.
	 */
	public void updatePullListView(boolean isDown) {
		if (isDown) {
			refreshListView.onPullDownRefreshComplete();
		} else {
			refreshListView.onPullUpRefreshComplete();
		}
		refreshListView.setLastUpdatedLabel(Tools.getCurrentTime());
		refreshListView.getRefreshableView().setEmptyView(null);
	}
	
	private void toDetail(int position) {
		// The clicked position counts header rows of the list, so they are subtracted to index
		// models; with one header, position 1 maps to index 0.
		position = position - refreshListView.getRefreshableView().getHeaderViewsCount();
		HttpNewsListModel.HttpNewsListModelData modelData = models.get(position);
		Intent intent = new Intent(getActivity(), MenuActivity.class);
		// Image-type items are turned into an image model marked as collected, using the item's
		// getSimage value as its URL. Other items are passed to the detail screen as they are.
		if (NewsFragment.NewsType.NEWS_IMAGES.getType().equals(modelData.getType())) {
			HttpNewsIndexModel.HttpNewsIndexModelImage modelImage = new HttpNewsIndexModel.HttpNewsIndexModelImage();
			modelImage.setCollect(true);
			modelImage.setTitle(modelData.getTitle());
			modelImage.setUuid(modelData.getUuid());
			modelImage.setUrl(modelData.getSimage());
			intent.putExtra(MenuActivity.KEY_MENU, MenuActivity.MenuType.NewsImage.toString());
			intent.putExtra(NewsImageFragment.KEY_NEWS_IMAGE, modelImage);
		} else {
			intent.putExtra(MenuActivity.KEY_MENU, MenuActivity.MenuType.NewsDetail.toString());
			intent.putExtra(NewsDetailFragment.KEY_NEWS, models.get(position));
		}
		startActivity(intent);
	}
	
}
