/*
 * Shows the user's coupons in a three-page swiping view under a sliding tab strip, where each page
 * is a CouponListFragment built from its page index. initViews connects the pager to
 * CouponsAdapter, gives the tab strip its titles and styling, and then adds a listener that opens
 * the login screen after any page change if ActivityUtils reports that login is required. The
 * layout and the screen title reach BaseActivity through the two overrides.
 */
package com.fentaren.tips.recharge.activity

import android.support.v4.app.Fragment
import android.support.v4.app.FragmentPagerAdapter
import android.support.v4.view.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.flyco.tablayout.SlidingTabLayout
import com.fentaren.common.analytics.UmengAnalytics
import com.fentaren.common.base.BaseActivity
import com.fentaren.common.utils.ActivityUtils
import com.fentaren.common.utils.TabLayoutUtils
import com.fentaren.tips.recharge.R
import com.fentaren.tips.recharge.fragment.CouponListFragment

/**
 * 我的优惠券
 *
 */
@Route(path = "/recharge/coupons")
class CouponsActivity : BaseActivity() {
    private val TAG = "CouponsActivity"

    override fun getContentLayoutId(): Int {
        return R.layout.activity_coupons
    }

    override fun initViews() {
        UmengAnalytics.trackEvent(context, "wdyhq")
        val viewpager = findViewById<ViewPager>(R.id.vp_coupons)
        viewpager.adapter = CouponsAdapter()
        // There are only three pages, so a limit of 3 keeps every created fragment attached and
        // switching tabs never rebuilds a list.
        viewpager.offscreenPageLimit = 3
        // Titles are matched by position. Their order must follow the index passed to
        // CouponListFragment.create, and there must be as many as getCount returns.
        findViewById<SlidingTabLayout>(R.id.tab_indicator).setViewPager(findViewById<ViewPager>(R.id.vp_coupons), arrayOf(
                "未使用", "已使用", "已过期"))
        TabLayoutUtils.setup(findViewById<SlidingTabLayout>(R.id.tab_indicator))
        findViewById<android.support.v4.view.ViewPager>(R.id.vp_coupons).addOnPageChangeListener(object : android.support.v4.view.ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // The check runs on every page change, so a user who leaves the login screen without
            // logging in is sent there again on the next swipe.
            override fun onPageSelected(position: Int) {
                if (ActivityUtils.isLoginRequired(context)) {
                    ActivityUtils.startLogin(this@CouponsActivity)
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    override fun title(): String {
        return "优惠券"
    }

    inner class CouponsAdapter : FragmentPagerAdapter(supportFragmentManager) {
        override fun getItem(position: Int): Fragment {
            return getFragment(position)
        }

        /**
         * Position 0 to 2 goes straight into CouponListFragment.create. FragmentPagerAdapter
         * reaches this through getItem only when the manager holds no fragment for that position
         * yet.
         */
        fun getFragment(position: Int): CouponListFragment {
            return CouponListFragment.create(position)
        }

        override fun getCount(): Int {
            // Must stay equal to the number of tab titles, or the tab strip and the pages fall out
            // of step.
            return 3
        }
    }

}
