/*
 * Shows a basketball match record: a header built from the item's description plus two colored
 * result strings, and a list of matches below it. updateData passes one PbpBBMatchDataItem to both
 * parts: the header comes from getMatchNameText, and the rows go to the adapter with the
 * description as keyword. In each row, the team whose name appears in that description is bold and
 * highlighted. The rf and dx columns are colored when they equal one of four fixed words. The
 * adapter keeps a Context only to resolve the two color resources.
 */
package com.fentaren.tips.event.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fentaren.tips.event.R;
import com.fentaren.tips.event.entity.PbpBBMatchDataItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 篮球比赛记录:
 */
public class PbpBBMatchView extends LinearLayout {
    private PbpBBMatchAdapter mAdapter;
    private TextView matchResult;


    public PbpBBMatchView(Context context) {
        super(context);
        init(context, null);
    }

    public PbpBBMatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PbpBBMatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PbpBBMatchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Runs from every constructor and inflates the layout into this view. The context is passed to
     * the adapter for color lookups in its rows.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.pbp_bb_match, this, true);
        matchResult = (TextView) findViewById(R.id.match_result);
        ListView listView = (ListView) findViewById(R.id.match_list);
        mAdapter = new PbpBBMatchAdapter(inflater,context);
        listView.setAdapter(mAdapter);
    }

    /**
     * itemData is read without a null check. Its description is shown in the header and is also
     * the keyword that picks which team name to highlight.
     */
    public void updateData(PbpBBMatchDataItem itemData) {
        matchResult.setText(getMatchNameText(itemData));
        mAdapter.setData(itemData.getMatchList(),itemData.getDesc());
    }

    /**
     * Returns the plain description when c3 or c0 is null or empty. Otherwise it builds the
     * description, two spaces, c3, then c0, and colors c3 with the sheng color and c0 with the fu
     * color. For example, desc "X", c3 "3" and c0 "1" give "X  31". descStr has length 3, so c3
     * spans index 3 to 4 and c0 spans 4 to 5.
     */
    private CharSequence getMatchNameText(PbpBBMatchDataItem itemData) {
        String c3 = itemData.getC3();
        String c0 = itemData.getC0();
        String desc = itemData.getDesc();
        if (TextUtils.isEmpty(c3) || TextUtils.isEmpty(c0)) {
            return desc;
        }

        // Both span offsets below start at descStr.length(), so changing this separator moves the
        // colored ranges with it.
        String descStr = desc+"  ";
        int sheng = ContextCompat.getColor(getContext(), R.color.score_history_sheng_color);
        int fu = ContextCompat.getColor(getContext(), R.color.score_history_fu_color);

        SpannableString spannableString = new SpannableString(descStr + c3 +c0);
        // Span ends are exclusive, so the c3 span stops exactly where the c0 span starts and the
        // two never overlap.
        spannableString.setSpan(new ForegroundColorSpan(sheng), descStr.length(), descStr.length() + c3.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(fu), descStr.length()+c3.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannableString;
    }

    private static class PbpBBMatchAdapter extends BaseAdapter {
        /**
         * setData copies the caller's rows into this list rather than keeping that list.
         */
        private List<PbpBBMatchDataItem.Match> items = new ArrayList<>();
        private String keyword;
        private LayoutInflater inflater;
        /**
         * Read only by colorSpan to resolve color resources.
         */
        Context context;

        PbpBBMatchAdapter(LayoutInflater inflater,Context context) {
            this.inflater = inflater;
            this.context = context;
        }

        /**
         * The argument order here is list then keyword, the reverse of the feature-match adapter.
         * Clearing first makes each call replace the rows.
         */
        public void setData(List<PbpBBMatchDataItem.Match> list,String keyword) {
            items.clear();
            if (list != null) {
                items.addAll(list);
            }
            this.keyword = keyword;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            return items.get(position);
        }

        @Override
        public long getItemId(int position) {
            // The row position is the id, so ids change whenever setData changes the rows.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Inflates only when no recycled row is supplied. Passing parent with attachToRoot
            // false keeps the list's layout params without adding the row twice.
            if (view == null) {
                view = inflater.inflate(R.layout.pbp_bb_match_item, parent, false);
            }
            TextView nameView = (TextView) view.findViewById(R.id.match_name);
            TextView timeView = (TextView) view.findViewById(R.id.match_time);
            TextView keView = (TextView) view.findViewById(R.id.match_ke_name);
            TextView matchScore = (TextView) view.findViewById(R.id.match_score);
            TextView zhuView = (TextView) view.findViewById(R.id.match_zhu_name);
            TextView rangfenView = (TextView) view.findViewById(R.id.match_rangfen);
            TextView daxiaoView = (TextView) view.findViewById(R.id.match_daxiao);
            PbpBBMatchDataItem.Match data = items.get(position);
            String score = data.getScore();
            // 解析比分，结果未被使用
            if(score != null && !TextUtils.isEmpty(score) && score.contains("-")){
                String[] result = score.split("-");
                if(result.length>1){
                    String winScore = result[0];
                    String failScore = result[1];
                    int sheng = Integer.valueOf(winScore);
                    int fu = Integer.valueOf(failScore);
                }
            }
            /**
             * 注：关键字中包含主队或客队名称时，该队名称加粗并高亮显示
             */
            // The home team is checked first, as in the feature-match rows. The other name's
            // typeface is reset to normal so a recycled row that was bold before does not keep
            // it.
            if(keyword != null && keyword.contains(data.getHname())){
                zhuView.setTypeface(null,Typeface.BOLD);
                keView.setTypeface(null,Typeface.NORMAL);
                zhuView.setText(data.getHname());
                zhuView.setTextColor(Color.parseColor("#A16767"));
                keView.setTextColor(Color.parseColor("#525252"));
                keView.setText(data.getGname());
            }else if(keyword != null && keyword.contains(data.getGname())){
                zhuView.setTypeface(null,Typeface.NORMAL);
                keView.setTypeface(null,Typeface.BOLD);
                zhuView.setText(data.getHname());
                keView.setText(data.getGname());
                keView.setTextColor(Color.parseColor("#A16767"));
                zhuView.setTextColor(Color.parseColor("#525252"));
            }else{
                zhuView.setTypeface(null,Typeface.NORMAL);
                keView.setTypeface(null,Typeface.NORMAL);
                zhuView.setText(data.getHname());
                keView.setText(data.getGname());
                keView.setTextColor(Color.parseColor("#525252"));
                zhuView.setTextColor(Color.parseColor("#525252"));
            }

            // These fields are set on every call, so a recycled row never keeps text from the
            // match it showed before.
            nameView.setText(data.getMname());
            timeView.setText(data.getMtime());
            matchScore.setText(data.getScore());
            // styleResult colors only the four known result words. Any other value, including null
            // or empty, is passed through unchanged.
            rangfenView.setText(styleResult(data.getRf()));//让分
            daxiaoView.setText(styleResult(data.getDx()));//大小
            return view;
        }
        /**
         * Two pairs of words that mean the same two outcomes: either word of a pair gets that
         * outcome's color.
         */
        private static final String DAXIAO_SHENG = "大";
        private static final String DAXIAO_FU = "小";
        private static final String DAXIAO_SHENG_NEW = "赢";
        private static final String DAXIAO_FU_NEW = "输";
        /**
         * "大" and "赢" go to colorSpan with the sheng color, and "小" and "输" with the fu color.
         * Null, empty or any other text is returned without a span. The null check runs first so
         * that the equals calls below never receive null.
         */
        private CharSequence styleResult(String source) {
            if (source == null || "".equals(source)) {
                return source;
            }else if (DAXIAO_SHENG.equals(source)||DAXIAO_SHENG_NEW.equals(source)) {
                return  colorSpan(true, source);
            }else if (DAXIAO_FU.equals(source)||DAXIAO_FU_NEW.equals(source)) {
                return  colorSpan(false, source);
            } else{
                return source;
            }
        }

        private CharSequence colorSpan(boolean sheng, String source) {
            // The color is resolved from resources through ContextCompat on each call. The span
            // runs from 0 to the full length, so the whole word takes the color.
            int color = sheng ? ContextCompat.getColor(context, R.color.score_history_sheng_color) : ContextCompat.getColor(context, R.color.score_history_fu_color);
            SpannableString span = new SpannableString(source);
            span.setSpan(new ForegroundColorSpan(color), 0, span.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            return span;
        }
    }
}
