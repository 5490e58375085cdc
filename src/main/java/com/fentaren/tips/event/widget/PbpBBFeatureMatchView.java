/*
 * Shows a feature-match header and a list of matches below it. In each row, the team whose name
 * appears in the header text is drawn in a highlight color. Every constructor calls init, which
 * inflates the layout into this view and attaches an adapter to the inner ListView. updateData
 * passes one string to both parts: it becomes the header text and the adapter's keyword, so the
 * highlighting always follows the header.
 */
package com.fentaren.tips.event.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.fentaren.tips.event.R;
import com.fentaren.tips.event.entity.PbpBBMatchData;

import java.util.ArrayList;
import java.util.List;

/**
 * 特征赛比赛列表
 */
public class PbpBBFeatureMatchView extends LinearLayout {
    /**
     * Created in init and attached to the ListView; updateData sends new rows to it.
     */
    private PbpBBFeatureMatchAdapter mAdapter;
    private TextView matchResult;


    public PbpBBFeatureMatchView(Context context) {
        super(context);
        init(context, null);
    }

    public PbpBBFeatureMatchView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }


    @TargetApi(Build.VERSION_CODES.HONEYCOMB)
    public PbpBBFeatureMatchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PbpBBFeatureMatchView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context, attrs);
    }

    /**
     * Runs from every constructor; attrs is accepted but not read. Inflating with attachToRoot
     * true adds the layout's views as children of this view, so the findViewById calls below can
     * find them.
     */
    private void init(Context context, AttributeSet attrs) {
        LayoutInflater inflater = LayoutInflater.from(context);
        inflater.inflate(R.layout.pbp_bb_feature_match, this, true);
        matchResult = (TextView) findViewById(R.id.match_name);
        ListView listView = (ListView) findViewById(R.id.match_list);
        mAdapter = new PbpBBFeatureMatchAdapter(inflater);
        listView.setAdapter(mAdapter);
    }

    /**
     * Usable only after construction, since both fields are set in init. A null list leaves the
     * list empty.
     */
    public void updateData(String matchName,List<PbpBBMatchData.Next> list) {
        matchResult.setText(matchName);
        mAdapter.setData(matchName,list);
    }
    /**
     * 注：关键字中包含主队或客队名称时，高亮显示该队名称
     */
    private static class PbpBBFeatureMatchAdapter extends BaseAdapter {
        /**
         * setData copies the caller's rows into this list instead of keeping that list, so later
         * changes to it only show after another setData.
         */
        private List<PbpBBMatchData.Next> items = new ArrayList<>();
        private String keyword;
        private LayoutInflater inflater;

        PbpBBFeatureMatchAdapter(LayoutInflater inflater) {
            this.inflater = inflater;
        }

        /**
         * Clearing first makes each call replace the rows rather than append to them.
         * notifyDataSetChanged makes the ListView call getCount and getView again.
         */
        public void setData(String keyword,List<PbpBBMatchData.Next> list) {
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
            // The row position is the id, so ids change whenever setData reorders the rows.
            return position;
        }

        @Override
        public View getView(int position, View view, ViewGroup parent) {
            // Inflates only when the ListView has no recycled row to reuse. Passing parent with
            // attachToRoot false gives the row the list's layout params and leaves adding it to
            // the ListView.
            if (view == null) {
                view = inflater.inflate(R.layout.pbp_bb_feature_match_item, parent, false);
            }
            TextView nameView = (TextView) view.findViewById(R.id.match_name);
            TextView zhuView = (TextView) view.findViewById(R.id.match_zhu_name);
            TextView keView = (TextView) view.findViewById(R.id.match_ke_name);
            TextView timeView = (TextView) view.findViewById(R.id.match_time);
            PbpBBMatchData.Next data = items.get(position);
            nameView.setText(data.getSs());
            zhuView.setText(data.getHname());
            keView.setText(data.getGname());
            // The home name is tested first, so a keyword that contains both names highlights only
            // the home team. For example, keyword "A vs B" with home "A" and guest "B" colors only
            // the home name. When keyword is null, no colors are set here.
            if (keyword != null) {
                if(keyword.contains(data.getHname())){
                    zhuView.setTextColor(Color.parseColor("#A16767"));
                    keView.setTextColor(Color.parseColor("#525252"));
                }else if(keyword.contains(data.getGname())){
                    zhuView.setTextColor(Color.parseColor("#525252"));
                    keView.setTextColor(Color.parseColor("#A16767"));
                }else{
                    zhuView.setTextColor(Color.parseColor("#525252"));
                    keView.setTextColor(Color.parseColor("#525252"));
                }
            }
            timeView.setText(data.getC());
            return view;
        }
    }
}
