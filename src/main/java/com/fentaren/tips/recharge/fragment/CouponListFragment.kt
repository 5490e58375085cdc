/*
 * Shows one page of the user's coupons, chosen by the integer "type" that create stores in the
 * arguments. initData copies that type into the view model. It binds the view model's coupons to a
 * recycler view, using a full-colour row layout for type 0 and a grey one for any other type, and
 * fills each row from the coupon's fields. The swipe layout calls viewModel.refresh. The view
 * model's refresh event reveals the list and stops the spinner, and its finish event hides the
 * keyboard and reloads. initData reads viewModel, so it relies on initViewModel having run first.
 */
package com.fentaren.tips.recharge.fragment

import android.arch.lifecycle.Observer
import android.os.Bundle
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.LinearLayoutManager
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.github.czy1121.view.CornerLabelView
import com.fentaren.common.base.BaseMVVMFragment
import com.fentaren.common.log.Logger
import com.fentaren.common.recycleview.bindAdapter
import com.fentaren.common.text.NoPaddingTextView
import com.fentaren.common.utils.ActivityUtils
import com.fentaren.common.utils.NetworkHelper
import com.fentaren.common.utils.ColorUtils
import com.fentaren.common.utils.DateUtils
import com.fentaren.common.utils.DensityUtils
import com.fentaren.common.utils.ViewModelUtils
import com.fentaren.tips.recharge.R
import com.fentaren.tips.recharge.databinding.FragmentCouponListBinding
import com.fentaren.tips.recharge.vm.CouponListViewModel
import com.yqritc.recyclerviewflexibledivider.HorizontalDividerItemDecoration
import kotlinx.android.synthetic.main.fragment_coupon_list.*

// 我的优惠卷-列表
class CouponListFragment : BaseMVVMFragment<FragmentCouponListBinding, CouponListViewModel>() {

    override fun getContentLayoutID(): Int = R.layout.fragment_coupon_list

    override fun initViewModel() {
        // The same instance is handed to the data binding so layout expressions read the same
        // state as the code below.
        viewModel = ViewModelUtils.getViewModel(this, CouponListViewModel::class.java)
        binding.vm = viewModel
    }

    override fun initData() {
        // Tapping tv_exchange only prints the view model's current state value to standard output.
        tv_exchange.setOnClickListener {
            System.out.println(viewModel.state.get())
        }
        // A missing bundle or a missing key falls back to 0, which selects the full-colour layout
        // and the countdown label.
        val position = arguments?.getInt("type") ?: 0

        viewModel.type = position

        val layout =
            if (position == 0) R.layout.item_coupon else R.layout.item_coupon_gray
        // The list stays hidden until the first refresh event makes it visible.
        rcv_coupons.visibility = View.GONE
        rcv_coupons.bindAdapter(viewModel.coupons)
            .bindItem(layout) { data ->
                if (data != null) {
                    // toInt drops any fractional part, so an amount of 9.9 shows as "9".
                    findViewById<NoPaddingTextView>(R.id.tv_amount_coupon).text =
                            data.amount.toInt().toString()
                    // Both branches set both views, because a recycled row would otherwise keep
                    // the visibility left by the previous coupon.
                    when (data.couponType) {
                        0 -> {
                            findViewById<ImageView>(R.id.iv_m_coupon).visibility = View.VISIBLE
                            findViewById<NoPaddingTextView>(R.id.iv_off_coupon).visibility =
                                    View.GONE
                        }
                        else -> {
                            findViewById<ImageView>(R.id.iv_m_coupon).visibility = View.GONE
                            findViewById<NoPaddingTextView>(R.id.iv_off_coupon).visibility =
                                    View.VISIBLE
                        }
                    }
                    findViewById<TextView>(R.id.tv_condition_desc).text = data.conditionDesc
                    findViewById<TextView>(R.id.tv_coupon_name).text = data.couponName
                    // The validity range reads as start date, a dash, then end date, each
                    // formatted as year.month.day.
                    findViewById<TextView>(R.id.tv_valid_date).text =
                            DateUtils.formatDate(data.leadTime, "yyyy.MM.dd") + " - " +
                                    DateUtils.formatDate(data.endTime, "yyyy.MM.dd")
                    findViewById<TextView>(R.id.tv_coupon_scope_desc).text = data.scopeDesc
                    when (position) {
                        0 -> {
                            // days left until the coupon expires; a label is shown for the last three days
                            val diff = (data.endTime - System.currentTimeMillis()) / (1000 * 3600 * 24)
                            // The integer division truncates toward zero. An end 36 hours away
                            // gives 1, and one 20 hours away gives 0. An end that passed 20 hours
                            // ago also gives 0, so it shows the first label too.
                            if (diff == 0L) {
                                findViewById<CornerLabelView>(R.id.clv_countdown).visibility =
                                        View.VISIBLE
                                findViewById<CornerLabelView>(R.id.clv_countdown)
                                    .setText1("即将到期")
                            } else if (1L > diff || 3 < diff) {
                                findViewById<CornerLabelView>(R.id.clv_countdown).visibility =
                                        View.GONE
                            } else {
                                findViewById<CornerLabelView>(R.id.clv_countdown).visibility =
                                        View.VISIBLE
                                findViewById<CornerLabelView>(R.id.clv_countdown)
                                    .setText1("${diff}天后到期")
                            }
                        }
                        // Types 1 and 2 only swap the stamp drawable on the grey layout's image.
                        1 -> {
                            findViewById<ImageView>(R.id.iv_yiguoqi_yishiyong)
                                .setImageResource(R.drawable.ic_yishiyong)
                        }
                        2 -> {
                            findViewById<ImageView>(R.id.iv_yiguoqi_yishiyong)
                                .setImageResource(R.drawable.ic_yiguoqi)
                        }
                        else -> {
                            // Any other type is only logged; the rest of the row is still filled
                            // from the data.
                            Logger.error("CouponListFragment", "error 未知的couponState: $position")
                        }
                    }
                }
            }
            .setEmptyView(R.layout.item_coupon_empty)
            .setLayoutManager(LinearLayoutManager(context))

        // Rows are separated by a 19dp divider in the common_black_f6 colour.
        rcv_coupons.addItemDecoration(
            HorizontalDividerItemDecoration.Builder(context)
                .color(
                    ColorUtils.getColor(
                        context!!,
                        R.color.common_black_f6
                    )
                )
                .size(DensityUtils.dpToPx(context!!, 19f))
                .build()
        )

        srl_coupon_list.setOnRefreshListener {
            viewModel.refresh()
        }
        // The first load goes through the same refresh path as a manual pull.
        srl_coupon_list.autoRefresh()
        viewModel.getRefreshEvent().observe(this, Observer {
            rcv_coupons.visibility = View.VISIBLE
            srl_coupon_list.finishRefresh()
        })
        viewModel.getFinishEvent().observe(this, Observer {
            ActivityUtils.hideKeyboard(activity)
            // A finish event triggers a full reload of the list.
            srl_coupon_list.autoRefresh()
        })
        // Only for type 0 with network available: each scroll moves focus onto the scroll view and
        // hides the keyboard.
        nsv_coupon_list.setOnScrollChangeListener(
            NestedScrollView.OnScrollChangeListener { _, _, _, _, _ ->
                if (position == 0 && NetworkHelper.isNetworkAvailable(context)) {
                    // move the focus to the scroll view and hide the keyboard
                    nsv_coupon_list.isFocusable = true
                    nsv_coupon_list.isFocusableInTouchMode = true
                    nsv_coupon_list.requestFocus()
                    ActivityUtils.hideKeyboard(activity)
                }
            }
        )
    }

    companion object {
        @JvmStatic
        fun create(type: Int): CouponListFragment {
            // The type travels in the arguments bundle, which Android keeps when it recreates the
            // fragment.
            return CouponListFragment().apply {
                val data = Bundle()
                data.putInt("type", type)
                arguments = data
            }
        }
    }

}
