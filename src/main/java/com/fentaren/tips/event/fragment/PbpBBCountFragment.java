/*
 * Shows a basketball box score in an MVP fragment. loadData asks BasketballCountPresenter for the
 * match by rid, and the answer arrives through showData or handleException. Fetching waits until
 * the fragment is visible and repeats only while countData is null, so returning to the tab after
 * a non-null result does not fetch again. handleException shows the empty layout only when nothing
 * has been received.
 */
package com.fentaren.tips.event.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;

import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.widget.InnerListView;
import com.fentaren.tips.event.R;
import com.fentaren.tips.event.adapter.PbpBBcountAdapter;
import com.fentaren.tips.event.contract.BasketballMatchContract;
import com.fentaren.tips.event.entity.BasketballMatchStatus;
import com.fentaren.tips.event.entity.PbpBBCountData;
import com.fentaren.tips.event.presenter.BasketballCountPresenter;
import com.fentaren.tips.event.widget.PlayerPkDataView;

/**
 * 篮球赛事数据界面: the box score of a basketball match, the quarter scores of both teams and their
 * players' figures; a match not started yet has none.
 */
public class PbpBBCountFragment extends BaseMVPFragment<BasketballCountPresenter> implements BasketballMatchContract.View2<PbpBBCountData> {

    /**
     * An empty rid means there is nothing to fetch; loadData then shows the empty layout.
     */
    private String rid;
    /**
     * The raw code, mapped to a match state through BasketballMatchStatus.getMatchStatus.
     */
    private int statusCode;
    /**
     * Returned from getContentView; it is null until initViews has run.
     */
    private View contentLayout;
    private PbpBBcountAdapter guestAdapter;
    private PbpBBcountAdapter hostAdapter;
    /**
     * The last result passed to showData; while it stays null, every visible change fetches again.
     */
    private PbpBBCountData countData;

    /**
     * statusCode travels with rid so that a match not yet started can skip the request.
     */
    public static PbpBBCountFragment newInstance(String rid, int statusCode) {
        Bundle args = new Bundle();
        args.putString("rid", rid);
        args.putInt("statuscode", statusCode);
        PbpBBCountFragment fragment = new PbpBBCountFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleBundle(@NonNull Bundle bundle) {
        rid = bundle.getString("rid");
        statusCode = bundle.getInt("statuscode");
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_pbp_bb_count;
    }

    @Override
    protected View getContentView() {
        return contentLayout;
    }

    @Override
    protected void initViews(@NonNull View view) {
        contentLayout = view.findViewById(R.id.contentview);
        // One adapter per team, each bound once to its own InnerListView; showData later only
        // replaces their rows.
        guestAdapter = new PbpBBcountAdapter(getContext());
        hostAdapter = new PbpBBcountAdapter(getContext());
        ((InnerListView) view.findViewById(R.id.lv_guest_players)).setAdapter(guestAdapter);
        ((InnerListView) view.findViewById(R.id.lv_host_players)).setAdapter(hostAdapter);
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // A null result or an error leaves countData null, so the next time the fragment becomes
        // visible it tries again.
        if (isVisible && countData == null) {
            loadData();
        }
    }

    @Override
    protected void loadData() {
        // A match not yet started, or one with no rid, has no box score: the request is skipped
        // and the empty layout is shown through showLoading.
        if (BasketballMatchStatus.getMatchStatus(statusCode) == BasketballMatchStatus.未开赛 || TextUtils.isEmpty(rid)) {
            showLoading();
            return;
        }
        getPresenter().fetchMatchInfo(rid);
    }

    @Override
    public void showLoading() {
        // Loading is shown as the empty layout, which stays until showData restores the content.
        showEmptyLayout();
    }

    @Override
    public void showData(PbpBBCountData data, int type) {
        // Stored before the null check, so a null result clears earlier data and makes the next
        // visible change fetch again.
        countData = data;
        // The titles decide: without them neither the quarter rows nor the players are drawn, even
        // if the player lists have entries.
        if (data == null || data.getQuarterTitles() == null) {
            showEmptyLayout();
            return;
        }
        // Brings the content view back before drawing, since showEmptyLayout may have replaced it.
        restoreLayout();
        int titleColor = ContextCompat.getColor(requireContext(), R.color.score_area_title_color);
        int textColor = ContextCompat.getColor(requireContext(), R.color.basket_playerpk_text);
        ((PlayerPkDataView) findViewById(R.id.quarter_titles)).setData(titleColor, data.getQuarterTitles());
        // Each team's quarter row is drawn only when present; if it is missing, that view keeps
        // whatever it showed before.
        if (data.getGuestQuarters() != null) {
            ((PlayerPkDataView) findViewById(R.id.quarter_guest)).setData(textColor, data.getGuestQuarters());
        }
        if (data.getHostQuarters() != null) {
            ((PlayerPkDataView) findViewById(R.id.quarter_host)).setData(textColor, data.getHostQuarters());
        }
        // The player lists are final in PbpBBCountData and never null, so they need no check here.
        guestAdapter.updateData(data.getGuestPlayers());
        hostAdapter.updateData(data.getHostPlayers());
    }

    @Override
    public void handleException(HttpException e) {
        // After the base class handles the error, the empty layout replaces the screen only when
        // no data has been received; earlier data stays visible.
        super.handleException(e);
        if (countData == null) {
            showEmptyLayout();
        }
    }
}
