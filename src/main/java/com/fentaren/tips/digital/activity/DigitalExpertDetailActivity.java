/*
 * Shows one expert's profile above a paged list of that expert's plans, filtered by a state value
 * chosen in a sticky tab row. Loading goes through the presenter's loadExpertPlans and
 * refreshExpertPlans. Results come back in one of two callbacks: handleExpertAndPlan clears the
 * DelegateAdapter and rebuilds it, while handleDigitalExpertInfo appends another plan block. The
 * fields state, pageIndex and pageRecord are shared by refresh, load-more and both result
 * handlers. A scroll listener moves and shrinks the avatar using factors that initTopAvatar
 * computes once, after the top bar is first laid out.
 */
package com.fentaren.tips.digital.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.alibaba.android.vlayout.layout.StickyLayoutHelper;
import com.fentaren.common.adapter.DigitalRecommendAdapter;
import com.fentaren.common.adapter.EmptyOverallFooterAdapter;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.config.BuildConfigHelper;
import com.fentaren.common.event.BaseEvent;
import com.fentaren.common.event.MainThreadEventSubscriber;
import com.fentaren.common.entity.DigitalExpertInfo;
import com.fentaren.common.entity.DigitalExpertPlan;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.RecyclerViewHelper;
import com.fentaren.common.utils.DensityUtils;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.tips.digital.R;
import com.fentaren.tips.digital.adapter.ExpertDetailDigitalStateAdapter;
import com.fentaren.tips.digital.adapter.ExpertDetailTopInfoAdapter;
import com.fentaren.tips.digital.contract.DigitalExpertDetailContract;
import com.fentaren.tips.digital.presenter.DigitalExpertDetailPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 专家详情
 *
 */
@Route(path = "/digital/expert/detail")
public class DigitalExpertDetailActivity extends BaseMVPActivity<DigitalExpertDetailPresenter> implements
        MainThreadEventSubscriber<Integer>, ExpertDetailDigitalStateAdapter.StateChangeListener, DigitalExpertDetailContract.DigitalExpertDetailView, OnRefreshLoadMoreListener {
    /**
     * Set both by ARouter injection and by handleIntent, each time from the same "expertId" extra.
     */
    @Autowired(name = "expertId")
    String expertId;

    private RecyclerView mRecyclerView;
    private VirtualLayoutManager layoutManager;
    private DelegateAdapter mDelegateAdapter;
    /**
     * The state filter sent with every request. It starts as "0", the same value the state adapter
     * is created with, and onStateChanged replaces it.
     */
    private String state = "0";
    /**
     * This is 1 after a refresh, or one past pageRecord's page number on load-more.
     * handleNoMoreData checks for 1 to tell a first-page empty result from the end of a longer
     * list.
     */
    private int pageIndex = 1;
    /**
     * The latest page returned. Its hasNextPage decides whether load-more stays enabled.
     */
    private PageRecord<List<DigitalExpertPlan>> pageRecord; // 分页数据
    private DigitalExpertInfo expertInfo; // 专家信息

    private SmartRefreshLayout mRefreshLayout; // 刷新控件
    private ExpertDetailDigitalStateAdapter digitalStateAdapter; //状态适配器
    private ExpertDetailTopInfoAdapter infoAdapter; // 顶部信息适配器
    private View topBar;

    /**
     * avatarScrollDistance and the three factors stay 0 until initTopAvatar runs after the first
     * layout of topBar.
     */
    private int avatarScrollDistance;
    private float scaleFactor;
    private float translationXFactor;
    private float translationYFactor;
    /**
     * Lets translate skip the first onScrolled callback it receives.
     */
    private boolean firstScroll = true;

    private String gameId;
    private FrameLayout flTop;
    private ImageView rivAvatar;

    @Override
    protected int navigationIcon() {
        return R.drawable.ic_back_white;
    }

    @Override
    protected boolean useStatusBarDarkFont() {
        return false;
    }

    @Override
    protected boolean hideToolBar() {
        return true;
    }

    @Override
    protected CharSequence title() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_digital_expert_detail;
    }

    @Override
    protected int getMenuRes() {
        // The share menu is inflated only in release builds; otherwise 0 is returned.
        return BuildConfigHelper.isReleaseBuild() ? R.menu.menu_share : 0;
    }

    @Override
    protected View getContentView() {
        return mRecyclerView;
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        expertId = intent.getStringExtra("expertId");
    }

    @Override
    protected void initViews() {
        topBar = findViewById(R.id.expert_top);
        mRecyclerView = (RecyclerView) findViewById(R.id.recycler_view);
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        flTop = (FrameLayout) findViewById(R.id.fl_top);
        rivAvatar = (ImageView) findViewById(R.id.riv_avatar);
        // The avatar stays hidden until addExpertInfoAdapter shows it with the first expert
        // result.
        rivAvatar.setVisibility(View.INVISIBLE);
        initRefreshLayout();
        initRecyclerView();

        // topBar's measured height is only valid after layout, so initTopAvatar waits for the
        // first global layout, and the listener removes itself so it runs just once.
        topBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                initTopAvatar();
                topBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
            }
        });

        // 页面统计事件
        UmengAnalytics.trackEvent(getContext(), "szczjxq");
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Initial load: the first page, 20 items, with the current state.
        getPresenter().loadExpertPlans(expertId, state, 20, 1);
    }

    private void initTopAvatar() {
        int topbarHeight = topBar.getMeasuredHeight(); // 头部高度
        int statusHeight = ScreenUtils.getStatusBarHeight((Context) getContext()); // 状态栏高度
        int screenWidth = ScreenUtils.getScreenWidth((Context) this);
        int middleAvatarSize = DensityUtils.dp2px(50);
        // 设置顶部布局的高度
        ViewGroup.LayoutParams layoutParams = flTop.getLayoutParams();
        // The top frame is made 56 dp taller than the measured top bar.
        layoutParams.height = DensityUtils.dp2px(56) + topbarHeight;
        flTop.setLayoutParams(layoutParams);
        // The scroll range is 147 raw pixels; it is not converted with dp2px.
        avatarScrollDistance = 147;
        // x支点
        float pivotX = (screenWidth / 2) - (middleAvatarSize / 2) - DensityUtils.dp2px(15);
        // y支点
        float pivotY = -(DensityUtils.dp2px(6) + (topbarHeight - statusHeight) - ((topbarHeight - statusHeight) - DensityUtils.dp2px(50)) / 2);
        // With a distance of 147 this is -490. In translate, an offset of -147 gives scaleXY =
        // 0.3, so the avatar shrinks from scale 1 to 0.7 over the full range.
        scaleFactor = (float) (-avatarScrollDistance / 0.3);
        // Because of this factor, translationX = topOffset * pivotX / -147, which is 0 at offset 0
        // and reaches pivotX at offset -147. translationYFactor works the same way with pivotY,
        // which is negative, so the avatar moves up.
        translationXFactor = -avatarScrollDistance / pivotX;
        translationYFactor = -avatarScrollDistance / pivotY;
    }

    /**
     * 刷新控件
     */
    private void initRefreshLayout() {
        mRefreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        // Load-more stays off until handleNoMoreData sees a page that has a next page.
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        // Passes the layout to the base class as well.
        setRefreshLayout(mRefreshLayout);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // 设置布局管理器
        layoutManager = new VirtualLayoutManager(getContext());
        mRecyclerView.setLayoutManager(layoutManager);
        // 设置适配器
        mDelegateAdapter = new DelegateAdapter(layoutManager, true);

        mRecyclerView.setAdapter(mDelegateAdapter);
        RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(recycledViewPool);
        // Caps the shared pool at 20 recycled views of view type 0.
        recycledViewPool.setMaxRecycledViews(0, 20);
        RecyclerViewHelper.setDuration(mRecyclerView, 5000);
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // When scrolling stops, the header snaps either open or closed, but only while
                // item 0 is still attached.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    // 停止滚动，执行滑动动作
                    View firstChild = layoutManager.findViewByPosition(0);
                    if (firstChild != null) {
                        autoScroll(firstChild.getTop());
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                // findViewByPosition returns null once item 0 has scrolled out of view, so the
                // avatar then keeps its last transform.
                View firstChild = layoutManager.findViewByPosition(0);
                if (firstChild != null) {
                    translate(firstChild.getTop());
                }
            }
        });
    }

    /**
     * 根据RecyclerView距离顶部的距离，执行滑动动作
     *
     * @param topOffset RecyclerView距离顶部的距离
     */
    private void autoScroll(int topOffset) {
        // Example with a distance of 147 (half is 73 by integer division): an offset of 50 scrolls
        // by -50 back to the top, an offset of 100 scrolls by 47 plus 5 dp to close the header,
        // and 0 or anything 147 and above does nothing.
        topOffset = Math.abs(topOffset);
        if (topOffset >= avatarScrollDistance) {
            return;
        }
        if (topOffset > 0 && topOffset <= avatarScrollDistance / 2) {
            // 上滑
            mRecyclerView.smoothScrollBy(0, -topOffset);
        }
        if (topOffset > avatarScrollDistance / 2) {
            // 下滑
            mRecyclerView.smoothScrollBy(0, avatarScrollDistance - topOffset + DensityUtils
                    .dp2px(5));
        }
    }

    /**
     * 根据第一项距离顶部的距离，平移并缩放头像
     *
     * @param topOffset 第一项距离顶部的距离
     */
    private void translate(int topOffset) {
        // The first callback is dropped before any transform is applied.
        if (firstScroll) {
            // 忽略首次滚动回调
            firstScroll = false;
            return;
        }
        // Offsets beyond the range are clamped to -avatarScrollDistance, the fully collapsed
        // position.
        if (Math.abs(topOffset) > avatarScrollDistance) {
            topOffset = -avatarScrollDistance;
        }

        float translationX = topOffset / translationXFactor;
        float translationY = topOffset / translationYFactor;
        float scaleXY = topOffset / scaleFactor;

        rivAvatar.setTranslationX(translationX);
        rivAvatar.setTranslationY(translationY);
        rivAvatar.setScaleX(1 - scaleXY);
        rivAvatar.setScaleY(1 - scaleXY);

    }

    @Override
    protected boolean onMenuItemSelected(MenuItem menuItem, int id) {
        if (id == R.id.share) {
            // Covers both the case where nothing has loaded yet and an expert with no share data.
            if (expertInfo == null || expertInfo.getShareInfo() == null) {
                showToast("分享失败");
            } else {
                ShareNavigator.shareEntity(getContext(), expertInfo.getShareInfo());
            }
            return true;
        }
        return super.onMenuItemSelected(menuItem, id);
    }

    /**
     * 状态切换监听
     *
     * @param state 状态
     */
    @Override
    public void onStateChanged(String state) {
        // A new state reloads from page 1 through the same path as a pull-to-refresh.
        this.state = state;
        onRefresh(mRefreshLayout);
    }

    /**
     * 下拉刷新
     *
     * @param refreshlayout refreshlayout
     */
    @Override
    public void onRefresh(@NonNull RefreshLayout refreshlayout) {
        // 下拉刷新
        pageIndex = 1;
        getPresenter().loadExpertPlans(expertId, state, 20, pageIndex);
    }

    /**
     * 加载更多
     *
     * @param refreshlayout refreshlayout
     */
    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
        if (pageRecord != null) {
            // Asks for the page after the one last received, or page 1 if none has arrived yet.
            pageIndex = pageRecord.getPageNumber() + 1;
        } else {
            pageIndex = 1;
        }
        getPresenter().refreshExpertPlans(expertId, state, 20, pageIndex);
    }

    /**
     * 错误处理
     *
     * @param e HttpException
     */
    @Override
    public void handleException(HttpException e) {
        super.handleException(e);
        finishLoading();
        // The error layouts replace the page only when nothing is shown yet; if content is already
        // there, it stays and the normal layout is restored.
        if (mDelegateAdapter.getItemCount() == 0) {
            if (e.isNetworkError()) {
                showNetworkErrorLayout();
            } else if (e.isNetworkPoor()) {
                showNetworkPoorLayout();
            } else {
                showErrorLayout();
            }
        } else {
            // 恢复布局
            restoreLayout();
        }
    }

    /**
     * 处理结果
     */
    @Override
    public void handleExpertAndPlan(DigitalExpertInfo expertInfo, PageRecord<List<DigitalExpertPlan>> pageRecord) {
        // The expertInfo argument is dereferenced with no null check.
        finishLoading();

        // Without share data the share menu item is hidden; it exists only in release builds, as
        // getMenuRes shows. onMenuItemSelected still covers the case where nothing has loaded yet.
        if (expertInfo.getShareInfo() == null && getMenu() != null) {
            getMenu().findItem(R.id.share).setVisible(false);
        }

        this.expertInfo = expertInfo;
        this.pageRecord = pageRecord;
        // Kept so that handleNoMoreData can pass it to the empty footer.
        gameId = expertInfo.getGameId();

        ImageLoader.display(rivAvatar, expertInfo.getUserPhoto(),
                ImageOptions.create(R.drawable.expert_avatar, R.drawable.expert_avatar));

        // A full rebuild, in order: the info header, the sticky state row, the plan list, and then
        // the footer that handleNoMoreData adds.
        mDelegateAdapter.clear();

        addExpertInfoAdapter();
        addDrawStateAdapter();
        addDigitalPlanAdapter();

        handleNoMoreData();
    }

    /**
     * 处理结果
     */
    @Override
    public void handleDigitalExpertInfo(int index, String state, PageRecord<List<DigitalExpertPlan>> pageRecord) {
        finishLoading();

        // Nothing is cleared here. The new page's block is added below the blocks already in the
        // DelegateAdapter.
        this.pageRecord = pageRecord;

        addDigitalPlanAdapter();

        handleNoMoreData();
    }

    /**
     * 添加专家详情
     */
    private void addExpertInfoAdapter() {
        // A single header adapter is reused across rebuilds and given the newest expertInfo each
        // time.
        if (infoAdapter == null) {
            infoAdapter = new ExpertDetailTopInfoAdapter(expertInfo);
        }
        infoAdapter.setExpertInfo(expertInfo);
        mDelegateAdapter.addAdapter(infoAdapter);
        rivAvatar.setVisibility(View.VISIBLE);
    }

    /**
     * 添加draw状态列表
     */
    private void addDrawStateAdapter() {
        // The sticky state row is created once, with initial state "0" and this activity as its
        // listener; later rebuilds add the same instance again.
        if (digitalStateAdapter == null) {
            StickyLayoutHelper layoutHelper = new StickyLayoutHelper();
            digitalStateAdapter = new ExpertDetailDigitalStateAdapter(layoutHelper, "0");
            digitalStateAdapter.setStateListener(this);
        }

        mDelegateAdapter.addAdapter(digitalStateAdapter);
    }

    /**
     * 添加digital推荐列表
     */
    private void addDigitalPlanAdapter() {
        LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
        // Each call creates a new list adapter that holds only this pageRecord's items.
        DigitalRecommendAdapter adapter = new DigitalRecommendAdapter(layoutHelper, pageRecord.getDatas());
        adapter.setHeaderHidden(true);
        mDelegateAdapter.addAdapter(adapter);
    }

    private void handleNoMoreData() {
        // 控制当前显示的视图
        if (mDelegateAdapter.getItemCount() == 0) {
            showEmptyLayout();
        } else {
            // 恢复布局
            restoreLayout();
        }


        if (!pageRecord.hasNextPage()) {
            mRefreshLayout.setNoMoreData(true);
            mRefreshLayout.setEnableLoadMore(false);
            // On page 1 with no plans, the footer is given gameId; in every other end-of-list case
            // the footer is created without arguments.
            if (pageIndex == 1 && (pageRecord.getDatas() == null || pageRecord.getDatas().isEmpty())) {
                mDelegateAdapter.addAdapter(new EmptyOverallFooterAdapter(gameId));
            } else {
                mDelegateAdapter.addAdapter(new EmptyOverallFooterAdapter());
            }
        } else {
            mRefreshLayout.setNoMoreData(false);
            mRefreshLayout.setEnableLoadMore(true);
        }

        // The adapter list has been changed above, so the whole RecyclerView is refreshed.
        mDelegateAdapter.notifyDataSetChanged();

    }

    /**
     * 数据返回/加载结束
     */
    private void finishLoading() {
        if (mRefreshLayout != null) {
            // 结束刷新或加载更多
            if (mRefreshLayout.isRefreshing()) {
                mRefreshLayout.finishRefresh();
            } else {
                mRefreshLayout.finishLoadMore();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 释放分享资源
        UMShareAPI.get(this).release();
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent<Integer> event) {
        String action = event.getAction();
        // Login, logout and follow-change events reload page 1, because they can change what the
        // expert page shows.
        if ("com.tips.action.logout_successful".equals(action) || "com.tips.action.login_successful".equals(action)
                || "com.tips.action.follow_digital_change".equals(action)) {
            onRefresh(mRefreshLayout);
        }
    }
}
