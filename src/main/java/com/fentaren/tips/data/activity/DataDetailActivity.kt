/*
 * Shows one league's data in three swipeable tabs (match, integral and shooter), reached through
 * the ARouter path /data/detail or through start(). start() packs the league name and three data
 * URLs into Intent extras. handleIntent() copies them into lateinit fields, and initViews() builds
 * the tab titles and one fragment per URL. These fields must be filled before initViews() or
 * title() run, or Kotlin throws for the uninitialized lateinit property.
 */
package com.fentaren.tips.data.activity

import android.content.Context
import android.content.Intent
import android.support.v4.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.fentaren.common.base.BaseMVPActivity
import com.fentaren.common.utils.TabLayoutUtils
import com.fentaren.common.viewpager.SimpleFragmentPagerAdapter
import com.fentaren.tips.data.R
import com.fentaren.tips.data.contract.DataDetailContract
import com.fentaren.tips.data.fragment.DataDetailIntegralAndShooterFragment
import com.fentaren.tips.data.fragment.DataDetailMatchFragment
import com.fentaren.tips.data.presenter.DataDetailPresenter

import kotlinx.android.synthetic.main.activity_data_detail.*

@Route(path = "/data/detail")
class DataDetailActivity : BaseMVPActivity<DataDetailPresenter>(), DataDetailContract.View2 {

    // These type codes are passed to DataDetailIntegralAndShooterFragment so one fragment class
    // can serve both integral and shooter data; the getters expose them read-only.
    companion object {
        private val TYPE_MATCH = 0
        private var TYPE_INTEGRAL = 1
        private var TYPE_SHOOTER = 2

        val matchType: Int
            get() = TYPE_MATCH

        val integralType: Int
            get() = TYPE_INTEGRAL

        val shooterType: Int
            get() = TYPE_SHOOTER

        /**
         * The extra keys here must match the ones read in handleIntent().
         */
        fun start(context: Context, lenugesName: String, lenugesShootUrl: String, lenugesIntegralUrl: String, lenugesMatchesUrl: String) {
            val intent = Intent(context, DataDetailActivity::class.java)
            intent.putExtra("leagues_name", lenugesName)
            intent.putExtra("leagues_shoot_access_url", lenugesShootUrl)
            intent.putExtra("leagues_integral_access_url", lenugesIntegralUrl)
            intent.putExtra("leagues_matches_access_url", lenugesMatchesUrl)
            context.startActivity(intent)
        }
    }

    private lateinit var mTabTitles: Array<String?>

    private lateinit var leaguesName: String

    private lateinit var lenugesShootUrl: String

    private lateinit var lenugesIntegralUrl: String

    private lateinit var lenugesMatchesUrl: String

    override fun getContentLayoutId(): Int {
        return R.layout.activity_data_detail
    }

    override fun title(): String? {
        return leaguesName
    }

    override fun initViews() {
        mTabTitles = arrayOfNulls(3)

        // Title order must match the fragment order in getFragments(): index 0 is match, 1 is
        // integral, 2 is shooter.
        mTabTitles[0] = getString(R.string.data_match)
        mTabTitles[1] = getString(R.string.data_integral)
        mTabTitles[2] = getString(R.string.data_shooter)


        val mAdapters = SimpleFragmentPagerAdapter(supportFragmentManager, getFragments())
        view_pager.adapter = mAdapters
        // The limit equals the page count (3), so every tab's fragment stays alive instead of
        // being recreated when swiping away.
        view_pager.offscreenPageLimit = mAdapters.count
        tab_indicator.setViewPager(view_pager, mTabTitles)


        TabLayoutUtils.setup(tab_indicator)
    }

    override fun handleIntent(intent: Intent) {
        super.handleIntent(intent)

        leaguesName = intent.getStringExtra("leagues_name")
        lenugesShootUrl = intent.getStringExtra("leagues_shoot_access_url")
        lenugesIntegralUrl = intent.getStringExtra("leagues_integral_access_url")
        lenugesMatchesUrl = intent.getStringExtra("leagues_matches_access_url")
    }

    private fun getFragments(): List<Fragment> {
        val mFragments = ArrayList<Fragment>()
        mFragments.add(DataDetailMatchFragment.newInstance(lenugesMatchesUrl, leaguesName))
        // The integral and shooter pages share one fragment class, told apart by the type code.
        mFragments.add(DataDetailIntegralAndShooterFragment.newInstance(lenugesIntegralUrl, TYPE_INTEGRAL))
        mFragments.add(DataDetailIntegralAndShooterFragment.newInstance(lenugesShootUrl, TYPE_SHOOTER))
        return mFragments
    }

    override fun handleDataResult(type: Int, result: Any) {

    }

}
