/*
 * Shows the detail of one draw, passed in as a parcelled AwardResult, as a stack of vlayout
 * adapters. The first time it becomes visible with a network, it does one of two things. With
 * hide_award_detail set, it builds a minimal detail from the AwardResult itself. Otherwise it auto
 * refreshes, so loadDetail fetches the full detail by gid and pid. Either way renderDetail
 * rebuilds the whole adapter list from header to closing spacer.
 */
package com.fentaren.tips.tools.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.utils.NetworkHelper;
import com.fentaren.common.utils.RefreshHelper;
import com.fentaren.tips.tools.R;
import com.fentaren.tips.tools.adapter.AwardDetailAgainstAdapter;
import com.fentaren.tips.tools.adapter.AwardDetailAgainstHeaderAdapter;
import com.fentaren.tips.tools.adapter.AwardDetailHeaderAdapter;
import com.fentaren.tips.tools.adapter.AwardDetailLevelCommonAdapter;
import com.fentaren.tips.tools.adapter.AwardDetailLevelDLTAdapter;
import com.fentaren.tips.tools.adapter.AwardDetailLevelEmptyAdapter;
import com.fentaren.tips.tools.adapter.AwardDetailLevelHeaderAdapter;
import com.fentaren.tips.tools.adapter.AwardDetailPoolAdapter;
import com.fentaren.tips.tools.adapter.AwardDetailSpaceAdapter;
import com.fentaren.tips.tools.contract.AwardResultDetailContract;
import com.fentaren.tips.tools.entity.AwardResult;
import com.fentaren.tips.tools.entity.AwardResultAgainst;
import com.fentaren.tips.tools.entity.AwardResultDetail;
import com.fentaren.tips.tools.entity.AwardResultLevel;
import com.fentaren.tips.tools.presenter.AwardResultDetailPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedList;
import java.util.List;

public class AwardResultDetailFragment extends BaseMVPFragment<AwardResultDetailPresenter> implements AwardResultDetailContract.ResultDetailView, OnRefreshListener {

	private AwardResult award;
	/**
	 * When true, no detail request is ever made; only gid, pid, result code and award time copied
	 * from award are rendered.
	 */
	private boolean hideAwardDetail;
	/**
	 * Only passed on to AwardDetailHeaderAdapter.
	 */
	private boolean hideMorePeriod;
	private boolean dataLoaded;

	private SmartRefreshLayout refreshLayout;
	private RecyclerView recyclerView;
	private DelegateAdapter delegateAdapter;

	/**
	 * The two-argument form keeps network loading, i.e. hideAwardDetail is false.
	 */
	public static AwardResultDetailFragment newInstance(AwardResult award, boolean hideMorePeriod) {
		return newInstance(award, false, hideMorePeriod);
	}

	public static AwardResultDetailFragment newInstance(AwardResult award, boolean hideAwardDetail, boolean hideMorePeriod) {
		Bundle args = new Bundle();
		args.putParcelable("award_result", award);
		args.putBoolean("hide_award_detail", hideAwardDetail);
		args.putBoolean("hide_more_period", hideMorePeriod);
		AwardResultDetailFragment fragment = new AwardResultDetailFragment();
		fragment.setArguments(args);
		return fragment;
	}

	@Override
	protected int getContentLayoutID() {
		return R.layout.fragment_award_result_detail;
	}

	@Override
	protected View getContentView() {
		// Returns recyclerView, which stays null until initViews has set it.
		return recyclerView;
	}

	@Override
	protected void handleBundle(@NonNull Bundle bundle) {
		super.handleBundle(bundle);
		award = bundle.getParcelable("award_result");
		// Both flags default to false when the bundle lacks them.
		hideAwardDetail = bundle.getBoolean("hide_award_detail", false);
		hideMorePeriod = bundle.getBoolean("hide_more_period", false);
	}

	@Override
	protected void initViews(@NonNull View view) {
		refreshLayout = findViewById(R.id.refresh_layout);
		refreshLayout.setEnableLoadMore(false);
		refreshLayout.setOnRefreshListener(this);
		setRefreshLayout(refreshLayout);

		recyclerView = findViewById(R.id.recycler_view);
		VirtualLayoutManager layoutManager = new VirtualLayoutManager(requireContext());
		recyclerView.setLayoutManager(layoutManager);
		delegateAdapter = new DelegateAdapter(layoutManager, true);
		recyclerView.setAdapter(delegateAdapter);

		RecyclerView.RecycledViewPool recycledViewPool = new RecyclerView.RecycledViewPool();
		recyclerView.setRecycledViewPool(recycledViewPool);
		recycledViewPool.setMaxRecycledViews(0, 20);
		recycledViewPool.setMaxRecycledViews(4097, 10);
		recycledViewPool.setMaxRecycledViews(4112, 10);
		recycledViewPool.setMaxRecycledViews(4098, 10);
		recycledViewPool.setMaxRecycledViews(4101, 10);
		recycledViewPool.setMaxRecycledViews(4100, 10);
		recycledViewPool.setMaxRecycledViews(4103, 10);
		recycledViewPool.setMaxRecycledViews(4102, 10);
	}

	@Override
	protected void onFragmentVisibleChange(boolean isVisible) {
		super.onFragmentVisibleChange(isVisible);
		if (isVisible && !dataLoaded) {
			if (NetworkHelper.isNetworkAvailable(getContext())) {
				restoreLayout();
				// Builds the detail from the four fields the AwardResult already carries and
				// renders it directly, with no request and no refresh animation.
				if (hideAwardDetail) {
					AwardResultDetail detail = new AwardResultDetail();
					detail.setGid(award.getGid());
					detail.setPid(award.getPid());
					detail.setResultCode(award.getCode());
					detail.setAwardTime(award.getAwardTime());
					renderDetail(detail);
				} else {
					refreshLayout.autoRefresh();
				}
				// Marked loaded in both branches, so becoming visible again neither refetches nor
				// rebuilds. Offline it stays false, allowing a retry on the next visible change.
				dataLoaded = true;
			} else {
				showNetworkErrorLayout();
			}
		}
	}

	@Override
	protected void loadData() {
		super.loadData();
		// Precondition: award must have been read from the bundle in handleBundle, since its gid
		// and pid key the request.
		getPresenter().loadDetail(award.getGid(), award.getPid());
	}

	@Override
	public void onRefresh(@NonNull RefreshLayout refreshlayout) {
		if (hideAwardDetail) {
			// Nothing is fetched in this mode, so the refresh indicator is simply closed after a
			// 500 ms delay.
			refreshlayout.finishRefresh(500);
		} else {
			loadData();
		}
	}

	@Override
	public void handleException(HttpException exception) {
		RefreshHelper.finishRefresh(refreshLayout);
		super.handleException(exception);
		// An error page replaces the content only when nothing is rendered; an existing detail
		// stays visible.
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
	public void showDetail(int position, String pid, AwardResultDetail detail) {
		RefreshHelper.finishRefresh(refreshLayout);

		// A null detail shows the empty layout and leaves the previously set adapters untouched.
		if (detail == null) {
			showEmptyLayout();
			return;
		}

		restoreLayout();

		renderDetail(detail);
	}

	/**
	 * Replaces all adapters in one setAdapters call, so a refresh never stacks a second copy. The
	 * order in which adapters are added is the on-screen order from top to bottom.
	 */
	private void renderDetail(AwardResultDetail detail) {
		List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

		// 头部标题
		adapters.add(new AwardDetailHeaderAdapter(detail, hideMorePeriod));
		adapters.add(new AwardDetailSpaceAdapter());

		// 奖池滚存
		adapters.add(new AwardDetailPoolAdapter(detail));

		// 奖级详情
		List<AwardResultLevel> levels = detail.getAwardLevels();
		if (levels != null && !levels.isEmpty()) {
			adapters.add(new AwardDetailLevelHeaderAdapter());
			// Game id "50" gets its own level adapter; every other game that has levels uses the
			// common one.
			if ("50".equals(detail.getGid())) {
				adapters.add(new AwardDetailLevelDLTAdapter(levels));
			} else {
				adapters.add(new AwardDetailLevelCommonAdapter(levels));
			}
		} else {
			adapters.add(new AwardDetailLevelEmptyAdapter());
		}

		// 奖场赛果
		List<AwardResultAgainst> agianst = detail.getAwardAgainsts();
		if (agianst != null && !agianst.isEmpty()) {
			adapters.add(new AwardDetailAgainstHeaderAdapter());
			adapters.add(new AwardDetailAgainstAdapter(agianst));
		}

		adapters.add(new AwardDetailSpaceAdapter());

		delegateAdapter.setAdapters(adapters);
		// Forces a full rebind after the adapter list has been swapped.
		delegateAdapter.notifyDataSetChanged();
	}
}
