/*
 * Shows the analysis of one basketball match. It requests data for the match id through
 * BasketballCountPresenter.fetchPlayerStats, and the presenter answers through showData or
 * handleException on this fragment. showData caches the PbpBBMatchData, and bindContent fills four
 * sections in turn: team rankings, head-to-head history, each team's recent matches and each
 * team's upcoming fixtures. Each section then switches between its hint view and its content by an
 * isXxxEmpty check. Loads start from initViews, from a retry, from setItemId while the page shows,
 * and when the page becomes visible with nothing cached; the bind methods read views from
 * rootView, so initViews must have run first.
 */
package com.fentaren.tips.event.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.mvp.MvpPresenter;
import com.fentaren.tips.event.R;
import com.fentaren.tips.event.contract.BasketballMatchContract;
import com.fentaren.tips.event.entity.PbpBBMatchData;
import com.fentaren.tips.event.presenter.BasketballCountPresenter;
import com.fentaren.tips.event.widget.PbpBBFeatureMatchView;
import com.fentaren.tips.event.widget.PbpBBMatchView;
import com.fentaren.tips.event.widget.TipsScrollView;

/**
 * 篮球完赛-分析
 */

public class PbpBBAnalyseFragment extends BaseMVPFragment implements BasketballMatchContract.View2<PbpBBMatchData>, TipsScrollView.OnScrollToBottomListener {
    public static final String TAG = "PbpBBAnalyseFragment";

    /**
     * Match id read from the "itemid" argument; while it is null or empty, loadData sends no
     * request.
     */
    private String itemId;

    /**
     * Null until showData stores a result; while it is null, becoming visible reloads and a
     * failure replaces the screen with an error layout.
     */
    private PbpBBMatchData matchData;

    /**
     * Last state reported through onScrollToBottom.
     */
    private boolean showState = true;
    private View rootView;
    /**
     * 滑动界面恢复的时间
     */
    private long resumeTime = 0;
    /***
     * 滑动界面暂停的时间
     */
    private long pauseTime = 0;
    private LinearLayout layoutPk;
    private LinearLayout contentLayout;

    @Override
    protected MvpPresenter createPresenter() {
        return createBasketballPresenter();
    }

    /**
     * Stores the id under "itemid", the same key onCreate reads back.
     */
    public static PbpBBAnalyseFragment newInstance(String event) {
        Bundle args = new Bundle();
        args.putString("itemid", event);
        PbpBBAnalyseFragment fragment = new PbpBBAnalyseFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // During onCreate the fragment has no view yet, so isVisible() is false and setItemId
            // only stores the id; the first request comes from initViews.
            setItemId(getArguments().getString("itemid"));
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        // Fetches only the first time the page shows without data; once matchData is set,
        // switching back does not refetch.
        if (isVisible && matchData == null) {
            loadData();
        }
    }

    /**
     * Attaching this fragment lets the presenter deliver showData and handleException here.
     */
    protected BasketballCountPresenter createBasketballPresenter() {
        BasketballCountPresenter footballAnalysePresenter = new BasketballCountPresenter();
        footballAnalysePresenter.attachView(this);
        return footballAnalysePresenter;
    }

    /**
     * Outside onCreate, a new id sends a request at once if the fragment is showing; otherwise the
     * next initViews or visibility change picks it up.
     */
    public void setItemId(String itemId) {
        this.itemId = itemId;
        if (isVisible()) {
            loadData();
        }
    }

    @Override
    public void onRetryAction(View view) {
        super.onRetryAction(view);
        loadData();
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_pbp_bb_analyse;
    }

    @Override
    protected void initViews(@NonNull View rootView) {
        this.rootView = rootView;
        layoutPk = rootView.findViewById(R.id.layout_pk);
        contentLayout = rootView.findViewById(R.id.contentview);
        // 如果已经获取到数据在写入数据
        if (matchData != null) {
            layoutPk.setVisibility(View.VISIBLE);
            contentLayout.setVisibility(View.VISIBLE);
            bindContent();
        }
        // Requests fresh data even when cached data was just bound; showData then binds everything
        // again.
        loadData();
        // With no id no request goes out, so the empty layout is shown instead of waiting for a
        // reply that never comes.
        if (TextUtils.isEmpty(itemId)) {
            showLoading();
        }
    }

    @Override
    protected View getContentView() {
        return contentLayout;
    }

    @Override
    protected void loadData() {
        super.loadData();
        // The presenter delivers the result through showData or handleException.
        if (!TextUtils.isEmpty(itemId)) {
            ((BasketballCountPresenter) getPresenter()).fetchPlayerStats(itemId);
        }
    }

    /**
     * Each bind step writes its own views and then updates its own section's hint, so the four
     * sections do not depend on one another.
     */
    private void bindContent() {
        bindRankViews();
        bindHistoryMatches();
        bindLatestMatches();
        bindFutureMatches();
    }

    private void updateRankSection() {

        View rankHint = rootView.findViewById(R.id.pbp_bb_rank_hint);
        View rankResult = rootView.findViewById(R.id.pbp_bb_rank_result);
        TextView title = rootView.findViewById(R.id.pbp_bb_rank_title);

        // The hint shows only when neither team has a Rank entry; one team's rank is enough to
        // show the table.
        if (isRankEmpty()) {
            rankHint.setVisibility(View.VISIBLE);
            rankResult.setVisibility(View.GONE);
        } else {
            rankHint.setVisibility(View.GONE);
            rankResult.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Fills the guest row first, then the host row, copying each Rank value straight into the text
     * view with the matching id. When a team's Rank is null its views are left as they are, so
     * they keep whatever text they held before.
     */
    private void bindRankViews() {

        // 客队排名数据

        TextView gName = rootView.findViewById(R.id.pbp_bb_g_name);

        TextView gWin = rootView.findViewById(R.id.pbp_bb_g_win);
        TextView gLose = rootView.findViewById(R.id.pbp_bb_g_lose);

        TextView gAwin = rootView.findViewById(R.id.pbp_bb_g_awin);
        TextView gAlose = rootView.findViewById(R.id.pbp_bb_g_alose);

        TextView gState = rootView.findViewById(R.id.pbp_bb_g_state);
        TextView gOrder = rootView.findViewById(R.id.pbp_bb_g_rank);

        if (matchData != null && matchData.getmGuestRank() != null) {
            PbpBBMatchData.Rank mGuestRank = matchData.getmGuestRank();

            gName.setText(mGuestRank.getTname());

            gWin.setText(mGuestRank.getS3());
            gLose.setText(mGuestRank.getS0());

            gAwin.setText(mGuestRank.getJ3());
            gAlose.setText(mGuestRank.getJ0());

            gState.setText(mGuestRank.getStatus());
            gOrder.setText(mGuestRank.getRank());
        }

        // 主队排名数据

        TextView hName = rootView.findViewById(R.id.pbp_bb_h_name);

        TextView hWin = rootView.findViewById(R.id.pbp_bb_h_win);
        TextView hLose = rootView.findViewById(R.id.pbp_bb_h_lose);

        TextView hAwin = rootView.findViewById(R.id.pbp_bb_h_awin);
        TextView hAlose = rootView.findViewById(R.id.pbp_bb_h_alose);

        TextView hState = rootView.findViewById(R.id.pbp_bb_h_state);
        TextView hOrder = rootView.findViewById(R.id.pbp_bb_h_rank);

        if (matchData != null && matchData.getmHostRank() != null) {
            PbpBBMatchData.Rank mHostRank = matchData.getmHostRank();

            hName.setText(mHostRank.getTname());

            hWin.setText(mHostRank.getS3());
            hLose.setText(mHostRank.getS0());

            hAwin.setText(mHostRank.getJ3());
            hAlose.setText(mHostRank.getJ0());

            hState.setText(mHostRank.getStatus());
            hOrder.setText(mHostRank.getRank());
        }

        updateRankSection();
    }

    private void updateHistorySection() {

        View historyHint = rootView.findViewById(R.id.pbp_bb_history_hint);
        View historyMatch = rootView.findViewById(R.id.pbp_bb_history_match);
        TextView title = rootView.findViewById(R.id.pbp_bb_history_title);

        if (isHistoryEmpty()) {
            historyHint.setVisibility(View.VISIBLE);
            historyMatch.setVisibility(View.GONE);
        } else {
            historyHint.setVisibility(View.GONE);
            historyMatch.setVisibility(View.VISIBLE);
        }
    }

    private void bindHistoryMatches() {
        PbpBBMatchView historyMatch = rootView.findViewById(R.id.pbp_bb_history_match);

        if (matchData != null) {
            // The history object is passed on even when its match list is null or empty;
            // isHistoryEmpty decides afterwards whether the section shows.
            historyMatch.updateData(matchData.getmHistory());
        }

        updateHistorySection();
    }

    private void updateLatestSection() {

        View latestHint = rootView.findViewById(R.id.pbp_bb_latest_hint);
        View latestMatch = rootView.findViewById(R.id.pbp_bb_latest_match);
        TextView title = rootView.findViewById(R.id.pbp_bb_latest_title);

        if (isLatestEmpty()) {
            latestHint.setVisibility(View.VISIBLE);
            latestMatch.setVisibility(View.GONE);
        } else {
            latestHint.setVisibility(View.GONE);
            latestMatch.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Each team's view is hidden only when its Jq object is null, while the section hint depends
     * on the match lists. Example: the host Jq holds 3 matches and the guest Jq is null, so the
     * guest view is gone, the host view shows and the section stays visible.
     */
    private void bindLatestMatches() {
        PbpBBMatchView guestMatch = rootView.findViewById(R.id.pbp_bb_latest_ke);
        PbpBBMatchView hostMatch = rootView.findViewById(R.id.pbp_bb_latest_zhu);

        if (matchData != null && matchData.getmGuestJq() != null) {
            guestMatch.setVisibility(View.VISIBLE);
            guestMatch.updateData(matchData.getmGuestJq());
        } else {
            guestMatch.setVisibility(View.GONE);
        }

        if (matchData != null && matchData.getmHostJq() != null) {
            hostMatch.setVisibility(View.VISIBLE);
            hostMatch.updateData(matchData.getmHostJq());
        } else {
            hostMatch.setVisibility(View.GONE);
        }

        updateLatestSection();
    }

    private void updateFutureSection() {

        View futureHint = rootView.findViewById(R.id.pbp_bb_future_hint);
        View futureMatch = rootView.findViewById(R.id.pbp_bb_future_match);
        TextView title = rootView.findViewById(R.id.pbp_bb_feature_title);

        if (isFutureEmpty()) {
            futureHint.setVisibility(View.VISIBLE);
            futureMatch.setVisibility(View.GONE);
        } else {
            futureHint.setVisibility(View.GONE);
            futureMatch.setVisibility(View.VISIBLE);
        }
    }

    private void bindFutureMatches() {
        PbpBBFeatureMatchView guestFuture = rootView.findViewById(R.id.pbp_bb_future_ke);
        PbpBBFeatureMatchView hostFuture = rootView.findViewById(R.id.pbp_bb_future_zhu);

        if (matchData != null && matchData.getmGuestNext() != null) {
            guestFuture.setVisibility(View.VISIBLE);
            // The label is the desc of the same team's recent-match object, or an empty string
            // when that object is null, so the fixtures can show without recent data.
            guestFuture.updateData(matchData.getmGuestJq() != null ? matchData.getmGuestJq().getDesc() : "", matchData.getmGuestNext());
        } else {
            guestFuture.setVisibility(View.GONE);
        }

        if (matchData != null && matchData.getmHostNext() != null) {
            hostFuture.setVisibility(View.VISIBLE);
            hostFuture.updateData(matchData.getmHostJq() != null ? matchData.getmHostJq().getDesc() : "", matchData.getmHostNext());
        } else {
            hostFuture.setVisibility(View.GONE);
        }

        updateFutureSection();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a page the user can actually see counts as paused or resumed.
        if (getUserVisibleHint()) {
            trackVisibility(false, false);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            trackVisibility(true, false);
        }
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Visibility changes before the fragment is resumed are ignored; onResume records the
        // start in that case.
        if (isResumed()) {
            trackVisibility(isVisibleToUser, true);
        }
    }

    /**
     * A true argument stamps resumeTime with the current time; a false one stamps pauseTime, but
     * only once a start time exists.
     */
    public void trackVisibility(boolean isVisibility, boolean isVisibleUser) {
        if (isVisibility) {
            resumeTime = System.currentTimeMillis();
        } else {
            if (resumeTime != 0) {
                pauseTime = System.currentTimeMillis();
                long endTime = pauseTime;
                long startTime = resumeTime;
            }
        }
    }


    @Override
    public void onScrollToBottom(boolean state) {
        this.showState = state;
    }


    /**
     * 更新layout的状态
     */
    private void updateLayoutState() {
        final boolean isRankEmpty = isRankEmpty();
        final boolean isHistoryEmpty = isHistoryEmpty();
        final boolean isLatestEmpty = isLatestEmpty();
        final boolean isFutureEmpty = isFutureEmpty();

        if (matchData == null || (isRankEmpty && isHistoryEmpty && isLatestEmpty && isFutureEmpty)) {
            showEmptyLayout();
            layoutPk.setVisibility(View.GONE);
        } else {
            restoreLayout();
            layoutPk.setVisibility(View.VISIBLE);

        }
    }

    /**
     * 排名信息是否为空
     */
    public boolean isRankEmpty() {
        // Empty only when both rankings are null.
        return (matchData == null || (matchData.getmHostRank() == null && matchData.getmGuestRank() == null));
    }

    /**
     * 历史信息是否为空
     */
    public boolean isHistoryEmpty() {
        // Empty when the history object or its match list is missing, or when the list has no
        // items.
        return (matchData == null || (matchData.getmHistory() == null || matchData.getmHistory().getMatchList() == null || matchData.getmHistory().getMatchList().size() <= 0));
    }

    /**
     * 最近表现信息是否为空
     */
    public boolean isLatestEmpty() {
        // Empty only when both teams lack recent matches; a team lacks them when its object or its
        // list is null or the list has no items.
        return (matchData == null || ((matchData.getmHostJq() == null || matchData.getmHostJq().getMatchList() == null || matchData.getmHostJq().getMatchList().size() <= 0)
                && (matchData.getmGuestJq() == null || matchData.getmGuestJq().getMatchList() == null || matchData.getmGuestJq().getMatchList().size() <= 0)));
    }

    /**
     * 未来赛程是否为空
     */
    public boolean isFutureEmpty() {
        // Empty only when both upcoming-fixture lists are null or have no items.
        return (matchData == null || ((matchData.getmHostNext() == null || matchData.getmHostNext().size() <= 0)
                && (matchData.getmGuestNext() == null || matchData.getmGuestNext().size() <= 0)));
    }


    /**
     * 获取数据成功回调
     */
    @Override
    public void showData(PbpBBMatchData matchData, int what) {
        // A null result also replaces the cache, so the next visibility change fetches again.
        this.matchData = matchData;
        if (this.matchData != null) {
            bindContent();
            restoreLayout();
            contentLayout.setVisibility(View.VISIBLE);
            layoutPk.setVisibility(View.VISIBLE);
        } else {
            showEmptyLayout();
        }
    }

    @Override
    public void showLoading() {
        // Loading reuses the base class's empty layout.
        showEmptyLayout();
    }

    @Override
    public void handleException(HttpException exception) {
        super.handleException(exception);
        // Once data has been shown, a failed refresh leaves it on screen. Only with nothing cached
        // is the screen replaced, choosing network error first, then poor network, then a generic
        // error.
        if (matchData == null) {
            if (exception.isNetworkError()) {
                showNetworkErrorLayout();
            } else if (exception.isNetworkPoor()) {
                showNetworkPoorLayout();
            } else {
                showErrorLayout();
            }
        }
    }
}
