/*
 * Shows a two-tab pager of order lists for one game type, "sports" or "digital", read from the
 * fragment arguments under "game_type". initViews uses that type to build the tab titles and the
 * two child list fragments. It then links the segment control and the pager so each follows the
 * other, and selects page 0. refreshChildren passes a visibility flag to every child list. If it
 * runs before initViews has created the children, it stores a single deferred call, which
 * initViews replays once and then clears.
 */
package com.fentaren.tips.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fentaren.common.base.BaseFragment;
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter;
import com.fentaren.tips.user.R;

import java.util.ArrayList;
import java.util.List;

public class OrderChildFragment extends BaseFragment {

    @BindView(R.id.view_pager)
    ViewPager viewPager;

    @BindView(R.id.tl_segment)
    SegmentTabLayout tlSegment;

    /**
     * Only "sports" and "digital" are recognised; any other value gives null titles and an empty
     * fragment list, so initViews returns before setting an adapter.
     */
    private String gameType;
    private List<BaseOrderListFragment> fragments;
    /**
     * Holds at most one deferred refreshChildren call; a second early call replaces the first, so
     * only the latest flag survives.
     */
    private Runnable pendingRefresh;

    /**
     * Stores the type under "game_type", the same key handleBundle reads back.
     */
    public static OrderChildFragment newInstance(String gameType) {
        Bundle bundle = new Bundle();
        bundle.putString("game_type", gameType);
        OrderChildFragment fragment = new OrderChildFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_order_child;
    }

    @Override
    protected void handleBundle(@NonNull Bundle bundle) {
        super.handleBundle(bundle);
        // Bundle.getString with a default returns "sports" when the key is missing or maps to
        // null.
        gameType = bundle.getString("game_type", "sports");
    }

    @Override
    protected void initViews(@NonNull View view) {
        String[] titles = segmentTitles();
        fragments = createFragments();

        // fragments is assigned before this check, so an unknown type leaves it as an empty list
        // and every later refreshChildren call is deferred rather than applied.
        if (titles == null || tlSegment == null || fragments == null || fragments.isEmpty()) return;

        SimpleFragmentPagerAdapter adapter = new SimpleFragmentPagerAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // Keeps all pages (two here) alive, so switching tabs never destroys and rebuilds a child
        // list.
        viewPager.setOffscreenPageLimit(adapter.getCount());

        tlSegment.setTabData(titles);
        // This listener and the page listener below sync in both directions: tapping a tab moves
        // the pager, and swiping the pager highlights the matching tab.
        tlSegment.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                viewPager.setCurrentItem(position);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                tlSegment.setCurrentTab(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        // false jumps to the first page without a scroll animation.
        viewPager.setCurrentItem(0, false);

        // fragments is now non-empty, so the replayed refreshChildren forwards the flag instead of
        // deferring again; clearing it afterwards keeps it from running twice.
        if (pendingRefresh != null) {
            pendingRefresh.run();
            pendingRefresh = null;
        }
    }

    private String[] segmentTitles() {
        String[] titles = null;
        if (TextUtils.equals(gameType, "sports")) {
            titles = new String[]{"未开赛", "已开赛"};
        } else if (TextUtils.equals(gameType, "digital")) {
            titles = new String[]{"未开奖", "已开奖"};
        }
        return titles;
    }

    /**
     * Each child gets a state string, "0" for the first tab and "1" for the second, in the same
     * order as the titles from segmentTitles.
     */
    private List<BaseOrderListFragment> createFragments() {
        List<BaseOrderListFragment> list = new ArrayList<>();
        if (TextUtils.equals(gameType, "sports")) {
            list.add(OrderListSportsFragment.newInstance("0"));
            list.add(OrderListSportsFragment.newInstance("1"));
        } else if (TextUtils.equals(gameType, "digital")) {
            list.add(OrderListDigitalFragment.newInstance("0"));
            list.add(OrderListDigitalFragment.newInstance("1"));
        }
        return list;
    }

    /**
     * 将标志传给各子列表；子列表尚未创建时延后到 initViews 中执行
     */
    public void refreshChildren(final boolean refresh) {
        // A non-empty list means initViews has already built the children, so the flag is applied
        // at once.
        if (fragments != null && !fragments.isEmpty()) {
            for (BaseOrderListFragment fragment : fragments) {
                fragment.setUserVisible(refresh);
            }
        } else {
            pendingRefresh = new Runnable() {
                @Override
                public void run() {
                    refreshChildren(refresh);
                }
            };
        }
    }
}
