/*
 * Screen that shows the draw history of one lottery, identified by the game id in the intent,
 * inside a single AwardHistoryFragment.
 */
package com.fentaren.tips.tools.activity;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;

import com.fentaren.common.base.BaseActivity;
import com.fentaren.common.config.LotteryInfo;
import com.fentaren.tips.tools.R;
import com.fentaren.tips.tools.fragment.AwardHistoryFragment;

/**
 * desc: 开奖历史
 */
public class AwardHistoryActivity extends BaseActivity {

    private String gid;

    /**
     * FLAG_ACTIVITY_NEW_TASK lets this start from a non-Activity context such as the application
     * context.
     */
    public static void startActivity(Context context, String gid) {
        Intent intent = new Intent(context, AwardHistoryActivity.class);
        intent.putExtra("game_gid", gid);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_framelayout;
    }

    @Override
    protected CharSequence title() {
        return LotteryInfo.getLotteryName(gid) + "历史开奖";
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        // gid stays null if the extra is absent; title() and initViews() both read it.
        gid = intent.getStringExtra("game_gid");
    }

    @Override
    protected void initViews() {
        AwardHistoryFragment fragment = AwardHistoryFragment.newInstance(gid);
        // commitAllowingStateLoss commits even after state has been saved, accepting that the
        // fragment may be lost if the activity is then recreated.
        getSupportFragmentManager().beginTransaction().add(R.id.content_container, fragment).commitAllowingStateLoss();
    }
}
