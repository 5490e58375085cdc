/*
 * Builds a two-level pager of follow lists. The match tab is always present, and a digital tab is
 * added only when the user is logged in. An analytics event is sent for whichever page is shown.
 * setupViewPager runs once the view exists and runs again on each login or logout event, which
 * rebuilds the adapter and shows or hides the tab strip for the new state. The initialized flag
 * joins these two paths.
 */
package com.fentaren.tips.user.fragment

import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.view.View
import com.fentaren.common.analytics.UmengAnalytics
import com.fentaren.common.base.BaseFragment
import com.fentaren.common.config.AppConfig2
import com.fentaren.common.event.BaseEvent
import com.fentaren.common.event.MainThreadEventSubscriber
import com.fentaren.common.utils.TabLayoutUtils
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter
import com.fentaren.tips.user.R
import com.fentaren.tips.user.utils.TitleEventUtils
import kotlinx.android.synthetic.main.fragment_follow_container.*
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 关注页
 */
class FollowContainerFragment : BaseFragment(), MainThreadEventSubscriber<Int> {

    /**
     * This one list is refilled by createFragments on each setup and is the list the adapter
     * receives.
     */
    private var fragments: ArrayList<Fragment>? = null
    /**
     * Titles are indexed by page position; only the first entry is used when just one page exists.
     */
    private var titles: Array<String>? = null
    override fun getContentLayoutID(): Int {
        return R.layout.fragment_follow_container
    }





    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupViewPager()
    }


    /**
     * This is set on the first setup; until then, login and logout events are ignored because the
     * pager has no adapter.
     */
    private var initialized: Boolean = false

    override fun initViews(rootView: View) {

    }


    private fun setupViewPager() {
        initialized = true
        titles = arrayOf("体育", "选号")
        val adapter = SimpleFragmentPagerAdapter(childFragmentManager, createFragments())
        view_pager.adapter = adapter
        // Every page is kept alive off screen: 2 pages when logged in, 1 otherwise.
        view_pager.offscreenPageLimit = adapter.count
        view_pager.setCurrentItem(0, false)
        UmengAnalytics.trackEvent(context, TitleEventUtils.getTitleEvent(titles!![0]))
        // The tab strip appears only when logged in, which is the only case with two pages; a
        // single page hides it.
        if (AppConfig2.getInstance().isLoggedIn()) {
            tab_indicator.setVisibility(View.VISIBLE)
            tab_indicator.setViewPager(view_pager, titles)
            TabLayoutUtils.setup(tab_indicator)
        } else {
            tab_indicator.setVisibility(View.GONE)
        }

        view_pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageSelected(currentIndex: Int) {
                UmengAnalytics.trackEvent(context, TitleEventUtils.getTitleEvent(titles!![currentIndex]))
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }
        })
    }


    private fun createFragments(): List<Fragment> {
        if (fragments == null) {
            fragments = ArrayList()
        }
        // The list is cleared before refilling, so repeated setups replace the pages instead of
        // appending to them.
        fragments!!.clear()
        fragments!!.add(MatchFollowFragment.newInstance())
        if (AppConfig2.getInstance().isLoggedIn()) {
            fragments!!.add(DigitalFollowFragment.newInstance())
        }
        return fragments as ArrayList<Fragment>
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    override fun onEventMainThread(event: BaseEvent<Int>) {
        if (!initialized) {
            return
        }
        val action = event.getAction()
        // Only login and logout actions rebuild the pager; every other action is ignored.
        if ("com.tips.action.login_successful" == action || "com.tips.action.logout_successful" == action) {
            setupViewPager()
        }
    }


    override fun onDestroyView() {
        super.onDestroyView()

    }

    /**
     * Returning true opts this fragment into the event bus, so onEventMainThread receives events.
     */
    override fun useEventBus(): Boolean {
        return true
    }


}
