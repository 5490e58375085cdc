/*
 * Fills a list of company odds rows with the old and new values of three fields, the last change
 * time and trend icons, using the same row layout as AsianOddsAdapter. The constructor and
 * updateData both rebuild comma-joined strings of the company names and ids. A row tap hands those
 * strings to SpChangeActivity, together with the row's company, stage and id and the odds type.
 * Unlike the Asian adapter, all three new-value columns use the normal trend indicator.
 */
package com.fentaren.tips.event.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentaren.tips.event.R;
import com.fentaren.tips.event.activity.SpChangeActivity;
import com.fentaren.tips.event.entity.Odds;
import com.fentaren.tips.event.utils.MatchTextUtils;

import java.util.ArrayList;

public class DaXiaoOddsAdapter extends BaseAdapter {
    public static final String TAG = "OddsAdapter";
    private ArrayList<Odds> mELData = new ArrayList<Odds>();
    private LayoutInflater inflater = null;
    private Context mContext;

    /**
     * Comma-joined names and ids in row order. SpChangeActivity splits them on commas and pairs
     * them by index, so both must come from the same list.
     */
    private String mCompanyList;
    private String mCompIdList;
    private int type;
    private int mOddsType;

    /**
     * Like updateData, this builds the company strings that row clicks pass on.
     */
    public DaXiaoOddsAdapter(Context context, ArrayList<Odds> eventLive, int oddsType) {
        mContext = context;
        inflater = LayoutInflater.from(context);
        if (null != eventLive && eventLive.size() > 0) {
            mELData.addAll(eventLive);
            updateCompanyList(eventLive);
        }
        type = oddsType;
        mOddsType = oddsType;
    }

    public void updateData(ArrayList<Odds> eventLive) {
        // Null or empty input is ignored, and the current rows and company strings stay as they
        // were.
        if (null != eventLive && eventLive.size() > 0) {
            mELData.clear();
            mELData.addAll(eventLive);
            updateCompanyList(eventLive);
            notifyDataSetChanged();
        }
    }

    private void updateCompanyList(ArrayList<Odds> eventLive) {
        StringBuilder s = new StringBuilder();
        StringBuilder sId = new StringBuilder();
        int i = 0;
        for (Odds odds : eventLive) {
            s.append(odds.getCompany());
            sId.append(odds.getCompanyId());
            // The pre-increment puts a comma between entries but not after the last: companies A
            // (id 1) and B (id 2) give "A,B" and "1,2".
            if (++i < eventLive.size()) {
                s.append(",");
                sId.append(",");
            }
        }

        mCompanyList = s.toString();
        mCompIdList = sId.toString();
    }

    @Override
    public int getCount() {
        return mELData.size();
    }

    @Override
    public Object getItem(int position) {
        return mELData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports the same id, 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder;
        // Shares the row layout with AsianOddsAdapter. It is inflated only when no view is
        // recycled, and the holder kept in the tag spares later binds the lookups.
        if (null == convertView) {
            convertView = inflater.inflate(R.layout.item_asian_odds, null);
            holder = new ViewHolder();

            holder.company = (TextView) convertView.findViewById(R.id.company);
            holder.oldP1 = (TextView) convertView.findViewById(R.id.old_p1);
            holder.oldP2 = (TextView) convertView.findViewById(R.id.old_p2);
            holder.oldP3 = (TextView) convertView.findViewById(R.id.old_p3);

            holder.newP1 = (TextView) convertView.findViewById(R.id.new_p1);
            holder.newP2 = (TextView) convertView.findViewById(R.id.new_p2);
            holder.newP3 = (TextView) convertView.findViewById(R.id.new_p3);

            holder.time = (TextView) convertView.findViewById(R.id.time);

            holder.newP1Icon = (ImageView) convertView.findViewById(R.id.imge_new_p1);
            holder.newP2Icon = (ImageView) convertView.findViewById(R.id.imge_new_p2);
            holder.newP3Icon = (ImageView) convertView.findViewById(R.id.imge_new_p3);


            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        Odds entity = mELData.get(position);

        holder.company.setText(entity.getCompany());
        holder.oldP1.setText(entity.getOld_p1());
        holder.newP1.setText(entity.getNew_p1());

        // The second column shows field 3 and the third column shows field 2, and the trend calls
        // below compare the same swapped pairs.
        holder.oldP2.setText(entity.getOld_p3());
        holder.oldP3.setText(entity.getOld_p2());

        holder.newP2.setText(entity.getNew_p3());
        holder.newP3.setText(entity.getNew_p2());

        holder.time.setText(entity.getLastTime());
        // Time strings longer than 12 characters drop to 8sp so that they fit; a 10-character time
        // stays at 10sp.
        if (entity.getLastTime().length() > 12) {
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 8);
        } else {
            holder.time.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        }

        // Each new value is compared with its own old value, and all three columns use the normal
        // trend indicator.
        MatchTextUtils.applyTrendIndicator(holder.newP1, entity.getOld_p1(), entity.getNew_p1(), holder.newP1Icon);
        MatchTextUtils.applyTrendIndicator(holder.newP2, entity.getOld_p3(), entity.getNew_p3(), holder.newP2Icon);
        MatchTextUtils.applyTrendIndicator(holder.newP3, entity.getOld_p2(), entity.getNew_p2(), holder.newP3Icon);


        // The listener is replaced on every bind, so a recycled row opens the company it shows
        // now.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(mContext, SpChangeActivity.class);
                intent.putExtra(SpChangeActivity.COMPANY_NAME, entity.getCompany());
                intent.putExtra(SpChangeActivity.COMPANY_LIST, mCompanyList);
                intent.putExtra(SpChangeActivity.COMPANYID_LIST, mCompIdList);
                intent.putExtra(SpChangeActivity.CURRENT_QI, entity.getStage());
                intent.putExtra(SpChangeActivity.SP_TYPE, mOddsType);
                intent.putExtra(SpChangeActivity.ITEM_ID, entity.getId());
                // This adapter always passes false for ISBD.
                intent.putExtra(SpChangeActivity.ISBD, false);

                // FLAG_ACTIVITY_NEW_TASK lets startActivity run when mContext is not an Activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);


                mContext.startActivity(intent);
            }
        });

        return convertView;
    }

    /**
     * Holds the row's views, found once at inflation and reached again through the view tag.
     */
    class ViewHolder {
        TextView company, oldP1, oldP2, oldP3, newP1, newP2, newP3,
                spareLabel, spareValue, time;
        ImageView newP1Icon, newP2Icon, newP3Icon;
    }
}
