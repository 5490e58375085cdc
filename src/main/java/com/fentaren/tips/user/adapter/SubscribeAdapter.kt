/*
 * Binds each followed expert into an item_subscribe row. Each row shows an avatar loaded with
 * fallback drawables, the nickname, the expiry date formatted as yyyy-MM-dd with a suffix, and a
 * status badge. The badge compares enddate in milliseconds with the current time to pick active or
 * expired styling. Tapping a row routes to /match/expert with the expert's userid and the
 * subscribe flag set to true.
 */
package com.fentaren.tips.user.adapter

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.vlayout.LayoutHelper
import com.fentaren.common.adapter.ViewHolder
import com.fentaren.common.imageloader.ImageLoader
import com.fentaren.common.imageloader.ImageOptions
import com.fentaren.common.recycleview.BaseDelegateAdapter
import com.fentaren.common.utils.DateUtils
import com.fentaren.common.utils.StringUtils
import com.fentaren.tips.user.R
import com.fentaren.tips.user.entity.SubscribeExpert

/**
 * @描述 关注列表
 */
class SubscribeAdapter(layoutHelper: LayoutHelper,
                       size: Int,
                       data: List<SubscribeExpert.ListBean>,
                       viewType: Int) : BaseDelegateAdapter<List<SubscribeExpert.ListBean>>(layoutHelper, size, data, viewType) {
    /**
     * Built once per adapter rather than on each bind, and it uses expert_avatar for both drawable
     * arguments.
     */
    private val avatarOptions: ImageOptions = ImageOptions.create(R.drawable.expert_avatar,
            R.drawable.expert_avatar)!!

    override fun getItemLayoutID(viewType: Int) = R.layout.item_subscribe

    override fun convert(holder: ViewHolder, position: Int) {
        // Position indexes the list passed to the constructor for this section.
        val bean = data[position]
        //头像
        ImageLoader.display(holder.getView(R.id.riv_avatar) as ImageView, bean.photo, avatarOptions)
        //昵称
        holder.setText(R.id.tv_name, bean.nickid)
        //到期时间
        holder.setText(R.id.tv_date, DateUtils.formatDate(bean.enddate, "yyyy-MM-dd") + "到期")
        //是否到期
        val tv_status = holder.getView(R.id.tv_status) as TextView
        val backgroundDrawable: Drawable?
        val textColor: Int
        val textString: String
        // Example: an enddate one day ahead of now gives the blue background and the active text.
        // An enddate at or before now gives the gray, expired style.
        if (bean.enddate > System.currentTimeMillis()) {//进行中
            backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.bg_square_blue)!!
            textColor = Color.parseColor("#558FDE")
            textString = StringUtils.getString2(R.string.str_subscription_ing)
        } else {//已到期
            backgroundDrawable = ContextCompat.getDrawable(context, R.drawable.bg_square_gray)!!
            textColor = Color.parseColor("#FFFFFF")
            textString = StringUtils.getString2(R.string.str_subscription_end)
        }
        tv_status.background = backgroundDrawable
        tv_status.setTextColor(textColor)
        tv_status.text = textString
        // A new listener is set on each bind and captures the current bean, so a recycled row
        // opens the expert it now shows.
        holder.getConvertView().setOnClickListener(ExpertClickListener(bean))
    }

    private class ExpertClickListener constructor(private val bean: SubscribeExpert.ListBean) : View.OnClickListener {
        override fun onClick(v: View) {
            ARouter.getInstance().build("/match/expert").withString("expertId", bean.userid)
                    .withBoolean("subscribe", true).navigation()
        }
    }
}
