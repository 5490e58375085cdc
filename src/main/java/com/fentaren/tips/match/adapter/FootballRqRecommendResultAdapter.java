/*
 * Draws one handicap cell of a football recommendation grid, choosing the label, odds text and
 * colours from flags on each Rq item. CommonAdapter calls convert for every entry, which casts the
 * item and passes it to bindItem, and getItemLayoutID supplies the cell layout. Every bind first
 * resets the recommend icon and the background, because cells are reused. A position item then
 * shows the handicap line, while other items show odds with the recommend and hit highlights added
 * on top. The selectedPosition given at construction only decides whether the hit highlight can
 * apply.
 */
package com.fentaren.tips.match.adapter;

import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.entity.FootballVSDetail;
import com.fentaren.common.recycleview.adapter.CommonAdapter;
import com.fentaren.tips.match.R;

import java.util.Collection;

public class FootballRqRecommendResultAdapter extends CommonAdapter {

    /**
     * RecommendTeamOddsAdapter passes the match's hit value here. Only its sign is read: a
     * negative value ends binding before the hit highlight.
     */
    private int selectedPosition;

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        // The data must hold FootballVSDetail.Rq objects; any other type throws ClassCastException
        // at this cast.
        bindItem(holder, (FootballVSDetail.Rq) item, position);
    }

    public FootballRqRecommendResultAdapter(Collection<FootballVSDetail.Rq> datas, int selectedPosition) {
        super(datas);
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.layout_item_match_rq;
    }

    public void bindItem(ViewHolder holder, final FootballVSDetail.Rq item, int position) {
        TextView pl = ((TextView) holder.getView(R.id.tv_pl));
        TextView des = ((TextView) holder.getView(R.id.des));
        FrameLayout flItem = (FrameLayout) holder.getView(R.id.fl_item);
        // A reused cell may still show the icon and coloured background of an earlier item, so
        // both are reset before any branch runs.
        holder.setVisible(R.id.iv_recommend, false);
        flItem.setBackground(ContextCompat.getDrawable(getContext(), R.color.common_black_f6));
        // RecommendTeamOddsAdapter inserts the position entry at index 1 as new
        // Rq(item.getYppk()). Its slashes become commas, so "0.5/1" shows as "0.5,1".
        if (item.isPosition) {
            des.setText("\u8ba9\u7403");
            pl.setText(item.rq.replace("/", ","));
        } else {
            des.setText(TextUtils.equals(item.state, "s") ? "\u4e3b\u961f" : "\u5ba2\u961f");
            // Empty odds show blank text with a placeholder drawable on the left. Non-empty odds
            // clear that drawable so a recycled cell does not keep it.
            if (!TextUtils.isEmpty(item.pl)) {
                pl.setText(item.pl);
                pl.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                pl.setText("");
                Drawable icon = ContextCompat.getDrawable(getContext(), R.drawable.shape_line_empty_style2);
                pl.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null);
            }
            // Grey is the default text colour. The recommend and hit blocks below override it with
            // white.
            pl.setTextColor(ContextCompat.getColor(getContext(), R.color.common_black_999));
            des.setTextColor(ContextCompat.getColor(getContext(), R.color.common_black_999));
            // 推荐结果
            if (item.isRecommend) {
                // A recommended entry gets a blue background, white text and a visible recommend
                // icon.
                ImageView ivIcon = (ImageView) holder.getView(R.id.iv_recommend);
                flItem.setBackground(ContextCompat.getDrawable(getContext(), R.color.common_blue_light));
                pl.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                des.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                ivIcon.setVisibility(View.VISIBLE);
                ivIcon.setBackgroundResource(R.drawable.recommdcard);
            }
            // With a negative value, for example -1, the method returns here and the red hit
            // background is never applied.
            if (selectedPosition < 0) {
                return;
            }
            // 命中
            if (item.isHit) {
                // This runs after the recommend block, so a recommended entry that also hit ends
                // up red while keeping its icon.
                flItem.setBackground(ContextCompat.getDrawable(getContext(), R.color.common_red_light));
                pl.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                des.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            }
        }
    }
}
