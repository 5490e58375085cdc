/*
 * Lists the scheduled matches of one sport category, built on BaseEventListFragment, with the
 * category id passed through the arguments under "key_gameid".
 */
package com.fentaren.tips.event.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * 赛程界面
 */
public class ScheduleEventFragment extends BaseEventListFragment {

    /**
     * 根据所选分类返回赛事页面
     *
     * @param gameId 分类
     * @return 赛事界面
     */
    public static ScheduleEventFragment newInstance(String gameId) {
        // A null or empty id fails here, when the fragment is created, before any list request is
        // made.
        if (TextUtils.isEmpty(gameId)) {
            throw new NullPointerException("GameId cannot be empty!");
        }

        final Bundle args = new Bundle();
        args.putString("key_gameid", gameId);
        ScheduleEventFragment fragment = new ScheduleEventFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleBundle(@NonNull Bundle bundle) {
        this.sportId = bundle.getString("key_gameid");
    }

    @Override
    protected int getListType() {
        // Scheduled matches use list type 2, the third page of the pager.
        return 2;
    }
}
