/*
 * Lists company names and highlights the one whose name equals the current selection. A tap does
 * not move the highlight. The row's click listener passes the name to the callback, and the
 * highlight changes only when updateSelName stores a name and redraws so getView repaints each
 * row.
 */
package com.fentaren.tips.event.adapter;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentaren.tips.event.R;

import java.util.ArrayList;

public class SpCompanyAdapter extends BaseAdapter {

    private Context mContext;
    private ArrayList<String> mDataList;
    /**
     * Starts as the empty string, so the equals test in getView never meets null and matches only
     * an empty name until a selection is set.
     */
    private String mSelName;
    //接口回调
    private CompanySelectCallback mCb;

    public interface CompanySelectCallback {
        public void companySelCallBack(String company);
    }


    public SpCompanyAdapter(Context context, CompanySelectCallback cb) {
        this.mContext = context;
        this.mDataList = new ArrayList<>();
        this.mSelName = "";
        this.mCb = cb;
    }

    @Override
    public int getCount() {
        return mDataList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the boxed position, not the name at that position.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View contentView = convertView;
        if (contentView == null) {
            contentView = LayoutInflater.from(mContext).inflate(R.layout.n_sp_company_item, null);
        }
        final TextView companyName = (TextView) contentView.findViewById(R.id.company_item_name);
        companyName.setText(mDataList.get(position));
        View divider = contentView.findViewById(R.id.divider);
        View itemView = contentView.findViewById(R.id.item_view);
        // Selection is by string equality, so any duplicate names all show as selected. Both
        // branches set divider, colour and background because a recycled view may have been drawn
        // in the other state.
        if (mSelName.equals(mDataList.get(position))) {
            divider.setVisibility(View.VISIBLE);
            companyName.setTextColor(Color.parseColor("#525252"));
            itemView.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.company_list_pressed));

        } else {
            divider.setVisibility(View.GONE);
            companyName.setTextColor(Color.parseColor("#3C414F"));
            itemView.setBackgroundDrawable(ContextCompat.getDrawable(mContext,R.drawable.company_list_normal));
        }

        // A new listener is attached on every bind, so the captured position matches the row now
        // shown. mCb must be non-null by the time a row is tapped.
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mCb.companySelCallBack(mDataList.get(position));
            }
        });
        return contentView;

    }

    /**
     * 更新数据
     *
     * @param newData 新数据
     */
    public void updateData(ArrayList<String> newData) {
        // newData must be non-null, since addAll throws on null. The stored selection is kept even
        // if its name is no longer in the list.
        mDataList.clear();
        mDataList.addAll(newData);
        notifyDataSetChanged();
    }

    /**
     * 更新选中公司
     *
     * @param newSelName 新选中公司名称
     */
    public void updateSelName(String newSelName) {
        this.mSelName = newSelName;
        notifyDataSetChanged();
    }
}
