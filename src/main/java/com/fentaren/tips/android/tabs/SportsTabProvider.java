/*
 * Supplies the sports version's five main tabs, with the sports text color selector and no badges.
 * The flag given as loggedIn, review state when built by MainTabConfig, swaps the third tab
 * between read and data. Titles, icons and fragments follow the same branch, so they stay aligned
 * by index.
 */
package com.fentaren.tips.android.tabs;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.fentaren.tips.android.R;
import com.fentaren.tips.app.sports.fragment.MainDataFragment;
import com.fentaren.tips.app.sports.fragment.MainEventFragment;
import com.fentaren.tips.app.sports.fragment.MainHomeFragment;
import com.fentaren.tips.app.sports.fragment.MainMineFragment;
import com.fentaren.tips.app.sports.fragment.MainNewsFragment;
import com.fentaren.tips.app.sports.fragment.MainReadFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class SportsTabProvider implements TabProvider {

    private Context context;
    /**
     * Fixed at construction; a new value needs a new provider.
     */
    private boolean loggedIn;

    public SportsTabProvider(Context context, boolean loggedIn) {
        this.context = context;
        this.loggedIn = loggedIn;
    }

    @Override
    public List<String> getTabTitles() {
        // True gives find, event, read, news, mine; false puts data in place of read at index 2.
        if (loggedIn) {
            return Arrays.asList(context.getString(R.string.main_tab_find), context.getString(R.string.main_tab_event),
                    context.getString(R.string.main_tab_read), context.getString(R.string.main_tab_news),
                    context.getString(R.string.main_tab_mine));
        }
        return Arrays.asList(context.getString(R.string.main_tab_find), context.getString(R.string.main_tab_event),
                context.getString(R.string.main_tab_data), context.getString(R.string.main_tab_news),
                context.getString(R.string.main_tab_mine));
    }

    @Override
    public List<Integer> getTabIcons() {
        // Same branch as the titles, so icon 2 matches title 2 in both cases.
        if (loggedIn) {
            return Arrays.asList(R.drawable.tab_sports_find_selector, R.drawable.tab_sports_match_selector,
                    R.drawable.tab_sports_read_selector, R.drawable.tab_sports_news_selector,
                    R.drawable.tab_sports_mine_selector);
        }
        return Arrays.asList(R.drawable.tab_sports_find_selector, R.drawable.tab_sports_match_selector,
                R.drawable.tab_sports_data_selector, R.drawable.tab_sports_news_selector,
                R.drawable.tab_sports_mine_selector);
    }

    @Override
    public List<Fragment> getTabFragments() {
        // Fragment order must match both lists above; new instances are built on each call.
        final List<Fragment> fragmentList = new ArrayList<>(5);
        if (loggedIn) {
            fragmentList.add(MainHomeFragment.newInstance());
            fragmentList.add(MainEventFragment.newInstance());
            fragmentList.add(MainReadFragment.newInstance());
            fragmentList.add(MainNewsFragment.newInstance());
            fragmentList.add(MainMineFragment.newInstance());
        } else {
            fragmentList.add(MainHomeFragment.newInstance());
            fragmentList.add(MainEventFragment.newInstance());
            fragmentList.add(MainDataFragment.newInstance());
            fragmentList.add(MainNewsFragment.newInstance());
            fragmentList.add(MainMineFragment.newInstance());
        }
        return fragmentList;
    }

    @Override
    public List<Integer> getTabBadges() {
        // Empty list: no tab shows a badge.
        return new ArrayList<>(0);
    }

    @Override
    public int getTextColorRes() {
        return R.color.tab_main_text_selector_sports;
    }
}
