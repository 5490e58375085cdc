/*
 * Shows the two basketball teams' compared figures in a list. newInstance stores the match id in
 * the arguments, and handleBundle reads it back. initViews builds the list and calls loadData,
 * which asks BasketballCountPresenter.fetchTeamStats for the figures. The presenter answers
 * through showData or handleException. The last reply is kept in figures, so a rebuilt view
 * refills its adapter from it without asking the server again.
 */
package com.fentaren.tips.event.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.tips.event.R;
import com.fentaren.tips.event.adapter.MatchTechniqueAdapter;
import com.fentaren.tips.event.contract.BasketballMatchContract;
import com.fentaren.tips.event.entity.FootballTeamPkData;
import com.fentaren.tips.event.presenter.BasketballCountPresenter;

import java.util.List;

/**
 * 篮球分析-实力面: the two basketball teams' figures side by side, each with a bar.
 */
public class PbpBBPkFragment extends BaseMVPFragment<BasketballCountPresenter> implements BasketballMatchContract.View2<List<FootballTeamPkData>> {

    private String itemId;
    private View contentLayout;
    private MatchTechniqueAdapter adapter;
    /**
     * Null until a reply comes. An empty reply is kept as an empty list, so it also stops further
     * requests from loadData.
     */
    private List<FootballTeamPkData> figures;

    public static PbpBBPkFragment newInstance(String itemId) {
        Bundle args = new Bundle();
        args.putString("itemid", itemId);
        PbpBBPkFragment fragment = new PbpBBPkFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void handleBundle(@NonNull Bundle bundle) {
        itemId = bundle.getString("itemid");
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_pbp_bb_pk;
    }

    @Override
    protected View getContentView() {
        return contentLayout;
    }

    @Override
    protected void initViews(@NonNull View view) {
        contentLayout = view.findViewById(R.id.contentview);
        RecyclerView list = view.findViewById(R.id.rv_pk);
        list.setLayoutManager(new LinearLayoutManager(getContext()));
        list.setNestedScrollingEnabled(false);
        adapter = new MatchTechniqueAdapter(getContext());
        list.setAdapter(adapter);
        // A new adapter is made every time the view is built, so it is given the kept figures here
        // before any request.
        if (figures != null) {
            adapter.setData(figures);
        }
        loadData();
    }

    @Override
    protected void loadData() {
        // Fetches at most once while figures are missing. A null reply leaves figures null, so the
        // next loadData tries again.
        if (figures == null && itemId != null) {
            getPresenter().fetchTeamStats(itemId);
        }
    }

    @Override
    public void showLoading() {
        showEmptyLayout();
    }

    @Override
    public void showData(List<FootballTeamPkData> data, int type) {
        figures = data;
        if (data == null || data.isEmpty()) {
            showEmptyLayout();
            return;
        }
        restoreLayout();
        adapter.setData(data);
    }

    @Override
    public void handleException(HttpException e) {
        super.handleException(e);
        // Once figures have been received, a later failure leaves them on screen instead of
        // switching to the empty layout.
        if (figures == null) {
            showEmptyLayout();
        }
    }
}
