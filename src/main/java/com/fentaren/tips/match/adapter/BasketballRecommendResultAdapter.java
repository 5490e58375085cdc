/*
 * Fills one cell of a basketball result list for a BasketballVSDetail.Spf item. convert casts the
 * item and bindSpf resets the cell to neutral grey before setting the pl text or a placeholder
 * line and the description text. Recommended items then get blue styling and a badge chosen by
 * hasMore and isFirst, and hit items get a red background.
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
import com.fentaren.common.entity.BasketballVSDetail;
import com.fentaren.common.recycleview.adapter.CommonAdapter;
import com.fentaren.tips.match.R;

import java.util.Collection;

public class BasketballRecommendResultAdapter extends CommonAdapter {

    public BasketballRecommendResultAdapter(Collection data) {
        super(data);
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.layout_item_match_spf;
    }

    /**
     * The badge visibility, background and text colours are reset first, because a recycled holder
     * keeps whatever the previous Spf item set.
     */
    public void bindSpf(ViewHolder holder, BasketballVSDetail.Spf spf, int position) {
        TextView tvDes = holder.getView(R.id.des);
        TextView tvPl = holder.getView(R.id.tv_pl);
        FrameLayout flItem = holder.getView(R.id.fl_item);
        holder.setVisible(R.id.iv_recommend,false);
        flItem.setBackground(getContext().getResources().getDrawable(R.color.common_black_f6));
        Drawable drawable1 = null;
        // An empty or null pl clears the text and shows a placeholder line at its left; a null
        // drawable otherwise removes any earlier placeholder.
        if (!TextUtils.isEmpty(spf.pl)) {
            tvPl.setText(spf.pl);
        } else {
            tvPl.setText("");
            drawable1 = getContext().getResources().getDrawable(R.drawable.shape_line_empty_style2);
        }
        tvPl.setCompoundDrawablesWithIntrinsicBounds(drawable1, null, null, null);

        String name = TextUtils.equals(spf.state, "") ? (spf.isSf ? "" : "") : (spf.isSf ? "" : "(" + spf.position + "");
        tvDes.setTextColor(ContextCompat.getColor(getContext(), R.color.common_black_999));
        tvPl.setTextColor(ContextCompat.getColor(getContext(), R.color.common_black_999));

        tvDes.setText(name);

        // A recommended item switches to a blue background, white text and a visible badge.
        if (spf.isRecommend) {
            ImageView ivRecommendItem = holder.getView(R.id.iv_recommend);
            flItem.setBackground(ContextCompat.getDrawable(getContext(), R.color.common_blue_light));
            tvDes.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvPl.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            ivRecommendItem.setVisibility(View.VISIBLE);
            // With hasMore set, isFirst picks between the first and the second badge; without it
            // the plain badge is used.
            if (spf.hasMore) {
                ivRecommendItem.setBackgroundResource(spf.isFirst ? R.drawable.recommdcard_first : R.drawable.recommdcard_second);
            } else {
                ivRecommendItem.setBackgroundResource(R.drawable.recommdcard);
            }
        }
        // Applied after the recommend styling, so a recommended item that is also hit shows red
        // while its badge stays visible.
        if (spf.isHit) {
            flItem.setBackground(ContextCompat.getDrawable(getContext(), R.color.common_red_light));
            tvDes.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            tvPl.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }

    @Override
    public void convert(ViewHolder holder, final Object data, int position) {
        // Each list entry must be a BasketballVSDetail.Spf, or the cast throws ClassCastException.
        bindSpf(holder, (BasketballVSDetail.Spf) data, position);
    }
}
