/*
 * The views of layout fragment_coupon_list as properties of the fragment showing it, as the Kotlin
 * Android Extensions plugin generates them for `import kotlinx.android.synthetic.main.fragment_coupon_list.*`.
 */
package kotlinx.android.synthetic.main.fragment_coupon_list

import android.support.v4.app.Fragment
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.RecyclerView
import android.widget.TextView
import com.fentaren.tips.recharge.R
import com.scwang.smartrefresh.layout.SmartRefreshLayout

/**
 * view!! makes every property throw when the fragment has no view, such as before onCreateView
 * returns or after onDestroyView. These properties only work while the view exists.
 */
val Fragment.tv_exchange: TextView
    get() = view!!.findViewById(R.id.tv_exchange)

/**
 * Each access repeats the findViewById search from the fragment's root view.
 */
val Fragment.rcv_coupons: RecyclerView
    get() = view!!.findViewById(R.id.rcv_coupons)

val Fragment.srl_coupon_list: SmartRefreshLayout
    get() = view!!.findViewById(R.id.srl_coupon_list)

val Fragment.nsv_coupon_list: NestedScrollView
    get() = view!!.findViewById(R.id.nsv_coupon_list)
