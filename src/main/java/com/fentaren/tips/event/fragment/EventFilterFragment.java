/*
 * Lets the user pick leagues in a grid to filter an event list. initViews builds a cache key from
 * the three arguments, restores any cached selection, shows loading and asks the presenter for
 * leagues. showLeagues then fills the grid, selecting every league when nothing was cached.
 * getSelectedLeagueIds checks the grid's selection and writes it back to the cache under the same
 * key.
 */
package com.fentaren.tips.event.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.GridView;

import butterknife.BindView;

import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.tips.event.R;
import com.fentaren.tips.event.adapter.EventFilterAdapter;
import com.fentaren.tips.event.contract.FilterContract;
import com.fentaren.tips.event.entity.LeaguesName;
import com.fentaren.tips.event.presenter.FilterPresenter;
import com.fentaren.tips.event.utils.EventSelectionCache;

import java.util.ArrayList;
import java.util.List;

/**
 * 赛事列表筛选界面
 */
public class EventFilterFragment extends BaseMVPFragment<FilterPresenter> implements FilterContract.View2 {
    @BindView(R.id.gv_event_filter)
    GridView mGridView;

    private EventFilterAdapter adapter;

    private List<LeaguesName> leagues;
    /**
     * Starts empty and is replaced by the cached list or by selectLeaguesByType.
     */
    private ArrayList<String> selectedIds = new ArrayList<>();
    private int eventType;
    private String gameType;
    private String eventKind;
    private String cacheKey;

    public static EventFilterFragment newInstance(String eventKind, int eventType, String gameType) {
        Bundle args = new Bundle();
        args.putString("event_kind", eventKind);
        args.putInt("event_type", eventType);
        args.putString("event_game_type", gameType);
        EventFilterFragment fragment = new EventFilterFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleBundle(@NonNull Bundle bundle) {
        eventType = bundle.getInt("event_type", 0);
        gameType = bundle.getString("event_game_type");
        eventKind = bundle.getString("event_kind");
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_event_filter;
    }

    @Override
    protected View getContentView() {
        return mGridView;
    }

    @Override
    protected void initViews(@NonNull View view) {
        // Plain string concatenation: for example, kind "71", type 1 and game type "2" give
        // "7112". The same key is used to read and to save the selection.
        cacheKey = eventKind + eventType + gameType;

        final ArrayList<String> selectedIds = EventSelectionCache.getInstance().getSelectedIds(cacheKey);
        if (selectedIds != null) {
            this.selectedIds = selectedIds;
        }
        showLoadingLayout();
        getPresenter().fetchLeagues(eventType, gameType);
    }

    @Override
    public void showLeagues(List<LeaguesName> leaguesNames) {
        restoreLayout();
        leagues = leaguesNames;
        // The first result creates the adapter; later results only refresh its data and keep its
        // selection.
        if (adapter == null) {
            adapter = new EventFilterAdapter(leagues, selectedIds);
            // Runs after the adapter exists, so the all-leagues selection reaches it.
            if (selectedIds.size() == 0) {
                selectLeaguesByType(1);
            }
            mGridView.setAdapter(adapter);
        } else {
            adapter.refresh(leaguesNames);
        }

        updateLayoutState();
    }

    public void selectLeaguesByType(int type) {
        // With no leagues loaded, the current selection is kept unchanged.
        if (leagues == null || leagues.isEmpty()) {
            return;
        }

        ArrayList<String> lids = new ArrayList<>();
        for (LeaguesName leaguesName : leagues) {
            String lid = leaguesName.getLid();
            // 1 selects all, 2 inverts the stored selection, and 3 keeps leagues whose
            // getIsFiveLeague() is true; any other type selects none. Example: leagues A, B, C
            // with A selected and type 2 give B and C.
            if (type == 1) {
                lids.add(lid);
            } else if (type == 2) {
                if (!selectedIds.contains(lid)) {
                    lids.add(lid);
                }
            } else if (type == 3) {
                if (leaguesName.getIsFiveLeague()) {
                    lids.add(lid);
                }
            }
        }

        selectedIds = lids;
        if (adapter != null) {
            adapter.setSelectList(selectedIds);
        }
    }

    private void updateLayoutState() {
        // Shows the empty state when no adapter exists yet or it holds no leagues.
        if (adapter == null || adapter.isEmpty()) {
            showEmptyLayout();
        } else {
            restoreLayout();
        }
    }

    public ArrayList<String> getSelectedLeagueIds() {
        // Returns null after a toast when nothing is selected or the leagues never loaded, so
        // callers must handle null.
        if (adapter == null) {
            showToast("请至少选择一种赛事");
            return null;
        }

        final ArrayList<String> ids = adapter.getSelectList();
        if (ids == null || ids.size() == 0) {
            showToast("请至少选择一种赛事");
            return null;
        }

        // Only a non-empty selection is cached; initViews reads it back next time.
        EventSelectionCache.getInstance().saveSelectedIds(cacheKey, ids);
        return ids;
    }
}
