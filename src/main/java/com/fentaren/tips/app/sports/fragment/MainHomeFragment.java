/*
 * Shows the home tab as one vertical list made of stacked sections: a banner, hot matches and up
 * to ten quick-news items, each a sub-adapter inside a single vlayout DelegateAdapter. initViews
 * wires the pull-to-refresh layout and calls autoRefresh, which fires onRefresh, which calls
 * loadData, which asks the presenter to fetch. The outcome reaches the HomeView callbacks
 * showHomeInfo or handleException, and both call finishRefreshing first so the spinner stops
 * either way. The item count of delegateAdapter is the shared state that decides whether a failure
 * replaces the list with an error layout or keeps what is already shown.
 */
package com.fentaren.tips.app.sports.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.EmptyOverallFooterAdapter;
import com.fentaren.common.adapter.HomeSpaceAdapter;
import com.fentaren.common.base.MainTabFragment;
import com.fentaren.common.entity.EventData;
import com.fentaren.common.entity.HomeBanner;
import com.fentaren.common.entity.HomeInfo;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.QuickNews;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.log.Logger;
import com.fentaren.common.utils.DensityUtils;
import com.fentaren.tips.app.sports.R;
import com.fentaren.tips.app.sports.adapter.HomeBannerAdapter;
import com.fentaren.tips.app.sports.adapter.HomeMatchAdapter;
import com.fentaren.tips.app.sports.adapter.HomeTitleAdapter;
import com.fentaren.tips.app.sports.adapter.SportsQuickNewsAdapter;
import com.fentaren.tips.app.sports.contract.HomeContract;
import com.fentaren.tips.app.sports.presenter.HomePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

public class MainHomeFragment extends MainTabFragment<HomePresenter> implements HomeContract.HomeView, OnRefreshListener {

    /**
     * Pull-down refresh only; it drives every reload of the page through onRefresh.
     */
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Holds the section sub-adapters in display order; its item count tells handleException
     * whether anything is on screen.
     */
    private DelegateAdapter delegateAdapter;
    /**
     * Returned by createPlaceholderView as the view the base class uses for placeholder states.
     */
    private View noNetworkView;

    /**
     * Attaches an empty argument Bundle, so the fragment takes no parameters.
     */
    public static MainHomeFragment newInstance() {
        Bundle args = new Bundle();
        MainHomeFragment fragment = new MainHomeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_home_sports;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();
        // Requests dark status-bar text to suit the light page background.
        mImmersionBar.statusBarDarkFont(true, 0.0F).init();
    }

    @Override
    protected View getContentView() {
        return recyclerView;
    }

    @Override
    protected void initViews(@NonNull View rootView) {
        Logger.error(TAG, "initViews");
        noNetworkView = findViewById(R.id.fl_no_network);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // Load-more is off because showHomeInfo replaces every section at once from a single
        // response.
        refreshLayout.setEnableLoadMore(false);
        refreshLayout.setOnRefreshListener(this);

        setRefreshLayout(refreshLayout);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(requireContext());
        recyclerView.setLayoutManager(virtualLayoutManager);
        // With true, sub-adapters that report the same view type share recycled views.
        delegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        recyclerView.setAdapter(delegateAdapter);

        // A dedicated pool keeps more holders per view type than the default of five, so
        // rebuilding all sections on each refresh can reuse views: type 0 may hold 20 and each of
        // the four other listed types 10.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);
        viewPool.setMaxRecycledViews(4098, 10);
        viewPool.setMaxRecycledViews(4099, 10);
        viewPool.setMaxRecycledViews(4102, 10);
        viewPool.setMaxRecycledViews(4101, 10);

        // Shows the spinner and fires onRefresh, so the first load takes the same path as a manual
        // pull.
        refreshLayout.autoRefresh();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports visibility to the base class only while attached to an activity and actually
        // resumed.
        if (getActivity() != null && isAdded() && !isDetached() && isResumed()) {
            onFragmentVisibleChange(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // After super.onPause isResumed is false, so this fires whenever the fragment is still
        // attached.
        if (getActivity() != null && isAdded() && !isDetached() && !isResumed()) {
            onFragmentVisibleChange(false);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // super.loadData runs before the presenter fetch.
        getPresenter().loadData();
    }

    @Override
    public void onUnchecked(boolean tabChanged) {
        super.onUnchecked(tabChanged);
        // A call with tabChanged true reloads the page through the refresh path; a false call only
        // runs the base behaviour.
        if (tabChanged) {
            onRefresh(refreshLayout);
        }
    }

    @Override
    protected View createPlaceholderView() {
        return noNetworkView;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        loadData();
    }

    @Override
    public void handleException(HttpException e) {
        super.handleException(e);
        // Stops the spinner before any layout switch so a failed load does not leave it running.
        finishRefreshing();
        // With nothing shown, the error layout is chosen by kind: network error first, then poor
        // network, then a generic error. If sections are already loaded, restoreLayout keeps them,
        // so a failed pull does not wipe earlier content.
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
    public void showHomeInfo(HomeInfo homeInfo) {
        finishRefreshing();
        // A null result shows the empty layout and leaves the current adapters untouched.
        if (homeInfo == null) {
            showEmptyLayout();
            return;
        }

        restoreLayout();
        // Insertion order here is the on-screen order of the sections.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();
        //banner
        HomeInfo.BannerListBean homeBanners = homeInfo.getHomeBanners();
        // The banner section appears whenever the banner list is non-null; an empty list gets one
        // default HomeBanner added so the banner slot still renders, followed by a white 20dp
        // spacer and a grey 25dp spacer.
        if (homeBanners != null && homeBanners.getBanner() != null) {
            List<HomeBanner> banners = homeBanners.getBanner();
            if (banners.isEmpty()) {
                banners.add(new HomeBanner());
            }
            adapters.add(new HomeBannerAdapter(new LinearLayoutHelper(), banners));
            adapters.add(new HomeSpaceAdapter(DensityUtils.dp2px(20.0F), Color.WHITE));
            adapters.add(new HomeSpaceAdapter(DensityUtils.dp2px(25.0F), Color.parseColor("#F4F5F9")));
        }

        List<EventData.DataBean.ListBean> homeMatchs = homeInfo.getHomeMatchs();
        // The match section and its title appear only when at least one match is present.
        if (homeMatchs != null && !homeMatchs.isEmpty()) {
            adapters.add(new HomeTitleAdapter("热门赛事", R.drawable.m_icon, Color.parseColor("#F4F5F9")));
            adapters.add(new HomeSpaceAdapter(DensityUtils.dp2px(8.0F), Color.parseColor("#F4F5F9")));
            adapters.add(new HomeMatchAdapter(homeMatchs, "70"));
        }

        PageRecord<List<QuickNews>> quickNews = homeInfo.getQuickNews();
        if (quickNews != null && quickNews.getDatas() != null && !quickNews.getDatas().isEmpty()) {
            List<QuickNews> quickNewsList = quickNews.getDatas();
            // Caps the news at ten: with 15 items, subList(0,10) passes a view of the first ten to
            // the adapter.
            if (quickNewsList.size() > 10)
                quickNewsList = quickNewsList.subList(0,10);
            adapters.add(new HomeSpaceAdapter(DensityUtils.dp2px(8.0F), Color.parseColor("#F4F5F9")));
            adapters.add(new HomeSpaceAdapter(DensityUtils.dp2px(25.0F), Color.WHITE));
            adapters.add(new HomeTitleAdapter("热门资讯", R.drawable.z_icon));
            adapters.add(new SportsQuickNewsAdapter(quickNewsList, true));
        }

        // A footer always closes the list; when no section qualified it is built with the string
        // argument instead, and it is then the only adapter.
        if (adapters.isEmpty()) {
            adapters.add(new EmptyOverallFooterAdapter(""));
        } else {
            adapters.add(new EmptyOverallFooterAdapter());
        }

        // setAdapters swaps in the whole new section list, and notifyDataSetChanged redraws it.
        delegateAdapter.setAdapters(adapters);
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void showQuickNews(PageRecord<List<QuickNews>> pageRecord) {
    }

    /**
     * Safe to call before initViews, when refreshLayout is still null; it ends a running refresh,
     * otherwise it ends load-more.
     */
    public void finishRefreshing() {
        if (refreshLayout == null) {
            return;
        }
        if (refreshLayout.isRefreshing()) {
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadMore();
        }
    }
}
