/*
 * Shows a paged, pull-to-refresh list of expert plans loaded through MatchAllPresenter. The first
 * time the fragment becomes visible with a network, autoRefresh starts a refresh, which runs
 * onRefresh and loadData for page 1. The presenter answers through showMatchAll or
 * handleException. Each successful page adds its own CommonRecommendAdapter to a shared
 * DelegateAdapter, page 1 clearing it first, and load more is switched on only while the server
 * reports a next page. pageNum and pageRecord carry the paging state between these calls.
 */
package com.fentaren.tips.match.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.CommonRecommendAdapter;
import com.fentaren.common.adapter.EmptyOverallFooterAdapter;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.SportsExpertPlan;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.utils.NetworkHelper;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.match.R;
import com.fentaren.tips.match.contract.MatchAllContract;
import com.fentaren.tips.match.presenter.MatchAllPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MatchAllFragment extends BaseMVPFragment<MatchAllPresenter> implements MatchAllContract.MatchAllView,
        OnRefreshListener, OnRefreshLoadMoreListener {

    private SmartRefreshLayout refreshLayout;
    private DelegateAdapter delegateAdapter;
    private RecyclerView recyclerView;

    /**
     * Last response received; onLoadMore derives the next page number from it.
     */
    private PageRecord<List<SportsExpertPlan>> pageRecord;
    /**
     * Set once an automatic first refresh has been started, so later visibility changes do not
     * reload.
     */
    private boolean loaded;
    /**
     * Page to request next; 1 means a fresh load that clears the list when its result arrives.
     */
    private int pageNum = 1;

    public static MatchAllFragment newInstance() {
        Bundle bundle = new Bundle();
        MatchAllFragment fragment = new MatchAllFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_match_all;
    }

    @Override
    protected View getContentView() {
        return recyclerView;
    }

    @Override
    protected void initViews(@NonNull View view) {
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // Load more stays off until a response says another page exists.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        setRefreshLayout(refreshLayout);
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        VirtualLayoutManager manager = new VirtualLayoutManager(requireContext());
        recyclerView.setLayoutManager(manager);
        delegateAdapter = new DelegateAdapter(manager, true);
        recyclerView.setAdapter(delegateAdapter);

        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // Up to 20 recycled views of view type 0 are kept in this pool.
        recycledViewPool.setMaxRecycledViews(0, 20);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        super.onFragmentVisibleChange(isVisibleToUser);
        // Without a network the error layout is shown and loaded stays false, so the next time the
        // fragment becomes visible it tries again.
        if (isVisibleToUser && isViewCreated() && !loaded) {
            boolean connected = NetworkHelper.isNetworkAvailable(getContext());
            if (connected) {
                loaded = true;
                // The refresh listener set in initRefreshLayout receives this as onRefresh, which
                // resets to page 1 and loads.
                refreshLayout.autoRefresh();
                restoreLayout();
            } else {
                showNetworkErrorLayout();
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Requests 20 records of page pageNum.
        getPresenter().loadMatchAll(20, pageNum);
    }

    @Override
    public void handleException(HttpException e) {
        super.handleException(e);
        finishRefreshOrLoad();
        // An error with nothing on screen shows a layout chosen by the error kind; if rows are
        // already shown, they stay.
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
    public void showMatchAll(int code, String message, PageRecord<List<SportsExpertPlan>> pageRecord) {
        finishRefreshOrLoad();
        this.pageRecord = pageRecord;

        if (code == 0) {
            // Only a first-page result wipes the list; later pages are appended as further
            // sub-adapters, so after page 1 with 20 plans and page 2 with 15 the DelegateAdapter
            // holds two adapters and 35 rows.
            if (pageNum == 1) {
                delegateAdapter.clear();
            }
            List<SportsExpertPlan> list = pageRecord.getDatas();
            if (list != null && !list.isEmpty()) {
                CommonRecommendAdapter adapter = new CommonRecommendAdapter(new LinearLayoutHelper(), list, 101);
                delegateAdapter.addAdapter(adapter);
            }
            boolean hasNext = pageRecord.hasNextPage();
            // With no next page, load more is disabled and marked finished; otherwise it is
            // enabled.
            refreshLayout.setNoMoreData(!hasNext);
            refreshLayout.setEnableLoadMore(hasNext);
            // The end footer goes in once the last page arrives and at least one row is shown.
            if (!hasNext && delegateAdapter.getItemCount() > 0) {
                delegateAdapter.addAdapter(new EmptyOverallFooterAdapter());
            }
            if (delegateAdapter.getItemCount() == 0) {
                showEmptyLayout();
            } else {
                restoreLayout();
            }
        } else {
            // A non-zero code leaves the list untouched and only shows the server message, if
            // there is one.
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

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNum = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (pageRecord != null) {
            // Asks for the page after the one last returned, e.g. pageNumber 3 leads to a request
            // for page 4; with no response yet it starts at 1.
            pageNum = pageRecord.getPageNumber() + 1;
        } else {
            pageNum = 1;
        }
        loadData();
    }

    public void finishRefreshOrLoad() {
        // Ends whichever gesture is running: the refresh if one is active, otherwise load more.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }

    @Override
    public void onRetryAction(View retry) {
        // Retry reloads from page 1.
        onRefresh(refreshLayout);
    }
}
