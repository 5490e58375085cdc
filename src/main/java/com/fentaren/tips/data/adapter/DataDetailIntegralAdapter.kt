/*
 * Binds each standings row to a list item: its 1-based position, team name, matches played, wins,
 * draws, losses and points. Items arrive typed as Any and are cast to DataDetailIntegralEntity
 * when bound.
 */
package com.fentaren.tips.data.adapter

import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.fentaren.common.adapter.ViewHolder
import com.fentaren.common.recycleview.BaseDelegateAdapter
import com.fentaren.tips.data.R
import com.fentaren.tips.data.entity.DataDetailIntegralEntity

/**
 * The item count is read from datas once, when the adapter is built, and every element must be a
 * DataDetailIntegralEntity or the cast in convert throws.
 */
class DataDetailIntegralAdapter(helper: LinearLayoutHelper, private val datas: List<Any?>) : BaseDelegateAdapter<Any>(helper, datas.size, datas, 16386) {

    override fun getItemLayoutID(viewType: Int): Int {
        return R.layout.item_data_detail_integral
    }

    override fun convert(holder: ViewHolder?, i: Int) {
        val entity = datas[i] as DataDetailIntegralEntity
        // Position comes from the list index and is shifted by one, so index 0 shows "1.".
        holder!!.setText(R.id.tv_num, "${i + 1}.")
        holder.setText(R.id.tv_name, entity.teamName)
        holder.setText(R.id.tv_round, entity.matchCount)
        holder.setText(R.id.tv_win, entity.win)
        holder.setText(R.id.tv_draw, entity.draw)
        holder.setText(R.id.tv_lose, entity.lose)
        holder.setText(R.id.tv_integral, entity.integral)
    }
}
