/*
 * Builds the home tab. A pull-to-refresh container wraps a top section and a five-page
 * recommendation pager with a tab strip. initViews wires the refresh layout and pager, shows the
 * loading state, and asks the presenter for home info. onHomeInfoChanged then ends the refresh,
 * restores the layout, and adds HomeTopFragment on first arrival. Each refresh reloads only the
 * visible recommendation page plus the home info. Visibility changes start or stop the notice
 * switcher and the top banner's auto-scroll, and an event-bus action shows or hides the header.
 */
package com.fentaren.tips.app.tips.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.fentaren.tips.app.tips.R;
import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.base.MainTabFragment;
import com.fentaren.common.entity.HomeInfo;
import com.fentaren.common.event.BaseEvent;
import com.fentaren.common.event.MainThreadEventSubscriber;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.log.Logger;
import com.fentaren.common.utils.ScreenUtils;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.common.widget.Switcher;
import com.fentaren.common.widget.scalebanner.ScaleBanner;
import com.fentaren.tips.app.tips.contract.HomeContract;
import com.fentaren.tips.app.tips.presenter.HomePresenter;
import com.fentaren.tips.app.tips.utils.LotteryCodes;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainHomeFragment extends MainTabFragment<HomePresenter> implements MainThreadEventSubscriber<Boolean>, HomeContract.HomeView, OnRefreshListener {

    @BindView(R.id.container)
    View container;
    @BindView(R.id.fl_no_network)
    View noNetworkView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.vp_recommend)
    ViewPager vpRecommend;
    @BindView(R.id.tab_indicator)
    SlidingTabLayout tabLayout;
    @BindView(R.id.head_status_bar)
    View headStatusBar;
    @BindView(R.id.ll_head)
    View headView;

    /**
     * Tracks the selected pager page so onRefresh reloads only that recommendation fragment. It
     * starts at 0, the pager's initial item.
     */
    private int currentPage;

    /**
     * Stays null until the first home info arrives. Code that reads it before then must handle
     * null.
     */
    private HomeTopFragment topFragment;

    List<HomeRecommendFragment> recommendFragments;

    private HomeInfo homeInfo;

    private int headerState;


    public static MainHomeFragment newInstance() {
        Bundle bundle = new Bundle();
        MainHomeFragment fragment = new MainHomeFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutID() {
        return com.fentaren.tips.app.tips.R.layout.fragment_home_tips;
    }

    @Override
    protected void initTitleBar(@NonNull View view) {
        super.initTitleBar(view);
        ViewGroup.LayoutParams params = headStatusBar.getLayoutParams();
        params.height = ScreenUtils.getStatusBarHeight(requireContext());
        headStatusBar.setLayoutParams(params);
    }

    @Override
    protected View getContentView() {
        return container;
    }

    @Override
    protected View createPlaceholderView() {
        return noNetworkView;
    }

    @Override
    protected void initViews(@NonNull View view) {
        // The refresh layout is wired before the loading state is shown and data is requested, so
        // finishRefresh always has a layout to act on.
        initRefreshLayout();
        showLoadingLayout();
        initViewPager();
        loadData();
    }

    private void initViewPager() {
        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), getRecommendFragments());
        vpRecommend.setAdapter(adapter);
        tabLayout.setViewPager(vpRecommend, getTabTitles());
        TabLayoutUtils.setup(tabLayout);
        vpRecommend.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                currentPage = position;
                reportTabSelected(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager does not report its initial page through onPageSelected, so the starting tab
        // is reported here.
        reportTabSelected(vpRecommend.getCurrentItem());
    }

    private void reportTabSelected(int position) {
        // Tabs whose title has no analytics code (empty or null) are skipped.
        String code = LotteryCodes.getCodeByName(getTabTitles()[position]);
        if (!TextUtils.isEmpty(code)) {
            UmengAnalytics.trackEvent(getContext(), code);
        }
    }

    /**
     * The list is built once and cached, so the adapter and onRefresh index the same instances.
     * Its order must match getTabTitles position for position.
     */
    private List<HomeRecommendFragment> getRecommendFragments() {
        if (recommendFragments == null) {
            recommendFragments = new ArrayList<>();
            recommendFragments.add(HomeRecommendFragment.newInstance("sports", "999"));
            recommendFragments.add(HomeRecommendFragment.newInstance("sports", "70"));
            recommendFragments.add(HomeRecommendFragment.newInstance("sports", "71"));
            recommendFragments.add(HomeRecommendFragment.newInstance("sports", "68"));
            recommendFragments.add(HomeRecommendFragment.newInstance("digital"));
        }
        return recommendFragments;
    }

    private String[] getTabTitles() {
        return new String[]{"综合", "竞足", "竞篮", "让球", "选号"};
    }

    private void initRefreshLayout() {
        mRefreshLayout = (SmartRefreshLayout) findViewById(com.fentaren.tips.app.tips.R.id.refresh_layout);
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        setRefreshLayout(mRefreshLayout);
    }

    @Override
    protected void loadData() {
        getPresenter().loadHome();
    }

    @Override
    public void onChecked(boolean isFromSwitch) {
        super.onChecked(isFromSwitch);
        if (isFromSwitch) {
            UmengAnalytics.trackEvent(getContext(), "sy");
        }
    }

    @Override
    public void onUnchecked(boolean fromSwitch) {
        super.onUnchecked(fromSwitch);
        // Leaving the tab through the switch triggers a full refresh, for the current page and the
        // home info.
        if (fromSwitch) {
            onRefresh(mRefreshLayout);
        }
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Only the visible recommendation page reloads. The other pages keep their data until they
        // are refreshed.
        recommendFragments.get(currentPage).reload();
        loadData();
    }

    @Override
    public void handleException(HttpException e) {
        super.handleException(e);
        // On a failed load, the refresh spinner is stopped so it does not keep spinning.
        finishRefresh();
    }

    @Override
    public void showHomeInfo(HomeInfo homeInfo) {

    }

    @Override
    public void onHomeInfoChanged(HomeInfo homeInfo) {
        finishRefresh();
        restoreLayout();
        this.homeInfo = homeInfo;
        // The top fragment is added once into the R.id.fragment container. Later results reuse it
        // and only pass it the new info.
        if (topFragment == null) {
            topFragment = new HomeTopFragment();
            getChildFragmentManager().beginTransaction().add(com.fentaren.tips.app.tips.R.id.fragment, topFragment).commit();
        }
        topFragment.showHomeInfo(homeInfo);
    }


    public void finishRefresh() {
        // Only an active refresh is finished, so a load started from initViews, with no pull
        // gesture, leaves the layout alone.
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        }
    }

    private Switcher switcher;

    /**
     * Created lazily with a 5000 ms interval moving to the next item. Until something calls this,
     * onFragmentVisibleChange has no switcher to control.
     */
    public Switcher getSwitcher() {
        if (switcher == null) {
            switcher = new Switcher(getContext());
            switcher.setInterval(5000);
            switcher.setDirection(Switcher.Direction.NEXT);
        }
        return switcher;
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (getActivity() == null) {
            return;
        }
        if (switcher != null) {
            // Scrolling runs only while visible and with more than one item. A single item, or a
            // hidden tab, stops it.
            if (switcher.getCount() > 1 && isVisible) {
                switcher.start();
                Logger.log(TAG, "公告开始滚动...");
            } else {
                switcher.stop();
                Logger.log(TAG, "公告停止滚动...");
            }
        }
        try {
            // Before home info arrives, topFragment is null and this throws. The catch then leaves
            // the banner as it is.
            ScaleBanner banner = topFragment.banner;
            if (banner.getItemCount() > 1) {
                if (isVisible) {
                    Logger.log(TAG, "banner开始滚动...");
                    banner.startAutoPlay();
                } else {
                    Logger.log(TAG, "banner停止滚动...");
                    banner.stopAutoPlay();
                }
            }
        } catch (Exception e) {

        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(BaseEvent<Boolean> event) {
        // Only the header action is handled. Its Boolean payload shows the header when true and
        // hides it when false.
        if ("com.tips.action.show.home.header".equals(event.getAction())) {
            Boolean isShow = event.getEventObject();
            headView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }
}
