/*
 * Binds fixtures to list items. A date header shows only on rows flagged isTitle, followed by the
 * clock time, both team names, a score split into two sides, and the league name given at
 * construction.
 */
package com.fentaren.tips.data.adapter

import android.view.View
import com.alibaba.android.vlayout.layout.LinearLayoutHelper
import com.fentaren.common.adapter.ViewHolder
import com.fentaren.common.recycleview.BaseDelegateAdapter
import com.fentaren.tips.data.R
import com.fentaren.tips.data.entity.Matche

class DataDetailMatchAdapter(helper: LinearLayoutHelper, private val datas: List<Matche>, private val leaguesName: String) : BaseDelegateAdapter<List<Matche>>(helper, datas.size, datas, 16386) {

    override fun getItemLayoutID(viewType: Int): Int {
        return R.layout.item_data_detail_match
    }

    override fun convert(holder: ViewHolder?, i: Int) {
        val matche = datas[i]
        // time must contain a space: the part before it fills the header and the part after fills
        // the row's time, and without a space list[1] is out of range.
        val list = matche.time.split(" ")
        if (matche.isTitle) {
            holder!!.setVisibility(R.id.tv_title_time,View.VISIBLE)
            holder.setText(R.id.tv_title_time, list[0])
        }else{
            // Non-title rows hide the header explicitly, so a reused item view does not keep one
            // from an earlier row.
            holder!!.setVisibility(R.id.tv_title_time,View.GONE)
        }
        holder.setText(R.id.tv_time,list[1])
        holder.setText(R.id.tv_team_1,matche.teamA)
        holder.setText(R.id.tv_team_2,matche.teamB)
        // A score such as "2-1" shows 2 and 1, while any score without a dash shows "-" for both
        // teams.
        if (matche.score.contains("-")) {
            val list1 = matche.score.split("-")
            holder.setText(R.id.tv_team_1_grade, list1[0])
            holder.setText(R.id.tv_team_2_grade, list1[1])
        }else{
            holder.setText(R.id.tv_team_1_grade, "-")
            holder.setText(R.id.tv_team_2_grade, "-")
        }
        holder.setText(R.id.tv_leagues_name, leaguesName)
    }
}
