/*
 * Grid of string options with one selected item. convert styles each cell by comparing its
 * position with selectedPosition. updateSelectedState restyles a single visible cell directly,
 * without a full refresh. setSelectedPosition changes the selection and redraws the grid. Lottery
 * gid, bonus and award arrays are stored by setters that also trigger a redraw.
 */
package com.fentaren.common.adapter;

import android.support.annotation.StringRes;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.fentaren.common.R;
import com.fentaren.common.abslistview.holder.AbsViewHolder;
import com.fentaren.common.abslistview.adapter.CommonAdapter;

import java.util.Arrays;

/**
 * 网格选项卡
 */
public class GridMenuAdapter extends CommonAdapter<String> {
    private static final String BONUS_SEPARATOR = "~";

    /**
     * 当前选中的Position
     */
    private int selectedPosition;

    private boolean showDesc;
    private String mGid;
    private String[] mBonus;

    private String[] mAwards;

    /**
     * A null varargs array becomes an empty list; Arrays.asList gives a fixed-size list backed by
     * the array.
     */
    public GridMenuAdapter(String... datum) {
        super(Arrays.asList(null == datum ? new String[0] : datum));
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.layout_item_grid_menu;
    }

    @Override
    public void convert(ViewHolder viewHolder, String item, int position) {
        viewHolder.setText(R.id.gridmenu_title, item);

        // selectedPosition starts at 0, so the first cell is styled as selected until another
        // position is set.
        setUpView(viewHolder, position, selectedPosition == position);
    }

    /**
     * Formats the string resource with the given arguments via String.format.
     */
    private String getDesc(@StringRes int id, Object... args) {
        return String.format(getContext().getString(id), args);
    }

    private void setUpView(ViewHolder viewHolder, int position, boolean selected) {
        if (selected) {
            viewHolder.setTextColor(R.id.gridmenu_title, ContextCompat.getColor(getContext(), R.color.color_menu_title_selected));
            viewHolder.setTextColor(R.id.gridmenu_desc, ContextCompat.getColor(getContext(), R.color.color_menu_subtitle_selected));
            viewHolder.getConvertView().setBackgroundResource(R.drawable.option_menu_selected);
        } else {
            viewHolder.setTextColor(R.id.gridmenu_title, ContextCompat.getColor(getContext(), R.color.color_menu_title_normal));
            viewHolder.setTextColor(R.id.gridmenu_desc, ContextCompat.getColor(getContext(), R.color.color_menu_subtitle_normal));
            viewHolder.getConvertView().setBackgroundResource(R.drawable.option_menu_normal);
        }
    }

    /**
     * Works only when the view's tag holds an AbsViewHolder. It restyles that one cell in place
     * and skips notifyDataSetChanged.
     */
    public void updateSelectedState(View v, int position, boolean selected) {
        Object tag = v.getTag();
        if (null != tag && tag instanceof AbsViewHolder) {
            AbsViewHolder absViewHolder = (AbsViewHolder) tag;
            setUpView(absViewHolder.getViewHolder(), position, selected);
            // Only a selection is recorded; passing false restyles the cell but leaves
            // selectedPosition pointing at it.
            if (selected) {
                selectedPosition = position;
            }
        }
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    public void setSelectedPosition(int selectedPosition) {
        // A redraw happens only when the position actually changes, so repeated calls with the
        // same value cost nothing.
        if (this.selectedPosition != selectedPosition) {
            this.selectedPosition = selectedPosition;
            notifyDataSetChanged();
        }
    }

    private boolean shouldShowDesc() {
        return false;
    }

    public void setLotteryGidAndBonus(String gid, String[] bonus) {
        mGid = gid;
        mBonus = bonus;
        // showDesc is recomputed on every call and is currently always false, because
        // shouldShowDesc returns false.
        showDesc = shouldShowDesc();
        notifyDataSetChanged();
    }

    public void setLotteryAwards(String[] awards) {
        mAwards = awards;
        notifyDataSetChanged();
    }
}
