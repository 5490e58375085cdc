/*
 * The views of layout fragment_digital_login_follow as properties of the fragment showing it, as
 * the Kotlin Android Extensions plugin generates them for
 * `import kotlinx.android.synthetic.main.fragment_digital_login_follow.*`.
 */
package kotlinx.android.synthetic.main.fragment_digital_login_follow

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.fentaren.tips.user.R
import com.flyco.tablayout.SlidingTabLayout
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * All seven properties search the fragment's view on each read through view!!, so they throw once
 * the view is gone. Reading one in a loop repeats the search every time.
 */
val Fragment.tv_see_all_follow: TextView
    get() = view!!.findViewById(R.id.tv_see_all_follow)

val Fragment.tv_follow_num: TextView
    get() = view!!.findViewById(R.id.tv_follow_num)

val Fragment.rv_follow: RecyclerView
    get() = view!!.findViewById(R.id.rv_follow)

/**
 * view_pager and tab_indicator also exist in other synthetic packages for other layouts; which
 * R.id is used depends only on the package imported.
 */
val Fragment.view_pager: ViewPager
    get() = view!!.findViewById(R.id.view_pager)

val Fragment.tab_indicator: SlidingTabLayout
    get() = view!!.findViewById(R.id.tab_indicator)

val Fragment.refresh_layout: SmartRefreshLayout
    get() = view!!.findViewById(R.id.refresh_layout)

val Fragment.rv_updates: RecyclerView
    get() = view!!.findViewById(R.id.rv_updates)
