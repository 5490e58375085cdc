/*
 * Builds the home tab as a single RecyclerView driven by a vlayout DelegateAdapter, wrapped in a
 * pull-to-refresh layout. Each refresh, including the automatic one at startup, asks the presenter
 * to load; the result arrives in showHomeInfo, which rebuilds the whole adapter list: an optional
 * banner section, then a spacer, a title and the quick news list when news exist, then a footer.
 * Load more is enabled only while a news list is showing, and each further page arrives in
 * showQuickNews and is appended to the list the news adapter holds. Errors end the refresh and
 * replace the screen only when nothing is displayed yet, and the banner's auto-play follows resume
 * and pause.
 */
package com.fentaren.tips.app.cooperate.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.EmptyOverallFooterAdapter;
import com.fentaren.common.adapter.HomeSpaceAdapter;
import com.fentaren.common.adapter.QuickNewsListAdapter;
import com.fentaren.common.base.MainTabFragment;
import com.fentaren.common.entity.HomeBanner;
import com.fentaren.common.entity.HomeInfo;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.QuickNews;
import com.fentaren.common.log.Logger;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.common.widget.scalebanner.ScaleBanner;
import com.fentaren.tips.app.cooperate.R;
import com.fentaren.tips.app.cooperate.adapter.HomeBannerAdapter;
import com.fentaren.tips.app.cooperate.adapter.HomeTitleAdapter;
import com.fentaren.tips.app.cooperate.contract.HomeContract;
import com.fentaren.tips.app.cooperate.presenter.HomePresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

public class MainHomeFragment extends MainTabFragment<HomePresenter>
        implements HomeContract.View, OnLoadMoreListener, OnRefreshListener {

    /**
     * Assigned in initViews and returned by createPlaceholderView, so it stays null until
     * initViews has run.
     */
    private View noNetworkLayout;

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;

    /**
     * Shared with quickNewsAdapter: later pages are appended here and the adapter is then given
     * the new size.
     */
    private List<QuickNews> quickNews;
    private QuickNewsListAdapter quickNewsAdapter;

    /**
     * Holds every section adapter; its total item count is how handleException decides whether
     * anything is on screen.
     */
    private DelegateAdapter delegateAdapter;


    public static MainHomeFragment newInstance(){
        Bundle bundle = new Bundle();
        MainHomeFragment fragment = new MainHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_home_cooperate;
    }

    @Override
    protected View getContentView() {
        // The RecyclerView is only assigned in initViews, so this returns null before then.
        return recyclerView;
    }

    @Override
    protected void initImmersionBar() {
        super.initImmersionBar();

        mImmersionBar
                .statusBarDarkFont(true, 0.0f)
                .init();
    }

    @Override
    protected void initTitleBar(@NonNull View rootView) {
        super.initTitleBar(rootView);

        // The status bar spacer is optional in the layout; when present its height is set to the
        // real status bar height, and its elevation and translation Z are zeroed so it casts no
        // shadow.
        View statusBar = findViewById(R.id.status_bar);
        if (statusBar != null){
            ViewGroup.LayoutParams params = statusBar.getLayoutParams();
            params.height = ScreenUtils.getStatusBarHeight(requireContext());
            statusBar.setLayoutParams(params);

            ViewCompat.setElevation(statusBar, 0);
            ViewCompat.setTranslationZ(statusBar, 0);
        }
    }

    @Override
    protected void initViews(@NonNull View rootView) {
        noNetworkLayout = findViewById(R.id.fl_no_network);

        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // Load more starts off and is switched on only by showHomeInfo when news items exist, so
        // onLoadMore cannot run before the news list and its adapter have been created.
        refreshLayout.setEnableLoadMore(false);//不允许主动加载更多
        refreshLayout.setOnLoadMoreListener(this);
        refreshLayout.setOnRefreshListener(this);
        setRefreshLayout(refreshLayout);

        recyclerView = (RecyclerView) findViewById(R.id.recycler_view);

        VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext());
        recyclerView.setLayoutManager(layoutManager);

        // The DelegateAdapter is built on the same VirtualLayoutManager that was set on the
        // RecyclerView, which lays out each section.
        delegateAdapter = new DelegateAdapter(layoutManager, true);
        recyclerView.setAdapter(delegateAdapter);

        // A dedicated pool caps how many views of each type are kept for reuse: type 0 keeps up to
        // 20, and each of the four other listed types up to 10.
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        recyclerView.setRecycledViewPool(recycledViewPool);
        recycledViewPool.setMaxRecycledViews(0, 20);
        recycledViewPool.setMaxRecycledViews(4098, 10);
        recycledViewPool.setMaxRecycledViews(4099, 10);
        recycledViewPool.setMaxRecycledViews(4102, 10);
        recycledViewPool.setMaxRecycledViews(4101, 10);

        // Enters the refreshing state, which calls onRefresh and so loadData, giving the first
        // load without a user pull.
        refreshLayout.autoRefresh();//进入主动刷新状态加载数据
    }

    @Override
    public void onResume() {
        super.onResume();
        // After super.onResume the fragment reports itself resumed, so the banner is started as
        // long as the fragment is still attached to an activity.
        if (getActivity() != null && isAdded() &&
                !isDetached() && isResumed()){
            onFragmentVisibleChange(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // After super.onPause isResumed is false, so this branch passes false and stops the
        // banner.
        if (getActivity() != null && isAdded() &&
                !isDetached() && !isResumed()){
            onFragmentVisibleChange(false);
        }
    }

    @Override
    protected void loadData() {//[加载数据]
        super.loadData();
        // Results come back through the HomeContract.View callbacks below, each of which calls
        // finishRefresh.
        getPresenter().load();
    }

    @Override
    public void onUnchecked(boolean onDestroy) {
        super.onUnchecked(onDestroy);
        // Only the true case reloads, reusing the same path as a pull-to-refresh.
        if (onDestroy){
            onRefresh(refreshLayout);//重新加载数据
        }
    }

    @Override
    protected View createPlaceholderView() {
        return noNetworkLayout;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout layout) {
        loadData();
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        try {
            // Finds the banner by position: the first child of the RecyclerView is taken as a
            // ViewGroup and its own first child is checked for a ScaleBanner. If the list has no
            // children yet or the first row is not a ViewGroup, the exception is swallowed and
            // nothing changes.
            ViewGroup viewGroup = (ViewGroup) recyclerView.getChildAt(0);
            View childAt = viewGroup.getChildAt(0);
            if (childAt != null && childAt instanceof ScaleBanner){
                ScaleBanner banner = (ScaleBanner) childAt;
                int itemCount = banner.getItemCount();
                // A banner with zero or one item is left alone; auto-play is only started or
                // stopped for two or more pages.
                if (itemCount > 1){
                    if (isVisible){
                        Logger.info(TAG, "banner开始滚动...");
                        banner.startAutoPlay();
                    } else {
                        Logger.info(TAG, "banner停止滚动...");
                        banner.stopAutoPlay();
                    }
                }
            }
        } catch (Exception e) {
            //ignore
        }
    }

    @Override
    public void handleException(HttpException e) {
        super.handleException(e);

        finishRefresh();

        // Zero items means no earlier content is showing, so the error type picks a full-screen
        // layout: network error first, then poor network, otherwise a generic error. With content
        // already shown, the current list is kept and the layout is restored.
        int itemCount = delegateAdapter.getItemCount();
        if (itemCount == 0){//没有数据时
            if (e.isNetworkError()){
                showNetworkErrorLayout();
            } else if (e.isNetworkPoor()){
                showNetworkPoorLayout();
            } else {
                showErrorLayout();
            }
        } else {
            restoreLayout();
        }
    }

    @Override
    public void showHomeInfo(HomeInfo homeInfo) {//[首页信息]
        finishRefresh();

        //没有首页信息时
        if (homeInfo == null){
            showEmptyLayout();
            return;
        }

        // Each successful result rebuilds the list from scratch; the adapters built here replace
        // all earlier ones once setAdapters runs.
        restoreLayout();
        List<DelegateAdapter.Adapter> adapterList = new LinkedList<>();

        //banner
        HomeInfo.BannerListBean homeBanners = homeInfo.getHomeBanners();
        if (homeBanners != null && homeBanners.getBanner() != null){
            List<HomeBanner> homeBannerList = homeBanners.getBanner();
            // An empty banner list gets one blank HomeBanner so the banner section still occupies
            // a row; this adds to the list held by homeInfo. A null banner list drops the section
            // entirely.
            if (homeBannerList.isEmpty()){
                homeBannerList.add(new HomeBanner());
            }
            LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
            adapterList.add(new HomeBannerAdapter(layoutHelper, homeBannerList));
        }

        //快讯
        this.quickNews = homeInfo.getQuickNews() == null ? null : (List) homeInfo.getQuickNews().getDatas();
        // News from this result replace the cached list; when they are missing or empty, load more
        // is turned off, so showQuickNews is only reached after this branch has created
        // quickNewsAdapter.
        if (this.quickNews != null && !this.quickNews.isEmpty()){
            adapterList.add(new HomeSpaceAdapter());//间隔
            adapterList.add(new HomeTitleAdapter("热门资讯"));

            quickNewsAdapter = new QuickNewsListAdapter(this.quickNews);
            adapterList.add(quickNewsAdapter);

            refreshLayout.setEnableLoadMore(true);//用于加载更多
        } else {
            refreshLayout.setEnableLoadMore(false);
        }

        // With neither banner nor news the footer is given an empty string; otherwise it uses its
        // no-argument form.
        if (adapterList.isEmpty()){
            adapterList.add(new EmptyOverallFooterAdapter(""));
        } else {
            adapterList.add(new EmptyOverallFooterAdapter());
        }

        delegateAdapter.setAdapters(adapterList);
        delegateAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout layout) {
        // The next page comes back through showQuickNews.
        getPresenter().loadMoreNews();
    }

    @Override
    public void showQuickNews(PageRecord<List<QuickNews>> results) {
        finishRefresh();

        //需要缓存快讯列表
        this.quickNews.addAll(results.getDatas());
        // The adapter's item count is set from the grown list before the notify; for example, 20
        // cached items plus a page of 10 gives 30.
        quickNewsAdapter.setItemCount(this.quickNews.size());//必须notifyDataSetChanged
        quickNewsAdapter.notifyDataSetChanged();

        // Without a next page the layout shows its no-more-data state and load more is switched
        // off; with one, load more stays on.
        boolean hasNextPage = results.hasNextPage();
        refreshLayout.setNoMoreData(!hasNextPage);
        refreshLayout.setEnableLoadMore(hasNextPage);
    }

    /**
     * Ends whichever state is active: a running refresh is finished, and in every other case the
     * load-more state is finished. A null refreshLayout, before initViews, is skipped.
     */
    public void finishRefresh(){
        if (refreshLayout != null){
            if (refreshLayout.isRefreshing()){//[加载更多]
                refreshLayout.finishRefresh();
            }else {//[刷新]
                refreshLayout.finishLoadMore();
            }
        }
    }

}
