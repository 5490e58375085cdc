/*
 * Supplies BaseEventFragment with four titles, four list fragments in the same order, and a tab
 * bar that may come from the parent fragment, under the fixed sport id "71".
 */
package com.fentaren.tips.event.fragment;

import android.os.Bundle;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.tips.event.utils.SlidingTabProvider;

import java.util.ArrayList;
import java.util.List;

/**
 * 篮球赛事界面
 */
public class BasketballEventFragment extends BaseEventFragment {

    /**
     * 实例化界面
     *
     * @return 篮球赛事界面
     */
    public static BasketballEventFragment newInstance() {
        return newInstanceWithOuterTabs(false);
    }

    /**
     * 该篮球赛事页面使用外置tabLayout实例化界面
     *
     * @return 篮球赛事界面
     */
    public static BasketballEventFragment newInstanceWithOuterTabs(boolean outProviderTabLayout) {
        Bundle bundle = new Bundle();
        // Stores the flag in the arguments under "outProviderTabLayout"; newInstance passes false.
        bundle.putBoolean("outProviderTabLayout", outProviderTabLayout);
        BasketballEventFragment eventFragment =  new BasketballEventFragment();
        eventFragment.setArguments(bundle);
        return eventFragment;
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{"即时", "完赛", "赛程", "关注"};
    }

    @Override
    protected SlidingTabLayout createTabLayout() {
        // A parent implementing SlidingTabProvider lends its right tab layout; otherwise null is
        // returned.
        if (getParentFragment() instanceof SlidingTabProvider) {
            return ((SlidingTabProvider) getParentFragment()).getRightTabLayout();
        } else {
            return null;
        }
    }

    @Override
    protected List<BaseEventListFragment> createFragments() {
        // Builds the list only once: a non-empty list from an earlier call is returned as is, so
        // repeated calls keep the same child instances.
        if (listFragments == null || listFragments.size() == 0) {
            listFragments = new ArrayList<>();
            // The order matches the four titles returned by getTabTitles.
            listFragments.add(ImmediateEventFragment.newInstance(sportId));
            listFragments.add(FinishEventFragment.newInstance(sportId));
            listFragments.add(ScheduleEventFragment.newInstance(sportId));
            listFragments.add(FollowEventFragment.newInstance(sportId));
        }
        return listFragments;
    }

    @Override
    protected String getSportId() {
        return "71";
    }
}
