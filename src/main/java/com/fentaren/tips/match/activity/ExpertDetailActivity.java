/*
 * Shows one expert's page as a single RecyclerView that is rebuilt from DelegateAdapter sections:
 * an info header, a row of tabs, then either paged plan lists or subscription offers. The
 * presenter loads data and calls back into the handle* methods, which clear and rebuild the
 * sections. A floating tab bar mirrors the in-list tabs once they scroll off the top, and both
 * route through syncSubscribeState and syncMatchState. Loaded pages are cached per match state so
 * switching tabs reuses them. Scroll callbacks shrink and move the avatar and snap partial
 * scrolls. Subscribing runs createOrder, then the pay dialog, then an optional recharge, then buy.
 */
package com.fentaren.tips.match.activity;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fentaren.common.adapter.EmptyOverallFooterAdapter;
import com.fentaren.common.adapter.EmptyWhiteFooterAdapter;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.config.BuildConfigHelper;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.event.BaseEvent;
import com.fentaren.common.event.EventBusUtils;
import com.fentaren.common.event.MainThreadEventSubscriber;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.RecyclerViewUtils;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.common.utils.DensityUtils;
import com.fentaren.common.utils.ToastUtils2;
import com.fentaren.common.viewpager.SimplePagerAdapter;
import com.fentaren.common.widget.RoundImageView;
import com.fentaren.tips.match.R;
import com.fentaren.tips.match.adapter.ExpertDetailItemInfoAdapter;
import com.fentaren.tips.match.adapter.ExpertDetailItemPlanAdapter;
import com.fentaren.tips.match.adapter.ExpertDetailItemSubscribeAdapter;
import com.fentaren.tips.match.adapter.ExpertDetailItemSubscribeMatchStateAdapter;
import com.fentaren.tips.match.contract.ExpertContract;
import com.fentaren.tips.match.entity.ExpertDetailPage;
import com.fentaren.common.entity.ExpertInfo;
import com.fentaren.tips.match.entity.ExpertPlan;
import com.fentaren.tips.match.entity.SubscribeInfo;
import com.fentaren.tips.match.entity.SubscribeOrder;
import com.fentaren.tips.match.entity.SubscribeResult;
import com.fentaren.tips.match.presenter.ExpertPresenter;
import com.fentaren.tips.recharge.utils.RechargeUtil;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMShareAPI;

import java.math.BigDecimal;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专家详情页
 */
@Route(path = "/match/expert")
public class ExpertDetailActivity extends BaseMVPActivity<ExpertPresenter> implements MainThreadEventSubscriber<Integer>, ExpertDetailItemSubscribeMatchStateAdapter.OnMatchStateListener,
        ExpertContract.ExpertView, RechargeUtil.RechargeListener, OnLoadMoreListener, OnRefreshLoadMoreListener {

    /**
     * Expert whose data every presenter request uses, filled from the "expertId" extra.
     */
    @Autowired
    String expertId;
    @BindView(R.id.fl_top)
    FrameLayout flTop;
    @BindView(R.id.riv_avatar)
    RoundImageView rivAvatar;
    @BindView(R.id.top)
    View topBar;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tab_indicator)
    SlidingTabLayout sbTl;
    @BindView(R.id.tl_segment)
    SegmentTabLayout sbTlSegment;
    @BindView(R.id.fl_match_state)
    View sbFlMatchState;
    @BindView(R.id.view_pager)
    ViewPager sbVp;
    @BindView(R.id.cl_suspension_bar)
    View mSuspensionBar;
    /**
     * The adapter sections below are added in the order info, tabs, content, so the scroll
     * listener can treat position 0 as the info header and position 1 as the in-list tab row.
     */
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter mDelegateAdapter;
    private ExpertDetailItemInfoAdapter infoAdapter;
    private ExpertDetailItemSubscribeMatchStateAdapter subscribeMatchStateAdapter;
    private ExpertDetailItemSubscribeAdapter subscribeAdapter;

    /**
     * Next plan page to request. It is reset to 1 on refresh or a tab change and raised by
     * loadFinish after each page that has a successor.
     */
    private int mCurrentPage = 1;
    /**
     * Built from the total of the first page; loadFinish asks it whether another page exists.
     */
    private PageRecord pageRecord;
    private boolean showShare;
    private ExpertInfo expertInfo;
    @Autowired
    boolean subscribe;
    private SubscribeInfo subscribeInfo;
    /**
     * Last raw subscription response, kept so returning to the subscription tab can redraw without
     * a new request.
     */
    private HttpResult<SubscribeInfo> mSubscribeResult;
    private SubscribeOrder subscribeOrder;
    private String subscribeType;
    private String gameId;
    /**
     * True while the second top tab (subscription) is showing. isExpertSubscribe instead records
     * what the server reported.
     */
    private boolean isSubscribe = false;
    private boolean isExpertSubscribe = false;
    /**
     * Match-state filter sent to the presenter: "0" for the first segment, "1" for the second.
     */
    private String state = "0";
    private double rechargeMoney, subscribePrice;
    /**
     * Gates the recharge_success event so it triggers a purchase only while this flag is set.
     */
    private boolean waitBankPay = false;
    private RechargeUtil rechargeUtil;
    /**
     * The last shown page and one cached page per match state, reused by syncMatchState and
     * syncSubscribeState instead of reloading.
     */
    private ExpertDetailPage mCurrentExpertAndPlan, mUnFinishExpertAndPlan, mFinishExpertAndPlan;
    private int mStatusBarHeight, mTopBarHeight;
    /**
     * The avatar's scroll animation values are set in initTopAvatar once the top bar has been
     * measured; until then they stay zero.
     */
    private int avatarScrollDistance;
    private float scaleFactor;
    private float translationXFactor;
    private float translationYFactor;
    private boolean firstScroll = true;
    /**
     * Set to MAX_VALUE until computeVerticalScrollRange measures it, so autoScroll's short-content
     * branch cannot run before the first measurement.
     */
    private int verticalScrollRange = Integer.MAX_VALUE;

    @Override
    protected CharSequence title() {
        return null;
    }

    @Override
    protected boolean hideToolBar() {
        return true;
    }

    @Override
    protected boolean useStatusBarDarkFont() {
        return false;
    }

    @Override
    protected int navigationIcon() {
        return R.drawable.ic_back_white;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_expert_detail;
    }

    /**
     * showShare is set in handleIntent, so the share menu appears only when BuildConfigHelper
     * reports a release build.
     */
    @Override
    protected int getMenuRes() {
        return showShare ? R.menu.menu_share : 0;
    }

    @Override
    protected boolean onMenuItemSelected(MenuItem item, int itemId) {
        // Sharing needs the loaded expert; before handleExpertPage has run, expertInfo is null and
        // a toast is shown instead.
        if (itemId == R.id.share) {
            if (expertInfo == null) {
                showToast("分享失败");
            } else {
                ShareNavigator.shareEntity(getContext(), expertInfo.getShareInfo());
            }
            return true;
        }
        return super.onMenuItemSelected(item, itemId);
    }

    /**
     * Reads the same extras as the router injector, but a missing "subscribe" extra becomes false
     * here.
     */
    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        expertId = intent.getStringExtra("expertId");
        subscribe = intent.getBooleanExtra("subscribe", false);

        showShare = BuildConfigHelper.isReleaseBuild();
    }

    @Override
    protected View getContentView() {
        return mRecyclerView;
    }

    /**
     * Refresh, list and floating bar are set up before fetchData, because the request path uses
     * mRefreshLayout, mDelegateAdapter and mSuspensionBar.
     */
    @Override
    protected void initViews() {
        initSwipeRefresh();
        initRecyclerView();
        initSuspensionBar();
        fetchData();

        // The avatar geometry needs the measured top bar height, so it is computed in the first
        // global layout pass. The listener then removes itself so it runs only once.
        topBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

            @Override
            public void onGlobalLayout() {
                mStatusBarHeight = ScreenUtils.getStatusBarHeight(ExpertDetailActivity.this.getContext());
                mTopBarHeight = topBar.getMeasuredHeight();

                topBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);

                initTopAvatar();
            }
        });

        rechargeUtil = new RechargeUtil(this, this);

        UmengAnalytics.trackEvent(getContext(), "jjczjxq");
    }

    /**
     * A pull-to-refresh restarts paging and reloads whichever top tab is active. On the
     * subscription tab the floating bar is hidden until scrolling shows it again.
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        mCurrentPage = 1;
        if (!isSubscribe) {
            getExpertAndPlan();
        } else {
            mSuspensionBar.setVisibility(View.INVISIBLE);
            getSubscriptionInfo();
        }
    }

    /**
     * Requests mCurrentPage, which loadFinish has already moved to the next page.
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        getExpertPlan();
    }

    /**
     * A null exception goes straight to the error layout. Otherwise the error layouts are shown
     * only when the list has no items, so a failed refresh or load-more keeps what is already on
     * screen.
     */
    @Override
    public void handleException(HttpException e) {
        if (e != null) {
            super.handleException(e);
        }

        loadDataComplete();

        if (e == null) {
            showErrorLayout();
            return;
        }

        super.handleException(e);

        boolean notContentData = mRecyclerView == null || mRecyclerView.getAdapter() == null
                || mRecyclerView.getAdapter().getItemCount() < 1;

        if (!notContentData) {
            return;
        }

        if (e.isNetworkError()) {
            showNetworkErrorLayout();
        } else if (e.isNetworkPoor()) {
            showNetworkPoorLayout();
        } else {
            showErrorLayout();
        }
    }

    @Override
    public void handleSubscribeInfo(HttpResult<SubscribeInfo> httpResult) {
        // Kept so syncSubscribeState can redraw the tab later. Null data becomes an empty
        // SubscribeInfo so handleExpertSubscribe does not request it again.
        mSubscribeResult = httpResult;
        if (httpResult.getData() == null) {
            subscribeInfo = new SubscribeInfo();
        } else {
            subscribeInfo = httpResult.getData();
        }
        if (httpResult.getCode() == 0) {//已订阅
            isExpertSubscribe = true;
        } else if (httpResult.getCode() == 1117) {//未订阅
            isExpertSubscribe = false;
        } else {
            showToast(httpResult.getMessage());
        }

        handleExpertSubscribe();
    }

    /**
     * Draws the subscription tab. With no SubscribeInfo yet, it requests it, and
     * handleSubscribeInfo calls back here with the result. Offers are listed only when
     * isExpertSubscribe is true; otherwise an empty footer is shown. Load-more is turned off
     * because this tab has no paging.
     */
    private void handleExpertSubscribe() {
        if (subscribeInfo == null) {
            getSubscriptionInfo();
            return;
        }

        mDelegateAdapter.clear();

        addExpertInfoAdapter();
        addSubscribeMatchStateAdapter();

        if (isExpertSubscribe) {
            addSubscribeAdapter();
        } else {
            mDelegateAdapter.addAdapter(new EmptyOverallFooterAdapter("", "暂未开通～"));
            mDelegateAdapter.addAdapter(new EmptyWhiteFooterAdapter());
        }

        loadDataComplete();
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setNoMoreData(true);

        mDelegateAdapter.notifyDataSetChanged();
        // The total height changes with the new sections, and autoScroll relies on this
        // measurement.
        computeVerticalScrollRange();
    }

    /**
     * Handles the first page for the current state. It is cached under that state, then the info,
     * tab and plan sections are rebuilt from scratch.
     */
    @Override
    public void handleExpertPage(ExpertDetailPage expertDetailPage) {
        if (TextUtils.equals(state, "0")) {
            mUnFinishExpertAndPlan = expertDetailPage;
        } else {
            mFinishExpertAndPlan = expertDetailPage;
        }
        mCurrentExpertAndPlan = expertDetailPage;

        mDelegateAdapter.clear();

        expertInfo = expertDetailPage.expertInfo;
        gameId = expertInfo.getGameId();
        // Paging is taken from this first page's total; later pages from handleExpertPlan reuse
        // the same record.
        pageRecord = PageRecord.getPageRecord(expertDetailPage.expertPlan.getTotal());

        addExpertInfoAdapter();
        addSubscribeMatchStateAdapter();
        addPlanAdapter(expertDetailPage.expertPlan.getList());

        loadFinish(expertDetailPage.expertPlan);

        // The subscription tab is opened only after expertInfo is set, because
        // addExpertInfoAdapter reads it. fetchData then calls handleExpertSubscribe, which loads
        // SubscribeInfo if it is missing.
        if (subscribe) {
            subscribe = false;
            isSubscribe = true;
            fetchData();
        }

        computeVerticalScrollRange();
    }

    /**
     * Each load-more page is appended as its own plan section. An empty page adds nothing but
     * still goes through loadFinish to update paging.
     */
    @Override
    public void handleExpertPlan(ExpertPlan expertPlan) {
        if (expertPlan.getList() != null && expertPlan.getList().size() != 0) {
            addPlanAdapter(expertPlan.getList());
        }

        loadFinish(expertPlan);
    }

    /**
     * Closes the refresh or load-more indicator, then either ends paging with a footer or advances
     * to the next page. For example, with more pages after page 1, mCurrentPage becomes 2 and
     * onLoadMore requests page 2.
     */
    private void loadFinish(ExpertPlan expertPlan) {
        loadDataComplete();

        if (!pageRecord.hasNextPage()) {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setNoMoreData(true);
            // An empty first page gets the footer built with gameId; any other last page gets the
            // plain footer.
            if (mCurrentPage == 1 && (expertPlan.getList() == null || expertPlan.getList().size() == 0)) {
                mDelegateAdapter.addAdapter(new EmptyOverallFooterAdapter(gameId));
            } else {
                mDelegateAdapter.addAdapter(new EmptyOverallFooterAdapter());
            }
        } else {
            ++mCurrentPage;
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setNoMoreData(false);
        }

        mDelegateAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the current page in pageRecord before loadFinish advances mCurrentPage. It stops
     * whichever indicator is active: the refresh one if refreshing, else the load-more one.
     */
    public void loadDataComplete() {
        if (pageRecord != null) {
            pageRecord.setPageNumber(mCurrentPage);
        }

        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        UMShareAPI.get(this).release();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent<Integer> event) {
        String action = event.getAction();
        // Login, logout and follow changes can alter what this page shows, so the active tab is
        // reloaded.
        if ("com.tips.action.logout_successful".equals(action) || "com.tips.action.login_successful".equals(action)
                || "com.tips.action.follow_change".equals(action)) {
            onRefresh(mRefreshLayout);
        } else if ("com.tips.action.recharge_success".equals(action)) {
            // The flag is cleared before buying, so a repeated event does not buy twice.
            if (waitBankPay) {
                waitBankPay = false;
                buy();
            }
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    /**
     * On the subscription tab, handleExpertSubscribe is used instead of a direct request, so an
     * already loaded SubscribeInfo is redrawn without a network call.
     */
    private void fetchData() {
        if (!isSubscribe) {
            getExpertAndPlan();
        } else {
            mSuspensionBar.setVisibility(View.INVISIBLE);
            handleExpertSubscribe();
        }
    }

    private void getSubscriptionInfo() {
        getPresenter().loadSubscribeInfo(expertId);
    }

    /**
     * The first page (loadExpertInfo) returns the expert together with plans; later pages
     * (loadExpertPlan) return plans only. Both ask for 20 items per page.
     */
    private void getExpertAndPlan() {
        getPresenter().loadExpertInfo(expertId, state, 20, mCurrentPage);
    }

    private void getExpertPlan() {
        getPresenter().loadExpertPlan(expertId, state, 20, mCurrentPage);
    }

    private void initSwipeRefresh() {
        // Replaces the bound view with a fresh lookup of the same id; load-more stays off until
        // loadFinish finds a next page.
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        setRefreshLayout(mRefreshLayout);
    }

    private void initRecyclerView() {
        layoutManager = new VirtualLayoutManager(this.getContext());
        mRecyclerView.setLayoutManager(layoutManager);

        mDelegateAdapter = new DelegateAdapter(layoutManager, true);
        mRecyclerView.setAdapter(mDelegateAdapter);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);//设置缓存池
        RecyclerViewUtils.setMaxFlingVelocity(mRecyclerView, 5000);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    View view = layoutManager.findViewByPosition(0);
                    if (view != null) {
                        autoScroll(view.getTop());
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // The header's top, zero or negative as it scrolls up, drives the avatar
                // animation.
                View view = layoutManager.findViewByPosition(0);
                if (view != null) {
                    translate(view.getTop());
                }

                // The floating bar is shown once the in-list tab row (position 1) reaches the top.
                // A null view means that row is scrolled out of view, so the bar also shows then.
                View view2 = layoutManager.findViewByPosition(1);
                if (view2 != null) {
                    if (view2.getTop() <= 0) {
                        if (mSuspensionBar.getVisibility() != View.VISIBLE) {
                            mSuspensionBar.setVisibility(View.VISIBLE);
                        }
                    } else {
                        if (mSuspensionBar.getVisibility() != View.INVISIBLE) {
                            mSuspensionBar.setVisibility(View.INVISIBLE);
                        }
                    }
                } else {
                    if (mSuspensionBar.getVisibility() != View.VISIBLE) {
                        mSuspensionBar.setVisibility(View.VISIBLE);
                    }
                }
            }
        });
    }

    private void initSuspensionBar() {
        // 构造适配器
        SimplePagerAdapter adapter = new SimplePagerAdapter(
                Arrays.asList(new TextView(getContext()), new TextView(getContext())));
        sbVp.setAdapter(adapter);
        sbTl.setViewPager(sbVp, new String[]{"TA的解读", "专家订阅"});
        // The start tab and the visibility of the match-state row follow the Intent's subscribe
        // flag.
        sbTl.setCurrentTab(subscribe ? 1 : 0);
        sbTl.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                syncSubscribeState(true, position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        TabLayoutUtils.setup(sbTl);

        sbFlMatchState.setVisibility(subscribe ? View.GONE : View.VISIBLE);
        sbTlSegment.setTabData(new String[]{"未开赛", "已完赛"});
        sbTlSegment.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                syncMatchState(true, position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
    }

    /**
     * Keeps the floating tabs and the in-list tabs in step. isUser is true when the floating bar
     * was tapped, so the list adapter is updated; otherwise the list was tapped and the ViewPager
     * is moved. Tab 0 redraws the cached plan page, and tab 1 redraws the cached subscription
     * result or loads it.
     */
    private void syncSubscribeState(boolean isUser, int position) {
        sbFlMatchState.setVisibility(position == 0 ? View.VISIBLE : View.GONE);
        isSubscribe = position != 0;
        if (isUser) {
            subscribeMatchStateAdapter.selectTab(position);
        } else {
            sbVp.setCurrentItem(position);
        }

        if (position == 0) {
            mCurrentPage = 1;
            handleExpertPage(mCurrentExpertAndPlan);
        } else {
            if (mSubscribeResult == null) {
                onRefresh(mRefreshLayout);
            } else {
                handleSubscribeInfo(mSubscribeResult);
            }
        }
    }

    /**
     * Same mirroring for the match-state segments. The selected state's cached page is shown if
     * present, otherwise onRefresh loads page 1 for the new state.
     */
    private void syncMatchState(boolean isUser, int position) {
        if (position == 0) {
            state = "0";
        } else {
            state = "1";
        }
        mCurrentPage = 1;
        if (!isUser) {
            sbTlSegment.setCurrentTab(position);
        } else {
            subscribeMatchStateAdapter.selectSegment(position);
        }

        ExpertDetailPage expertDetailPage;
        if (position == 0) {
            expertDetailPage = mUnFinishExpertAndPlan;
        } else {
            expertDetailPage = mFinishExpertAndPlan;
        }
        if (expertDetailPage == null) {
            onRefresh(mRefreshLayout);
        } else {
            handleExpertPage(expertDetailPage);
        }
    }

    @Override
    public void onSubscribeStateChanged(boolean isSubscribe) {
        syncSubscribeState(false, isSubscribe ? 1 : 0);
    }

    @Override
    public void onMatchStateChanged(String state) {
        // Any value other than "0" maps to the second segment.
        syncMatchState(false, state.equals("0") ? 0 : 1);
    }

    /**
     * A new helper and section are made for every page, so plan lists from separate loads stack up
     * in the list.
     */
    private void addPlanAdapter(List<ExpertPlan.ListBean> plans) {
        LinearLayoutHelper helper = new LinearLayoutHelper();
        helper.setDividerHeight(2);
        ExpertDetailItemPlanAdapter planAdapter = new ExpertDetailItemPlanAdapter(gameId, state, helper, plans);
        mDelegateAdapter.addAdapter(planAdapter);
    }

    /**
     * The tab-row adapter is created once and reused across rebuilds, keeping its listener; only
     * its subscribed flag is refreshed.
     */
    private void addSubscribeMatchStateAdapter() {
        if (subscribeMatchStateAdapter == null) {
            subscribeMatchStateAdapter = new ExpertDetailItemSubscribeMatchStateAdapter();
            subscribeMatchStateAdapter.setListener(this);
        }

        subscribeMatchStateAdapter.setSubscribed(isSubscribe);

        mDelegateAdapter.addAdapter(subscribeMatchStateAdapter);
    }

    /**
     * Needs expertInfo to be non-null. The avatar over the header is shown and reloaded on each
     * rebuild, and the info adapter is reused with the latest expert.
     */
    private void addExpertInfoAdapter() {
        rivAvatar.setVisibility(View.VISIBLE);
        ImageLoader.display(rivAvatar, expertInfo.getUserPhoto(), ImageOptions.create(R.drawable.expert_avatar, R.drawable.expert_avatar));

        if (infoAdapter == null) {
            infoAdapter = new ExpertDetailItemInfoAdapter(expertInfo, this);
        }
        infoAdapter.setExpert(expertInfo);
        mDelegateAdapter.addAdapter(infoAdapter);
    }

    private void addSubscribeAdapter() {
        if (subscribeAdapter == null) {
            subscribeAdapter = new ExpertDetailItemSubscribeAdapter();
            // Choosing an offer stores its type and actual price for createOrder and
            // showPayDialog.
            subscribeAdapter.setListener(new ExpertDetailItemSubscribeAdapter.OnSubscribeListener() {
                @Override
                public void onSubscribe(SubscribeInfo.SubscribePrice subscribe, String type) {
                    subscribeType = type;
                    subscribePrice = subscribe.getReality();
                    createOrder();
                }
            });
        }
        subscribeAdapter.setInfo(subscribeInfo);
        mDelegateAdapter.addAdapter(subscribeAdapter);
    }

    private void createOrder() {
        // A user who is not logged in is sent to the login route instead; after a login event the
        // page reloads through onEventMainThread.
        if (!AppConfig2.getInstance().isLoggedIn()) {
            com.alibaba.android.arouter.launcher.ARouter.getInstance().build("/user/login").navigation();
        } else {
            getPresenter().createOrder(expertId, subscribeInfo.getSsbid(), subscribeType);
        }
    }

    @Override
    public void handleOrderResult(HttpResult<SubscribeOrder> subscribeOrderHttpResult) {
        if (subscribeOrderHttpResult == null) {
            subscribeFail();
        } else {
            // On success the order is kept for buy, and the dialog compares the returned balance
            // with the chosen price.
            if (subscribeOrderHttpResult.isSuccess()) {
                subscribeOrder = subscribeOrderHttpResult.getData();
                showPayDialog(subscribeOrder.getBanlace(), subscribePrice);
            } else {
                subscribeFail(subscribeOrderHttpResult.getMessage());
            }
        }
    }

    @Override
    public void handleSubscribeBuyResult(HttpResult<SubscribeResult> subscribeResultHttpResult) {
        if (subscribeResultHttpResult == null) {
            subscribeFail();
        } else {
            if (subscribeResultHttpResult.isSuccess()) {
                // The toast text depends on whether subscribeInfo status is 1; after this, the tab
                // is reloaded and other screens are told through the event bus.
                showToast(subscribeInfo.getStatus() == 1 ? "续费成功，您已完成续订" : "支付成功，您已开通订阅");
                onRefresh(mRefreshLayout);
                EventBusUtils.postAction("com.tips.action.subscribe_success");
            } else {
                subscribeFail(subscribeResultHttpResult.getMessage());
            }
        }
    }

    /**
     * Prices are shown truncated to int. The confirm button buys directly when balance >= price;
     * otherwise it recharges the difference, and onRechargeResult then buys. For example, price 30
     * and balance 12.5 give rechargeMoney 17.5.
     */
    private void showPayDialog(final double banlance, final double price) {
        ToastUtils2.showConfirmDialog(this, "确认购买？",
                banlance > price ?
                        "您将支付<font color = '#E64545'>" + ((int) price)
                                + "收米币</font>开通专家订阅" :
                        "您的账户余额为<font color = '#E64545'>" + ((int) banlance)
                                + "收米币</font>，仍需支付<font color = '#E64545'>"
                                + (price - banlance) + "收米币</font>开通专家订阅", banlance > price,
                "取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    }
                },
                "确认支付", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (banlance >= price) {
                            buy();
                        } else {
                            BigDecimal subscribe = new BigDecimal(price);
                            BigDecimal banlanceDecimal = new BigDecimal(banlance);
                            rechargeMoney = subscribe.subtract(banlanceDecimal).doubleValue();
                            rechargeUtil.startRecharge(rechargeMoney);
                        }
                        UmengAnalytics.trackEvent(getContext(), "jjcdyqrzf");
                    }
                }
        );
    }

    /**
     * Needs subscribeOrder from a successful handleOrderResult, since it sends that order's id.
     */
    private void buy() {
        getPresenter().buySubscribe(expertId, subscribeInfo.getSsbid(), subscribeOrder.getSsbOrderid());
    }

    private void subscribeFail() {
        subscribeFail("");
    }

    /**
     * Failures with no message stay silent.
     */
    private void subscribeFail(String msg) {
        if (!TextUtils.isEmpty(msg)) {
            showToast(msg);
        }
    }

    @Override
    public void onRechargeResult(boolean isSuccess) {
        if (isSuccess) {
            buy();
        }
    }

    /**
     * Posted so the measurement runs after the RecyclerView has laid out the new sections.
     */
    public void computeVerticalScrollRange() {
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                verticalScrollRange = mRecyclerView.computeVerticalScrollRange();
            }
        });
    }

    private void initTopAvatar() {
        int statusBarHeight = mStatusBarHeight;
        int topBarHeight = mTopBarHeight;

        int screenWidth = ScreenUtils.getScreenWidth(this);
        int avatarWidth = DensityUtils.dp2px(50);

        ViewGroup.LayoutParams flTopLp = flTop.getLayoutParams();
        // The top frame is the measured top bar plus 56dp.
        flTopLp.height = topBarHeight + DensityUtils.dp2px(56);
        flTop.setLayoutParams(flTopLp);

        avatarScrollDistance = 147;
        // Integer arithmetic: half the screen width minus half the 50dp avatar minus 15dp gives
        // the avatar's full horizontal travel.
        float translationX = screenWidth / 2 - avatarWidth / 2 - DensityUtils.dp2px(15);
        float translationY = -(topBarHeight - statusBarHeight + DensityUtils.dp2px(6) - (topBarHeight - statusBarHeight - DensityUtils.dp2px(50)) / 2);

        // Each factor equals -avatarScrollDistance divided by the full effect, so translate
        // reaches the full effect when dy is -147. For scale, 147 / 490 = 0.3, giving a final
        // scale of 0.7.
        scaleFactor = (float) ((-avatarScrollDistance) / 0.3);
        translationXFactor = (-avatarScrollDistance) / translationX;
        translationYFactor = (-avatarScrollDistance) / translationY;
    }

    /**
     * Snaps a partly scrolled header. If the content is shorter than the screen plus the distance,
     * it always scrolls back to the top. Otherwise up to half the distance scrolls back, and
     * beyond half it scrolls on past the end by 5dp. For example, a top of -100 gives dy 100 > 73,
     * so it scrolls 47px + 5dp further.
     */
    private void autoScroll(int dy) {
        if (mRecyclerView == null) {
            return;
        }

        dy = Math.abs(dy);
        if (dy >= avatarScrollDistance) {
            return;
        }
        if (verticalScrollRange < ScreenUtils.getScreenHeight(getContext()) + avatarScrollDistance) {
            mRecyclerView.smoothScrollBy(0, -dy);
            return;
        }
        if (dy > 0 && dy <= (avatarScrollDistance / 2)) {
            mRecyclerView.smoothScrollBy(0, -dy);
        }
        if (dy > (avatarScrollDistance / 2)) {
            mRecyclerView.smoothScrollBy(0, (avatarScrollDistance - dy) + DensityUtils.dp2px(5));
        }
    }

    private void translate(int dy) {
        // The first onScrolled callback is ignored; RecyclerView also reports a zero scroll after
        // layout.
        if (firstScroll) {
            firstScroll = false;
            return;
        }
        float translateY = dy;
        // Movement is capped at the distance. For example, dy -73 gives scale about 0.149, so the
        // avatar is drawn at about 0.85 size and partway along its travel.
        if (Math.abs(dy) > avatarScrollDistance) {
            translateY = -avatarScrollDistance;
        }

        float translateTopX = translateY / translationXFactor;
        float translateTopY = translateY / translationYFactor;
        float scale = translateY / scaleFactor;

        rivAvatar.setTranslationX(translateTopX);
        rivAvatar.setTranslationY(translateTopY);
        float scale2 = 1.0f - scale;
        rivAvatar.setScaleX(scale2);
        rivAvatar.setScaleY(scale2);
    }


}
