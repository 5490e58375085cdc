/*
 * Fills the reading container with two recommendation lists for the same item, under game ids "71"
 * and "73", and opens on the second when the game id argument is "73".
 */
package com.fentaren.tips.event.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 篮球赛事解读界面
 */
public class EventReadBasketballFragment extends BaseEventReadContainerFragment {

    /**
     * 赛事解读界面 构造方法
     *
     * @param itemId 赛事ID
     * @param gameId 篮球竞彩gid
     * @return 篮球赛事解读界面
     */
    public static EventReadBasketballFragment newInstance(String itemId, String gameId) {
        Bundle bundle = new Bundle();
        bundle.putString("itemId", itemId);
        // The game id travels under "game_gid", the key handleBundle reads.
        bundle.putString("game_gid", gameId);
        EventReadBasketballFragment eventReadFragment = new EventReadBasketballFragment();
        eventReadFragment.setArguments(bundle);
        return eventReadFragment;
    }

    @Override
    protected void handleBundle(@NonNull Bundle bundle) {
        itemId = bundle.getString("itemId");
        gameId = bundle.getString("game_gid");
    }

    @Override
    protected int getDefaultTab() {
        // A null or any other game id opens tab 0.
        return TextUtils.equals(this.gameId, "73") ? 1 : 0;
    }

    @Override
    protected String[] getTabTitles() {
        return new String[]{"竞篮", "大小分"};
    }

    @Override
    public List<Fragment> getFragments() {
        List<Fragment> setupViewPagerFragmentList = new ArrayList<>();
        setupViewPagerFragmentList.add(EventDetailSchemeListFragment.newInstance(itemId, "71"));
        // Page order must match the two titles, and the page for "73" must stay at index 1, which
        // getDefaultTab relies on.
        setupViewPagerFragmentList.add(EventDetailSchemeListFragment.newInstance(itemId, "73"));
        return setupViewPagerFragmentList;
    }
}
