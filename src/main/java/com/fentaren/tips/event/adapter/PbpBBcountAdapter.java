/*
 * Feeds a ListView with basketball statistics, one comma-separated string per row. updateData
 * replaces the adapter's own list and triggers a redraw. getView then splits the string at each
 * position and writes fields 0 to 13 into fourteen TextViews of the row layout. Position 0 is
 * drawn in the title colour and every other row in the body colour; the colour sits in a field
 * that is overwritten on each bind. Recycled row views carry their ViewHolder in the view tag.
 */
package com.fentaren.tips.event.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentaren.tips.event.R;

import java.util.ArrayList;
import java.util.List;

/**
 *  篮球数据界面adapter
 *  每条数据为逗号分隔的14列，第0行为表头
 */
public class PbpBBcountAdapter extends BaseAdapter {
    private static final String TAG = "PbpBBcountAdapter";
    /**
     * Used to inflate rows and resolve colours, and held for the adapter's whole lifetime.
     */
    private Context mContext ;
    /**
     * Scratch colour for the row being bound. Both branches of getView assign it first, so its
     * value means nothing between calls.
     */
    private int mContentColor ;
    /**
     * The adapter's own copy of the rows. updateData refills it in place and never swaps in the
     * caller's list, so later changes to that list do not reach the adapter.
     */
    private List<String> mData = new ArrayList<>() ;

    public PbpBBcountAdapter(Context context){
        this.mContext = context ;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the raw comma-separated row, not a parsed form.
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row index doubles as the id, so an id refers to whatever row sits at that index
        // after the next updateData.
        return position;
    }

    /**
     * A null list clears the table to zero rows without throwing; in both cases the list is
     * redrawn.
     */
    public void updateData(List<String> data){
        mData.clear();
        if(data != null){
            mData.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder ;
        // Only a freshly inflated row gets a new ViewHolder in its tag; a recycled row hands back
        // the holder it already carries.
        if(convertView == null){
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_basket_countpdata,null);
            holder = new ViewHolder() ;
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // A null or empty row skips all binding, so the row's views keep whatever text and colour
        // they already had.
        if(!TextUtils.isEmpty(mData.get(position))){
            // Row 0 is the header. Both branches set text and colour on every cell because a view
            // that once showed the header may be recycled for a body row, and the reverse.
            if(position == 0){
                mContentColor = ContextCompat.getColor(mContext,R.color.score_area_title_color);
                holder.position = (TextView) convertView.findViewById(R.id.weizhi);
                // The row is split again for each cell, and it needs at least 14 fields.
                // String.split drops trailing empty strings, so 14 fields whose last four are
                // empty split into only 10 values, and index 10 then throws
                // ArrayIndexOutOfBoundsException. For example, "PG,34,28,..." puts "PG" here, "34"
                // in time and "28" in score.
                holder.position.setText(mData.get(position).split(",")[0]);
                holder.position.setTextColor(mContentColor);

                holder.time = (TextView)convertView.findViewById(R.id.time);
                holder.time.setText(mData.get(position).split(",")[1]);
                holder.time.setTextColor(mContentColor);

                holder.score = (TextView)convertView.findViewById(R.id.score);
                holder.score.setText(mData.get(position).split(",")[2]);
                holder.score.setTextColor(mContentColor);

                holder.rebounds = (TextView)convertView.findViewById(R.id.basket);
                holder.rebounds.setText(mData.get(position).split(",")[3]);
                holder.rebounds.setTextColor(mContentColor);

                holder.assists = (TextView)convertView.findViewById(R.id.zhugong);
                holder.assists.setText(mData.get(position).split(",")[4]);
                holder.assists.setTextColor(mContentColor);

                holder.fieldGoals = (TextView)convertView.findViewById(R.id.toulan);
                holder.fieldGoals.setText(mData.get(position).split(",")[5]);
                holder.fieldGoals.setTextColor(mContentColor);

                holder.threePointers = (TextView)convertView.findViewById(R.id.sanfen);
                holder.threePointers.setText(mData.get(position).split(",")[6]);
                holder.threePointers.setTextColor(mContentColor);

                holder.freeThrows = (TextView)convertView.findViewById(R.id.faqiu);
                holder.freeThrows.setText(mData.get(position).split(",")[7]);
                holder.freeThrows.setTextColor(mContentColor);

                holder.steals = (TextView)convertView.findViewById(R.id.qiangduan);
                holder.steals.setText(mData.get(position).split(",")[8]);
                holder.steals.setTextColor(mContentColor);

                holder.turnovers = (TextView)convertView.findViewById(R.id.shiwu);
                holder.turnovers.setText(mData.get(position).split(",")[9]);
                holder.turnovers.setTextColor(mContentColor);

                holder.blocks = (TextView)convertView.findViewById(R.id.fenggai);
                holder.blocks.setText(mData.get(position).split(",")[10]);
                holder.blocks.setTextColor(mContentColor);

                holder.fouls = (TextView)convertView.findViewById(R.id.fangui);
                holder.fouls.setText(mData.get(position).split(",")[11]);
                holder.fouls.setTextColor(mContentColor);

                holder.offensiveRebounds = (TextView)convertView.findViewById(R.id.qianban);
                holder.offensiveRebounds.setText(mData.get(position).split(",")[12]);
                holder.offensiveRebounds.setTextColor(mContentColor);

                holder.defensiveRebounds = (TextView)convertView.findViewById(R.id.houban);
                holder.defensiveRebounds.setText(mData.get(position).split(",")[13]);
                holder.defensiveRebounds.setTextColor(mContentColor);

            }else {
                // Body rows use the same field-to-view mapping as the header and differ only in
                // colour.
                mContentColor = ContextCompat.getColor(mContext,R.color.basket_playerpk_text);
                holder.position = (TextView) convertView.findViewById(R.id.weizhi);
                holder.position.setText(mData.get(position).split(",")[0]);
                holder.position.setTextColor(mContentColor);

                holder.time = (TextView)convertView.findViewById(R.id.time);
                holder.time.setText(mData.get(position).split(",")[1]);
                holder.time.setTextColor(mContentColor);

                holder.score = (TextView)convertView.findViewById(R.id.score);
                holder.score.setText(mData.get(position).split(",")[2]);
                holder.score.setTextColor(mContentColor);

                holder.rebounds = (TextView)convertView.findViewById(R.id.basket);
                holder.rebounds.setText(mData.get(position).split(",")[3]);
                holder.rebounds.setTextColor(mContentColor);

                holder.assists = (TextView)convertView.findViewById(R.id.zhugong);
                holder.assists.setText(mData.get(position).split(",")[4]);
                holder.assists.setTextColor(mContentColor);

                holder.fieldGoals = (TextView)convertView.findViewById(R.id.toulan);
                holder.fieldGoals.setText(mData.get(position).split(",")[5]);
                holder.fieldGoals.setTextColor(mContentColor);

                holder.threePointers = (TextView)convertView.findViewById(R.id.sanfen);
                holder.threePointers.setText(mData.get(position).split(",")[6]);
                holder.threePointers.setTextColor(mContentColor);

                holder.freeThrows = (TextView)convertView.findViewById(R.id.faqiu);
                holder.freeThrows.setText(mData.get(position).split(",")[7]);
                holder.freeThrows.setTextColor(mContentColor);

                holder.steals = (TextView)convertView.findViewById(R.id.qiangduan);
                holder.steals.setText(mData.get(position).split(",")[8]);
                holder.steals.setTextColor(mContentColor);

                holder.turnovers = (TextView)convertView.findViewById(R.id.shiwu);
                holder.turnovers.setText(mData.get(position).split(",")[9]);
                holder.turnovers.setTextColor(mContentColor);

                holder.blocks = (TextView)convertView.findViewById(R.id.fenggai);
                holder.blocks.setText(mData.get(position).split(",")[10]);
                holder.blocks.setTextColor(mContentColor);

                holder.fouls = (TextView)convertView.findViewById(R.id.fangui);
                holder.fouls.setText(mData.get(position).split(",")[11]);
                holder.fouls.setTextColor(mContentColor);

                holder.offensiveRebounds = (TextView)convertView.findViewById(R.id.qianban);
                holder.offensiveRebounds.setText(mData.get(position).split(",")[12]);
                holder.offensiveRebounds.setTextColor(mContentColor);

                holder.defensiveRebounds = (TextView)convertView.findViewById(R.id.houban);
                holder.defensiveRebounds.setText(mData.get(position).split(",")[13]);
                holder.defensiveRebounds.setTextColor(mContentColor);

            }
        }
        // Returned even when the row was empty, so the list gets a view for every position.
        return convertView;
    }


    /**
     * Holds one TextView per column, in the same order as comma fields 0 to 13. getView reassigns
     * these fields through findViewById on every bind.
     */
    class ViewHolder{
        TextView position;          //  位置
        TextView time ;             //  时间
        TextView score ;            //  得分
        TextView rebounds ;         //  篮板
        TextView assists ;          //  助攻
        TextView fieldGoals ;       //  投篮
        TextView threePointers;     //  三分
        TextView freeThrows ;
        TextView steals ;
        TextView turnovers ;
        TextView blocks ;
        TextView fouls ;
        TextView offensiveRebounds ;
        TextView defensiveRebounds ;

    }
}
