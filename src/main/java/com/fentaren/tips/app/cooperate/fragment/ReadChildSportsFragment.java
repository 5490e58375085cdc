/*
 * Builds the sports reading page as four tabs for BaseReadChildFragment: titles and child
 * fragments are paired by list position, the tab strip is taken from the parent MainReadFragment,
 * and the category key is "sports".
 */
package com.fentaren.tips.app.cooperate.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.flyco.tablayout.SlidingTabLayout;
import com.fentaren.tips.match.fragment.MatchAllFragment;
import com.fentaren.tips.match.fragment.MatchFreeAllFragment;
import com.fentaren.tips.match.fragment.MatchRecommendFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 体育推荐
 */
public class ReadChildSportsFragment extends BaseReadChildFragment {
    public ReadChildSportsFragment() {
    }

    public static ReadChildSportsFragment newInstance() {
        Bundle args = new Bundle();
        ReadChildSportsFragment fragment = new ReadChildSportsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected String[] getTitles() {
        // Titles pair with createFragments() by index, so reordering or adding one here needs the
        // same change there.
        return new String[]{"推荐", "足球", "篮球", "免费"};
    }

    @Override
    protected SlidingTabLayout createTabLayout() {
        // Outside a MainReadFragment parent there is no tab strip to use, so null is returned.
        if (getParentFragment() instanceof MainReadFragment)
            return ((MainReadFragment) getParentFragment()).mTabLayoutSports;
        return null;
    }

    @Override
    protected List<Fragment> createFragments() {
        // The order must match getTitles(): index 0 goes with "推荐", 1 with "足球", 2 with "篮球", 3
        // with "免费".
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(MatchAllFragment.newInstance());
        fragments.add(MatchRecommendFragment.newInstance("70", 1));
        fragments.add(MatchRecommendFragment.newInstance("71", 1));
        fragments.add(MatchFreeAllFragment.newInstance());
        return fragments;
    }

    @Override
    protected String getCategory() {
        return "sports";
    }

}
