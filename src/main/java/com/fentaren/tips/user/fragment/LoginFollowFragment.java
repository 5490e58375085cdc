/*
 * Shows the logged-in follow page: a header of followed experts, a tab row for the match state,
 * then paged recommendations. Two requests feed it: the full-page load behind pull-to-refresh, and
 * the recommendation-only load used at start, on tab change and for more pages. handlerRecommends
 * either rebuilds all three sections or, when loadingMore is set, appends one recommendation
 * block. It advances pageNumber whenever the record reports another page.
 */
package com.fentaren.tips.user.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.CommonRecommendAdapter;
import com.fentaren.common.adapter.EmptyOverallFooterAdapter;
import com.fentaren.common.entity.CommonSportsExpertList;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.RecommendList;
import com.fentaren.common.entity.SportsExpertPlan;
import com.fentaren.common.log.Logger;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.adapter.LoginFollowTitleAdapter;
import com.fentaren.tips.user.adapter.LoginFollowedExpertAdapter;
import com.fentaren.tips.user.entity.LoginFollowPage;
import com.fentaren.tips.user.presenter.FollowPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

/**
 * 登录后的关注页
 */
public class LoginFollowFragment extends BaseFollowFragment<FollowPresenter> implements OnRefreshLoadMoreListener {

    @BindView(R.id.rv_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;

    private DelegateAdapter adapter;
    /**
     * Built from the total of each rebuilt result and reused for appended pages; finishRefresh
     * sets its page before hasNextPage is checked.
     */
    private PageRecord pageRecord;
    /**
     * The current tab as a numeric string; every request parses it with Integer.parseInt, so a
     * non-numeric value would throw NumberFormatException.
     */
    private String state = "0";
    private CommonSportsExpertList followedExpert;
    /**
     * Chooses between appending (true) and rebuilding (false) when recommendations arrive.
     */
    private boolean loadingMore = false;
    /**
     * Next page to request; handlerRecommends advances it after each result that has a next page.
     */
    private int pageNumber = 1;
    private static final String followedExpertKey = "followedExpert";

    public static LoginFollowFragment newInstance(CommonSportsExpertList followedExpert) {
        Bundle args = new Bundle();
        // The list must be Serializable to travel in the arguments; handleBundle reads it back
        // under the same key.
        args.putSerializable(followedExpertKey, followedExpert);
        LoginFollowFragment fragment = new LoginFollowFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_login_follow;
    }

    @Override
    protected void handleBundle(@NonNull Bundle bundle) {
        super.handleBundle(bundle);
        followedExpert = (CommonSportsExpertList) bundle.getSerializable(followedExpertKey);
    }

    @Override
    protected void initViews(@NonNull View rootView) {
        // 设置刷新加载处理
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        setRefreshLayout(mRefreshLayout);

        // 设置recyclerView
        VirtualLayoutManager mLayoutManager = new VirtualLayoutManager(getContext());
        mRecyclerView.setLayoutManager(mLayoutManager);

        // 设置adapter管理器
        if (adapter == null) {
            adapter = new DelegateAdapter(mLayoutManager, true);
        }
        mRecyclerView.setAdapter(adapter);
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);

        // 更新布局viewType的缓存个数
        viewPool.setMaxRecycledViews(4099, 1);
        viewPool.setMaxRecycledViews(4098, 1);
        viewPool.setMaxRecycledViews(4103, 20);
        // The first load fetches recommendations only, with loadingMore false, so the result
        // rebuilds the list using the followed experts from the arguments.
        loadRecommendList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageNumber = 1;
        loadingMore = false;
        // A refresh reloads the whole page, followed experts included. loadingMore is false, so
        // the result rebuilds the list instead of appending.
        getPresenter().loadLoginFollowPage(Integer.parseInt(state));
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The last result already advanced pageNumber, so this requests the following page and
        // appends it.
        loadingMore = true;
        loadRecommendList();
    }

    /**
     * 请求推荐列表
     */
    private void loadRecommendList() {
        // Example: on tab state "0" the first request is state 0, size 20, page 1.
        getPresenter().loadRecommendList(Integer.parseInt(state), 20, pageNumber);
    }

    @Override
    public void handleLoginFollowPage(LoginFollowPage page) {
        // Code 0 means success; the new followed experts are stored first so that the rebuilt
        // header shows them.
        if (page.getCode() == 0) {
            followedExpert = page.getFollowedExpert();
            handlerRecommends(page.getRecommendList());
        } else {
            // On failure the spinner stops and the message is shown, and the current list is left
            // as it was.
            finishRefresh();
            showToast(page.getDes());
        }
    }

    /**
     * 推荐列表数据处理
     */
    @Override
    public void handlerRecommends(RecommendList list) {
        // Runs before pageNumber is advanced, so the record's page is set to the page just loaded.
        finishRefresh();
        if (loadingMore) {
            loadingMore = false;
            // An empty or null appended page adds nothing, but the footer logic below still runs.
            if (list.getList() != null && list.getList().size() != 0) {
                addRecommendAdapter(list.getList());
            }
        } else {
            pageRecord = PageRecord.getPageRecord(list.getTotal());
            adapter.clear();
            addFollowedExpertAdapter();
            addStateSwitch();
            addRecommendAdapter(list.getList());
        }
        // Example: page 1 arrives with a next page, so pageNumber becomes 2 and load-more stays
        // on; when the last page arrives, load-more turns off and a footer is appended.
        if (!pageRecord.hasNextPage()) {
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setNoMoreData(true);
            // A first page with no items gets the footer built with an empty string; any other
            // last page gets the default footer.
            if (pageNumber == 1 && (list.getList() == null || list.getList().size() == 0)) {
                adapter.addAdapter(new EmptyOverallFooterAdapter(""));
            } else {
                adapter.addAdapter(new EmptyOverallFooterAdapter());
            }
        } else {
            pageNumber++;
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setNoMoreData(false);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 添加状态切换标题
     */
    private void addStateSwitch() {
        Logger.error("88888", "addMatchStateSwitch");
        LoginFollowTitleAdapter matchStateSwitchAdapter = new LoginFollowTitleAdapter(Integer.parseInt(state));
        matchStateSwitchAdapter.setTabListener(new LoginFollowTitleAdapter.TabSelectListener() {
            @Override
            public void onTabSelected(String position) {
                // Tapping the selected tab does nothing. A new tab restarts at page 1 with
                // loadingMore false, so the result rebuilds the list.
                if (TextUtils.equals(position, LoginFollowFragment.this.state)) {
                    return;
                }
                LoginFollowFragment.this.state = position;
                LoginFollowFragment.this.pageNumber = 1;
                LoginFollowFragment.this.loadingMore = false;
                LoginFollowFragment.this.loadRecommendList();
            }
        });
        adapter.addAdapter(matchStateSwitchAdapter);
    }

    @Override
    public void handleFollowedExpert(CommonSportsExpertList followedExpert) {
    }

    @SuppressLint("DefaultLocale")
    private void addFollowedExpertAdapter() {
        LinearLayoutHelper singleLayoutHelper = new LinearLayoutHelper();
        LoginFollowedExpertAdapter followedExpertAdapter = new LoginFollowedExpertAdapter(singleLayoutHelper, followedExpert);
        adapter.addAdapter(followedExpertAdapter);
    }

    private void addRecommendAdapter(List<SportsExpertPlan> list) {
        LinearLayoutHelper singleLayoutHelper = new LinearLayoutHelper();
        CommonRecommendAdapter commonRecommendAdapter = new CommonRecommendAdapter(singleLayoutHelper, list);
        adapter.addAdapter(commonRecommendAdapter);
    }

    public void finishRefresh() {
        // pageRecord is null until the first rebuild, for example when a full-page request fails
        // first.
        if (pageRecord != null) {
            pageRecord.setPageNumber(pageNumber);
        }
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
    }
}
