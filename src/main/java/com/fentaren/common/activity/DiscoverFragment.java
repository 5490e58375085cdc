/*
 * Shows the discover groups as an always-expanded two-level list inside a pull-to-refresh layout.
 * initViews wires up the list, adapter and refresh listener, then loads at once when the network
 * is up; a later visible change retries through autoRefresh if nothing was requested yet. loadData
 * asks DiscoverPresenter, which calls back into handleQueryDiscoverDatasResult or handleException.
 * Both stop the refresh indicator and choose the empty, error or content layout from whether the
 * adapter holds data.
 */
package com.fentaren.common.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.fentaren.common.R;
import com.fentaren.common.adapter.DiscoverAdapter;
import com.fentaren.common.adapter.DiscoverChildDelegate;
import com.fentaren.common.adapter.DiscoverGroupDelegate;
import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.entity.DiscoverData;
import com.fentaren.common.entity.DiscoverGroup;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.utils.NetworkHelper;
import com.fentaren.common.utils.RefreshHelper;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.common.utils.ToastUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.LinkedHashMap;
import java.util.List;

public class DiscoverFragment extends BaseMVPFragment<DiscoverPresenter> implements ExpandableListView.OnChildClickListener,
        ExpandableListView.OnGroupClickListener, DiscoverContract.DiscoverView, OnRefreshListener {

    /**
     * Set only after a request is sent, so onFragmentVisibleChange stops retrying once any load
     * has started, whether or not that load succeeded.
     */
    private boolean hasLoadData;

    private DiscoverAdapter mAdapter;
    private ExpandableListView mListView;
    private SmartRefreshLayout mRefreshLayout;

    public static DiscoverFragment newInstance() {
        Bundle bundle = new Bundle();
        DiscoverFragment fragment = new DiscoverFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_discover;
    }

    @Override
    protected View getContentView() {
        return mListView;
    }

    @Override
    protected void initViews(@NonNull View rootView) {
        // 初始化SmartRefreshLayout
        mRefreshLayout = findViewById(R.id.refresh_layout);
        mRefreshLayout.setOnRefreshListener(this);
        mListView = findViewById(R.id.discover_list);
        mListView.setOnGroupClickListener(this);
        mListView.setOnChildClickListener(this);

        setRefreshLayout(mRefreshLayout);

        mAdapter = new DiscoverAdapter(null);
        mAdapter.addItemViewDelegate(new DiscoverGroupDelegate());
        mAdapter.addItemViewDelegate(new DiscoverChildDelegate());
        mListView.setAdapter(mAdapter);

        expandGroup();

        if (NetworkHelper.isNetworkAvailable(getContext())) {
            loadData();
        } else {
            showNetworkErrorLayout();
        }
    }

    @Override
    protected void onFragmentVisibleChange(boolean isVisible) {
        super.onFragmentVisibleChange(isVisible);
        if (isVisible && isViewCreated()) {
            if (!hasLoadData) {
                if (NetworkHelper.isNetworkAvailable(getContext())) {
                    restoreLayout();
                    // autoRefresh fires onRefresh, which calls loadData, so the spinner and the
                    // request start together.
                    mRefreshLayout.autoRefresh();
                } else {
                    showNetworkErrorLayout();
                }
            }
        }
    }

    @Override
    public void loadData() {
        super.loadData();
        getPresenter().loadDiscoverDatas();
        hasLoadData = true;
    }

    @Override
    public boolean onGroupClick(ExpandableListView parent, View v, int groupPosition, long id) {
        // 此处返回true，表示禁用二级列表的功能
        return true;
    }

    @Override
    public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
        // Ignores taps while the adapter is empty; returning true marks the click as handled here.
        if (mAdapter != null && !mAdapter.isEmpty()) {
            final DiscoverData data = mAdapter.getChild(groupPosition, childPosition);
            handleClickListener(data);
        }
        return true;
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadData();
    }

    @Override
    public void handleException(HttpException e) {
        // The indicator is stopped before any other step, so a failed request never leaves the
        // spinner running.
        RefreshHelper.finishRefresh(mRefreshLayout);
        if (isFragmentVisible() && isViewCreated()) {
            // 屏幕可见状态下才响应异常事件
            super.handleException(e);
        }
        // When earlier data is still shown, a failure keeps the list visible. Only an empty list
        // switches to the layout for the error kind, checked as network error first, then poor
        // network, then any other error.
        if (mAdapter != null && !mAdapter.isEmpty()) {
            restoreLayout();
        } else {
            if (e.isNetworkError()) {
                showNetworkErrorLayout();
            } else if (e.isNetworkPoor()) {
                showNetworkPoorLayout();
            } else {
                showErrorLayout();
            }
        }
    }

    @Override
    public void handleQueryDiscoverDatasResult(int code, String message, List<DiscoverGroup> discoverGroups) {
        RefreshHelper.finishRefresh(mRefreshLayout);
        if (code == 0) {
            // 此处是两级的List，第一级是Group，第二级是DiscoverData
            LinkedHashMap<String, List<DiscoverData>> dataMap = new LinkedHashMap<>();
            if (discoverGroups != null && !discoverGroups.isEmpty()) {
                for (DiscoverGroup group : discoverGroups) {
                    final String groupName = group.getGroup();
                    final List<DiscoverData> datas = group.getDiscoverDatas();
                    // Groups with no items are left out, so no empty header appears.
                    if (!datas.isEmpty()) {
                        // With size 3, index < size - 1 holds only for indices 0 and 1, so the
                        // third item gets no divider.
                        final int size = datas.size();
                        for (int index = 0; index < size; index++) {
                            DiscoverData data = datas.get(index);
                            data.setGroup(groupName);
                            // 除最后一个Data外，其他Data都需要显示分割线
                            data.setShowDivider(index < size - 1);
                        }
                        dataMap.put(groupName, datas);
                    }
                }
            }
            mAdapter.refresh(dataMap);
        } else {
            // On a non-zero code the adapter keeps its previous rows; the message is toasted only
            // when it is non-empty and the screen is visible.
            if (!TextUtils.isEmpty(message) && isFragmentVisible()) {
                ToastUtils.showToast(message);
            }
        }

        // Checked after both branches, so a failed code with no earlier rows also ends on the
        // empty layout.
        if (mAdapter.isEmpty()) {
            showEmptyLayout();
        } else {
            // 将列表全部展开
            expandGroup();
            restoreLayout();
        }
    }

    /**
     * 将第一级分组都展开
     */
    private void expandGroup() {
        // Expands each group that is not yet expanded; because onGroupClick returns true, the user
        // can never collapse a group.
        if (mAdapter != null && !mAdapter.isEmpty()) {
            final int size = mAdapter.getGroupCount();
            for (int position = 0; position < size; position++) {
                if (!mListView.isGroupExpanded(position)) {
                    mListView.expandGroup(position);
                }
            }
        }
    }

    /**
     * Opens the item's link under its title, then sends an analytics event only when the item
     * carries a non-empty event id.
     */
    private void handleClickListener(DiscoverData data) {
        if (data == null) {
            return;
        }

        ShareNavigator.openLinkWithTitle(data.getTitle(), data.getLinkUrl());

        if (!TextUtils.isEmpty(data.getEventId())) {
            UmengAnalytics.trackEvent(getContext(), data.getEventId());
        }
    }
}
