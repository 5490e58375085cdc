/*
 * Sports section of the read tab: four list pages (a HomeRecommendFragment, two match-area
 * fragments and a MatchFreeAllFragment), shown under MainReadFragment's sports tab strip. A
 * request to enable or disable refresh goes to the selected page, in the way that page's type
 * supports.
 */
package com.fentaren.tips.app.sports.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.log.Logger;
import com.fentaren.tips.app.tips.fragment.HomeRecommendFragment;
import com.fentaren.tips.match.fragment.MatchFreeAllFragment;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.util.ArrayList;
import java.util.List;

public class ReadChildSportsFragment extends BaseReadChildFragment {

    public static ReadChildSportsFragment newInstance() {
        final Bundle args = new Bundle();
        final ReadChildSportsFragment fragment = new ReadChildSportsFragment();
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{
                "推荐",
                "足球",
                "篮球",
                "免费"
        };
    }

    @Override
    protected SlidingTabLayout getTabLayout() {
        // Returns null when the parent is not a MainReadFragment.
        if (getParentFragment() instanceof MainReadFragment) {
            return ((MainReadFragment) getParentFragment()).mTabLayoutSports;
        }

        return null;
    }

    @Override
    protected List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();

        // Page order follows the title order in getTabTitles.
        fragments.add(HomeRecommendFragment.newInstance("sports", "999"));
        fragments.add(new MatchSportsPrefectureFootballFragment());
        fragments.add(new MatchSportsPrefectureBasketballFragment());
        fragments.add(MatchFreeAllFragment.newInstance());

        return fragments;
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        try {
            // As in the digital child, any exception here is caught and only logged.
            final Fragment listFragment = fragments.get(pageIndex);

            // The specific types are tested before the generic BaseMVPFragment branch. A page of
            // those types therefore uses its own setRefreshEnabled and never reaches the
            // refresh-layout path. A page matching none of the branches is left alone.
            if (listFragment instanceof MatchFreeAllFragment) {
                ((MatchFreeAllFragment) listFragment).setRefreshEnabled(enable);
            } else if (listFragment instanceof BaseSportsMatchPrefectureFragment) {
                ((BaseSportsMatchPrefectureFragment) listFragment).setRefreshEnabled(enable);
            }
            else if (listFragment instanceof BaseMVPFragment) {

                SmartRefreshLayout refreshLayout = ((BaseMVPFragment) listFragment).getRefreshLayout();
                if (refreshLayout != null) {
                    refreshLayout.setEnableRefresh(enable);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.error(TAG, "fail setRefreshEnabled");
        }
    }

    @Override
    protected String getCategory() {
        return "sports";
    }
}
