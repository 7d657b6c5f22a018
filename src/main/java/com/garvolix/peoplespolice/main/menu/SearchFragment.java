/*
 * Shows a news search screen: a text field and a button submit a query, results arrive page by
 * page from ApiClient.httpNewsSearch, and tapping a row opens the article detail in MenuActivity.
 * search() stores the query, resets page and the models list, then calls requestSearchData(true);
 * pulling up calls requestSearchData(false) with the same stored word. Every response lands in
 * updateUI, which stops the loading indicators, appends any items to models and advances page. The
 * fields word, page and models link a submitted query to its later pages and to the row that is
 * clicked.
 */
package com.garvolix.peoplespolice.main.menu;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;

import com.garvolix.peoplespolice.R;
import com.garvolix.peoplespolice.base.BaseFragment;
import com.garvolix.peoplespolice.main.adapter.NewsListAdapter;
import com.garvolix.peoplespolice.network.ApiClient;
import com.garvolix.peoplespolice.network.getmodel.IModelBinding;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModel;
import com.garvolix.peoplespolice.network.request.HttpNewsListCmd.HttpNewsListModelBinding;
import com.garvolix.peoplespolice.news.NewsDetailFragment;
import com.garvolix.peoplespolice.util.StringUtils;
import com.garvolix.peoplespolice.util.ToastUtil;
import com.garvolix.peoplespolice.util.Tools;
import com.garvolix.peoplespolice.view.action.ActionBarView;
import com.garvolix.peoplespolice.view.loading.loadingeverywhere.LoadingLayout;
import com.garvolix.peoplespolice.view.pulltorefresh.PullToRefreshListView;
import com.garvolix.peoplespolice.view.pulltorefresh.TouchListView;
import com.garvolix.peoplespolice.view.pulltorefresh.internal.PullToRefreshBase;

import java.util.ArrayList;
import java.util.List;

@SuppressLint("InflateParams")
public class SearchFragment extends BaseFragment {

    /**
     * Page numbers sent to the server start at 1; both search() and the pull-down handler reset
     * page to this value.
     */
    private static final int DEFAULT_PAGE = 1;

    /**
     * Root view, inflated once and kept across onCreateView calls, so the widgets and the loaded
     * rows survive when the fragment's view is created again.
     */
    private View view;

    private EditText searchView;

    private Button searchButton;

    private PullToRefreshListView refreshListView;

    private LoadingLayout loadingLayout;

    /**
     * Results gathered over all pages of the current query, handed to the adapter at setup;
     * toDetail reads rows from it by position after adjusting for headers.
     */
    private ArrayList<HttpNewsListModel.HttpNewsListModelData> models;
    private NewsListAdapter newsAdapter;

    /**
     * Last submitted query; null until the first non-empty search(), and not changed by typing in
     * the field until search() runs again.
     */
    private String word;

    /**
     * Next page to request. It advances only when a response brings at least one item, so a page
     * that comes back empty is requested again on the next pull-up.
     */
    private int page = DEFAULT_PAGE;

    public static SearchFragment getInstance() {
        return new SearchFragment();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        // Inflation and listener setup happen only on the first call; later calls reuse the same
        // view tree.
        if (view == null) {
            view = inflater.inflate(R.layout.fragment_search_layout, null, false);
            initActionBar();
            initSearchView();
            initPullRefreshView();
        }

        // A reused view may still be attached to the container from an earlier creation; a view
        // can have only one parent, so it is detached here before the caller adds it again.
        final ViewParent viewParent = view.getParent();
        if(viewParent != null) {
            ViewGroup viewGroup = (ViewGroup) viewParent;
            viewGroup.removeView(view);
        }

        return view;
    }

    private void initActionBar() {
        final ActionBarView actionBarView = (ActionBarView) view.findViewById(R.id.action_bar_view);
        actionBarView.setBackgroundColor(getResources().getColor(R.color.action_bar_bg_white_color));
        actionBarView.setTitleViewTitleRes(R.string.news_search_title_text);
        actionBarView.setBackViewImageRes(R.drawable.icon_action_bar_back_red);
        actionBarView.setRightViewVisible(View.GONE);
    }

    private void initSearchView() {
        searchView = (EditText) view.findViewById(R.id.et_search);
        searchView.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                boolean handled = false;

                // Enter or the D-pad center key submits on key down; returning true consumes that
                // event so the field does not also handle it, while every other key falls through.
                if (event.getAction() == KeyEvent.ACTION_DOWN
                        && (keyCode == KeyEvent.KEYCODE_ENTER || keyCode == KeyEvent.KEYCODE_DPAD_CENTER)) {
                    search();
                    handled = true;
                }
                return handled;
            }
        });

        searchView.addTextChangedListener(new TextWatcher() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                    int count) {
                // Keeps the search button visible only while the field has text; searchButton is
                // assigned further down in initSearchView, which finishes before the user can edit
                // the field.
                if(StringUtils.isEmpty(searchView.getText().toString())) {
                    searchButton.setVisibility(View.GONE);
                } else {
                    searchButton.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                    int after) {
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });

        searchButton = (Button) view.findViewById(R.id.bt_search);
        searchButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                search();
            }
        });
    }

    private void initPullRefreshView() {
        models = new ArrayList<HttpNewsListModel.HttpNewsListModelData>();

        newsAdapter = new NewsListAdapter(getActivity(), models);
        refreshListView = (PullToRefreshListView) view.findViewById(R.id.pull_refresh_view);
        // Only pull-up loading is enabled, so the list grows from the bottom a page at a time and
        // a new query starts through search() rather than by pulling down.
        refreshListView.setPullLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(false);
        refreshListView.getRefreshableView().setAdapter(newsAdapter);
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<TouchListView>() {
            @Override
            public void onPullDownToRefresh(
                    PullToRefreshBase<TouchListView> refreshView) {
                // Restarts at the first page; unlike search(), it neither clears models nor
                // changes word.
                page = DEFAULT_PAGE;
                requestSearchData(true);
            }

            @Override
            public void onPullUpToRefresh(
                    PullToRefreshBase<TouchListView> refreshView) {
                // Paging reuses the stored word and current page, so it only loads more of the
                // last submitted search, not whatever is in the field now; before any search
                // there is nothing to page.
                if (word == null) {
                    refreshListView.onPullUpRefreshComplete();
                    return;
                }
                requestSearchData(false);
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

    private void search() {
        // An empty field only shows a toast; word, page and the list are left as they were.
        if (StringUtils.isEmpty(searchView.getText().toString())) {
            ToastUtil.showToast(getActivity(), R.string.search_not_empty_text);
        } else {
            Tools.closeKeyBoard(getActivity());
            word = searchView.getText().toString();
            // a new search starts from the first page with an empty list
            page = DEFAULT_PAGE;
            models.clear();
            newsAdapter.notifyDataSetChanged();
            requestSearchData(true);
        }
    }

    private void requestSearchData(final boolean isDownRefresh) {

        if(isDownRefresh) {
            // The loading overlay is created lazily on the first down refresh by wrapping the
            // search_Layout view; updateUI hides it only when isDownRefresh is true, which is also
            // the only path that guarantees it exists.
            if(loadingLayout == null) {
                loadingLayout = LoadingLayout.wrap(view.findViewById(R.id.search_Layout));
            }
            loadingLayout.showLoading();
        }

        // Sends the current page and word; the callback passes isDownRefresh through so updateUI
        // knows whether an overlay was shown.
        ApiClient.getInstance().httpNewsSearch(getActivity(), page, word,
                new ApiClient.HttpCallback() {
                    @Override
                    public void callback(IModelBinding<?, ?> modelBinding,
                            boolean isHttpSuccess) {

                        updateUI(isDownRefresh, modelBinding, isHttpSuccess);
                    }
                });
    }

    private void updateUI(final boolean isDownRefresh, final IModelBinding<?, ?> modelBinding,
            final boolean isHttpSuccess) {
        if (isDownRefresh) {
            loadingLayout.hideLoading();
        }
        // The pull-up footer is stopped on every response, success or failure, so the list can be
        // pulled again.
        refreshListView.onPullUpRefreshComplete();

        if (isHttpSuccess) {
            if (modelBinding != null) {
                // On success the binding is cast to HttpNewsListModelBinding; a null binding
                // leaves the list and page unchanged.
                HttpNewsListModelBinding listModelBinding = (HttpNewsListModelBinding) modelBinding;
                HttpNewsListModel listModel = listModelBinding.getDisplayData();
                List<HttpNewsListModel.HttpNewsListModelData> newModels = listModel.getNewModels();

                // Worked case: a first search returning 10 items moves page from 1 to 2 and the
                // list holds 10 rows; a pull-up returning 10 more moves page to 3 with 20 rows; a
                // pull-up returning none leaves page at 3 and shows the fixed no-results toast.
                if (newModels != null && newModels.size() > 0) {
                    if (newModels.size() > 0) {
                        page++;
                    }
                    models.addAll(newModels);
                    newsAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showToast(getActivity(), "没有符合您的搜索内容！");
                }
            }
        } else {
            // On failure ToastUtil is given the binding instead of a fixed text, and page and
            // models stay as they were.
            ToastUtil.showToast(getActivity(), modelBinding);
        }

    }

    private void toDetail(final int position) {

        // Click positions count the header views added to the list, so the header count is
        // subtracted to get the index into models; with one header, position 3 maps to
        // models.get(2).
        int index = position - refreshListView.getRefreshableView().getHeaderViewsCount();

        // The detail screen opens as MenuActivity, with the NewsDetail menu type passed as a
        // string extra and the clicked item passed under NewsDetailFragment.KEY_NEWS.
        final Intent intent = new Intent(getActivity(), MenuActivity.class);
        intent.putExtra(MenuActivity.KEY_MENU, MenuActivity.MenuType.NewsDetail.toString());
        intent.putExtra(NewsDetailFragment.KEY_NEWS, models.get(index));
        startActivity(intent);
    }

}
