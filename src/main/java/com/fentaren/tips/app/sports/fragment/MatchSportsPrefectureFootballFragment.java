/*
 * Supplies BaseSportsMatchPrefectureFragment with the zone category and its tabs, taking each
 * tab's title from MatchStringUtils.getPlayTypeTag and its page from
 * MatchRecommendFragment.newInstance for the same GAME_IDS entry.
 */
package com.fentaren.tips.app.sports.fragment;

import android.support.v4.app.Fragment;

import com.fentaren.common.config.LotteryType;
import com.fentaren.common.utils.MatchStringUtils;
import com.fentaren.tips.match.fragment.MatchRecommendFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The sports read tab's football zone: the paid plans of each football play (竞足, 让球, 进球), a tab each.
 */
public class MatchSportsPrefectureFootballFragment extends BaseSportsMatchPrefectureFragment {

    /**
     * Three ids give three tabs in this order; titles and fragments stay aligned by index because
     * both loops run over this array.
     */
    private static final String[] GAME_IDS = {LotteryType.LOTTERY_JCZQ, LotteryType.CODE_68, LotteryType.CODE_69};

    @Override
    protected String getCategory() {
        // The same value as GAME_IDS[0], the first play's id.
        return LotteryType.LOTTERY_JCZQ;
    }

    @Override
    protected String[] getTabTitles() {
        String[] titles = new String[GAME_IDS.length];
        for (int i = 0; i < GAME_IDS.length; i++) {
            titles[i] = MatchStringUtils.getPlayTypeTag(GAME_IDS[i]);
        }
        return titles;
    }

    @Override
    protected List<Fragment> createFragments() {
        List<Fragment> fragments = new ArrayList<>();
        for (String gameId : GAME_IDS) {
            fragments.add(MatchRecommendFragment.newInstance(gameId));
        }
        return fragments;
    }
}
