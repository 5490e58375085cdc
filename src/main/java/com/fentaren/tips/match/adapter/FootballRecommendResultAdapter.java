/*
 * Binds the cells of a match-result group. Each FootballVSDetail.Spf cell shows a label chosen
 * from state, either 主胜, 平 or 客胜, together with its spf text or a placeholder. The cell is then
 * restyled in order: neutral gray first, then recommended (blue, with a card icon), then hit
 * (red). A later step overrides the background and text colors of an earlier one. Each bind starts
 * from the neutral style, so recycled cells drop earlier highlighting.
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

public class FootballRecommendResultAdapter extends CommonAdapter {
    public FootballRecommendResultAdapter(Collection data) {
        super(data);
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.layout_item_match_spf;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        // The cast assumes every item in the collection is a FootballVSDetail.Spf.
        bindItem(holder, (FootballVSDetail.Spf) item, position);
    }

    public void bindItem(ViewHolder holder, FootballVSDetail.Spf spf, int position) {
        TextView descView = holder.getView(R.id.des);
        TextView plView = holder.getView(R.id.tv_pl);
        FrameLayout itemLayout = holder.getView(R.id.fl_item);
        holder.setVisible(R.id.iv_recommend, false);
        itemLayout.setBackground(ContextCompat.getDrawable(getContext(), R.color.common_black_f6));
        String desStr;
        Drawable drawableLeft = null;
        if (!TextUtils.isEmpty(spf.spf)) {
            plView.setText(spf.spf);
        } else {
            plView.setText("");
            drawableLeft = ContextCompat.getDrawable(getContext(), R.drawable.shape_line_empty_style2);
        }
        // Passing null when spf has text clears a placeholder left on a recycled cell.
        plView.setCompoundDrawablesWithIntrinsicBounds(drawableLeft, null, null, null);
        // state "s" gives 主胜, with rq in parentheses in front when isRq is set; for example, rq
        // "-1" gives "(-1)主胜". "p" gives 平, and any other value, including null, gives 客胜.
        if(TextUtils.equals(spf.state,"s")){
            desStr=spf.isRq?"("+spf.rq+")主胜":"主胜";
        }else if(TextUtils.equals(spf.state,"p")){
            desStr=spf.isRq? "平":"平";
        }else{
            desStr=spf.isRq?"客胜":"客胜";
        }
        descView.setTextColor(ContextCompat.getColor(getContext(), R.color.common_black_999));
        plView.setTextColor(ContextCompat.getColor(getContext(), R.color.common_black_999));
        descView.setText(desStr);

        if (spf.isRecommend) {
            ImageView recommendView = holder.getView(R.id.iv_recommend);
            itemLayout.setBackground(ContextCompat.getDrawable(getContext(), R.color.common_blue_light));
            descView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            plView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            recommendView.setVisibility(View.VISIBLE);
            // When hasMore is set, isFirst picks the first-card icon and otherwise the second-card
            // icon; a cell without hasMore uses the plain card.
            if(spf.hasMore){
                recommendView.setBackgroundResource(spf.isFirst?R.drawable.recommdcard_first: R.drawable.recommdcard_second);
            }else{
                recommendView.setBackgroundResource(R.drawable.recommdcard);
            }
        }
        // Applied last, so a hit cell ends with the red background and white text even when it is
        // also recommended, while its recommend icon stays.
        if (spf.isHit) {
            itemLayout.setBackground(ContextCompat.getDrawable(getContext(), R.color.common_red_light));
            descView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
            plView.setTextColor(ContextCompat.getColor(getContext(), R.color.white));
        }
    }
}
