/*
 * Shows the league list as grouped sections in one RecyclerView inside a pull-to-refresh layout.
 * The first time the fragment becomes visible with a network, it starts an automatic refresh. Each
 * refresh calls loadData, which asks the presenter to fetch, and the presenter calls back
 * onGroupsLoaded or handleException. Each usable group becomes a title adapter plus a league grid,
 * and the resulting adapters replace the DelegateAdapter's contents. The item count then decides
 * between the list and the empty or error layouts.
 */
package com.fentaren.tips.data.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.EmptyOverallFooterAdapter;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.config.MultiVersion;
import com.fentaren.common.entity.DataLeague;
import com.fentaren.common.entity.DataListGroup;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.utils.DensityUtils;
import com.fentaren.common.utils.NetworkHelper;
import com.fentaren.common.utils.RefreshHelper;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.data.R;
import com.fentaren.tips.data.adapter.SportsDataListLeagueAdapter;
import com.fentaren.tips.data.adapter.SportsDataListTitleAdapter;
import com.fentaren.tips.data.adapter.TipsDataListLeagueAdapter;
import com.fentaren.tips.data.adapter.TipsDataListTitleAdapter;
import com.fentaren.tips.data.contract.DataListContract;
import com.fentaren.tips.data.presenter.DataListPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

public class DataListFragment extends BaseMVPFragment<DataListPresenter> implements DataListContract.DataListView, OnRefreshListener {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private DelegateAdapter adapter;
    /**
     * Set only when a first automatic refresh is started, so later visibility changes do not
     * reload; it stays false while offline, letting the next visible change try again.
     */
    private boolean dataLoaded;

    public static DataListFragment newInstance() {

        Bundle args = new Bundle();

        DataListFragment fragment = new DataListFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_data_list;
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
        // Only pull-down refresh is enabled, and each pull calls onRefresh on this fragment.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        setRefreshLayout(refreshLayout);
    }

    private void initRecyclerView() {
        recyclerView = findViewById(R.id.recycler_view);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);

        adapter = new DelegateAdapter(layoutManager , true);
        recyclerView.setAdapter(adapter);

        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        // Keeps up to 20 recycled holders of view type 0 in the fragment's own pool.
        viewPool.setMaxRecycledViews(0 , 20);
    }

    @Override
    protected void loadData() {
        super.loadData();
        getPresenter().loadData();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Ignores visibility events before the views exist, since refreshLayout would still be
        // null.
        if(isVisible && isViewCreated()) {
            if(!dataLoaded) {
                if(NetworkHelper.isNetworkAvailable(getContext())) {
                    dataLoaded = true;
                    // autoRefresh starts the refresh animation and fires onRefresh, which runs
                    // loadData; restoreLayout then clears any network-error layout shown on an
                    // earlier offline visit.
                    refreshLayout.autoRefresh();
                    restoreLayout();
                } else {
                    showNetworkErrorLayout();
                }
            }
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void handleException(HttpException e) {
        // Stops the spinner first so it never keeps running after a failure.
        RefreshHelper.finishRefresh(refreshLayout);
        super.handleException(e);

        // Groups already on screen are kept after a failed refresh; only an empty list is replaced
        // by an error page, chosen as network down, network poor, or any other error.
        if(adapter.getItemCount() == 0) {
            if(e.isNetworkError()) {
                showNetworkErrorLayout();
            } else if(e.isNetworkPoor()) {
                showNetworkPoorLayout();
            } else {
                showErrorLayout();
            }
        } else {
            restoreLayout();
        }
    }

    @Override
    public void onGroupsLoaded(int code, String message, List<DataListGroup> groups) {
        RefreshHelper.finishRefresh(refreshLayout);

        // Code 0 means success and rebuilds the groups from scratch; a non-zero code leaves the
        // current adapters untouched and only shows the server message if there is one.
        if(code == 0) {
            List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
            if(groups != null && !groups.isEmpty()) {
                for(DataListGroup group : groups) {
                    // Skips groups that are null, have no title, or have a null or empty league
                    // list; for example, three groups where one has no leagues give four adapters.
                    if(group != null && !TextUtils.isEmpty(group.getTitle())) {
                        List<DataLeague> leagues = group.getLeagues();
                        if(leagues != null && !leagues.isEmpty()) {
                            addGroup(group , adapters);
                        }
                    }
                }
            }
            // The footer is added only when at least one group was kept, so an all-empty result
            // still yields zero items and the empty layout.
            if(!adapters.isEmpty() && !MultiVersion.isVersionForTips()) {// tips版本不需要，添加footer
                adapters.add(new EmptyOverallFooterAdapter());
            }
            adapter.setAdapters(adapters);
            adapter.notifyDataSetChanged();
        } else if(!TextUtils.isEmpty(message)) {
            ToastUtils.showToast(message);
        }

        // Checked after both branches: a failed code with nothing loaded before leaves the count
        // at 0, so the empty layout shows.
        if(adapter.getItemCount() == 0) {
            showEmptyLayout();
        } else {
            restoreLayout();
        }
    }

    private void addGroup(DataListGroup group , List<DelegateAdapter.Adapter> list) {
        // Every group is built with the tips-style adapters.
        addTipsGroup(group , list);
    }

    private void addSportsGroup(DataListGroup group , List<DelegateAdapter.Adapter> list) {
        list.add(new SportsDataListTitleAdapter(group.getTitle()));
        list.add(new SportsDataListLeagueAdapter(new LinearLayoutHelper(), group.getLeagues()));
    }

    private void addTipsGroup(DataListGroup group , List<DelegateAdapter.Adapter> list) {
        // Three leagues per row on a white background; autoExpand false keeps a short last row's
        // cells at one-third width instead of stretching them. Gaps and padding are given in dp
        // and converted to pixels for the device.
        GridLayoutHelper layoutHelper = new GridLayoutHelper(3);
        layoutHelper.setBgColor(Color.WHITE);
        layoutHelper.setAutoExpand(false);
        layoutHelper.setVGap(DensityUtils.dpToPx(requireContext(), 20.0F));
        layoutHelper.setHGap(DensityUtils.dpToPx(requireContext(), 30.0F));
        layoutHelper.setPaddingLeft(DensityUtils.dpToPx(requireContext(), 20.0F));
        layoutHelper.setPaddingRight(DensityUtils.dpToPx(requireContext(), 20.0F));
        layoutHelper.setPaddingBottom(DensityUtils.dpToPx(requireContext(), 30.0F));
        layoutHelper.setPaddingTop(DensityUtils.dpToPx(requireContext(), 15.0F));

        list.add(new TipsDataListTitleAdapter(group.getTitle()));
        list.add(new TipsDataListLeagueAdapter(layoutHelper , group.getLeagues()));
    }
}
