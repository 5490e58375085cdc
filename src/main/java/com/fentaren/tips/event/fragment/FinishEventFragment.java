/*
 * Supplies BaseEventListFragment with a sportId taken from the arguments, and list type 1.
 */
package com.fentaren.tips.event.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * 完赛界面
 */
public class FinishEventFragment extends BaseEventListFragment {

    /**
     * 根据所选分类返回赛事页面
     *
     * @param gameId 分类
     * @return 赛事界面
     */
    public static FinishEventFragment newInstance(String gameId) {
        // An empty or null id throws at creation rather than producing a list with no sport.
        if (TextUtils.isEmpty(gameId)) {
            throw new NullPointerException("GameId cannot be empty!");
        }

        final Bundle args = new Bundle();
        args.putString("key_gameid", gameId);
        FinishEventFragment fragment = new FinishEventFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleBundle(@NonNull Bundle bundle) {
        // Reads the key that newInstance writes.
        this.sportId = bundle.getString("key_gameid");
    }

    @Override
    protected int getListType() {
        return 1;
    }
}
