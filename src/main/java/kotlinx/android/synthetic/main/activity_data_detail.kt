/*
 * The views of layout activity_data_detail as properties of the activity showing it, as the Kotlin
 * Android Extensions plugin generates them for `import kotlinx.android.synthetic.main.activity_data_detail.*`.
 */
package kotlinx.android.synthetic.main.activity_data_detail

import android.app.Activity
import android.support.v4.view.ViewPager
import com.fentaren.tips.data.R
import com.flyco.tablayout.SlidingTabLayout

/**
 * Each read calls findViewById again on the activity. Nothing is cached, and the view's type comes
 * from the property's declared type.
 */
val Activity.view_pager: ViewPager
    get() = findViewById(R.id.view_pager)

/**
 * Same lookup, for the tab strip of the same layout.
 */
val Activity.tab_indicator: SlidingTabLayout
    get() = findViewById(R.id.tab_indicator)
