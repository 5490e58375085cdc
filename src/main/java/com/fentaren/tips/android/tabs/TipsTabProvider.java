/*
 * Supplies the tips version's five main tabs: home, event, expert, find and mine. It uses the tips
 * text color selector and no badges, and the tab set stays the same whatever flag it is given.
 * MainTabConfig also falls back to it for unknown versions.
 */
package com.fentaren.tips.android.tabs;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.fentaren.tips.android.R;
import com.fentaren.tips.app.tips.fragment.MainDiscoverFragment;
import com.fentaren.tips.app.tips.fragment.MainEventFragment;
import com.fentaren.tips.app.tips.fragment.MainHomeFragment;
import com.fentaren.tips.app.tips.fragment.MainMineFragment;
import com.fentaren.tips.user.fragment.MainExpertFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class TipsTabProvider implements TabProvider {

    private Context context;
    private boolean loggedIn;

    public TipsTabProvider(Context context, boolean loggedIn) {
        this.context = context;
        this.loggedIn = loggedIn;
    }

    @Override
    public List<String> getTabTitles() {
        // Index i of titles, icons and fragments describes one tab; keep all three in the same
        // order.
        return Arrays.asList(context.getString(R.string.main_tab_home), context.getString(R.string.main_tab_event),
                context.getString(R.string.main_tab_expert), context.getString(R.string.main_tab_find),
                context.getString(R.string.main_tab_mine));
    }

    @Override
    public List<Integer> getTabIcons() {
        return Arrays.asList(R.drawable.tab_tips_home_selector, R.drawable.tab_tips_event_selector,
                R.drawable.tab_tips_follow_selector, R.drawable.tab_tips_discover_selector,
                R.drawable.tab_tips_mine_selector);
    }

    @Override
    public List<Fragment> getTabFragments() {
        // New fragment instances on each call; the third is built through newDefaultInstance.
        final List<Fragment> fragmentList = new ArrayList<>(5);
        fragmentList.add(MainHomeFragment.newInstance());
        fragmentList.add(MainEventFragment.newInstance());
        fragmentList.add(MainExpertFragment.newDefaultInstance());
        fragmentList.add(MainDiscoverFragment.newInstance());
        fragmentList.add(MainMineFragment.newInstance());
        return fragmentList;
    }

    @Override
    public List<Integer> getTabBadges() {
        // Empty list: no tab shows a badge.
        return new ArrayList<>(0);
    }

    @Override
    public int getTextColorRes() {
        return R.color.tab_main_text_selector_tips;
    }
}
