/*
 * Configures the shared event screen of BaseEventFragment for football. It supplies four tab
 * titles, one list fragment per tab in the same order, and the sport id "70". The tab row comes
 * from the parent when the parent is a SlidingTabProvider. newInstanceWithOuterTabs stores the
 * outer-tab choice in the arguments under outProviderTabLayout.
 */
package com.fentaren.tips.event.fragment;

import android.os.Bundle;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.tips.event.utils.SlidingTabProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球赛事界面
 */
public class FootballEventFragment extends BaseEventFragment {

    /**
     * 实例化界面
     *
     * @return 足球赛事界面
     */
    public static FootballEventFragment newInstance() {
        // Defaults to false, meaning no outer tab row.
        return newInstanceWithOuterTabs(false);
    }

    /**
     * 该足球赛事页面使用外置tabLayout实例化界面
     *
     * @return 足球赛事界面
     */
    public static FootballEventFragment newInstanceWithOuterTabs(boolean outProviderTabLayout) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("outProviderTabLayout", outProviderTabLayout);
        FootballEventFragment eventFragment = new FootballEventFragment();
        eventFragment.setArguments(bundle);
        return eventFragment;
    }

    @Override
    protected String[] getTabTitles() {
        // The order must match createFragments: index 0 is live, 1 finished, 2 schedule and 3
        // followed.
        return new String[]{"即时", "完赛", "赛程", "关注"};
    }

    /**
     * The parent's left tab row when the parent provides the rows, else null.
     */
    @Override
    protected SlidingTabLayout createTabLayout() {
        // getParentFragment is null at the top level, and instanceof is false for null, so that
        // case returns null as well.
        if (getParentFragment() instanceof SlidingTabProvider) {
            return ((SlidingTabProvider) getParentFragment()).getLeftTabLayout();
        } else {
            return null;
        }
    }

    @Override
    protected List<BaseEventListFragment> createFragments() {
        // Builds the list only when it is missing or empty; later calls reuse the same four
        // fragments. Each child receives sportId as it stands at that first build.
        if (listFragments == null || listFragments.size() == 0) {
            listFragments = new ArrayList<>();
            listFragments.add(ImmediateEventFragment.newInstance(sportId));
            listFragments.add(FinishEventFragment.newInstance(sportId));
            listFragments.add(ScheduleEventFragment.newInstance(sportId));
            listFragments.add(FollowEventFragment.newInstance(sportId));
        }
        return listFragments;
    }

    @Override
    protected String getSportId() {
        return "70";
    }
}
