/*
 * Shows one sports lottery's finished matches in a pull-to-refresh list, loading them the first
 * time the page becomes visible. A refresh, whether pulled by the user or started by autoRefresh,
 * calls loadData, which asks the presenter for the gid's matches. The answer comes back through
 * showSports or handleException. Both end the refresh animation first, then either fill the
 * adapter and rebuild the sticky headers, or pick an error, empty or network layout. A list
 * already on screen stays when a later load fails.
 */
package com.fentaren.tips.tools.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.utils.NetworkHelper;
import com.fentaren.common.utils.RefreshHelper;
import com.fentaren.tips.tools.R;
import com.fentaren.tips.tools.adapter.SportsResultMatchAdapter;
import com.fentaren.tips.tools.contract.AwardResultSportsContract;
import com.fentaren.tips.tools.entity.MatchData;
import com.fentaren.tips.tools.presenter.AwardResultSportsPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

import java.util.List;

/**
 * The finished matches of one sports lottery (竞彩, 单场, 胜负过关), grouped by day under sticky
 * headers.
 */
public class AwardResultSportsFragment extends BaseMVPFragment<AwardResultSportsPresenter> implements AwardResultSportsContract.SportsView, OnRefreshListener {

    /**
     * Lottery id from the arguments; it is sent with each load and passed to the adapter with each
     * list.
     */
    private String gid;
    /**
     * Set only once a load has been started, so a page first shown offline tries again the next
     * time it becomes visible.
     */
    private boolean dataLoaded;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private SportsResultMatchAdapter matchAdapter;
    private StickyRecyclerHeadersDecoration headersDecoration;

    public static AwardResultSportsFragment newInstance(String gid) {
        Bundle args = new Bundle();
        args.putString("game_gid", gid);
        AwardResultSportsFragment fragment = new AwardResultSportsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_award_result;
    }

    @Override
    protected View getContentView() {
        return recyclerView;
    }

    @Override
    protected void handleBundle(@NonNull Bundle bundle) {
        super.handleBundle(bundle);
        gid = bundle.getString("game_gid");
    }

    @Override
    protected void initViews(@NonNull View view) {
        refreshLayout = findViewById(R.id.refresh_layout);
        // The whole list comes in one reply, so there is no paging to load.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);
        setRefreshLayout(refreshLayout);

        recyclerView = findViewById(R.id.recycler_view);
        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);
        matchAdapter = new SportsResultMatchAdapter(layoutManager, true);
        recyclerView.setAdapter(matchAdapter);
        headersDecoration = new StickyRecyclerHeadersDecoration(matchAdapter);
        recyclerView.addItemDecoration(headersDecoration);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible && !dataLoaded) {
            if (NetworkHelper.isNetworkAvailable(getContext())) {
                restoreLayout();
                // autoRefresh plays the refresh animation and calls onRefresh, which does the
                // actual loading.
                refreshLayout.autoRefresh();
                dataLoaded = true;
            } else {
                showNetworkErrorLayout();
            }
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        getPresenter().loadSports(gid);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // Each pull reloads the whole list; the fragment keeps nothing between refreshes.
        loadData();
    }

    @Override
    public void handleException(HttpException exception) {
        // The refresh animation ends before anything else, so it never stays spinning after a
        // failure.
        RefreshHelper.finishRefresh(refreshLayout);
        super.handleException(exception);
        // A list already on screen stays. Only an empty page is swapped for a network error, slow
        // network or general error layout, checked in that order.
        if (matchAdapter.getItemCount() == 0) {
            if (exception.isNetworkError()) {
                showNetworkErrorLayout();
            } else if (exception.isNetworkPoor()) {
                showNetworkPoorLayout();
            } else {
                showErrorLayout();
            }
        }
    }

    /**
     * A reply with another code keeps what is shown; an empty list shows the empty layout.
     */
    @Override
    public void showSports(int code, String payload, List<MatchData> datas) {
        RefreshHelper.finishRefresh(refreshLayout);
        if (code != HttpResult.CODE_SUCCESS) {
            if (matchAdapter.getItemCount() == 0) {
                showErrorLayout();
            }
            return;
        }
        // A null list, as the model gives when a reply carries no data, counts as empty.
        if (datas == null || datas.isEmpty()) {
            showEmptyLayout();
            return;
        }
        matchAdapter.setMatches(gid, datas);
        // The headers are cached by position, so a new list needs them made again.
        headersDecoration.invalidateHeaders();
        restoreLayout();
    }
}
