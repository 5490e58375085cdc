/*
 * Shows one ranked list of experts for a game id and list type, both read from the arguments in
 * handleBundle. The first visibility change calls autoRefresh, whose refresh reaches onRefresh and
 * asks MatchMasterPresenter for the list. The result returns through showMatchMaster or, on
 * failure, through handleException. A successful non-empty result replaces the whole list with one
 * MatchMasterAdapter plus an end footer, and an empty one shows the empty layout. Both paths end
 * the refresh through hideLoading.
 */
package com.fentaren.tips.match.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.EmptyOverallFooterAdapter;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.config.LotteryConstants;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.log.Logger;
import com.fentaren.common.statuslayout.StatusLayoutBuilder;
import com.fentaren.common.statuslayout.StatusLayoutManager;
import com.fentaren.tips.match.R;
import com.fentaren.tips.match.adapter.MatchMasterAdapter;
import com.fentaren.tips.match.contract.MatchMasterContract;
import com.fentaren.tips.match.entity.MatchMasterResult;
import com.fentaren.tips.match.presenter.MatchMasterPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.List;

public class MatchMasterListFragment extends BaseMVPFragment<MatchMasterPresenter> implements MatchMasterContract
        .MatchMasterView, OnRefreshListener {

    private String gameId;
    /**
     * One of 0, 1 or 2 as listed on newInstance; it picks the ranking requested and is handed to
     * MatchMasterAdapter.
     */
    private int listType;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private DelegateAdapter delegateAdapter;

    /**
     * Cleared on the first visibility change so the automatic refresh runs only once.
     */
    private boolean firstLoad = true;

    /**
     * @param listType 0: 历史中榜, 1: 连红, 2: 总收益
     */
    public static MatchMasterListFragment newInstance(String gameId, int listType) {
        Bundle bundle = new Bundle();
        bundle.putString("key_gameid", gameId);
        // Stored under "key_gao"; handleBundle reads it back with the same key.
        bundle.putInt("key_gao", listType);
        MatchMasterListFragment fragment = new MatchMasterListFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void handleBundle(@NonNull Bundle bundle) {
        super.handleBundle(bundle);
        gameId = bundle.getString("key_gameid");
        listType = bundle.getInt("key_gao");
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_match_master_list;
    }

    @Override
    protected View getContentView() {
        return mRecyclerView;
    }

    @Override
    protected StatusLayoutManager createStatusLayoutManager() {
        // Falls back to the content view's context when the fragment has none, e.g. when it is not
        // attached.
        Context context = this.getContext();
        if (context == null) {
            context = this.getContentView().getContext();
        }
        StatusLayoutBuilder builder = StatusLayoutBuilder.create(context);
        builder.setEmptyDescHidden(true);
        // The empty icon depends on the game id: a football type per LotteryConstants gets the
        // football picture, any other the basketball one.
        builder.setEmptyIconRes(LotteryConstants.isFootballType(gameId) ? R.drawable.overall_football : R.drawable.overall_basketball);
        builder.setEmptyDesc("暂无内容，去其他地转转～");
        return builder.setContentView(getContentView()).setRetryListener(this).build();
    }

    @Override
    protected void initViews(@NonNull View view) {
        bindRefreshLayout();
        initRecyclerView();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisibleToUser) {
        super.onFragmentVisibleChange(isVisibleToUser);
        // Runs on the first call, whether that call reports the fragment as visible or hidden.
        if (firstLoad) {
            firstLoad = false;
            autoRefresh();
        }
    }

    protected void autoRefresh() {
        Logger.error(TAG, "init");
        // Skips the refresh when the fragment is not attached to its host.
        if (!isAdded() || isDetached()) {
            return;
        }
        mRefreshLayout.autoRefresh();
    }

    private void bindRefreshLayout() {
        mRefreshLayout.setOnRefreshListener(this);
        setRefreshLayout(mRefreshLayout);
    }

    private void initRecyclerView() {
        VirtualLayoutManager manager = new VirtualLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        delegateAdapter = new DelegateAdapter(manager, true);
        mRecyclerView.setAdapter(delegateAdapter);

        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(0, 20);
    }

    private void requestData() {
        // Fetches the whole list at once; there is no paging here.
        getPresenter().loadMatchMaster(listType, gameId);
    }

    @Override
    public void handleException(HttpException e) {
        super.handleException(e);
        hideLoading();

        // Treated as empty when the list view or its adapter is missing, or when the adapter has
        // no rows.
        boolean isEmpty = (mRecyclerView == null || mRecyclerView.getAdapter() == null)
                || (mRecyclerView.getAdapter().getItemCount() < 1);
        if (!isEmpty) {
            // 数据非空, 忽略Error布局
            return;
        }

        // With nothing shown, the layout follows the error kind: no network, poor network, or any
        // other error.
        if (e.isNetworkError()) {
            showNetworkErrorLayout();
        } else if (e.isNetworkPoor()) {
            showNetworkPoorLayout();
        } else {
            showErrorLayout();
        }
    }

    @Override
    public void onRefresh(final RefreshLayout refreshLayout) {
        requestData();
    }

    @Override
    public void showMatchMaster(int code, String message, List<MatchMasterResult> list) {
        hideLoading();

        // A non-zero code only shows the message; the current rows and layout remain.
        if (code != 0) {
            showToast(message);
        } else {
            showContentLayout();
            // An empty result shows the empty layout without clearing rows from an earlier load.
            if (list == null || list.size() == 0) {
                showEmptyLayout();
            } else {
                // Each success rebuilds the list from scratch, so a refresh never stacks a second
                // copy of it.
                delegateAdapter.clear();
                LinearLayoutHelper adapterHelper = new LinearLayoutHelper();
                MatchMasterAdapter adapter = new MatchMasterAdapter(adapterHelper, list, listType);
                delegateAdapter.addAdapter(adapter);
                delegateAdapter.addAdapter(new EmptyOverallFooterAdapter());
                delegateAdapter.notifyDataSetChanged();
            }
        }
    }

    public void hideLoading() {
        // Only an active refresh is finished.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }
}
