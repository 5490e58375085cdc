/*
 * Binds top-scorer rows to list items: a position number, player name, team name and goals. Items
 * arrive typed as Any and are cast to DataDetailShooterEntity.
 */
package com.fentaren.tips.data.adapter

import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.fentaren.common.adapter.ViewHolder
import com.fentaren.common.recycleview.BaseDelegateAdapter
import com.fentaren.tips.data.R
import com.fentaren.tips.data.entity.DataDetailShooterEntity

class DataDetailShooterAdapter(helper: LinearLayoutHelper, private val datas: List<Any?>) : BaseDelegateAdapter<Any>(helper, datas.size, datas, 16386) {

    override fun getItemLayoutID(viewType: Int): Int {
        return R.layout.item_data_detail_shooter
    }

    override fun convert(holder: ViewHolder?, i: Int) {
        val entity = datas[i] as DataDetailShooterEntity
        // The number shown comes from the list index plus one, not from the entity's rank field.
        holder!!.setText(R.id.tv_num,"${i + 1}.")
        holder.setText(R.id.tv_shooter_name,entity.playerName)
        holder.setText(R.id.tv_shooter_taeam,entity.teamName)
        holder.setText(R.id.tv_shoot_num,entity.goals)
    }
}
