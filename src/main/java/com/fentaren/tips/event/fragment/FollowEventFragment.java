package com.fentaren.tips.event.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.entity.EventData;
import com.fentaren.common.entity.EventDetailFollowEntity;
import com.fentaren.tips.event.utils.EventSelectionCache;

import java.util.ArrayList;

/**
 * 关注
 */
public class FollowEventFragment extends BaseEventListFragment {

    /**
     * 根据所选分类返回赛事页面
     *
     * @param gameId 分类
     * @return 赛事界面
     */
    public static FollowEventFragment newInstance(String gameId) {
        if (TextUtils.isEmpty(gameId)) {
            throw new NullPointerException("GameId cannot be empty!");
        }

        final Bundle args = new Bundle();
        args.putString("key_gameid", gameId);
        FollowEventFragment fragment = new FollowEventFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleBundle(@NonNull Bundle bundle) {
        this.sportId = bundle.getString("key_gameid");
    }

    @Override
    protected void refreshFollowedItem(EventDetailFollowEntity entity) {
        // Follow changes are ignored until the first load has happened. After that, each change
        // reloads the list.
        if (firstLoad) {
            return;
        }

        loadData2();
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void autoRefresh() {
        // Automatic refresh is skipped entirely while not logged in.
        if (!AppConfig2.getInstance().isLoggedIn()) {
            return;
        }

        super.autoRefresh();
    }

    @Override
    public void showEventData(EventData eventData) {
        // The first empty result after a filter clears the selection and the cached selection
        // under the filter page's key (sport, list type, game type), then refreshes without a filter. The flag is cleared first, so
        // an empty unfiltered result is shown normally instead of looping.
        if (awaitingRefresh && (eventData.getData() == null || eventData.getData().size() == 0)) {
            awaitingRefresh = false;
            selectedIds = "";
            EventSelectionCache.getInstance().saveSelectedIds(sportId + listType + sortType, null);

            onRefresh(mRefreshLayout);
            return;
        }

        super.showEventData(eventData);
    }

    private boolean awaitingRefresh;

    /**
     * The flag is set after super.applyFilter, so it applies to the next showEventData call.
     */
    @Override
    public void applyFilter(ArrayList<String> lids, int selectType) {
        super.applyFilter(lids, selectType);
        awaitingRefresh = true;
    }

    @Override
    protected int getListType() {
        return 3;
    }
}
