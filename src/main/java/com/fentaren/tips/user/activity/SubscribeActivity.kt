/*
 * Shows a paged list of followed experts. initViews wires the refresh layout and a RecyclerView
 * backed by a VirtualLayoutManager and DelegateAdapter, then asks the presenter for the first page
 * of 20. The presenter answers through handleResult or handleException, and both first stop the
 * refresh animation via loadDataComplete. handleResult either replaces all list sections or
 * appends a new SubscribeAdapter section, then asks the PageRecord built from the server total
 * whether to advance mCurrentPage and keep load-more enabled. mCurrentPage, isLoadMore and
 * pageRecord are state shared across these callbacks.
 */
package com.fentaren.tips.user.activity

import android.support.v7.widget.RecyclerView
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.fentaren.common.adapter.EmptyOverallFooterAdapter
import com.fentaren.common.base.BaseMVPActivity
import com.fentaren.common.entity.PageRecord
import com.fentaren.common.http.exception.HttpException
import com.fentaren.common.smartrefresh.CustomRefreshLayout
import com.fentaren.common.utils.StringUtils
import com.fentaren.tips.user.R
import com.fentaren.tips.user.adapter.SubscribeAdapter
import com.fentaren.tips.user.contract.SubscribeContract
import com.fentaren.tips.user.entity.SubscribeExpert
import com.fentaren.tips.user.presenter.SubscribePresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

/**
 * @描述 关注专家
 */
@Route(path = "/user/my/subscribe")
class SubscribeActivity : BaseMVPActivity<SubscribePresenter>(), SubscribeContract.SubscribeView, OnRefreshLoadMoreListener {
    /**
     * Holds one sub-adapter section per loaded page, plus an optional footer section; it is
     * created in initRecyclerView, which must run before any result arrives.
     */
    private lateinit var mDelegateAdapter: DelegateAdapter
    /**
     * Rebuilt from the server total on each fresh load; its hasNextPage decides whether paging
     * continues.
     */
    private var pageRecord: PageRecord<*>? = null
    /**
     * Page number for the next request: reset to 1 by onRefresh and incremented after a result
     * only when more pages remain.
     */
    private var mCurrentPage: Int = 1
    /**
     * Chooses between appending and replacing in handleResult, and is cleared once an append is
     * handled.
     */
    private var isLoadMore: Boolean = false

    override fun title(): String = StringUtils.getString2(R.string.str_subscribe_expert)

    override fun getContentLayoutId(): Int = R.layout.activity_subscribe

    override fun getContentView(): View = findViewById<RecyclerView>(R.id.recycler_view)

    /**
     * Order matters: fetchData must come after initRecyclerView, because the result callback adds
     * sections to mDelegateAdapter.
     */
    override fun initViews() {
        initSwipeRefresh()
        initRecyclerView()
        fetchData()
    }

    private fun fetchData() {
        getPresenter().loadSubscribeExperts(20, mCurrentPage)
    }

    /**
     * The full-screen error layouts appear only when the list has no rows yet; if rows are already
     * shown they stay visible and only the refresh animation stops.
     */
    override fun handleException(exception: HttpException) {
        super.handleException(exception)
        loadDataComplete()
        val recyclerView: RecyclerView = findViewById(R.id.recycler_view)
        val adapter = recyclerView.adapter
        if (recyclerView == null || adapter == null || adapter.itemCount < 1) {
            if (exception.isNetworkError) {
                showNetworkErrorLayout()
            } else if (exception.isNetworkPoor) {
                showNetworkPoorLayout()
            } else {
                showErrorLayout()
            }
        }
    }

    override fun handleResult(result: SubscribeExpert) {
        showContentLayout()
        loadDataComplete()
        if (isLoadMore) {
            isLoadMore = false
            if (null != result.list && result.list.size != 0) {
                val adapter = SubscribeAdapter(LinearLayoutHelper(), result.list.size, result.list, 4103)
                mDelegateAdapter.addAdapter(adapter)
            }
        } else {
            // An empty fresh load shows the empty layout and returns before pageRecord or the
            // paging flags change.
            if (result.list == null || result.list.size == 0) {
                showEmptyLayout()
                return
            }
            // Drops every earlier page section and footer so that a refresh does not duplicate
            // rows.
            mDelegateAdapter.clear()
            pageRecord = PageRecord.getPageRecord<SubscribeExpert.ListBean>(result.total)
            //列表数据
            val adapter = SubscribeAdapter(LinearLayoutHelper(), result.list.size, result.list, 4103)
            mDelegateAdapter.addAdapter(adapter)
        }
        // Example: after page 1, if more pages remain, mCurrentPage goes from 1 to 2 so the next
        // fetch asks for page 2. Otherwise load-more is turned off and marked finished, and a
        // footer section is added after the last rows.
        if (pageRecord!!.hasNextPage()) {
            mCurrentPage++
            findViewById<CustomRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(true)
            findViewById<CustomRefreshLayout>(R.id.refresh_layout).setNoMoreData(false)
        } else {
            findViewById<CustomRefreshLayout>(R.id.refresh_layout).setEnableLoadMore(false)
            findViewById<CustomRefreshLayout>(R.id.refresh_layout).setNoMoreData(true)
            mDelegateAdapter.addAdapter(EmptyOverallFooterAdapter())
        }
        // A single full notify after all sections have been added or removed.
        mDelegateAdapter.notifyDataSetChanged()
    }

    override fun onLoadMore(refreshLayout: RefreshLayout) {
    }

    /**
     * With isLoadMore false, the resulting handleResult clears the old sections before adding page
     * 1.
     */
    override fun onRefresh(refreshLayout: RefreshLayout) {
        mCurrentPage = 1
        fetchData()
    }

    private fun initSwipeRefresh() {
        findViewById<CustomRefreshLayout>(R.id.refresh_layout).setOnRefreshLoadMoreListener(this)
        // The same refresh layout is also handed to the base activity.
        setRefreshLayout(findViewById<CustomRefreshLayout>(R.id.refresh_layout))
    }

    private fun initRecyclerView() {
        val layoutManager = VirtualLayoutManager(context)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        mDelegateAdapter = DelegateAdapter(layoutManager, true)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = mDelegateAdapter

        // A dedicated pool that keeps up to 20 recycled views of view type 0.
        val viewPool = RecyclerView.RecycledViewPool()
        findViewById<RecyclerView>(R.id.recycler_view).setRecycledViewPool(viewPool)
        viewPool.setMaxRecycledViews(0, 20)
    }

    /**
     * Saves the current page on pageRecord when one exists. It then stops whichever animation is
     * running: the refresh if refreshing, otherwise load-more.
     */
    private fun loadDataComplete() {
        if (pageRecord != null) {
            pageRecord!!.pageNumber = mCurrentPage
        }
        if (findViewById<CustomRefreshLayout>(R.id.refresh_layout).isRefreshing) {
            findViewById<CustomRefreshLayout>(R.id.refresh_layout).finishRefresh()
        } else {
            findViewById<CustomRefreshLayout>(R.id.refresh_layout).finishLoadMore()
        }
    }
}
