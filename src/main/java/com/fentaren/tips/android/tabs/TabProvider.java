/*
 * Implementations return parallel lists that callers read by index, plus one int from
 * getTextColorRes.
 */
package com.fentaren.tips.android.tabs;

import android.support.v4.app.Fragment;

import java.util.List;

/**
 * The main screen's tabs of one app flavor: index i of titles, icons and fragments is one tab.
 */
public interface TabProvider {

    List<String> getTabTitles();

    List<Integer> getTabIcons();

    List<Fragment> getTabFragments();

    List<Integer> getTabBadges();

    int getTextColorRes();
}
