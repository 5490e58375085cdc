/*
 * Shows one paged news list, chosen by a key passed in through newInstance, in a pull-to-refresh
 * RecyclerView backed by a DelegateAdapter. The first load starts when the fragment becomes
 * visible. Pull-to-refresh resets to page 1 and load-more moves to the next page, and both call
 * loadData, which asks the presenter for newsKey and page. Results arrive in
 * handleLeagueNewsResult or handleException, which stop the indicator, roll the page back on
 * failure and choose the empty, error or content layout from the adapter's item count.
 */
package com.fentaren.common.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.R;
import com.fentaren.common.adapter.LeagueNewsListAdapter;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.entity.LeagueNews;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.utils.NetworkHelper;
import com.fentaren.common.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 联赛资讯列表页面
 */

public class LeagueNewsListFragment extends BaseMVPFragment<LeagueNewsListPresenter>
        implements LeagueNewsListContract.LeagueNewsListView, OnRefreshLoadMoreListener {

    private boolean hasLoadData;
    private String newsKey;
    /**
     * One-based page number of the latest request; it is rolled back when a load-more fails, so
     * the next attempt asks for the same page again.
     */
    private int page = 1;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DelegateAdapter delegateAdapter;

    public static LeagueNewsListFragment newInstance(String newsKey) {
        Bundle bundle = new Bundle();
        bundle.putString("key_league_news", newsKey);
        LeagueNewsListFragment fragment = new LeagueNewsListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_league_news_list;
    }

    @Override
    protected void handleBundle(@NonNull Bundle bundle) {
        super.handleBundle(bundle);
        newsKey = bundle.getString("key_league_news");
    }

    @Override
    protected View getContentView() {
        return recyclerView;
    }

    @Override
    protected void initViews(@NonNull View rootView) {
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        refreshLayout = findViewById(R.id.refresh_layout);
        // Load-more stays off until a first page has loaded successfully.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        setRefreshLayout(refreshLayout);
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);
        // 使用VirtualLayoutManager实例
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);

        // 设置adapter到RecyclerView
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);

        final RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // Keeps up to 20 recycled views of view type 0 in a pool owned by this list.
        recycledViewPool.setMaxRecycledViews(0, 20);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible && isViewCreated()) {
            if (!hasLoadData) {
                if (NetworkHelper.isNetworkAvailable(getContext())) {
                    // Marked before the refresh starts, so later visibility changes do not trigger
                    // another automatic load, even if this one fails.
                    hasLoadData = true;
                    refreshLayout.autoRefresh();
                    restoreLayout();
                } else {
                    showNetworkErrorLayout();
                }
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        getPresenter().queryLeagueNews(newsKey, page);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        page = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request; for example, page 2 becomes 3, and a failure brings it
        // back to 2.
        page++;
        loadData();
    }

    @Override
    public void handleException(HttpException e) {
        super.handleException(e);
        finishRefresh();
        // The page > 1 guard keeps page from dropping below 1 when a first-page refresh fails.
        if (page > 1) {
            page--;
        }

        if (delegateAdapter.getItemCount() == 0) {
            if (e.isNetworkError()) {
                showNetworkErrorLayout();
            } else if (e.isNetworkPoor()) {
                showNetworkPoorLayout();
            } else {
                showErrorLayout();
            }
        } else {
            restoreLayout();
        }
    }

    @Override
    public void handleLeagueNewsResult(int code, String message, List<LeagueNews> leagueNewses) {
        finishRefresh();
        if (code == 0) {
            if (page == 1) {
                // 加载第一页时需要将原来内容清除掉
                delegateAdapter.clear();
                refreshLayout.setEnableLoadMore(true);
            }
            if (leagueNewses != null && !leagueNewses.isEmpty()) {
                // Each non-empty page is added as its own sub-adapter with a fresh linear layout
                // helper, so the list grows by one section per loaded page.
                final LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
                LeagueNewsListAdapter newsDelegateAdapter = new LeagueNewsListAdapter(layoutHelper, leagueNewses);
                delegateAdapter.addAdapter(newsDelegateAdapter);
            }

            if (delegateAdapter.getItemCount() == 0) {
                showEmptyLayout();
            } else {
                restoreLayout();
            }
        } else {
            // A non-zero code also undoes the page step, so the same page can be requested again.
            if (page > 1) {
                page--;
            }
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showToast(message);
            }
            if (delegateAdapter.getItemCount() == 0) {
                showEmptyLayout();
            } else {
                restoreLayout();
            }
        }
    }

    /**
     * Ends whichever indicator is active: a running refresh is finished, otherwise the load-more
     * footer is finished.
     */
    private void finishRefresh() {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }
}
