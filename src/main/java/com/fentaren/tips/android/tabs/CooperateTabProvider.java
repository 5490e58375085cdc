/*
 * Supplies the cooperate version's five main tabs, with the cooperate text color selector and no
 * badges; the tab set stays the same whatever flag it is given. MainTabConfig creates it and
 * forwards every tab query to it.
 */
package com.fentaren.tips.android.tabs;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.fentaren.tips.android.R;
import com.fentaren.tips.app.cooperate.fragment.MainDataFragment;
import com.fentaren.tips.app.cooperate.fragment.MainEventFragment;
import com.fentaren.tips.app.cooperate.fragment.MainHomeFragment;
import com.fentaren.tips.app.cooperate.fragment.MainMineFragment;
import com.fentaren.tips.app.cooperate.fragment.MainReadFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class CooperateTabProvider implements TabProvider {

    private Context context;
    private boolean loggedIn;

    public CooperateTabProvider(Context context, boolean loggedIn) {
        this.context = context;
        this.loggedIn = loggedIn;
    }

    @Override
    public List<String> getTabTitles() {
        // Index i of titles, icons and fragments describes one tab, so a reorder must change all
        // three lists together.
        return Arrays.asList(context.getString(R.string.main_tab_toutiao), context.getString(R.string.main_tab_event),
                context.getString(R.string.main_tab_data), context.getString(R.string.main_tab_read),
                context.getString(R.string.main_tab_mine));
    }

    @Override
    public List<Integer> getTabIcons() {
        return Arrays.asList(R.drawable.tab_cooper_toutiao_selector, R.drawable.tab_cooper_event_selector,
                R.drawable.tab_cooper_data_selector, R.drawable.tab_cooper_read_selector,
                R.drawable.tab_cooper_mine_selector);
    }

    @Override
    public List<Fragment> getTabFragments() {
        // Each call builds new fragment instances; nothing is cached.
        final List<Fragment> fragmentList = new ArrayList<>(5);
        fragmentList.add(MainHomeFragment.newInstance());
        fragmentList.add(MainEventFragment.newInstance());
        fragmentList.add(MainDataFragment.newInstance());
        fragmentList.add(MainReadFragment.newInstance());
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
        return R.color.tab_main_text_selector_cooper;
    }
}
