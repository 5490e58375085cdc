/*
 * Binds the cells of one result group. Each FootballVSDetail.Jq is either a position cell that
 * shows 进球 with its goal numbers, or an option cell that shows 高于 or 低于 with its pl text. An
 * option cell can be styled as recommended and then, when resultType is not negative, as hit.
 * Background and icon are reset at the start of every bind, so a recycled cell does not keep
 * earlier highlighting.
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

public class FootballJqRecommendResultAdapter extends CommonAdapter {
    private int resultType;

    public FootballJqRecommendResultAdapter(Collection<FootballVSDetail.Jq> data, int resultType) {
        super(data);
        this.resultType = resultType;
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.layout_item_match_rq;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        // The cast assumes every item in the collection is a FootballVSDetail.Jq.
        bindItem(holder, (FootballVSDetail.Jq) item, position);
    }

    public void bindItem(ViewHolder holder, FootballVSDetail.Jq jq, int position) {
        TextView plView = holder.getView(R.id.tv_pl);
        TextView descView = holder.getView(R.id.des);
        FrameLayout itemLayout = holder.getView(R.id.fl_item);
        // Resetting the recommend icon and the neutral background first gives each bind a clean
        // base before any highlighting is applied.
        holder.setVisible(R.id.iv_recommend, false);
        itemLayout.setBackground(ContextCompat.getDrawable(getContext(), R.color.common_black_f6));
        if (jq.isPosition) {
            descView.setText("进球");
            // Slashes become commas, so "0/1" is shown as "0,1". Position cells skip the color,
            // drawable and highlight steps that follow.
            plView.setText(jq.numberOfGoals.replace("/", ","));
        } else {
            // state "s" shows 高于; any other value, including null, shows 低于.
            descView.setText(TextUtils.equals(jq.state, "s") ? "高于" : "低于");
            Drawable drawableLeft = null;
            if (!TextUtils.isEmpty(jq.pl)) {
                plView.setText(jq.pl);
            } else {
                plView.setText("");
                // An empty pl shows a placeholder drawable instead of text. Passing null in the
                // other case clears a placeholder left by a recycled cell.
                drawableLeft = ContextCompat.getDrawable(getContext(), R.drawable.shape_line_empty_style2);
            }
            plView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
            plView.setTextColor(ContextCompat.getColor(getContext(), R.color.common_black_999));
            descView.setTextColor(ContextCompat.getColor(getContext(), R.color.common_black_999));
            if (jq.isRecommend) {
                ImageView recommendView = holder.getView(R.id.iv_recommend);
                itemLayout.setBackground(ContextCompat.getDrawable(getContext(), R.color.common_blue_light));
                plView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                descView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                recommendView.setVisibility(View.VISIBLE);
                recommendView.setBackgroundResource(R.drawable.recommdcard);
            }
            // a negative result type means no hit highlighting
            if (this.resultType >= 0) {
                // Hit styling runs after recommend styling, so a cell that is both gets the hit
                // background and white text, while the recommend icon stays visible.
                if (jq.isHit) {
                    itemLayout.setBackground(ContextCompat.getDrawable(getContext(), R.color.common_red_light));
                    plView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                    descView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
                }
            }
        }
    }
}
