/*
 * Shows a paged list of quick news items in a RecyclerView, with pull-to-refresh and load-more.
 * The first time the fragment becomes visible, it starts an automatic refresh, which resets to
 * page 1 and asks the presenter for 20 items. The answer comes back through handleQuickNewsResult
 * or handleException. Both finish the refresh indicator and pick between the list, empty and error
 * layouts. Each page becomes its own sub-adapter in a DelegateAdapter, and load-more is switched
 * on only while the server reports a next page. pageNumber and pageRecord carry the paging state
 * between requests.
 */
package com.fentaren.common.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.fentaren.common.R;
import com.fentaren.common.adapter.EmptyOverallFooterAdapter;
import com.fentaren.common.adapter.QuickNewsListAdapter;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.QuickNews;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.statuslayout.StatusLayoutBuilder;
import com.fentaren.common.statuslayout.StatusLayoutManager;
import com.fentaren.common.utils.NetworkHelper;
import com.fentaren.common.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 快报列表
 */
public class QuickNewsListFragment extends BaseMVPFragment<QuickNewsListPresenter> implements QuickNewsListContract.QuickNewsListView, OnRefreshLoadMoreListener {

    /**
     * Also returned as the content view that the status layout wraps.
     */
    private RecyclerView recyclerView;
    private SmartRefreshLayout refreshLayout;
    /**
     * Last page record received, stored even when the response code is not 0; onLoadMore reads its
     * page number.
     */
    private PageRecord pageRecord;
    /**
     * Holds one sub-adapter per loaded page plus an optional footer; cleared whenever page 1
     * arrives.
     */
    private DelegateAdapter adapter;

    /**
     * 1-based page sent by the next loadData; refresh and retry reset it to 1.
     */
    private int pageNumber = 1;
    /**
     * Set once the first automatic load has started, so later visibility changes don't refetch. It
     * stays false when the network is down, so the next visible change tries again.
     */
    private boolean loaded;

    public static QuickNewsListFragment newInstance() {
        Bundle args = new Bundle();
        QuickNewsListFragment fragment = new QuickNewsListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_quick_news_list;
    }

    @Override
    protected View getContentView() {
        return recyclerView;
    }

    @Override
    protected StatusLayoutManager createStatusLayoutManager() {
        Context context = getContext();
        // Falls back to the content view's context when the fragment has no context.
        StatusLayoutBuilder build = StatusLayoutBuilder.create(context != null ? context : getContentView().getContext());
        build.setEmptyDescHidden(true);
        build.setEmptyIconRes(R.drawable.overall_no_news);
        build.setEmptyDesc("暂无快报内容～");
        return build.setContentView(getContentView())
                .setRetryListener(this)
                .build();
    }

    @Override
    protected void initViews(@NonNull View view) {
        initRefreshLayout();
        initRecyclerView();
    }

    private void initRefreshLayout() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // Load-more stays off until a result reports a next page.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshLoadMoreListener(this);
        setRefreshLayout(refreshLayout);
    }

    private void initRecyclerView() {
        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(adapter);
        // 设置回收池大小
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        // Keeps up to 20 recycled views of view type 0; other view types keep the pool's default
        // limit.
        recycledViewPool.setMaxRecycledViews(0, 20);
    }

    @Override
    protected void loadData() {
        super.loadData();
        // 获取快报数据
        getPresenter().queryQuickNews(pageNumber, 20);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);

        if (isVisible && isViewCreated() && !loaded) {
            if (NetworkHelper.isNetworkAvailable(getContext())) {
                loaded = true;
                // autoRefresh fires onRefresh, which resets to page 1 and calls loadData.
                refreshLayout.autoRefresh();
                restoreLayout();
            } else {
                showNetworkErrorLayout();
            }
        }
    }

    @Override
    public void handleException(HttpException exception) {
        super.handleException(exception);
        // Stops whichever indicator is running, refresh or load-more.
        updateRefreshState();
        // Error layouts replace the screen only when nothing is listed; otherwise the loaded items
        // stay visible.
        if (adapter.getItemCount() == 0) {
            // 真的是连接网络失败
            if (exception.isNetworkError()) {
                showNetworkErrorLayout();
            } else if (exception.isNetworkPoor()) {
                // 网络不佳
                showNetworkPoorLayout();
            } else {
                showErrorLayout();
            }
        } else {
            restoreLayout();
        }
    }

    @Override
    public void handleQuickNewsResult(int code, String message, PageRecord<List<QuickNews>> quickNews) {
        showContentLayout();
        updateRefreshState();
        // Assigned before the code check, so even a failed response becomes the base for the next
        // load-more.
        pageRecord = quickNews;
        if (code == 0) {
            // Page 1 replaces the whole list; later pages append.
            if (pageNumber == 1) {
                adapter.clear();
            }

            List<QuickNews> quickNewsList = quickNews.getDatas();
            if (quickNewsList != null && !quickNewsList.isEmpty()) {
                // Each page adds its own section, e.g. three loaded pages give three
                // QuickNewsListAdapter sections in order.
                adapter.addAdapter(createAdapter(quickNewsList));
            }

            boolean hasNextPage = quickNews.hasNextPage();
            refreshLayout.setNoMoreData(!hasNextPage);
            refreshLayout.setEnableLoadMore(hasNextPage);

            // Adds the end footer once, when the last page arrives and something is listed. For
            // example, a single page of 5 items with no next page gives one section plus the
            // footer.
            if (!hasNextPage && adapter.getItemCount() > 0) {
                adapter.addAdapter(new EmptyOverallFooterAdapter());
            }
            // A count of 0 means no items at all, because the footer is only added when the count
            // was above 0.
            if (adapter.getItemCount() == 0) {
                showEmptyLayout();
            } else {
                restoreLayout();
            }
        } else {
            // Server-side failure: the message is shown if present and the current list is kept.
            if (!TextUtils.isEmpty(message)) {
                ToastUtils.showToast(message);
            }
            if (adapter.getItemCount() == 0) {
                showEmptyLayout();
            } else {
                restoreLayout();
            }
        }
    }

    /**
     * 根据数据源创建对应适配器
     */
    @NonNull
    protected BaseDelegateAdapter createAdapter(List<QuickNews> sources) {
        // Subclasses can override this to render a page with a different adapter.
        return new QuickNewsListAdapter(sources);
    }

    @Override
    public void onRetryAction(View view) {
        pageNumber = 1;
        loadData();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        pageNumber = 1;
        loadData();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        if (pageRecord != null) {
            // The next page follows the last response, e.g. a record for page 2 requests page 3.
            // Without a record, paging starts from 1.
            pageNumber = pageRecord.getPageNumber() + 1;
        } else {
            pageNumber = 1;
        }
        loadData();
    }

    /**
     * 数据返回，更新刷新状态
     */
    public void updateRefreshState() {
        // isRefreshing tells a pull-to-refresh apart from a load-more, so the right indicator is
        // finished.
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
