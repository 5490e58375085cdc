/*
 * Shows one game's draw history as a paged list. The first time it becomes visible with a network
 * it triggers an auto refresh. Refresh and load-more set pageNumber and call loadData, and the
 * presenter answers through showHistory or handleException. showHistory clears the list only for
 * page 1 and appends one adapter per page. Load-more stays enabled only while the PageRecord
 * reports a next page; otherwise a closing footer is added.
 */
package com.fentaren.tips.tools.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.fentaren.common.adapter.EmptyOverallFooterAdapter;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.config.LotteryType;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.common.utils.NetworkHelper;
import com.fentaren.common.utils.RefreshHelper;
import com.fentaren.tips.tools.R;
import com.fentaren.tips.tools.adapter.AwardResultDigitsAdapter;
import com.fentaren.tips.tools.adapter.AwardResultSportsAdapter;
import com.fentaren.tips.tools.contract.AwardHistoryContract;
import com.fentaren.tips.tools.entity.AwardResult;
import com.fentaren.tips.tools.presenter.AwardHistoryPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class AwardHistoryFragment extends BaseMVPFragment<AwardHistoryPresenter> implements AwardHistoryContract.HistoryView, OnRefreshLoadMoreListener {

	private String gameGid;
	/**
	 * Set once the first visible load starts, so later visibility changes do not reload. It stays
	 * false while offline, so the next visible change tries again.
	 */
	private boolean dataLoaded;
	/**
	 * Page to request next. Refresh resets it to 1, and showHistory compares it with 1 to decide
	 * whether to clear the list.
	 */
	private int pageNumber = 1;
	/**
	 * Last page the presenter delivered; onLoadMore derives the next page number from it. It
	 * becomes null when a null page arrives.
	 */
	private PageRecord<List<AwardResult>> pageRecord;

	private SmartRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private DelegateAdapter delegateAdapter;

	public static AwardHistoryFragment newInstance(String gameGid) {
		Bundle args = new Bundle();
		args.putString("game_gid", gameGid);
		AwardHistoryFragment fragment = new AwardHistoryFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getContentLayoutID() {
		return R.layout.fragment_award_history;
	}

	@Override
	protected void handleBundle(@NonNull Bundle bundle) {
		super.handleBundle(bundle);
		gameGid = bundle.getString("game_gid");
	}

	@Override
	protected void initViews(@NonNull View view) {
		refreshLayout = findViewById(R.id.refresh_layout);
		// Load-more stays off until showHistory learns that a next page exists.
		refreshLayout.setEnableLoadMore(false);
		refreshLayout.setOnRefreshLoadMoreListener(this);
		setRefreshLayout(refreshLayout);

		recyclerView = findViewById(R.id.recycler_view);

		recyclerView = findViewById(R.id.recycler_view);
		recyclerView.setLayoutManager(new LinearLayoutManager(requireContext()));
		recyclerView.addItemDecoration(new HorizontalDividerItemDecoration.Builder(requireContext())
				.size(1)
				.showLastDivider()
				.colorResId(R.color.divider_line_inner)
				.build());

		VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext());
		recyclerView.setLayoutManager(layoutManager);
		delegateAdapter = new DelegateAdapter(layoutManager, true);
		recyclerView.setAdapter(delegateAdapter);

		RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
		recyclerView.setRecycledViewPool(recycledViewPool);
		recycledViewPool.setMaxRecycledViews(4105, 10);
	}

	@Override
	protected void loadData() {
		super.loadData();
		getPresenter().loadHistory(gameGid, pageNumber);
	}

	@Override
	protected void onFragmentVisibleChange(boolean isVisible) {
		super.onFragmentVisibleChange(isVisible);
		if (isVisible && !dataLoaded) {
			if (NetworkHelper.isNetworkAvailable(getContext())) {
				restoreLayout();
				refreshLayout.autoRefresh();
				dataLoaded = true;
			} else {
				showNetworkErrorLayout();
			}
		}
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshlayout) {
		// Refresh always restarts at the first page, so showHistory replaces the list instead of
		// appending to it.
		pageNumber = 1;
		loadData();
	}

	@Override
	public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
		// With no page received yet, load-more falls back to page 1. Otherwise it asks for the
		// page after the last one, e.g. a record at page 3 leads to a request for page 4.
		if (pageRecord == null) {
			pageNumber = 1;
		} else {
			pageNumber = pageRecord.getPageNumber() + 1;
		}
		loadData();
	}

	@Override
	public void handleException(HttpException exception) {
		RefreshHelper.finishRefresh(refreshLayout);
		super.handleException(exception);
		// With nothing listed, the error page matches the failure, checked in order: network
		// error, then poor network, then anything else. If items are already shown they stay, and
		// only the normal layout is restored.
		if (delegateAdapter.getItemCount() == 0) {
			if (exception.isNetworkError()) {
				showNetworkErrorLayout();
			} else if (exception.isNetworkPoor()) {
				showNetworkPoorLayout();
			} else {
				showErrorLayout();
			}
		} else {
			restoreLayout();
		}
	}

	@Override
	public void showHistory(PageRecord<List<AwardResult>> pageRecord) {
		RefreshHelper.finishRefresh(refreshLayout);
		this.pageRecord = pageRecord;

		if (pageRecord == null) {
			showEmptyLayout();
			return;
		}

		List<AwardResult> results = pageRecord.getDatas();
		BaseDelegateAdapter resultAdapter;
		// Digital games and any unrecognised game both use the digits adapter; only sports games
		// use the sports adapter.
		if (LotteryType.isDigitalLottery(gameGid)) {
			resultAdapter = new AwardResultDigitsAdapter(results, true);
		} else if (LotteryType.isSportsLottery(gameGid)) {
			resultAdapter = new AwardResultSportsAdapter(results, true);
		} else {
			resultAdapter = new AwardResultDigitsAdapter(results, true);
		}
		// Page 1 replaces everything; later pages each add their own adapter below the earlier
		// ones.
		if (pageNumber == 1) {
			delegateAdapter.clear();
		}
		delegateAdapter.addAdapter(resultAdapter);

		boolean hasNextPage = pageRecord.hasNextPage();
		refreshLayout.setNoMoreData(!hasNextPage);
		refreshLayout.setEnableLoadMore(hasNextPage);
		// The footer needs both the last page and at least one listed item, so an empty history
		// never shows a lone footer and still reaches the empty layout below.
		if (!hasNextPage && delegateAdapter.getItemCount() > 0) {
			delegateAdapter.addAdapter(new EmptyOverallFooterAdapter());
		}

		// The empty layout appears only when no page loaded so far has produced any item.
		if (delegateAdapter.getItemCount() == 0) {
			showEmptyLayout();
		} else {
			restoreLayout();
		}
	}
}
