/*
 * Shows one paged list of orders in a pull-to-refresh RecyclerView and leaves the request and the
 * item adapter to subclasses. The first load starts only once the host reports the list visible
 * and the fragment itself is visible, and it then runs through the refresh layout. A page result
 * either clears the list (page 1) or appends one sub-adapter for the new page. Error and empty
 * layouts replace the list only when nothing is listed yet.
 */
package com.fentaren.tips.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.fentaren.common.adapter.EmptyOverallFooterAdapter;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.mvp.MvpPresenter;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.statuslayout.StatusLayoutBuilder;
import com.fentaren.common.statuslayout.StatusLayoutManager;
import com.fentaren.common.utils.NetworkHelper;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.contract.OrderListContract;
import com.fentaren.tips.user.presenter.OrderListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 订单列表基类
 */
public abstract class BaseOrderListFragment<T> extends BaseMVPFragment implements OrderListContract.View2<T>, OnRefreshLoadMoreListener {

    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;

    private DelegateAdapter adapter;
    /**
     * Last page record received; onLoadMore derives the next page from it.
     */
    private PageRecord<List<T>> pageRecord;
    private String gameState;
    private int pageNumber = 1;
    /**
     * Set once the first refresh has started, so later visibility changes do not reload.
     */
    private boolean dataRequested;
    private boolean userVisible;

    @Override
    protected MvpPresenter createPresenter() {
        return createOrderPresenter();
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_order_list;
    }

    @Override
    protected View getContentView() {
        // Returns the field set in initViews, so it is null before the views exist; the status
        // layout uses it as its content.
        return recyclerView;
    }

    @Override
    protected void handleBundle(@NonNull Bundle bundle) {
        super.handleBundle(bundle);
        gameState = bundle.getString("game_state", "0");
    }

    @Override
    protected void initViews(@NonNull View view) {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        setRefreshLayout(refreshLayout);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        adapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(adapter);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 20 detached holders of view type 0 in a pool owned by this list.
        viewPool.setMaxRecycledViews(0, 20);
    }

    @Override
    protected void loadData() {
        // Page size is fixed at 20; pageNumber is set beforehand by refresh or load-more.
        requestPage(20, pageNumber);
    }

    protected OrderListPresenter createOrderPresenter() {
        OrderListPresenter presenter = new OrderListPresenter();
        presenter.attachView(this);
        return presenter;
    }

    @Override
    protected StatusLayoutManager createStatusLayoutManager() {
        return StatusLayoutBuilder.create(requireContext())
                .setEmptyDescHidden(true)
                .setEmptyIconRes(R.drawable.no_data_my_order)
                .setEmptyDesc(getString(R.string.order_no_data))
                .setContentView(getContentView())
                .setRetryListener(this)
                .build();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (pageRecord != null) {
            // Example: if the last record reports page 3, this requests page 4; with no record yet
            // it starts at 1.
            pageNumber = pageRecord.getPageNumber() + 1;
        } else {
            pageNumber = 1;
        }
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        loadData();
    }

    /**
     * @param isVisible 订单列表界面是否可见。
     */
    protected void setUserVisible(boolean isVisible) {
        userVisible = isVisible;
        // Forwards the combined visibility, so a host can trigger the first load even when the
        // fragment's own visibility did not change.
        onFragmentVisibleChange(userVisible && isFragmentVisible());
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

        // All four guards must pass: host-visible, fragment-visible, views created, and no load
        // started yet.
        if (!userVisible) return;
        if (!isFragmentVisible()) return;
        if (!isViewCreated()) return;
        if (dataRequested) return;
        if (NetworkHelper.isNetworkAvailable(getContext())) {
            // Set before autoRefresh, so a visibility change while the refresh runs cannot start a
            // second one.
            dataRequested = true;
            // autoRefresh plays the refresh animation and calls onRefresh, which loads page 1.
            refreshLayout.autoRefresh();
            restoreLayout();
        } else {
            // dataRequested stays false here, so the next visibility change tries again.
            showNetworkErrorLayout();
        }
    }

    @Override
    public void handleException(HttpException httpException) {
        super.handleException(httpException);
        updateRefreshState();
        if (adapter.getItemCount() == 0) {
            if (httpException.isNetworkError()) {
                showNetworkErrorLayout();
            } else if (httpException.isNetworkPoor()) {
                showNetworkPoorLayout();
            } else {
                showErrorLayout();
            }
        } else {
            // With items already listed, the loaded pages stay on screen instead of an error
            // layout.
            restoreLayout();
        }
    }

    @Override
    public void handlePageResult(int chid, String msg, PageRecord<List<T>> pageRecord) {
        updateRefreshState();
        // Stored before chid is checked, so onLoadMore computes the next page from it even after a
        // failed result.
        this.pageRecord = pageRecord;
        if (chid == 0) {
            // pageNumber is the page that was requested, so a refresh or a first load replaces
            // every earlier page.
            if (pageNumber == 1) {
                adapter.clear();
            }
            List<T> datas = pageRecord.getDatas();
            if (datas != null && !datas.isEmpty()) {
                adapter.addAdapter(createAdapter(datas));
            }
            boolean hasNextPage = pageRecord.hasNextPage();
            refreshLayout.setNoMoreData(!hasNextPage);
            refreshLayout.setEnableLoadMore(hasNextPage);
            // Example: a last page with items gets an end footer appended; an empty first page
            // gets none and falls through to the empty layout.
            if (!hasNextPage && adapter.getItemCount() > 0) {
                adapter.addAdapter(new EmptyOverallFooterAdapter());
            }
            if (adapter.getItemCount() == 0) {
                showEmptyLayout();
            } else {
                restoreLayout();
            }
        } else {
            // A non-zero chid keeps whatever is listed and only shows the message, if there is
            // one.
            if (!TextUtils.isEmpty(msg)) {
                ToastUtils.showToast(msg);
            }
            if (adapter.getItemCount() == 0) {
                showEmptyLayout();
            } else {
                restoreLayout();
            }
        }
        adapter.notifyDataSetChanged();
    }

    private void updateRefreshState() {
        if (refreshLayout != null) {
            if (refreshLayout.isRefreshing()) {
                refreshLayout.finishRefresh();
            } else {
                refreshLayout.finishLoadMore();
            }
        }
    }

    protected String getGameState() {
        return gameState;
    }

    protected abstract BaseDelegateAdapter createAdapter(List<T> list);

    /**
     * Must issue the request for the given page and size; the result is expected back in
     * handlePageResult.
     */
    protected abstract void requestPage(int size, int page);

    protected abstract String getCategory();
}
