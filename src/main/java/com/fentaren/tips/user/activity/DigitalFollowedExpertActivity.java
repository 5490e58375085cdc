/*
 * Shows the user's followed experts as a paged list that supports pull-to-refresh and load-more.
 * initViews wires the refresh layout and a VirtualLayoutManager with a DelegateAdapter, then asks
 * the presenter for page 1. The presenter answers through handleFollowedExpert, or through
 * handleException on failure. Each page arrives as a new sub-adapter appended to the
 * DelegateAdapter, and a refresh clears all sub-adapters first. mCurrentPage, isLoadMore and
 * pageRecord are shared between the request side and the response side, and mCurrentPage moves
 * forward only when the response shows another page exists.
 */
package com.fentaren.tips.user.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.EmptyOverallFooterAdapter;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.adapter.DigitalFollowedExpertAdapter;
import com.fentaren.tips.user.contract.DigitalFollowContract;
import com.fentaren.tips.user.entity.DigitalFollowedExpert;
import com.fentaren.tips.user.entity.DigitalRecommendList;
import com.fentaren.tips.user.presenter.DigitalFollowPresenter;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;

@Route(path = "/user/digital/expert")
public class DigitalFollowedExpertActivity extends BaseMVPActivity<DigitalFollowPresenter> implements DigitalFollowContract.View2 , OnRefreshLoadMoreListener {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.refresh_layout)
    SmartRefreshLayout mRefreshLayout;
    private DelegateAdapter mDelegateAdapter;
    private PageRecord pageRecord;
    /**
     * Sent to the presenter as the page size, and also combined with the server's total to build
     * pageRecord.
     */
    private int pageSize = 60;
    private boolean isLoadMore = false;
    /**
     * 1-based number of the page the next request asks for; it is advanced after a response, so
     * after page 1 arrives with more to come it holds 2.
     */
    private int mCurrentPage = 1;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_digital_followed_expert;
    }

    @Override
    protected View getContentView() {
        return mRecyclerView;
    }

    @Override
    protected void initViews() {
        initSwipeRefresh();
        initRecyclerView();
        // The first fetch runs after the adapter is installed, because the response handler adds
        // sub-adapters to mDelegateAdapter.
        fetchData();
    }

    @Override
    protected CharSequence title() {
        return "全部关注";
    }

    private void initSwipeRefresh() {
        mRefreshLayout.setOnRefreshLoadMoreListener(this);
        setRefreshLayout(mRefreshLayout);
    }

    private void initRecyclerView() {
        final VirtualLayoutManager manager = new VirtualLayoutManager(getContext());
        mRecyclerView.setLayoutManager(manager);
        mDelegateAdapter = new DelegateAdapter(manager, true);
        mRecyclerView.setAdapter(mDelegateAdapter);
        //设置复用池大小
        RecyclerView.RecycledViewPool pool = new RecyclerView.RecycledViewPool();
        mRecyclerView.setRecycledViewPool(pool);
        // Caps pooled views of view type 0 at 20; other view types keep the pool's default limit.
        pool.setMaxRecycledViews(0, 20);
    }

    private void fetchData(){
        getPresenter().getFollowedExperts(pageSize,mCurrentPage);
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // mCurrentPage is not changed here, because the previous response already advanced it to
        // the next page to request.
        isLoadMore = true;
        fetchData();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh restarts at page 1, and isLoadMore set to false makes the response replace the
        // list instead of appending to it.
        mCurrentPage = 1 ;
        isLoadMore = false;
        fetchData();
    }

    @Override
    public void handleException(HttpException exception) {
        super.handleException(exception);
        // Picks the error layout from the kind of failure: no network, poor network, or any other
        // error.
        if (exception.isNetworkError()) {
            showNetworkErrorLayout();
        } else if (exception.isNetworkPoor()) {
            showNetworkPoorLayout();
        } else {
            showErrorLayout();
        }
    }

    @Override
    public void handlerRecommends(DigitalRecommendList digitalRecommendList) {

    }

    @Override
    public void handleFollowedExpert(DigitalFollowedExpert expert) {
        if (isLoadMore){
            // On load-more, an empty or null list adds nothing, but the paging checks below still
            // run.
            if (expert.getList() != null&&expert.getList().size()!=0){
                LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
                DigitalFollowedExpertAdapter adapter = new DigitalFollowedExpertAdapter(layoutHelper, expert.getList());
                mDelegateAdapter.addAdapter(adapter);
            }
        }else{
            // Only this branch creates pageRecord, so the first response handled must be a
            // non-load-more one; initViews guarantees this because isLoadMore starts false.
            mDelegateAdapter.clear();
            pageRecord = PageRecord.getPageRecord(expert.getTotal(), pageSize);
            LinearLayoutHelper layoutHelper = new LinearLayoutHelper();
            DigitalFollowedExpertAdapter adapter = new DigitalFollowedExpertAdapter(layoutHelper, expert.getList());
            mDelegateAdapter.addAdapter(adapter);
        }
        // loadDataComplete stores mCurrentPage as the page just received before the check below
        // reads pageRecord.
        loadDataComplete();
        // When no page follows, load-more is switched off. For example, if page 1 of a total of 0
        // comes back, the empty layout is shown; otherwise an end footer is appended after the
        // last page's adapter.
        if (!pageRecord.hasNextPage()){
            mRefreshLayout.setEnableLoadMore(false);
            mRefreshLayout.setNoMoreData(true);
            if (mCurrentPage == 1&&(expert.getList() == null||expert.getList().size() == 0)){
                showEmptyLayout();
            }else {
                mDelegateAdapter.addAdapter(new EmptyOverallFooterAdapter());
            }
        }else{
            // The page is only advanced while more pages remain, so the next onLoadMore requests
            // the following page.
            mCurrentPage++;
            mRefreshLayout.setEnableLoadMore(true);
            mRefreshLayout.setNoMoreData(false);
        }
        // One full notify covers all adapter changes above, whether the list was cleared, appended
        // to or given a footer.
        mDelegateAdapter.notifyDataSetChanged();
    }

    public void loadDataComplete() {
        pageRecord.setPageNumber(mCurrentPage);
        // Ends whichever indicator is active: the refresh spinner if one is running, otherwise the
        // load-more footer.
        if (mRefreshLayout.isRefreshing()){
            mRefreshLayout.finishRefresh();
        }else{
            mRefreshLayout.finishLoadMore();
        }
        // Resetting the flag here means a later refresh response is never mistaken for an append.
        isLoadMore = false;
    }
}
