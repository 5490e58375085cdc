/*
 * Lists the matches of one recommendation with their odds. The RecommendDetail arrives serialized
 * in the arguments, and handleBundle restores it. initViews then builds the adapter with the
 * detail's game id and visibility flag and fills it through updateDetail. updateDetail can also be
 * called later with a newer detail to replace the rows. The question icon opens
 * RecommendQuestionDialog.
 */
package com.fentaren.tips.match.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.tips.match.R;
import com.fentaren.tips.match.adapter.RecommendTeamOddsAdapter;
import com.fentaren.tips.match.entity.RecommendDetail;
import com.fentaren.tips.match.widget.RecommendQuestionDialog;

import java.util.ArrayList;
import java.util.List;

public class RecommendTeamOddsFragment extends BaseMVPFragment {

  private static final String KEY_RECOMMEND_DETAIL = "recommendDetail";

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  private RecommendTeamOddsAdapter adapter;
  /**
   * Passed to the adapter's constructor and refilled by updateDetail from each new detail's match
   * array.
   */
  private List<RecommendDetail.MatcharryBean> matchList = new ArrayList<>();

  private RecommendDetail detail;

  public static RecommendTeamOddsFragment newInstance(RecommendDetail detail) {
    Bundle args = new Bundle();
    args.putSerializable(KEY_RECOMMEND_DETAIL, detail);
    RecommendTeamOddsFragment fragment = new RecommendTeamOddsFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected int getContentLayoutID() {
    return R.layout.fragment_recommend_team_odds;
  }

  @Override
  protected void handleBundle(@NonNull Bundle bundle) {
    super.handleBundle(bundle);
    detail = (RecommendDetail) bundle.getSerializable(KEY_RECOMMEND_DETAIL);
  }

  @OnClick(R.id.iv_question)
  void click(View view) {
    if (view.getId() == R.id.iv_question) {
      String hint = "";
      RecommendQuestionDialog.newInstance().show(getChildFragmentManager(), hint);
    }
  }

  @Override
  protected void initViews(@NonNull View view) {
    mRecyclerView.setHasFixedSize(true);
    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    // The game id and visibility flag are fixed when the adapter is built. A later updateDetail
    // changes only the rows and the show-detail switch.
    adapter = new RecommendTeamOddsAdapter(matchList, detail.getGameid(), detail.isVisible());
    mRecyclerView.setAdapter(adapter);

    updateDetail(detail);
  }

  public void updateDetail(RecommendDetail detail) {
    // A null detail, or one without a match array, is ignored, and the current rows and stored
    // detail stay as they are.
    if (detail == null || detail.getMatchArray() == null) {
      return;
    }
    this.detail = detail;
    this.matchList.clear();
    this.matchList.addAll(detail.getMatchArray());
    // Match details are shown only when the recommendation has non-empty content text.
    adapter.setShowDetail(!TextUtils.isEmpty(detail.getContent()));
    // The adapter is emptied and refilled from matchList, then redrawn in full.
    adapter.clear();
    adapter.addAll(matchList);
    adapter.notifyDataSetChanged();
  }
}
