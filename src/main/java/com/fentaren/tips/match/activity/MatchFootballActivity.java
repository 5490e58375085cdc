/*
 * Routes /match/football to a BaseMatchActivity that supplies the title 足球 and a football zone
 * fragment.
 */
package com.fentaren.tips.match.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.tips.match.fragment.MatchPrefectureFootballFragment;

/**
 * 足球专区: the football zone's plans under the title 足球.
 */
@Route(path = "/match/football")
public class MatchFootballActivity extends BaseMatchActivity {

    @Override
    public String getMatchTitle() {
        return "足球";
    }

    @Override
    public BaseMVPFragment getFragment() {
        return new MatchPrefectureFootballFragment();
    }
}
