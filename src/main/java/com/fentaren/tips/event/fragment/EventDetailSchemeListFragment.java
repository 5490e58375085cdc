/*
 * Loads a paged list of recommendations for one item id and game id into a RecyclerView.
 * Pull-to-refresh clears the list, resets page to 1 and asks the presenter; load-more asks for the
 * current page. The presenter answers through showSchemeList. Each non-empty page is appended as
 * its own sub-adapter and advances page, and loading stops once the shown item count equals the
 * reported total or a page comes back empty.
 */
package com.fentaren.tips.event.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.CommonRecommendAdapter;
import com.fentaren.common.adapter.EmptyOverallFooterAdapter;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.entity.RecommendList;
import com.fentaren.common.smartrefresh.CustomRefreshLayout;
import com.fentaren.tips.event.R;
import com.fentaren.tips.event.contract.EventDetailSchemeListContract;
import com.fentaren.tips.event.presenter.EventDetailSchemeListPresenter;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * 赛事详情-相关推荐列表界面
 */
public class EventDetailSchemeListFragment extends BaseMVPFragment<EventDetailSchemeListPresenter> implements EventDetailSchemeListContract.View2, OnRefreshLoadMoreListener {

    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.refresh_layout)
    CustomRefreshLayout refreshLayout;
    @BindView(R.id.layout_empty)
    View emptyLayout;

    DelegateAdapter delegateAdapter;
    String itemId;
    String gameId;
    /**
     * The next page to request, starting at 1; showSchemeList increments it after each non-empty
     * page.
     */
    int page = 1;
    int pageSize = 20;

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_event_detail_scheme;
    }

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    protected void initViews(@NonNull View view) {
        refreshLayout.setOnRefreshLoadMoreListener(this);
        VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(this.getContext());
        recyclerView.setLayoutManager(virtualLayoutManager);
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        recyclerView.setAdapter(delegateAdapter);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 20 recycled views of view type 0 in this fragment's own pool.
        viewPool.setMaxRecycledViews(0, 20);
        recyclerView.setHasFixedSize(true);

        setRefreshLayout(refreshLayout);
        // Triggers onRefresh, which makes the first request.
        refreshLayout.autoRefresh();
    }

    @Override
    protected void handleBundle(@NonNull Bundle bundle) {
        super.handleBundle(bundle);
        // These keys match the ones written by newInstance.
        itemId = bundle.getString("itemId");
        gameId = bundle.getString("gameId");
    }

    /**
     * 赛事详情-相关推荐列表界面 构造方法
     *
     * @param itemId 赛事ID
     */
    public static EventDetailSchemeListFragment newInstance(String itemId, String gameId) {
        Bundle bundle = new Bundle();
        bundle.putString("itemId", itemId);
        bundle.putString("gameId", gameId);
        EventDetailSchemeListFragment eventDetailSchemeListFragment = new EventDetailSchemeListFragment();
        eventDetailSchemeListFragment.setArguments(bundle);
        return eventDetailSchemeListFragment;
    }

    @Override
    public void showSchemeList(RecommendList schemeList) {
        // Ends both indicators first, since either a refresh or a load-more may have made the
        // request.
        refreshLayout.finishRefresh();
        refreshLayout.finishLoadMore();
        // An empty page leaves page unchanged and disables load-more; the empty layout appears
        // only when the first page is empty.
        if (schemeList == null || schemeList.getList() == null || schemeList.getList().size() == 0) {
            if (page == 1) {
                emptyLayout.setVisibility(View.VISIBLE);
            }
            refreshLayout.setEnableLoadMore(false);
            return;
        }

        if (page == 1) {
            emptyLayout.setVisibility(View.GONE);
            refreshLayout.setEnableLoadMore(true);
        }

        // Each page gets its own sub-adapter and linear helper, added after the pages already
        // shown.
        final LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        CommonRecommendAdapter commonRecommendAdapter = new CommonRecommendAdapter(layoutHelper, schemeList.getList());
        delegateAdapter.addAdapter(commonRecommendAdapter);
        // Compared before the footer is added, so the footer is not counted. Example: total 45
        // with pageSize 20 gives 20, 40, then 45 items, and the third page adds the footer and
        // turns load-more off.
        if (delegateAdapter.getItemCount() == schemeList.getTotal()) {
            delegateAdapter.addAdapter(new EmptyOverallFooterAdapter());
            refreshLayout.setEnableLoadMore(false);
        }
        page++;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Drops every page adapter and the footer before reloading from page 1.
        delegateAdapter.clear();
        page = 1;
        // Re-enables load-more that an earlier last page or empty page turned off.
        this.refreshLayout.setEnableLoadMore(true);
        requestSchemeList();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        requestSchemeList();
    }

    private void requestSchemeList() {
        getPresenter().fetchSchemeList(itemId, gameId, page, pageSize);
    }
}
