/*
 * Loads one list of rows from a URL through the presenter and shows it in a pull-to-refresh
 * RecyclerView. A type integer chooses the layout and the row adapter. The URL and type come from
 * the arguments that newInstance writes and handleBundle reads. handleBundle must run before
 * getContentLayoutID, or the integral type is used. Each refresh calls the presenter, whose answer
 * arrives in handleDataResult or handleException.
 */
package com.fentaren.tips.data.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.fentaren.common.adapter.EmptyOverallFooterAdapter
import com.fentaren.common.base.BaseMVPFragment
import com.fentaren.common.http.exception.HttpException
import com.fentaren.tips.data.R
import com.fentaren.tips.data.activity.DataDetailActivity
import com.fentaren.tips.data.adapter.DataDetailIntegralAdapter
import com.fentaren.tips.data.adapter.DataDetailShooterAdapter
import com.fentaren.tips.data.contract.DataDetailContract
import com.fentaren.tips.data.presenter.DataDetailPresenter
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class DataDetailIntegralAndShooterFragment : BaseMVPFragment<DataDetailPresenter>(), DataDetailContract.View2, OnRefreshListener {
    /**
     * Pulling down, and the autoRefresh in initViews, both send the same request with the current
     * type and URL.
     */
    override fun onRefresh(refreshlayout: RefreshLayout) {
        presenter.request(dataType, integralOrShooterUrl)
    }

    companion object {
        private val KEY_DATA_URL = "key_data_url"
        private val KEY_DATA_TYPE = "key_data_type"
        /**
         * The URL and type go into the fragment's arguments rather than fields, so handleBundle
         * can read them back later.
         */
        fun newInstance(integralOrShooterUrl: String, type: Int): DataDetailIntegralAndShooterFragment {
            val fragment = DataDetailIntegralAndShooterFragment()
            val bundle = Bundle()
            bundle.putString(KEY_DATA_URL, integralOrShooterUrl)
            bundle.putInt(KEY_DATA_TYPE, type)
            fragment.arguments = bundle
            return fragment
        }
    }

    private lateinit var integralOrShooterUrl: String
    private var dataType = DataDetailActivity.integralType

    /**
     * Any type other than the two known ones gives 0 as the layout ID.
     */
    override fun getContentLayoutID(): Int {
        return if (dataType == DataDetailActivity.integralType) {
            R.layout.fragment_data_detail_integral
        } else if (dataType == DataDetailActivity.shooterType) {
            R.layout.fragment_data_detail_shooter
        } else {
            0
        }
    }

    override fun initViews(rootView: View) {
        val layoutManager = VirtualLayoutManager(context!!)
        findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
        adapter = DelegateAdapter(layoutManager, true)
        findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter
        findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshListener(this)
        // autoRefresh starts the first load without a pull from the user, by way of onRefresh.
        findViewById<SmartRefreshLayout>(R.id.refresh_view).autoRefresh()
    }

    override fun handleException(exception: HttpException) {
        super.handleException(exception)
        // Stopping the spinner on failure lets the user pull again to retry.
        if (findViewById<SmartRefreshLayout>(R.id.refresh_view).isRefreshing) {
            findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
        }
    }

    override fun handleDataResult(type: Int, result: Any) {
        if (findViewById<SmartRefreshLayout>(R.id.refresh_view).isRefreshing) {
            findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
        }
        // A result tagged with another type is dropped after the spinner stops, so the list keeps
        // its old rows.
        if (type != dataType) return

        // Clearing first keeps repeated refreshes from stacking sections on top of each other.
        adapter.clear()
        // A result that is not a List throws ClassCastException here.
        result as List<*>
        // An empty list leaves the adapter cleared, with no footer, and shows the empty layout
        // instead.
        if (result.isEmpty()) {
            adapter.notifyDataSetChanged()
            showEmptyLayout()
            return
        }
        if (type == DataDetailActivity.integralType) {
            adapter.addAdapter(DataDetailIntegralAdapter(LinearLayoutHelper(), result))
        } else if (type == DataDetailActivity.shooterType) {
            adapter.addAdapter(DataDetailShooterAdapter(LinearLayoutHelper(), result))
        }
        // The footer always comes after the rows; an unknown type gets only the footer.
        adapter.addAdapter(EmptyOverallFooterAdapter())
        adapter.notifyDataSetChanged()
    }

    @SuppressLint("WrongViewCast")
    override fun getContentView(): View = findViewById<LinearLayout>(R.id.content_view)

    override fun handleBundle(bundle: Bundle) {
        super.handleBundle(bundle)
        integralOrShooterUrl = bundle.getString(KEY_DATA_URL)
        // If the type key is missing, integralType is used.
        dataType = bundle.getInt(KEY_DATA_TYPE, DataDetailActivity.integralType)
    }

    /**
     * This is set in initViews, so handleDataResult must not run before it.
     */
    lateinit var adapter: DelegateAdapter

}
