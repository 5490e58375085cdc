package com.fentaren.tips.android.tabs;

import android.content.Context;
import android.support.v4.app.Fragment;

import com.fentaren.tips.android.R;
import com.fentaren.tips.app.sports.fragment.MainEventFragment;
import com.fentaren.tips.app.sports.fragment.MainHomeFragment;
import com.fentaren.tips.app.sports.fragment.MainMineFragment;
import com.fentaren.tips.app.sports.fragment.MainNewsFragment;
import com.fentaren.tips.app.sports.fragment.MainReadFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The sports tabs of the first channel group: like SportsTabProvider, but the third tab is always
 * the read tab, whatever the loggedIn flag (the review state) says, as that group's match pages
 * keep their reading tab.
 */
public class SportsAltTabProvider implements TabProvider {

    private Context context;
    private boolean loggedIn;

    public SportsAltTabProvider(Context context, boolean loggedIn) {
        this.context = context;
        this.loggedIn = loggedIn;
    }

    @Override
    public List<String> getTabTitles() {
        return Arrays.asList(context.getString(R.string.main_tab_find), context.getString(R.string.main_tab_event),
                context.getString(R.string.main_tab_read), context.getString(R.string.main_tab_news),
                context.getString(R.string.main_tab_mine));
    }

    @Override
    public List<Integer> getTabIcons() {
        return Arrays.asList(R.drawable.tab_sports_find_selector, R.drawable.tab_sports_match_selector,
                R.drawable.tab_sports_read_selector, R.drawable.tab_sports_news_selector,
                R.drawable.tab_sports_mine_selector);
    }

    @Override
    public List<Fragment> getTabFragments() {
        final List<Fragment> fragmentList = new ArrayList<>(5);
        fragmentList.add(MainHomeFragment.newInstance());
        fragmentList.add(MainEventFragment.newInstance());
        fragmentList.add(MainReadFragment.newInstance());
        fragmentList.add(MainNewsFragment.newInstance());
        fragmentList.add(MainMineFragment.newInstance());
        return fragmentList;
    }

    @Override
    public List<Integer> getTabBadges() {
        return new ArrayList<>(0);
    }

    @Override
    public int getTextColorRes() {
        return R.color.tab_main_text_selector_sports;
    }
}
