/*
 * Gives the leaderboard container one tab title and one MatchMasterLeaderboardFragment for each of
 * the three entries of GAME_IDS.
 */
package com.fentaren.tips.match.fragment;

import android.support.v4.app.Fragment;

import com.fentaren.common.config.LotteryType;
import com.fentaren.common.utils.MatchStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The football leaderboards: one tab of boards per football play (竞足, 让球, 进球).
 */
public class MatchMasterFootballFragment extends BaseMatchMasterContainerFragment {

    /**
     * The order here sets the tab order, and each added id brings both a title and a board.
     */
    private static final String[] GAME_IDS = {LotteryType.LOTTERY_JCZQ, LotteryType.CODE_68, LotteryType.CODE_69};

    @Override
    protected String[] getTitles() {
        // Both methods loop over GAME_IDS in one order, which keeps each tab's title at the same
        // index as its fragment.
        String[] titles = new String[GAME_IDS.length];
        for (int i = 0; i < GAME_IDS.length; i++) {
            titles[i] = MatchStringUtils.getPlayTypeTag(GAME_IDS[i]);
        }
        return titles;
    }

    @Override
    protected List<Fragment> getFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (String gameId : GAME_IDS) {
            fragments.add(MatchMasterLeaderboardFragment.newInstance(gameId));
        }
        return fragments;
    }
}
