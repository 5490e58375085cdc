/*
 * The views of layout fragment_follow_container as properties of the fragment showing it, as the
 * Kotlin Android Extensions plugin generates them for
 * `import kotlinx.android.synthetic.main.fragment_follow_container.*`.
 */
package kotlinx.android.synthetic.main.fragment_follow_container

import android.support.v4.app.Fragment
import android.support.v4.view.ViewPager
import com.fentaren.tips.user.R
import com.flyco.tablayout.SlidingTabLayout

/**
 * These have the same names as the login-follow properties but resolve against this package's
 * layout ids. Importing both packages with * would make the names ambiguous.
 */
val Fragment.view_pager: ViewPager
    get() = view!!.findViewById(R.id.view_pager)

val Fragment.tab_indicator: SlidingTabLayout
    get() = view!!.findViewById(R.id.tab_indicator)
