/*
 * Shows the current results for one tab index taken from the arguments. On first visibility with a
 * network it auto refreshes, and each refresh calls loadResults with that index. showResults then
 * replaces the list: tab 0 gets the digits adapter, tab 1 the sports adapter, and any other index
 * adds nothing, so the empty layout appears. There is no paging, and load-more stays disabled.
 */
package com.fentaren.tips.tools.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.utils.NetworkHelper;
import com.fentaren.common.utils.RefreshHelper;
import com.fentaren.tips.tools.R;
import com.fentaren.tips.tools.adapter.AwardResultDigitsAdapter;
import com.fentaren.tips.tools.adapter.AwardResultSportsAdapter;
import com.fentaren.tips.tools.contract.AwardResultContract;
import com.fentaren.tips.tools.entity.AwardResult;
import com.fentaren.tips.tools.presenter.AwardResultPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration;

import java.util.List;

public class AwardResultFragment extends BaseMVPFragment<AwardResultPresenter> implements AwardResultContract.ResultView, OnRefreshListener {

	/**
	 * Defaults to 0 when the bundle has no "tab" entry. It is sent to the presenter and also
	 * selects the adapter in showResults.
	 */
	private int tabIndex = 0;
	/**
	 * Set once the first visible load starts; stays false while offline so the next visible change
	 * retries.
	 */
	private boolean dataLoaded;

	private SmartRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private DelegateAdapter delegateAdapter;

	public static AwardResultFragment newInstance(int tabIndex) {
		Bundle args = new Bundle();
		args.putInt("tab", tabIndex);
		AwardResultFragment fragment = new AwardResultFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getContentLayoutID() {
		return R.layout.fragment_award_result;
	}

	@Override
	protected View getContentView() {
		// Returns recyclerView, which is null until initViews runs.
		return recyclerView;
	}

	@Override
	protected void handleBundle(@NonNull Bundle bundle) {
		super.handleBundle(bundle);
		tabIndex = bundle.getInt("tab", 0);
	}

	@Override
	protected void initViews(@NonNull View view) {
		refreshLayout = findViewById(R.id.refresh_layout);
		refreshLayout.setEnableLoadMore(false);
		refreshLayout.setOnRefreshListener(this);
		setRefreshLayout(refreshLayout);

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
	protected void loadData() {
		super.loadData();
		getPresenter().loadResults(tabIndex);
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshlayout) {
		// Every refresh reloads the whole tab, because no page state is kept.
		loadData();
	}

	@Override
	public void handleException(HttpException exception) {
		RefreshHelper.finishRefresh(refreshLayout);
		super.handleException(exception);
		// With an empty list the error page reflects the failure kind; otherwise the shown results
		// remain and only the normal layout is restored.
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
	public void showResults(List<AwardResult> results) {
		RefreshHelper.finishRefresh(refreshLayout);
		// Cleared first, so each response replaces the previous results instead of adding to them.
		delegateAdapter.clear();
		if (tabIndex == 0) {
			delegateAdapter.addAdapter(new AwardResultDigitsAdapter(results));
		} else if (tabIndex == 1) {
			delegateAdapter.addAdapter(new AwardResultSportsAdapter(results));
		}
		// The empty layout appears whenever the new adapter contributes no items, including when
		// no adapter was added for the tab.
		if (delegateAdapter.getItemCount() == 0) {
			showEmptyLayout();
		} else {
			restoreLayout();
		}
	}
}
