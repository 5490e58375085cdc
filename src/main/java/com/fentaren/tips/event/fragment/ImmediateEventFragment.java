/*
 * The live page of the event lists. newInstance checks the sport id and stores it under
 * key_gameid, handleBundle reads it back into sportId, and getListType picks the live list.
 */
package com.fentaren.tips.event.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

/**
 * 即时界面
 */
public class ImmediateEventFragment extends BaseEventListFragment {

    /**
     * 根据所选分类返回赛事页面
     *
     * @param gameId 分类
     * @return 赛事界面
     */
    public static ImmediateEventFragment newInstance(String gameId) {
        // TextUtils.isEmpty catches both null and "", so either one throws here before any
        // fragment is made.
        if (TextUtils.isEmpty(gameId)) {
            throw new NullPointerException("GameId cannot be empty!");
        }

        final Bundle args = new Bundle();
        args.putString("key_gameid", gameId);
        ImmediateEventFragment fragment = new ImmediateEventFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleBundle(@NonNull Bundle bundle) {
        // Uses the same key that newInstance writes; renaming only one side leaves sportId null.
        this.sportId = bundle.getString("key_gameid");
    }

    @Override
    protected int getListType() {
        // Live matches use list type 0, the first page of the pager.
        return 0;
    }
}
