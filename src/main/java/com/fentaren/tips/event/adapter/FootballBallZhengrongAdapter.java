/*
 * Parses a packed player-list string in setData into FootballPlaydetialData rows and binds each
 * row to the item_analyse_zhenrong layout. setData replaces the whole list and refreshes the view.
 * onCreateViewHolder and onBindViewHolder only delegate to createHolder and bindHolder, which
 * inflate the layout and fill the ZhengrongViewHolder fields.
 */
package com.fentaren.tips.event.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentaren.tips.event.R;
import com.fentaren.tips.event.entity.FootballPlaydetialData;

import java.util.ArrayList;

public class FootballBallZhengrongAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Parsed rows in display order; only setData replaces them.
     */
    private ArrayList<FootballPlaydetialData> data = new ArrayList<>();

    public FootballBallZhengrongAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((ZhengrongViewHolder) holder, position);
    }

    public ZhengrongViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_analyse_zhenrong, parent, false);
        return new ZhengrongViewHolder(v);
    }

    public void bindHolder(ZhengrongViewHolder holder, int position) {
        FootballPlaydetialData item = data.get(position);
        if (item != null) {
            // The type code picks the icon. Codes 1, 0, 5, 4 and 3 each show their own drawable, 2
            // hides the icon but keeps its space, and other codes do not touch it.
            if (("1").equals(item.getType())) {
                holder.imageIcon.setImageResource(R.drawable.shoufa);
                holder.imageIcon.setVisibility(View.VISIBLE);
            } else if (("2").equals(item.getType())) {
                holder.imageIcon.setVisibility(View.INVISIBLE);
            }else if(("0").equals(item.getType())){
                holder.imageIcon.setImageResource(R.drawable.tibu);
                holder.imageIcon.setVisibility(View.VISIBLE);
            }else if(("5").equals(item.getType())){
                holder.imageIcon.setImageResource(R.drawable.tingsai);
                holder.imageIcon.setVisibility(View.VISIBLE);
            }else if(("4").equals(item.getType())){
                holder.imageIcon.setImageResource(R.drawable.shangyi);
                holder.imageIcon.setVisibility(View.VISIBLE);
            }else if(("3").equals(item.getType())){
                holder.imageIcon.setImageResource(R.drawable.shangting);
                holder.imageIcon.setVisibility(View.VISIBLE);
            }
            holder.haomaText.setText(item.getHaoma());
            holder.appearancesText.setText(item.getPalyCount());
            holder.captainText.setText(item.getZhugong());
            holder.goalsText.setText(item.getScore());
            holder.yellowCardsText.setText(item.getHuangpai());
            holder.redCardsText.setText(item.getHongpai());
            // Names longer than six characters are cut to their first six.
            holder.playNameText.setText(item.getName().length() > 6 ? item.getName().substring(0, 6) : item.getName());
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    /**
     * Each comma-separated entry must split on '/' into three parts, and those must split on '-'
     * into 3, 2 and 4 fields; any other entry is skipped. For example, "10-Name-20/5-3/1-2-0-1"
     * gives number 10, appearances "20(5)", score 3, zhugong 1, huangpai 2, hongpai 0 and type 1.
     * Empty fields become "-", but String.split drops trailing empty fields, so an entry ending in
     * an empty field fails the length check.
     */
    public void setData(String content){
        data.clear();
        String[] s = content.split(",");
        for (int i=0;i<s.length;i++){
            String[] sp = s[i].split("/");
            if (sp.length==3){
                String[] sp0 = sp[0].split("-");
                String[] sp1 = sp[1].split("-");
                String[] sp2 = sp[2].split("-");
                if (sp0.length==3&&sp1.length==2&&sp2.length==4){
                    FootballPlaydetialData d = new FootballPlaydetialData();
                    d.setHaoma(TextUtils.isEmpty(sp0[0])?"-":sp0[0]);
                    d.setName(sp0[1]);
                    d.setPalyCount(sp0[2]+"("+sp1[0]+")");
                    d.setScore(TextUtils.isEmpty(sp1[1])?"-":sp1[1]);
                    d.setZhugong(TextUtils.isEmpty(sp2[0])?"-":sp2[0]);
                    d.setType(TextUtils.isEmpty(sp2[3])?"-":sp2[3]);
                    d.setHuangpai(TextUtils.isEmpty(sp2[1])?"-":sp2[1]);
                    d.setHongpai(TextUtils.isEmpty(sp2[2])?"-":sp2[2]);
                    data.add(d);
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Caches the icon and the seven text views of one row so binding does no lookups.
     */
    class ZhengrongViewHolder extends RecyclerView.ViewHolder {
        private TextView haomaText, playNameText, appearancesText, goalsText, captainText, yellowCardsText, redCardsText;
        private ImageView imageIcon;

        public ZhengrongViewHolder(View itemView) {
            super(itemView);
            imageIcon = itemView.findViewById(R.id.image_icon);
            haomaText = itemView.findViewById(R.id.haoma);
            playNameText = itemView.findViewById(R.id.play_name);
            appearancesText = itemView.findViewById(R.id.chuchuang);
            goalsText = itemView.findViewById(R.id.jinqiu);
            captainText = itemView.findViewById(R.id.zhugong);
            yellowCardsText = itemView.findViewById(R.id.huangpai);
            redCardsText = itemView.findViewById(R.id.hongpai);
        }
    }
}
