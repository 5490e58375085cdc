/*
 * Gives the zone container its prefecture id, and one tab title plus one MatchRecommendFragment
 * for each entry of GAME_IDS.
 */
package com.fentaren.tips.match.fragment;

import android.support.v4.app.Fragment;

import com.fentaren.common.config.LotteryType;
import com.fentaren.common.utils.MatchStringUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The basketball zone: the paid plans of each basketball play (竞篮, 大小分), a tab each.
 */
public class MatchPrefectureBasketballFragment extends BaseMatchPrefectureFragment {

    /**
     * The order here is the tab order, and each id yields both a title and a plan list.
     */
    private static final String[] GAME_IDS = {LotteryType.LOTTERY_JCLQ, LotteryType.CODE_73};

    @Override
    protected String getPrefecture() {
        // Returns the same id as the first entry of GAME_IDS.
        return LotteryType.LOTTERY_JCLQ;
    }

    @Override
    protected String[] getTitles() {
        // The loop follows the same order as getFragments, so title i labels fragment i.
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
            fragments.add(MatchRecommendFragment.newInstance(gameId));
        }
        return fragments;
    }
}
