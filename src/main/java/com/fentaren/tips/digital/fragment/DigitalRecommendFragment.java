/*
 * Shows a paged, pull-to-refresh list of plans for one game id inside a RecyclerView built on a
 * vlayout DelegateAdapter. The first fetch starts once the fragment becomes visible with a network
 * connection, through autoRefresh, which calls onRefresh. Refresh and load-more both call the
 * presenter with pageNumber, and the presenter answers through handleRecommendList or
 * handleException. pageNumber and pageRecord are shared state: page 1 clears the list, later pages
 * append a new sub-adapter, and the last page adds a footer.
 */
package com.fentaren.tips.digital.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.DigitalRecommendAdapter;
import com.fentaren.common.adapter.EmptyOverallFooterAdapter;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.entity.DigitalExpertPlan;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.statuslayout.StatusLayoutBuilder;
import com.fentaren.common.statuslayout.StatusLayoutManager;
import com.fentaren.common.utils.NetworkHelper;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.digital.R;
import com.fentaren.tips.digital.contract.DigitalRecommendContract;
import com.fentaren.tips.digital.presenter.DigitalRecommendPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class DigitalRecommendFragment extends BaseMVPFragment<DigitalRecommendPresenter> implements OnRefreshLoadMoreListener, DigitalRecommendContract.DigitalRecommendView {
    private RecyclerView recyclerView;
    private DelegateAdapter delegateAdapter;
    private SmartRefreshLayout refreshLayout;

    private String gameGid;
    /**
     * Set only when a fetch is started while connected, so an offline visit is retried the next
     * time the fragment becomes visible.
     */
    private boolean dataLoaded;
    /**
     * Page requested most recently; handleRecommendList checks it to decide whether to clear the
     * list.
     */
    private int pageNumber = 1;

    /**
     * Last page record received, including one with a non-zero code; onLoadMore derives the next
     * page number from it.
     */
    private PageRecord<List<DigitalExpertPlan>> pageRecord;

    public static DigitalRecommendFragment newInstance(String gameGid) {
        Bundle args = new Bundle();
        args.putString("game_gid", gameGid);
        DigitalRecommendFragment fragment = new DigitalRecommendFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_digital;
    }

    @Override
    protected View getContentView() {
        return recyclerView;
    }

    @Override
    protected void handleBundle(@NonNull Bundle bundle) {
        super.handleBundle(bundle);
        // Falls back to "01" when the arguments carry no game id.
        this.gameGid = bundle.getString("game_gid", "01");
    }

    @Override
    protected void initViews(@NonNull View view) {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // Load-more stays off until a successful response reports a next page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        setRefreshLayout(refreshLayout);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        // The true flag tells DelegateAdapter that sub-adapters share view types, so one page's
        // holders can be reused by another page's adapter.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 20 recycled holders of view type 0 instead of the pool default.
        viewPool.setMaxRecycledViews(0, 20);
    }

    @Override
    protected StatusLayoutManager createStatusLayoutManager() {
        return StatusLayoutBuilder.create(getContext())
                .setContentView(getContentView())
                .setEmptyDesc("暂无内容，去其他地转转～")
                .setRetryListener(this)
                .build();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Runs the first load only once, and only after the view exists, because refreshLayout is
        // assigned in initViews.
        if (isVisible && isViewCreated() && !dataLoaded) {
            boolean isConnected = NetworkHelper.isNetworkAvailable(getContext());
            if (isConnected) {
                dataLoaded = true;
                refreshLayout.autoRefresh();
                restoreLayout();
            } else {
                showNetworkErrorLayout();
            }
        }
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (pageRecord != null) {
            // Continues from the page the server last reported, for example page 3 after a record
            // with page number 2; with no record yet it restarts at 1.
            pageNumber = pageRecord.getPageNumber() + 1;
        } else {
            pageNumber = 1;
        }
        getPresenter().loadRecommendList(gameGid, 20, pageNumber);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        // Resetting to 1 makes handleRecommendList clear the existing sub-adapters before adding
        // the new page.
        getPresenter().loadRecommendList(gameGid, 20, pageNumber);
    }

    @Override
    public void handleException(HttpException e) {
        super.handleException(e);
        finishRefreshing();
        // A full-page error layout is shown only when nothing is listed; otherwise the loaded
        // items stay visible.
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
    public void handleRecommendList(int code, String msg, PageRecord<List<DigitalExpertPlan>> record) {
        finishRefreshing();
        this.pageRecord = record;
        // record is read only on code 0, so a successful response must carry a non-null page
        // record.
        if (code == 0) {
            // For page 1 the old sub-adapters are dropped; for later pages they are kept and the
            // new page is appended after them.
            if (pageNumber == 1) {
                delegateAdapter.clear();
            }
            List<DigitalExpertPlan> list = record.getDatas();
            if (list != null && !list.isEmpty()) {
                // Each page gets its own adapter and LinearLayoutHelper, so the list grows by one
                // sub-adapter per page.
                LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
                DigitalRecommendAdapter leagueAdapter = new DigitalRecommendAdapter(layoutHelper, list);
                delegateAdapter.addAdapter(leagueAdapter);
            }
            if (delegateAdapter.getItemCount() == 0) {
                showEmptyLayout();
            } else {
                restoreLayout();
            }
            // On the last page, load-more is disabled and a footer adapter is appended, but only
            // when some items exist, so an empty list shows only the empty layout.
            if (!record.hasNextPage()) {
                refreshLayout.setNoMoreData(true);
                refreshLayout.setEnableLoadMore(false);
                if (delegateAdapter.getItemCount() > 0) {
                    delegateAdapter.addAdapter(new EmptyOverallFooterAdapter());
                }
            } else {
                refreshLayout.setNoMoreData(false);
                refreshLayout.setEnableLoadMore(true);
            }
            delegateAdapter.notifyDataSetChanged();
        } else {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showToast(msg);
            }
        }
    }

    /**
     * Stops whichever indicator is active: the refresh header if a refresh is running, otherwise
     * the load-more footer.
     */
    private void finishRefreshing() {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    public void onRetryAction(View view) {
        super.onRetryAction(view);
        // A retry always restarts from page 1.
        onRefresh(refreshLayout);
    }
}
