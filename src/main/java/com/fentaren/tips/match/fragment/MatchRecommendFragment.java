/*
 * Shows a paged list of expert plans for one game in a pull-to-refresh list. The arguments carry
 * the game id and a cost flag. The first time the fragment becomes visible with its view created
 * and a network present, it starts an automatic refresh. Each refresh or load-more sets pageNum
 * and calls loadData, which asks the presenter for 20 items. Results come back through showMatch
 * or handleException, which stop the spinner, rebuild the vlayout adapter chain and choose between
 * the content, empty and error layouts. pageRecord keeps the last page so load-more can work out
 * the next page number.
 */
package com.fentaren.tips.match.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.fentaren.common.adapter.CommonRecommendAdapter;
import com.fentaren.common.adapter.EmptyOverallFooterAdapter;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.config.LotteryConstants;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.SportsExpertPlan;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.statuslayout.StatusLayoutBuilder;
import com.fentaren.common.statuslayout.StatusLayoutManager;
import com.fentaren.common.utils.NetworkHelper;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.match.R;
import com.fentaren.tips.match.contract.MatchContract;
import com.fentaren.tips.match.presenter.MatchPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

public class MatchRecommendFragment
    extends BaseMVPFragment<MatchPresenter>
    implements MatchContract.MatchView, OnRefreshLoadMoreListener {

  private static final String KEY_GAMEID = "key_gameid";
  private static final String KEY_COST = "key_cost";
  private SmartRefreshLayout refreshLayout;
  private RecyclerView recyclerView;
  private DelegateAdapter delegateAdapter;

  private String gameId;
  /**
   * Chooses the presenter call made in loadData: 0 uses loadMatch and any other value uses
   * loadMatchList. handleBundle overwrites it from the arguments.
   */
  private int cost = -1;
  /**
   * The page requested by the next loadData. Refresh resets it to 1, and that value also tells
   * showMatch to drop the old rows.
   */
  private int pageNum = 1;
  private PageRecord<List<SportsExpertPlan>> pageRecord;

  /**
   * Set once the first automatic refresh has started, so later visibility changes do not reload.
   * It stays false while offline, so the load is tried again on the next visible change.
   */
  private boolean dataLoaded;

  public static MatchRecommendFragment newInstance(String gameid) {
    // Defaults cost to 1, so the fragment loads through loadMatchList.
    return newInstance(gameid, 1);
  }

  public static MatchRecommendFragment newInstance(String gameid, int cost) {
    Bundle args = new Bundle();
    args.putString(KEY_GAMEID, gameid);
    args.putInt(KEY_COST, cost);
    MatchRecommendFragment fragment = new MatchRecommendFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected void handleBundle(@NonNull Bundle bundle) {
    super.handleBundle(bundle);
    gameId = bundle.getString(KEY_GAMEID);
    // Bundle.getInt returns 0 for an absent key, and 0 would select loadMatch. Both newInstance
    // variants put the key.
    cost = bundle.getInt(KEY_COST);
  }

  @Override
  protected int getContentLayoutID() {
    return R.layout.fragment_match_football;
  }

  @Override
  protected View getContentView() {
    return recyclerView;
  }

  @Override
  protected StatusLayoutManager createStatusLayoutManager() {
    Context context = getContext();
    // The fallback dereferences recyclerView through getContentView, so it only works after
    // initRecyclerView has set it.
    StatusLayoutBuilder builder = StatusLayoutBuilder.create(context != null ? context
        : getContentView().getContext());
    builder.setEmptyDescHidden(true);
    // A football game id gets the football icon, and any other id gets the basketball icon.
    builder.setEmptyIconRes(LotteryConstants.isFootballType(gameId) ? R.drawable.overall_football :
        R.drawable.overall_basketball);
    builder.setEmptyDesc("暂无内容，去其他地转转～");

    return builder
        .setContentView(getContentView())
        .setRetryListener(this)
        .build();
  }

  @Override
  protected void initViews(@NonNull View view) {
    initRefreshLayout();
    initRecyclerView();
  }

  private void initRefreshLayout() {
    refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
    // Load-more stays off until showMatch learns that a next page exists.
    refreshLayout.setEnableLoadMore(false);
    refreshLayout.setOnRefreshLoadMoreListener(this);
    setRefreshLayout(refreshLayout);
  }

  private void initRecyclerView() {
    recyclerView = (RecyclerView) findViewById(R.id.recycler_view);
    VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext());
    recyclerView.setLayoutManager(layoutManager);
    delegateAdapter = new DelegateAdapter(layoutManager, true);
    recyclerView.setAdapter(delegateAdapter);
    RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
    recyclerView.setRecycledViewPool(viewPool);
    // Lets the pool hold up to 20 spare views of view type 0, so scrolling reuses more rows before
    // inflating new ones.
    viewPool.setMaxRecycledViews(0, 20);
  }

  @Override
  protected void onFragmentVisibleChange(boolean isVisible) {
    super.onFragmentVisibleChange(isVisible);
    // Loads only on the first visible moment after the view exists. Without a network it shows the
    // error layout and leaves dataLoaded false.
    if (isVisible && isViewCreated() && !dataLoaded) {
      if (NetworkHelper.isNetworkAvailable(getContext())) {
        dataLoaded = true;
        // autoRefresh starts the refresh animation and fires onRefresh, which resets pageNum and
        // calls loadData.
        this.refreshLayout.autoRefresh();
        restoreLayout();
      } else {
        showNetworkErrorLayout();
      }
    }
  }

  @Override
  protected void loadData() {
    super.loadData();
    if (cost == 0) {
      // The page size is fixed at 20 for both requests.
      getPresenter().loadMatch(gameId, 20, pageNum);
    } else {
      getPresenter().loadMatchList(gameId, 20, pageNum);
    }
  }

  @Override
  public void handleException(HttpException e) {
    super.handleException(e);
    finishLoading();
    // Error layouts replace the list only when nothing is shown. If rows are already present, they
    // stay and only the spinner stops.
    if (delegateAdapter.getItemCount() == 0) {
      if (e.isNetworkError()) {
        showNetworkErrorLayout();
      } else if (e.isNetworkPoor()) {
        showNetworkPoorLayout();
      } else {
        showErrorLayout();
      }
    } else {
      restoreLayout();
    }
  }

  @Override
  public void showMatch(int code, String msg, final PageRecord<List<SportsExpertPlan>> data) {
    finishLoading();
    pageRecord = data;
    // A non-zero code is rejected by the server: its message is toasted and the current rows are
    // kept.
    if (code == 0) {
      // On page 1 the old sub-adapters are removed, so a refresh replaces the list rather than
      // appending to it. Later pages add a new sub-adapter after the existing ones.
      if (pageNum == 1) {
        delegateAdapter.clear();
      }

      List<SportsExpertPlan> list = data.getDatas();
      if (list != null && !list.isEmpty()) {
        // Each non-empty page becomes its own sub-adapter. For example, after pages 1 and 2 have
        // loaded, the chain holds two CommonRecommendAdapters.
        CommonRecommendAdapter adapter = new CommonRecommendAdapter(new com.alibaba.android.vlayout.layout.LinearLayoutHelper(),
            data.getDatas(), false);
        delegateAdapter.addAdapter(adapter);
      }

      boolean hasNextAble = data.hasNextPage();
      refreshLayout.setNoMoreData(!hasNextAble);
      refreshLayout.setEnableLoadMore(hasNextAble);
      // The end-of-list footer is added only when no next page exists and at least one row is
      // present. An empty result therefore shows the empty layout rather than a lone footer.
      if (!hasNextAble && delegateAdapter.getItemCount() > 0) {
        delegateAdapter.addAdapter(new EmptyOverallFooterAdapter());
      }
      if (delegateAdapter.getItemCount() == 0) {
        showEmptyLayout();
      } else {
        restoreLayout();
      }
    } else {
      if (!TextUtils.isEmpty(msg)) {
        ToastUtils.showToast(msg);
      }

      if (delegateAdapter.getItemCount() == 0) {
        showEmptyLayout();
      } else {
        restoreLayout();
      }
    }
    // Redraws the whole chain after any change to its sub-adapters.
    delegateAdapter.notifyDataSetChanged();
  }

  @Override
  public void onRefresh(@NonNull RefreshLayout refreshLayout) {
    pageNum = 1;
    loadData();
  }

  @Override
  public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
    if (pageRecord != null) {
      // Asks for the page after the last one returned: a pageNumber of 2 requests page 3. Without
      // a record it starts at page 1.
      pageNum = pageRecord.getPageNumber() + 1;
    } else {
      pageNum = 1;
    }
    loadData();
  }

  @Override
  public void onRetryAction(View view) {
    super.onRetryAction(view);
    // A retry from the status layout behaves like a pull-to-refresh from page 1.
    onRefresh(refreshLayout);
  }

  public void finishLoading() {
    // Ends whichever gesture is running. When no refresh is active, finishLoadMore is called even
    // if load-more was not running.
    if (refreshLayout.isRefreshing()) {
      refreshLayout.finishRefresh();
    } else {
      refreshLayout.finishLoadMore();
    }
  }
}
