/*
 * Lets a user tip a project by picking one of six fixed amounts in a three-column grid and
 * confirming the payment. The grid adapter writes the chosen amount into TipsViewModel, and the
 * button asks the view model to confirm, which emits confirmEvent and opens a dialog. On
 * confirmation the tip is paid from the balance when the balance covers it; otherwise RechargeUtil
 * tops up only the shortfall, and a successful top-up runs the same buy(). buy() picks the digital
 * or regular reward call from an intent flag. subscribeSuccessEvent posts a broadcast action and
 * closes the screen.
 */
package com.fentaren.tips.recharge.activity

import android.annotation.SuppressLint
import android.arch.lifecycle.Observer
import android.support.v4.content.ContextCompat
import android.support.v7.widget.AppCompatButton
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.fentaren.common.base.BaseMVVMActivity
import com.fentaren.common.event.EventBusUtils
import com.fentaren.common.log.Logger
import com.fentaren.common.utils.ToastUtils
import com.fentaren.common.utils.ToastUtils2
import com.fentaren.common.utils.ViewModelUtils
import com.fentaren.tips.recharge.R
import com.fentaren.tips.recharge.databinding.ActivityTipBinding
import com.fentaren.tips.recharge.entity.PayItem
import com.fentaren.tips.recharge.utils.RechargeUtil
import com.fentaren.tips.recharge.vm.TipsViewModel

import java.math.BigDecimal

/**
 * 打赏商详
 *
 */
@Route(path = "/recharge/tip")
class TipActivity : BaseMVVMActivity<ActivityTipBinding, TipsViewModel>() {

    private val TAG = "TipActivity"
    private lateinit var rechargeUtil: RechargeUtil
    /**
     * Read from the intent in loadData. Its negation goes to initParams, and buy() uses it to pick
     * rewardDigitalProject or rewardProject.
     */
    private var isDigitalRecommend = false

    /**
     * Index 2 is the only item created as selected, which matches the adapter's starting
     * selectPosition of 2. If the two drift apart, two cells would show as selected. The adapter
     * reads money, activeMoney, active and isSelected from these items.
     */
    private val payItemList = arrayListOf(PayItem(2, 0, 2, false),
            PayItem(5, 0, 5, false),
            PayItem(10, 0, 10, true),
            PayItem(28, 0, 28, false),
            PayItem(68, 0, 68, false),
            PayItem(98, 0, 98, false)
    )

    override fun getContentLayoutId(): Int {
        return R.layout.activity_tip
    }

    override fun initViewModel() {
        vm = ViewModelUtils.getViewModel(this, TipsViewModel::class.java)
    }

    override fun initViews() {
        super.initViews()
        mBinding.vm = vm
        // A successful top-up goes on to buy(), so a tip paid after a recharge ends on the same
        // reward call as one paid from the balance.
        rechargeUtil = RechargeUtil(this, object : RechargeUtil.RechargeListener {
            override fun onRechargeResult(success: Boolean) {
                //回调结果
                if (success) {
                    buy()
                } else {
                    ToastUtils.showToast("支付失败,请重新打赏")
                }
                Logger.info(TAG, "收到回调 issuccess:$success")
            }
        })
        var viewpager = findViewById<RecyclerView>(R.id.rv_tip)
        // Three columns lay the six fixed amounts out as two rows.
        viewpager.layoutManager = GridLayoutManager(context, 3)
        viewpager.adapter = PayGridViewAdapter()
        findViewById<AppCompatButton>(R.id.tv_tip).setOnClickListener {
            //打赏
            mBinding.vm?.confirmPay(this@TipActivity)
        }
    }

    override fun loadData() {
        super.loadData()
        // Must be read before initParams, which receives its negation.
        isDigitalRecommend = intent.getBooleanExtra("digita", false)
        mBinding.vm?.let {
            var userId = intent.getStringExtra("userid")
            var nickId = intent.getStringExtra("nickid")
            var headPath = intent.getStringExtra("head_path")
            var title = intent.getStringExtra("title")
            var projid = intent.getStringExtra("projid")
            it.initParams(userId, nickId, headPath, title, projid, !isDigitalRecommend)
        }

        // The dialog message is the value that confirmEvent emits.
        vm.confirmEvent.observe(this, Observer {
            ToastUtils2.showConfirmDialog(this, "确认打赏", it,
                    vm.getBalance() > vm.amount, "取消", View.OnClickListener { }, "确认支付") {
                //充值跟付款
                if (vm.getBalance() >= vm.amount) {
                    buy()
                } else {
                    // Only the shortfall is recharged. For example, an amount of 10 and a balance
                    // of 3.5 give a recharge of 6.5.
                    var money = BigDecimal(vm.amount)
                    var balance = BigDecimal(vm.getBalance())
                    var sub = money.subtract(balance)
                    //充值
                    rechargeUtil.startRecharge(sub.toDouble())
                }
            }
        })
        // The action is posted before finish so that listeners hear about the tip while this
        // screen closes.
        vm.subscribeSuccessEvent.observe(this, Observer {
            EventBusUtils.postAction("com.tips.action.subscribe_success")
            finish()
        })
    }

    //l打赏
    private fun buy() {
        // Called both straight from the dialog and from the recharge callback.
        if (isDigitalRecommend)
            vm.rewardDigitalProject(this)
        else
            vm.rewardProject(this)
    }

    override fun hideToolBar(): Boolean {
        return true
    }

    override fun title(): String {
        return "打赏"
    }

    inner class PayGridViewAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * Starts on the item that payItemList creates as selected.
         */
        private var selectPosition = 2

        /**
         * Gives the view model an amount before any tap, so confirming without choosing pays the
         * preselected item's money.
         */
        init {
            vm.setMoney(payItemList.get(selectPosition).money)
        }

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            bindViewHolder(holder as CustomViewHolder, position)
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return createCustomViewHolder(parent, viewType)
        }

        fun createCustomViewHolder(parent: ViewGroup, viewType: Int): CustomViewHolder {
            val view = LayoutInflater.from(parent.context).inflate(R.layout.layout_item_pay_count, parent, false)
            return CustomViewHolder(view)
        }

        fun bindViewHolder(holder: CustomViewHolder, @SuppressLint("RecyclerView") position: Int) {
            val c = payItemList[position]
            holder.coinText.text = getString(R.string.pay_coin_conut, c.activeMoney)
            holder.moneyText.text = getString(R.string.pay_money_conut, c.money)
            holder.coinText.setTextColor(ContextCompat.getColor(if (c.isSelected) getContext() else getContext(), if (c.isSelected) R.color.recharge_money else R.color.common_black_333))
            holder.moneyText.setTextColor(ContextCompat.getColor(if (c.isSelected) getContext() else getContext(), if (c.isSelected) R.color.recharge_money else R.color.common_black_999))
            holder.rootView.background = ContextCompat.getDrawable(if (c.isSelected) getContext() else getContext(), if (c.isSelected) R.drawable.shape_bga_red_pay else R.drawable.shape_bga_dark_pay)
            holder.onSaleIcon.visibility = if (c.active == 1) View.VISIBLE else View.GONE
            holder.rootView.setOnClickListener {
                // Tapping the cell that is already selected changes nothing.
                if (selectPosition == position)
                    return@setOnClickListener
                // Clears the old selection flag and sets the new one, then redraws the whole grid
                // so both cells repaint. Only after that does it pass the new amount to the view
                // model.
                payItemList[position].isSelected = true
                payItemList[selectPosition].isSelected = false
                selectPosition = position
                notifyDataSetChanged()
                vm.setMoney(c.money)
            }
        }

        override fun getItemCount(): Int {
            // Must equal payItemList's size of six, or binding would index past the list or leave
            // items unshown.
            return 6
        }

        inner class CustomViewHolder internal constructor(var rootView: View) : RecyclerView.ViewHolder(rootView) {

            var coinText: TextView
            var moneyText: TextView
            var onSaleIcon: ImageView

            /**
             * Each view is looked up once per holder, not on every bind.
             */
            init {
                coinText = itemView.findViewById<TextView>(R.id.tv_coin)
                moneyText = itemView.findViewById<TextView>(R.id.tv_money)
                onSaleIcon = itemView.findViewById<ImageView>(R.id.iv_on_sale)
            }
        }
    }
}
