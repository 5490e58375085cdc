/*
 * Hosts a ViewPager of event list pages under a sliding tab strip, with one tab title per page.
 * initViews reads the sport id and titles from the subclass and builds the pager. It then runs any
 * actions that bindWhenReady queued before the views were bound. Selecting the last page while
 * logged out opens the login route and returns to the previous page. Any other selection is
 * tracked, passed to onPageChanged and recorded. When the bundle flag outProviderTabLayout is set,
 * the tab strip in the layout is hidden and one supplied by the subclass is used instead.
 * updateChildVisibility switches live updates of the child lists on or off.
 */
package com.fentaren.tips.event.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.utils.TabLayoutUtils;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.tips.event.R;
import com.fentaren.tips.event.utils.LiveTabCodes;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseEventFragment extends BaseMVPFragment {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tab_indicator)
    SlidingTabLayout mTabLayout;

    /**
     * Indexed by page position, so it needs at least one entry (setupViewPager reads tabTitles[0])
     * and one entry per fragment that onPageSelected can reach.
     */
    private String[] tabTitles;

    /**
     * 子列表页面
     */
    protected List<BaseEventListFragment> listFragments;

    /*
        视图就绪前暂存的待执行操作
     */
    private List<Runnable> pendingActions = new ArrayList<>();
    /**
     * 是否将tabLayout放置于外部容器中，即是否和ViewPager分离
     */
    protected boolean outProviderTabLayout;

    /**
     * Default only; initViews overwrites it with getSportId() before the pager is built.
     */
    protected String sportId = "70";

    /**
     * Last page accepted by onPageSelected; a refused login-gated page snaps back to it.
     */
    private int currentPosition;

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_base_event;
    }

    /**
     * Starts at 0 and is overwritten with the list type of each accepted page;
     * updateChildVisibility compares it with page indexes.
     */
    protected int selectedPosition = 0;

    @Override
    protected void handleBundle(@NonNull Bundle bundle) {
        outProviderTabLayout = bundle.getBoolean("outProviderTabLayout");
    }

    @Override
    protected void initViews(@NonNull View view) {
        // Read here rather than in handleBundle because setupViewPager, called next, needs both
        // values.
        sportId = getSportId();
        tabTitles = getTabTitles();
        setupViewPager();

        // Actions queued by bindWhenReady before the views existed run once here, then are dropped
        // so they never run twice.
        if (!pendingActions.isEmpty()) {
            for (Runnable action : pendingActions) {
                action.run();
            }
            pendingActions.clear();
        }
    }

    private void setupViewPager() {
        // Must come before setViewPager so that the outside strip, not the hidden one, gets bound
        // to the pager.
        replaceTabLayout();
        listFragments = createFragments();
        SimpleFragmentPagerAdapter pagerAdapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), listFragments);
        mViewPager.setAdapter(pagerAdapter);
        // A limit equal to the page count keeps every list fragment alive while pages are
        // switched.
        mViewPager.setOffscreenPageLimit(pagerAdapter.getCount());
        mTabLayout.setViewPager(mViewPager, tabTitles);
        mViewPager.setCurrentItem(0, false);
        // The page listener is added only below, so the first tab is tracked here by hand.
        UmengAnalytics.trackEvent(getContext(), LiveTabCodes.getTabCode(sportId, tabTitles[0]));

        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // Only the last page is gated: with three pages, choosing index 2 while logged out
                // opens "/user/login" and moves back to currentPosition, leaving currentPosition
                // and selectedPosition as they were.
                if (position == listFragments.size() - 1 && !AppConfig2.getInstance().isLoggedIn()) {
                    ARouter.getInstance().build("/user/login").navigation();
                    mViewPager.setCurrentItem(currentPosition);
                } else {
                    UmengAnalytics.trackEvent(getContext(), LiveTabCodes.getTabCode(sportId, tabTitles[position]));
                    onPageChanged(position);
                    currentPosition = position;
                    setSelectedPosition(listFragments.get(position).getListType());
                }

            }
        });
        TabLayoutUtils.setup(mTabLayout);
    }

    /**
     * Hook for subclasses; runs only for accepted pages, after tracking.
     */
    protected void onPageChanged(int position) {

    }

    /***
     * 替换为外部tab，与ViewPager分离开
     */
    private void replaceTabLayout() {
        // With the flag off, the strip from the layout stays in use.
        if (!outProviderTabLayout) return;

        mTabLayout.setVisibility(View.GONE);
        // The bound field now points at the subclass's strip, so later calls such as
        // TabLayoutUtils.setup act on it.
        mTabLayout = createTabLayout();

    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    public BaseEventListFragment getCurrentFragment() {
        // Returns the entry at currentPosition from the list that createFragments() returns.
        return createFragments().get(currentPosition);
    }

    public void updateChildVisibility(boolean isVisible) {
        // Before initViews the list is null, so calls at that point change nothing.
        if (listFragments == null ||listFragments.size() ==0) return;
        for (int i = 0; i < listFragments.size(); i++) {
            BaseEventListFragment listFragment = listFragments.get(i);
            // Hidden: every child stops live updates. Visible: only the child whose index equals
            // selectedPosition restarts them.
            if (!isVisible) {
                listFragment.setRealtimeEnabled(false);
            } else {
                listFragment.setRealtimeEnabled(i == selectedPosition);
            }

        }
    }

    public void bindWhenReady() {
        // Both views bound means updateSelection can run now. Otherwise a retry is queued for
        // initViews, and each early call queues one entry.
        if (mViewPager != null && mTabLayout != null) {
            TabLayoutUtils.updateSelection(mTabLayout, mViewPager);
        } else {
            pendingActions.add(new Runnable() {
                @Override
                public void run() {
                    bindWhenReady();
                }
            });
        }
    }

    /**
     * 标识赛事类型
     */
    protected abstract String getSportId();

    /**
     * 指示tab标题
     */
    protected abstract String[] getTabTitles();

    protected abstract SlidingTabLayout createTabLayout();

    protected abstract List<BaseEventListFragment> createFragments();

}
