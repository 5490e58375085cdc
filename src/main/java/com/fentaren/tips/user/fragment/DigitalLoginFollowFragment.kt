/*
 * Shows the followed experts as a horizontal strip, with a paged, tabbed list of recommendations
 * below it. The arguments carry the initial DigitalFollowedExpert. After the root view's posted
 * callback, it sets up the tabs, the strip and a DelegateAdapter-backed RecyclerView, then
 * requests the first recommendations page. Pull-to-refresh resets to page 1 and also refetches
 * followed experts, while load-more appends one delegate section per page. selectMode, pageNumber
 * and loadingMore are shared between the request side and handlerRecommends, which uses them to
 * decide whether to replace or append and when to stop paging.
 */
package com.fentaren.tips.user.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.flyco.tablayout.listener.OnTabSelectListener
import com.fentaren.common.adapter.DigitalRecommendAdapter
import com.fentaren.common.adapter.EmptyOverallFooterAdapter
import com.fentaren.common.adapter.ViewHolder
import com.fentaren.common.base.BaseMVPFragment
import com.fentaren.common.entity.DigitalExpertInfo
import com.fentaren.common.entity.DigitalExpertPlan
import com.fentaren.common.entity.PageRecord
import com.fentaren.common.imageloader.ImageLoader
import com.fentaren.common.imageloader.ImageOptions
import com.fentaren.common.log.Logger
import com.fentaren.common.recycleview.adapter.CommonAdapter
import com.fentaren.common.utils.TabLayoutUtils
import com.fentaren.common.viewpager.SimplePagerAdapter
import com.fentaren.tips.user.R
import com.fentaren.tips.user.contract.DigitalFollowContract
import com.fentaren.tips.user.entity.DigitalFollowedExpert
import com.fentaren.tips.user.entity.DigitalRecommendList
import com.fentaren.tips.user.presenter.DigitalFollowPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import kotlinx.android.synthetic.main.fragment_digital_login_follow.*

/**
 * 已关注列表
 */
class DigitalLoginFollowFragment : BaseMVPFragment<DigitalFollowPresenter>(), DigitalFollowContract.View2, OnRefreshLoadMoreListener {

    // Created once and reused on later setups; handlerRecommends dereferences it, so replies must
    // arrive after initViews has run.
    private var delegateAdapter: DelegateAdapter? = null
    // Rebuilt from the total of each non-load-more reply; its hasNextPage decides whether
    // load-more stays enabled.
    private var pageRecord: PageRecord<*>? = null
    // True only while a load-more request is outstanding; it tells handlerRecommends to append a
    // section instead of clearing the list.
    private var loadingMore: Boolean = false
    private var followedExpert: DigitalFollowedExpert? = null
    private var viewReady: Boolean = false
    // Tab choice, kept as the string form of the number passed to the presenter: "0" for the first
    // tab and "1" for the second.
    private var selectMode = "0"
    // Next page to request; refresh and tab changes reset it to 1, and handlerRecommends advances
    // it only while more pages remain.
    private var pageNumber = 1

    // Two empty TextViews, one per tab title, give the tab indicator pages to track; the list
    // content lives in rv_updates, not inside the pager.
    private fun createTabViews(): List<View> {
        val views = ArrayList<View>()
        for (i in 0..1) {
            views.add(TextView(context))
        }
        return views
    }

    override fun getContentLayoutID(): Int {
        return R.layout.fragment_digital_login_follow
    }

    override fun handleBundle(bundle: Bundle) {
        super.handleBundle(bundle)
        // Requires the argument written by newInstance; the cast to a non-null type throws if that
        // argument is absent.
        followedExpert = bundle.getSerializable(expertKey) as DigitalFollowedExpert
    }

    override fun initViews(rootView: View) {
        // Like the parent, setup and the first request wait until after initViews returns.
        rootView.post {
            viewReady = true
            initViews()
            bindListeners()
        }
    }

    private fun bindListeners() {
        tv_see_all_follow.setOnClickListener(ViewAllClickListener.instance)
    }

    private fun initViews() {
        // Keeps the setup, including the first recommendations request, from running before the
        // posted callback marks the view ready.
        if (!viewReady) {
            return
        }
        Logger.error("99999", "DigitalLoginFollowFragment-initView")
        refresh_layout.setOnRefreshLoadMoreListener(this)
        setRefreshLayout(refresh_layout)
        initTabs()
        initFollowList()
        val layoutManager = VirtualLayoutManager(context!!)
        rv_updates.layoutManager = layoutManager
        if (delegateAdapter == null) {
            delegateAdapter = DelegateAdapter(layoutManager, true)
        }
        rv_updates.adapter = delegateAdapter
        //设置共用的 RecycledViewPool
        val viewPool = RecyclerView.RecycledViewPool()
        rv_updates.setRecycledViewPool(viewPool)
        viewPool.setMaxRecycledViews(0, 20)
        loadRecommends()
    }

    private fun initTabs() {
        val contentViews = createTabViews()
        val adapter = SimplePagerAdapter(contentViews)
        view_pager.adapter = adapter
        tab_indicator.setViewPager(view_pager, arrayOf("未开奖", "已开奖"))
        tab_indicator.setOnTabSelectListener(object : OnTabSelectListener {
            override fun onTabSelect(position: Int) {
                // Tab position 0 maps to mode "0", and any other position maps to "1".
                setSelectMode(if (position == 0) "0" else "1")
            }

            override fun onTabReselect(position: Int) {

            }
        })
        TabLayoutUtils.setup(tab_indicator)
    }

    @SuppressLint("DefaultLocale")
    private fun initFollowList() {
        // Shows the reported total, not the size of list.
        tv_follow_num.text = String.format("共关注%d人", followedExpert!!.total)
        val experts = ArrayList<DigitalExpertInfo>()
        // Copies each followed entry into a DigitalExpertInfo for the common adapter; every call
        // installs a new adapter in place of the old one.
        for (expert in followedExpert!!.list) {
            val expertInfo = DigitalExpertInfo()
            expertInfo.expertNick = expert.expertNick
            expertInfo.userId = expert.userId
            expertInfo.userPhoto = expert.userPhoto
            expertInfo.keepHitMax = expert.keepHitMax
            expertInfo.lastPub = expert.lastPub
            expertInfo.lastHit = expert.lastHit
            experts.add(expertInfo)
        }
        val layoutManager = LinearLayoutManager(context)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        rv_follow.layoutManager = layoutManager
        val adapter = object : CommonAdapter<DigitalExpertInfo>(experts) {
            private val avatarOptions = ImageOptions.create(R.drawable.expert_avatar, R.drawable.expert_avatar)

            override fun convert(holder: ViewHolder, data: DigitalExpertInfo, position: Int) {
                bindExpert(holder, data, position)
            }

            override fun getItemLayoutID(): Int {
                return R.layout.layout_item_unlogin_recommend
            }

            internal fun bindExpert(holder: ViewHolder, data: DigitalExpertInfo, position: Int) {
                val imageView = holder.getView(R.id.riv_avatar) as ImageView
                ImageLoader.display(imageView, data.userPhoto, avatarOptions)
                holder.setText(R.id.tv_name, data.expertNick)
                // Tapping an item opens the expert detail route, keyed by the expert's userId.
                holder.getConvertView().setOnClickListener {
                    ARouter.getInstance().build("/digital/expert/detail")
                            .withString("expertId", data.userId)
                            .navigation()
                }
            }
        }
        rv_follow.adapter = adapter
    }

    // Resets paging, reloads the current tab from page 1 and refetches the first 10 followed
    // experts; a zero total in that reply sends the parent back to the unfollowed view.
    override fun onRefresh(refreshlayout: RefreshLayout) {
        pageNumber = 1
        loadingMore = false
        loadRecommends()
        presenter.getFollowedExperts(10, 1)
    }

    override fun onLoadMore(refreshlayout: RefreshLayout) {
        // Asks for pageNumber, which handlerRecommends has already advanced after the previous
        // page.
        loadingMore = true
        loadRecommends()
    }

    private fun loadRecommends() {
        // Page size is 20; the tab string is converted to the number the presenter takes.
        presenter.getRecommendList(selectMode.toInt(), 20, pageNumber)
    }

    override fun handleFollowedExpert(followedExpert: DigitalFollowedExpert) {
        // Nothing is followed any more, so the parent reloads and replaces this fragment.
        if (followedExpert.total == 0) {
            // 如果没有人关注从新加载那个界面
            if (parentFragment is DigitalFollowFragment) {
                (parentFragment as DigitalFollowFragment).loadContent()
            }
        } else {
            this.followedExpert = followedExpert
            initFollowList()
        }
    }

    override fun handlerRecommends(recommendList: DigitalRecommendList) {
        // Stops the spinner and syncs pageRecord to the page just received before pageNumber may
        // advance below.
        finishRefresh()
        if (loadingMore) {
            loadingMore = false
            // A null or empty load-more page adds no section, but the paging check below still
            // runs.
            if (recommendList.list != null && recommendList.list.size != 0) {
                val layoutHelper = LinearLayoutHelper()
                val digitalRecommendAdapter = DigitalRecommendAdapter(layoutHelper, recommendList.list)
                delegateAdapter!!.addAdapter(digitalRecommendAdapter)
            }
        } else {
            // A non-load-more reply rebuilds pageRecord from the new total and clears every
            // section before adding the first page.
            pageRecord = PageRecord.getPageRecord<DigitalExpertPlan>(recommendList.total)
            delegateAdapter!!.clear()
            val layoutHelper = LinearLayoutHelper()
            val digitalRecommendAdapter = DigitalRecommendAdapter(layoutHelper, recommendList.list)
            delegateAdapter!!.addAdapter(digitalRecommendAdapter)
        }
        // With no page left, load-more is turned off and a footer section is appended; an empty
        // first page gets the footer built with an empty string, and any other case gets the
        // default footer.
        if (!pageRecord!!.hasNextPage()) {
            refresh_layout.setEnableLoadMore(false)
            refresh_layout.setNoMoreData(true)
            if (pageNumber == 1 && (recommendList.list == null || recommendList.list.size == 0)) {
                delegateAdapter!!.addAdapter(EmptyOverallFooterAdapter(""))
            } else {
                delegateAdapter!!.addAdapter(EmptyOverallFooterAdapter())
            }
        } else {
            // Advanced only when another page exists, so the next load-more asks for the following
            // page.
            pageNumber++
            refresh_layout.setEnableLoadMore(true)
            refresh_layout.setNoMoreData(false)
        }
        delegateAdapter!!.notifyDataSetChanged()
    }

    private fun finishRefresh() {
        if (pageRecord != null) {
            // Records the page just received, before handlerRecommends advances pageNumber.
            pageRecord!!.setPageNumber(pageNumber)
        }
        // Finishes whichever gesture is active; a tab-change request with no refresh running ends
        // in finishLoadMore.
        if (refresh_layout.isRefreshing) {
            refresh_layout.finishRefresh()
        } else {
            refresh_layout.finishLoadMore()
        }
    }

    fun setSelectMode(selectMode: String) {
        // Reselecting the current mode does nothing; a change restarts at page 1 with loadingMore
        // off, so the reply clears the list.
        if (TextUtils.equals(selectMode, this.selectMode)) {
            return
        }
        this.selectMode = selectMode
        pageNumber = 1
        loadingMore = false
        loadRecommends()
    }

    // Holds no state, so one shared instance serves every click; it opens the full followed-expert
    // list route.
    private class ViewAllClickListener : View.OnClickListener {

        override fun onClick(v: View) {
            ARouter.getInstance().build("/user/digital/expert").navigation()
        }

        companion object {
            val instance = ViewAllClickListener()
        }
    }

    companion object Factory {
        /**
         * Bundle key shared by newInstance and handleBundle.
         */
        private val expertKey = "followedExpert"

        fun newInstance(followedExpert: DigitalFollowedExpert): DigitalLoginFollowFragment {
            val bundle = Bundle()
            bundle.putSerializable(expertKey, followedExpert)
            val fragment = DigitalLoginFollowFragment()
            fragment.arguments = bundle
            return fragment
        }
    }
}
