/*
 * Shows the user's followed experts as a paged pull-to-refresh list. initViews wires the refresh
 * listener, builds a DelegateAdapter on a VirtualLayoutManager and asks the presenter for page 1.
 * The presenter answers through handleFollowedExpert or handleException. mCurrentPage, isLoadMore
 * and pageRecord are shared between these callbacks. A fresh load replaces every sub-adapter,
 * while a load-more appends the new page as one more sub-adapter.
 */
package com.fentaren.tips.user.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.caiyi.lottery.ssq.R;
import com.fentaren.common.adapter.EmptyOverallFooterAdapter;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.entity.CommonSportsExpertList;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.RecommendList;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.tips.user.adapter.FollowedExpertAdapter;
import com.fentaren.tips.user.contract.FollowContract;
import com.fentaren.tips.user.entity.LoginFollowPage;
import com.fentaren.tips.user.presenter.FollowPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

@Route(path = "/user/follow/all")
public class FollowedExpertActivity extends BaseMVPActivity<FollowPresenter> implements FollowContract.View2, OnRefreshLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private DelegateAdapter mDelegateAdapter;

    /**
     * Set only by a response that is not a load-more. The first response always is one, because
     * initViews fetches with isLoadMore false, so pageRecord is set before handleFollowedExpert
     * and loadDataComplete dereference it.
     */
    private PageRecord pageRecord;
    /**
     * Passed both as the request size and to PageRecord.getPageRecord, so the page count follows
     * from the same value the server used.
     */
    private int pageSize = 60;
    /**
     * True only from onLoadMore until the next response or error, where it is reset. It decides
     * whether a response is appended or replaces the list.
     */
    private boolean isLoadMore = false;
    /**
     * Page number sent with the next request. It starts at 1 and advances only after a response
     * that reports a further page.
     */
    private int mCurrentPage = 1;

    @Override
    protected int getContentLayoutId() {
        return com.fentaren.tips.user.R.layout.activity_followed_expert;
    }

    @Override
    protected View getContentView() {
        return mRecyclerView;
    }

    @Override
    protected void initViews() {
        initSwipeRefresh();
        initRecyclerView();
        fetchData();
    }

    private void initSwipeRefresh(){
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        setRefreshLayout(mRefreshLayout);
    }

    private void initRecyclerView(){
        final VirtualLayoutManager virtualLayoutManager = new VirtualLayoutManager(getContext());
        mRecyclerView.setLayoutManager(virtualLayoutManager);
        mDelegateAdapter = new DelegateAdapter(virtualLayoutManager, true);
        mRecyclerView.setAdapter(mDelegateAdapter);
        // Views of item type 0 share this pool, with up to 20 kept for reuse across the
        // sub-adapters.
        RecyclerView.RecycledViewPool viewPool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(viewPool);
        viewPool.setMaxRecycledViews(0, 20);
    }

    private void fetchData(){
        getPresenter().loadFollowedExperts(pageSize, mCurrentPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshlayout) {
        // Must be set before the request so the response is appended instead of clearing the list.
        isLoadMore = true;
        fetchData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        // Restarts from the first page. isLoadMore is already false after any finished response,
        // so the result replaces the list.
        mCurrentPage = 1;
        fetchData();
    }

    @Override
    public void handleException(HttpException e) {
        super.handleException(e);
        // Reset so a retry after the error is treated as a fresh load.
        isLoadMore = false;
        if (e.isNetworkError()){
            showNetworkErrorLayout();
        }else if (e.isNetworkPoor()){
            showNetworkPoorLayout();
        }else {
            showErrorLayout();
        }
    }

    @Override
    public void handleFollowedExpert(CommonSportsExpertList commonSportsExpertList) {
        // An empty or null page is not appended, but the paging and footer logic below still runs.
        if (isLoadMore){
            if (commonSportsExpertList.getList() != null && commonSportsExpertList.getList().size() != 0){
                final LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
                final FollowedExpertAdapter adapter = new FollowedExpertAdapter(layoutHelper, commonSportsExpertList.getList());
                mDelegateAdapter.addAdapter(adapter);
            }
        }else {
            // Clearing also removes any end-of-list footer added earlier, and pageRecord is
            // rebuilt from the new total.
            mDelegateAdapter.clear();
            pageRecord = PageRecord.getPageRecord(commonSportsExpertList.getTotal(), pageSize);
            final LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
            final FollowedExpertAdapter adapter = new FollowedExpertAdapter(layoutHelper, commonSportsExpertList.getList());
            mDelegateAdapter.addAdapter(adapter);
        }
        // Runs before the increment below, so pageRecord gets the page that was just shown.
        loadDataComplete();
        if (!pageRecord.hasNextPage()){
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setNoMoreData(true);
            // This branch is reached only when the first page is also the last page and it had no
            // items. Any later last page gets a footer instead.
            if (mCurrentPage == 1 && (commonSportsExpertList.getList() == null || commonSportsExpertList.getList().size() == 0)){
                showEmptyLayout();
            }else {
                mDelegateAdapter.addAdapter(new EmptyOverallFooterAdapter());
            }
        }else {
            // The next onLoadMore then requests the following page. For example, after page 1
            // arrives with more pages left, the next request is for page 2.
            mCurrentPage++;
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setNoMoreData(false);
        }
        // A single refresh of the list after all sub-adapter changes.
        mDelegateAdapter.notifyDataSetChanged();
    }

    /**
     * Stores the shown page before hasNextPage is read, then ends whichever refresh or load-more
     * animation is running.
     */
    public void loadDataComplete() {
        pageRecord.setPageNumber(mCurrentPage);
        if (mRefreshLayout.isRefreshing()) {
            mRefreshLayout.finishRefresh();
        } else {
            mRefreshLayout.finishLoadMore();
        }
        isLoadMore = false;
    }

    /**
     * Left empty: this screen only requests followed experts and does nothing with these contract
     * callbacks.
     */
    @Override
    public void followExpertBatch(boolean b) {

    }

    @Override
    public void handlerRecommends(RecommendList recommendList) {

    }

    @Override
    public void handleLoginFollowPage(LoginFollowPage loginFollowPage) {

    }

    @Override
    protected CharSequence title() {
        return "全部关注";
    }

    @Override
    public void handleRecommendExpert(CommonSportsExpertList commonSportsExpertList) {

    }
}
