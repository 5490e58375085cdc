/*
 * Draws a row of result marks from a collection of strings. An empty entry shows a placeholder
 * icon. "0" shows a grey one-character badge on a no-hit background, and "1" shows a red badge on
 * a hit background. convert casts each item to String and passes it to bindItem.
 */
package com.fentaren.tips.match.adapter;

import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.adapter.CommonAdapter;
import com.fentaren.tips.match.R;

import java.util.Collection;

public class WeekTrendAdapter extends CommonAdapter {

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        // The collection is untyped, so a non-String entry throws ClassCastException at this cast.
        bindItem(holder, (String) item, position);
    }

    public WeekTrendAdapter(Collection datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.layout_item_ball_hit;
    }

    public void bindItem(ViewHolder holder, final String item, int position) {
        TextView tv = (TextView) holder.getView(R.id.tv);
        ImageView emptyIcon = (ImageView) holder.getView(R.id.iv_empty);
        // A null or empty entry hides the text with INVISIBLE, so it keeps its space, and shows
        // the empty icon instead.
        if (TextUtils.isEmpty(item)) {
            tv.setVisibility(View.INVISIBLE);
            emptyIcon.setVisibility(View.VISIBLE);
        } else if (TextUtils.equals(item, "0")) {
            tv.setVisibility(View.VISIBLE);
            emptyIcon.setVisibility(View.GONE);
            tv.setText("\u9ed1");
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.common_black_ccc));
            tv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_ball_nohit));
        } else if (TextUtils.equals(item, "1")) {
            tv.setVisibility(View.VISIBLE);
            emptyIcon.setVisibility(View.GONE);
            tv.setText("\u7ea2");
            tv.setTextColor(ContextCompat.getColor(getContext(), R.color.common_red_light));
            tv.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.bg_ball_hit));
        }
    }
}
