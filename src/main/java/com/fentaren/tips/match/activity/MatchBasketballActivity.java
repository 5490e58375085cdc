/*
 * Routes /match/basketball to a BaseMatchActivity that supplies the title 篮球 and a basketball zone
 * fragment.
 */
package com.fentaren.tips.match.activity;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.tips.match.fragment.MatchPrefectureBasketballFragment;

/**
 * 篮球专区: the basketball zone's plans under the title 篮球.
 */
@Route(path = "/match/basketball")
public class MatchBasketballActivity extends BaseMatchActivity {

    @Override
    public String getMatchTitle() {
        return "篮球";
    }

    @Override
    public BaseMVPFragment getFragment() {
        return new MatchPrefectureBasketballFragment();
    }
}
