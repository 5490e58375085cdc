/*
 * Builds a two-column list of team traits. goodTraits feeds the left column from the first
 * FootballTeachData, weakTraits feeds the right column from the second, and each row shows the
 * entry at its index from both lists. setGoodTraits clears both lists and adds types 0 and 1,
 * setWeakTraits appends types 2 and 3, and setCharacterTraits appends type 4. Only setGoodTraits
 * clears, so a fresh list needs it first, and later calls add their entries after what is already
 * there. The type picks the icon drawn beside each text.
 */
package com.fentaren.tips.event.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentaren.tips.event.R;
import com.fentaren.tips.event.entity.FootballCharacterData;
import com.fentaren.tips.event.entity.FootballTeachData;

import java.util.ArrayList;

public class FootballTeamCharaAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Left column entries, filled from element 0 of each list passed in.
     */
    private ArrayList<FootballCharacterData> goodTraits = new ArrayList<>();
    /**
     * Right column entries, filled from element 1 of each list passed in.
     */
    private ArrayList<FootballCharacterData> weakTraits = new ArrayList<>();

    public FootballTeamCharaAdapter(Context context) {
        this.context = context;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindHolder((CharaViewHolder) holder, position);
    }

    /**
     * Needs at least two elements. Element 0's good1 and good2 go to the left column as types 0
     * and 1, and element 1's go to the right column; empty fields add nothing. For example, good1
     * "a,b" and good2 "c" on element 0 give left entries a(0), b(0), c(1).
     */
    public void setGoodTraits(ArrayList<FootballTeachData> resultTrand) {
        goodTraits.clear();
        weakTraits.clear();
        String goodHostStr = resultTrand.get(0).getGood1();
        String goodGuestStr = resultTrand.get(0).getGood2();
        String weakHostStr = resultTrand.get(1).getGood1();
        String weakGuestStr = resultTrand.get(1).getGood2();
        if (!TextUtils.isEmpty(goodHostStr)) {
            String[] goodHostArray = goodHostStr.split(",");
            for (int i = 0; i < goodHostArray.length; i++) {
                FootballCharacterData d = new FootballCharacterData();
                d.setType(0);
                d.setDesc(goodHostArray[i]);
                goodTraits.add(d);
            }
        }

        if (!TextUtils.isEmpty(goodGuestStr)) {
            String[] goodGuestArray = goodGuestStr.split(",");
            for (int i = 0; i < goodGuestArray.length; i++) {
                FootballCharacterData d = new FootballCharacterData();
                d.setType(1);
                d.setDesc(goodGuestArray[i]);
                goodTraits.add(d);
            }
        }

        if (!TextUtils.isEmpty(weakHostStr)) {
            String[] weakHostArray = weakHostStr.split(",");
            for (int i = 0; i < weakHostArray.length; i++) {
                FootballCharacterData d = new FootballCharacterData();
                d.setType(0);
                d.setDesc(weakHostArray[i]);
                weakTraits.add(d);
            }
        }
        if (!TextUtils.isEmpty(weakGuestStr)) {
            String[] weakGuestArray = weakGuestStr.split(",");
            for (int i = 0; i < weakGuestArray.length; i++) {
                FootballCharacterData d = new FootballCharacterData();
                d.setType(1);
                d.setDesc(weakGuestArray[i]);
                weakTraits.add(d);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends without clearing. Weak1 and weak2 of element 0 go to the left column as types 2 and
     * 3, and those of element 1 go to the right, after the existing entries.
     */
    public void setWeakTraits(ArrayList<FootballTeachData> resultTrand) {
        String goodHostStr = resultTrand.get(0).getWeak1();
        String goodGuestStr = resultTrand.get(0).getWeak2();
        String weakHostStr = resultTrand.get(1).getWeak1();
        String weakGuestStr = resultTrand.get(1).getWeak2();
        if (!TextUtils.isEmpty(goodHostStr)) {
            String[] goodHostArray = goodHostStr.split(",");
            for (int i = 0; i < goodHostArray.length; i++) {
                FootballCharacterData d = new FootballCharacterData();
                d.setType(2);
                d.setDesc(goodHostArray[i]);
                goodTraits.add(d);
            }
        }

        if (!TextUtils.isEmpty(goodGuestStr)) {
            String[] goodGuestArray = goodGuestStr.split(",");
            for (int i = 0; i < goodGuestArray.length; i++) {
                FootballCharacterData d = new FootballCharacterData();
                d.setType(3);
                d.setDesc(goodGuestArray[i]);
                goodTraits.add(d);
            }
        }

        if (!TextUtils.isEmpty(weakHostStr)) {
            String[] weakHostArray = weakHostStr.split(",");
            for (int i = 0; i < weakHostArray.length; i++) {
                FootballCharacterData d = new FootballCharacterData();
                d.setType(2);
                d.setDesc(weakHostArray[i]);
                weakTraits.add(d);
            }
        }
        if (!TextUtils.isEmpty(weakGuestStr)) {
            String[] weakGuestArray = weakGuestStr.split(",");
            for (int i = 0; i < weakGuestArray.length; i++) {
                FootballCharacterData d = new FootballCharacterData();
                d.setType(3);
                d.setDesc(weakGuestArray[i]);
                weakTraits.add(d);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Appends element 0's character list to the left column and element 1's to the right, all as
     * type 4.
     */
    public void setCharacterTraits(ArrayList<FootballTeachData> zuzhi) {
        String goodHostStr = zuzhi.get(0).getCharacter();
        String goodGuestStr = zuzhi.get(1).getCharacter();
        if (!TextUtils.isEmpty(goodHostStr)) {
            String[] goodHostArray = goodHostStr.split(",");
            for (int i = 0; i < goodHostArray.length; i++) {
                FootballCharacterData d = new FootballCharacterData();
                d.setType(4);
                d.setDesc(goodHostArray[i]);
                goodTraits.add(d);
            }
        }

        if (!TextUtils.isEmpty(goodGuestStr)) {
            String[] goodGuestArray = goodGuestStr.split(",");
            for (int i = 0; i < goodGuestArray.length; i++) {
                FootballCharacterData d = new FootballCharacterData();
                d.setType(4);
                d.setDesc(goodGuestArray[i]);
                weakTraits.add(d);
            }
        }

        notifyDataSetChanged();
    }

    public CharaViewHolder createHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_teach_layout, parent, false);
        return new CharaViewHolder(v);
    }

    /**
     * Each column is drawn on its own. An index past a list's end clears that side's text and
     * icon, which matters because holders are reused for rows of different lengths.
     */
    public void bindHolder(CharaViewHolder holder, int position) {
        if(goodTraits.size()>position){
            holder.leftText.setText(goodTraits.get(position).getDesc()+"");
            if(goodTraits.get(position).getType()==0){
                holder.leftText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.analyse_qiang_bg, 0, 0, 0);
            }else if(goodTraits.get(position).getType()==1){
                holder.leftText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.analyse_jiaorqiang_bg, 0, 0, 0);
            }else if(goodTraits.get(position).getType()==2){
                holder.leftText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.analyse_ruo_bg, 0, 0, 0);
            }else if(goodTraits.get(position).getType()==3){
                holder.leftText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.analyse_jiaoruo_bg, 0, 0, 0);
            }else if(goodTraits.get(position).getType()==4){
                holder.leftText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.analyse_tezheng_bg, 0, 0, 0);
            }
        }else{
            holder.leftText.setText("");
            holder.leftText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
        if(weakTraits.size()>position){
            holder.rightText.setText(weakTraits.get(position).getDesc());
            if(weakTraits.get(position).getType()==0){
                holder.rightText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.analyse_qiang_bg, 0, 0, 0);
            }else if(weakTraits.get(position).getType()==1){
                holder.rightText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.analyse_jiaorqiang_bg, 0, 0, 0);
            }else if(weakTraits.get(position).getType()==2){
                holder.rightText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.analyse_ruo_bg, 0, 0, 0);
            }else if(weakTraits.get(position).getType()==3){
                holder.rightText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.analyse_jiaoruo_bg, 0, 0, 0);
            }else if(weakTraits.get(position).getType()==4){
                holder.rightText.setCompoundDrawablesWithIntrinsicBounds(R.drawable.analyse_tezheng_bg, 0, 0, 0);
            }
        }else{
            holder.rightText.setText("");
            holder.rightText.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    public int getItemCount() {
        // Uses the longer of the two lists, so a row exists while either column has entries. For
        // example, 5 left and 3 right entries give 5 rows, with rows 3 and 4 blank on the right.
        return goodTraits.size()>=weakTraits.size()?goodTraits.size():weakTraits.size();
    }

    /**
     * Holds the left (R.id.zhu) and right (R.id.ke) text views of one row.
     */
    class CharaViewHolder extends RecyclerView.ViewHolder {
        private TextView leftText, rightText;

        public CharaViewHolder(View itemView) {
            super(itemView);
            leftText = itemView.findViewById(R.id.zhu);
            rightText = itemView.findViewById(R.id.ke);
        }
    }
}
