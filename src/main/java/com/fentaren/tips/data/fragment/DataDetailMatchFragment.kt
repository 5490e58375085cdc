/*
 * Shows a league's match schedule one round at a time, in a pull-to-refresh list with a date
 * header that floats above it. A refresh asks the presenter for match data using the URL taken
 * from the arguments. The answer arrives in handleDataResult, which marks where each day begins,
 * gives the rounds to the round selector and fills the list through loadRound. The scroll listener
 * reads titleIndexes and the adapter's first delegate to move and relabel the floating header, so
 * it relies on loadRound having filled both.
 */
package com.fentaren.tips.data.fragment

import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.android.vlayout.DelegateAdapter
import com.alibaba.android.vlayout.VirtualLayoutManager
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.fentaren.common.adapter.EmptyOverallFooterAdapter
import com.fentaren.common.base.BaseMVPFragment
import com.fentaren.common.http.exception.HttpException
import com.fentaren.tips.data.R
import com.fentaren.tips.data.activity.DataDetailActivity
import com.fentaren.tips.data.adapter.DataDetailMatchAdapter
import com.fentaren.tips.data.contract.DataDetailContract
import com.fentaren.tips.data.entity.DataDetailMatchEntity
import com.fentaren.tips.data.presenter.DataDetailPresenter
import com.fentaren.tips.data.widget.LeaguesRoundSelectView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshListener

class DataDetailMatchFragment : BaseMVPFragment<DataDetailPresenter>(), DataDetailContract.View2, LeaguesRoundSelectView.OnRoundSelectListener, OnRefreshListener {
  override fun onRefresh(refreshlayout: RefreshLayout) {
    // The result comes back tagged with matchType, and handleDataResult acts only on that tag.
    presenter.request(DataDetailActivity.matchType, matchUrl)
  }

  companion object {
    private const val KEY_MATCH_URL = "key_match_url"
    private const val KEY_LEAGUE_NAME = "key_league_name"

    /**
     * The URL and league name are stored under the keys that handleBundle reads them back from.
     */
    fun newInstance(matchUrl: String, leaguesName: String): DataDetailMatchFragment {
      val fragment = DataDetailMatchFragment()
      val bundle = Bundle()

      bundle.putString(KEY_MATCH_URL, matchUrl)
      bundle.putString(KEY_LEAGUE_NAME, leaguesName)

      fragment.arguments = bundle

      return fragment
    }
  }

  /**
   * The position indexes both allArr and matchArray, so those two lists are expected to line up.
   */
  override fun onRoundSelected(position: Int) {
    loadRound(position)
  }

  override fun handleException(exception: HttpException) {
    super.handleException(exception)
    // The spinner is stopped on failure as well, so a failed request does not leave it running.
    findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
  }

  override fun handleDataResult(type: Int, result: Any) {
    when (type) {
      DataDetailActivity.matchType -> {
        findViewById<SmartRefreshLayout>(R.id.refresh_view).finishRefresh()
        dataDetailMatchEntity = result as DataDetailMatchEntity
        // Mark the first match of each day so it shows a date header
        for (array in dataDetailMatchEntity.matchArray) {
          // pre is reset for each round, so the first match of every round always gets a header.
          var pre = ""
          for (matche in array.matches) {
            // Only the text before the first space is compared. For example, times "A 19:00", "A
            // 21:00" and "B 18:00" mark the first and third matches as titles.
            val time = matche.time.split(" ")[0]

            if (time != pre) {
              matche.isTitle = true
            }

            pre = time
          }
        }

        view!!.findViewById<LeaguesRoundSelectView>(R.id.round_select_view).visibility = View.VISIBLE
        view!!.findViewById<LeaguesRoundSelectView>(R.id.round_select_view).listener = this
        // The selector opens on the round whose position in allArr matches currArr.
        view!!.findViewById<LeaguesRoundSelectView>(R.id.round_select_view).setRoundArrData(dataDetailMatchEntity.allArr.indexOf(dataDetailMatchEntity.currArr), dataDetailMatchEntity.allArr)
        loadRound(dataDetailMatchEntity.allArr.indexOf(dataDetailMatchEntity.currArr))
      }
    }
  }

  lateinit var adapter: DelegateAdapter
  lateinit var matchUrl: String
  lateinit var leaguesName: String
  lateinit var layoutManager: VirtualLayoutManager
  private lateinit var dataDetailMatchEntity: DataDetailMatchEntity
  lateinit var titleIndexes: ArrayList<Int>

  private fun loadRound(position: Int) {
    // titleIndexes is rebuilt for each round and holds the list positions that start a new day.
    // For example, titles at matches 0 and 3 give [0, 3].
    titleIndexes = ArrayList()
    val list = dataDetailMatchEntity.matchArray[position].matches

    // An empty round returns before the adapter is touched.
    if (list.isEmpty()) {
      showEmptyLayout()
      return
    }

    for (i in list.indices) {
      if (list[i].isTitle) {
        titleIndexes.add(i)
      }
    }

    val firstTime = list[0].time
    view!!.findViewById<TextView>(R.id.tv_first_time).text = firstTime.split(" ")[0]

    // Clearing first keeps the match adapter at delegate index 0, which the scroll listener casts.
    adapter.clear()
    adapter.addAdapter(DataDetailMatchAdapter(LinearLayoutHelper(), list, leaguesName))
    adapter.addAdapter(EmptyOverallFooterAdapter())
    adapter.notifyDataSetChanged()
  }

  override fun handleBundle(bundle: Bundle) {
    super.handleBundle(bundle)

    matchUrl = bundle.getString(KEY_MATCH_URL)
    leaguesName = bundle.getString(KEY_LEAGUE_NAME)
  }

  override fun initViews(rootView: View) {
    layoutManager = VirtualLayoutManager(context!!)
    findViewById<RecyclerView>(R.id.recycler_view).layoutManager = layoutManager
    adapter = DelegateAdapter(layoutManager, true)
    findViewById<RecyclerView>(R.id.recycler_view).adapter = adapter

    addScrollListener()

    findViewById<SmartRefreshLayout>(R.id.refresh_view).setOnRefreshListener(this)
    // autoRefresh starts the first load through onRefresh.
    findViewById<SmartRefreshLayout>(R.id.refresh_view).autoRefresh()
  }

  var currentPosition = 0
  var headerHeight = 0

  // Keeps the floating date header in sync with the list and pushes it up when the next day's header arrives
  private fun addScrollListener() {
    findViewById<RecyclerView>(R.id.recycler_view).addOnScrollListener(object : RecyclerView.OnScrollListener() {
      override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        super.onScrolled(recyclerView, dx, dy)

        if (currentPosition != layoutManager.findFirstVisibleItemPosition()) {
          currentPosition = layoutManager.findFirstVisibleItemPosition()
        }

        // The view just below the first visible item is the one that can push the floating header
        // up.
        val secondHeader = layoutManager.findViewByPosition(currentPosition + 1)!!
        val mFirstTimeView = view!!.findViewById<TextView>(R.id.tv_first_time)

        // When the next item starts a new day and its top has entered the header's height, the
        // header is pushed up by the overlap. For example, a headerHeight of 40 and a next top of
        // 25 give y = -15.
        if (secondHeader.top <= headerHeight && titleIndexes.contains(currentPosition + 1)) {
          mFirstTimeView.y = (-(headerHeight - secondHeader.top)).toFloat()
        } else {
          mFirstTimeView.y = 0f
        }

        val delegateAdapter = adapter.findAdapterByIndex(0) as DataDetailMatchAdapter
        // Because the match adapter is the first delegate, its data positions match the
        // RecyclerView positions.
        view!!.findViewById<TextView>(R.id.tv_first_time).text = delegateAdapter.data[currentPosition].time.split(" ")[0]
      }

      override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)

        // The height is only read when the scroll state changes. Until then headerHeight stays 0,
        // and the push-up applies only once the next top reaches 0.
        headerHeight = view!!.findViewById<TextView>(R.id.tv_first_time).height
      }
    })
  }

  override fun getContentView(): View {
    // Passes the content_view LinearLayout to the base class.
    return view!!.findViewById<LinearLayout>(R.id.content_view)
  }

  override fun getContentLayoutID(): Int {
    return R.layout.fragment_data_detail_match
  }

  /**
   * This only delegates to the base class.
   */
  override fun onDestroyView() {
    super.onDestroyView()
  }
}
