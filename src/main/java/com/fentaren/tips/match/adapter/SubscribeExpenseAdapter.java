/*
 * Shows subscription price options, and one of them is selected at a time. The selected index
 * lives in selectedPosition. Tapping an option stores its position and redraws every row, and the
 * selected row is drawn with a red background and red text. Code in the same package builds the
 * adapter and reads the choice back through getSelectedPrice and getSelectedPositionText.
 */
package com.fentaren.tips.match.adapter;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.adapter.CommonAdapter;
import com.fentaren.tips.match.R;
import com.fentaren.tips.match.entity.SubscribeInfo;

import java.util.List;

public class SubscribeExpenseAdapter extends CommonAdapter {

    /**
     * The index of the highlighted option in the data list. It starts at the value given to the
     * constructor and changes when an option is tapped.
     */
    private int selectedPosition;

    @Override
    @SuppressLint("StringFormatMatches")
    public void convert(ViewHolder holder, Object item, int position) {
        bindItem(holder, (SubscribeInfo.SubscribePrice) item, position);
    }

    SubscribeExpenseAdapter(List<SubscribeInfo.SubscribePrice> datas, int selectedPosition) {
        super(datas);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.layout_item_subscribe_expense;
    }

    @SuppressLint("StringFormatMatches")
    public void bindItem(ViewHolder holder, SubscribeInfo.SubscribePrice item, final int position) {
        LinearLayout ll = (LinearLayout) holder.getView(R.id.ll);
        TextView tvPrice = (TextView) holder.getView(R.id.tv_price);
        TextView tvOriginalPrice = (TextView) holder.getView(R.id.tv_original_price);
        // Only the row whose position equals selectedPosition gets the red background and red
        // text. All other rows use the dark background and grey tones.
        boolean isSelected = selectedPosition == position;

        Drawable bgResource = isSelected ? ContextCompat.getDrawable(getContext(), R.drawable.shape_bga_red_pay) :
                ContextCompat.getDrawable(getContext(), R.drawable.shape_bga_dark_pay);
        ll.setBackground(bgResource);
        tvPrice.setTextColor(isSelected ? Color.parseColor("#EB5454") : Color.parseColor("#333333"));
        tvOriginalPrice.setTextColor(isSelected ? Color.parseColor("#EB5454") : Color.parseColor("#999999"));

        // The real and original prices are cast to int, which drops any fraction, so 9.9 shows as
        // 9. str_price is given the price and then the day count.
        tvPrice.setText(String.format(getContext().getString(R.string.str_price), (int) item.getReality(), item.getDay()));
        tvOriginalPrice.setText(String.format(" %s\u6536\u7c73\u5e01 ", (int) item.getOriginal()));

        // The original price is struck through on every option except the one at index 0.
        if (position != 0) {
            strikeThrough(tvOriginalPrice);
        }
        ll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is captured as final when the row is bound. notifyDataSetChanged
                // rebinds all rows so the old selection loses its highlight.
                selectedPosition = position;
                notifyDataSetChanged();
            }
        });
    }

    private void strikeThrough(TextView textView){
        // setFlags replaces the paint's existing flags with only strike-through and anti-aliasing.
        textView.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }

    SubscribeInfo.SubscribePrice getSelectedPrice() {
        // selectedPosition must be a valid index into the data list, or get throws.
        return (SubscribeInfo.SubscribePrice) getDatas().get(selectedPosition);
    }

    String getSelectedPositionText(){
        // Returns the index as text, so 2 becomes "2".
        return selectedPosition + "";
    }
}
