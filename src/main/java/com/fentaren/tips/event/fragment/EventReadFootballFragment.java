/*
 * Fills the reading container with two or three recommendation lists for one item, adding a
 * leading page for game id "70" when the "jc" argument is 1. Titles, pages and the default tab all
 * depend on isJingcai, so they stay in the same count and order.
 */
package com.fentaren.tips.event.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 足球赛事解读界面
 */
public class EventReadFootballFragment extends BaseEventReadContainerFragment {

    private boolean isJingcai = false;

    /**
     * 赛事解读界面 构造方法
     *
     * @param itemId 赛事ID
     * @param gameId 足球竞彩gid
     * @return 足球赛事解读界面
     */
    public static EventReadFootballFragment newInstance(String itemId, String gameId, int jingcai) {
        Bundle bundle = new Bundle();
        bundle.putInt("jc", jingcai);
        bundle.putString("itemId", itemId);
        bundle.putString("game_gid", gameId);
        EventReadFootballFragment eventReadFragment = new EventReadFootballFragment();
        eventReadFragment.setArguments(bundle);
        return eventReadFragment;
    }

    @Override
    protected void handleBundle(@NonNull Bundle bundle) {
        // Any "jc" value other than 1, including a missing one read as 0, leaves the extra page
        // out.
        isJingcai = bundle.getInt("jc") == 1;
        itemId = bundle.getString("itemId");
        gameId = bundle.getString("game_gid");
    }

    @Override
    protected int getDefaultTab() {
        // Picks the index of the page for the given game id, shifted by one when the leading page
        // exists: "69" gives 2 with it and 1 without, and unknown ids give 0.
        if (TextUtils.equals(gameId, "68")) {
            return isJingcai ? 1 : 0;
        } else if (TextUtils.equals(gameId, "69")) {
            return isJingcai ? 2 : 1;
        }

        return 0;
    }

    @Override
    protected String[] getTabTitles() {
        return isJingcai ?
                new String[]{"竞足", "让球", "进球"} :
                new String[]{"让球", "进球"};
    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> setupViewPagerFragmentList = new ArrayList<>();

        // Added first so that it lines up with the first of the three titles.
        if (isJingcai) {
            setupViewPagerFragmentList.add(EventDetailSchemeListFragment.newInstance(itemId, "70"));
        }

        setupViewPagerFragmentList.add(EventDetailSchemeListFragment.newInstance(itemId, "68"));
        setupViewPagerFragmentList.add(EventDetailSchemeListFragment.newInstance(itemId, "69"));

        return setupViewPagerFragmentList;
    }
}
