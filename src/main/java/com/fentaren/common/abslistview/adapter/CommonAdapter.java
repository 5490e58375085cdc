/*
 * Backs a ListView or GridView with its own list of items. The items are copied in at construction
 * and on refresh, so later changes to the caller's collection don't show until refresh is called.
 * getView inflates a row from getItemLayoutID only when the recycled view carries no ViewHolder
 * tag, and otherwise reuses that holder. It then passes the holder, the item and its position to
 * convert.
 */
package com.fentaren.common.abslistview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.fentaren.common.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * ListView/GridView adapter over a copy of the given items, one getItemLayoutID() view per item,
 * filled in convert. The ViewHolder rides in the item view's tag.
 */
public abstract class CommonAdapter<T> extends BaseAdapter {

    private final List<T> datas = new ArrayList<>();
    private Context context;

    public CommonAdapter(Collection<T> datas) {
        if (datas != null) this.datas.addAll(datas);
    }

    @LayoutRes
    public abstract int getItemLayoutID();

    public abstract void convert(ViewHolder holder, T item, int position);

    /**
     * The context of the list the items are shown in; null until the first item view is made.
     */
    public Context getContext() {
        return context;
    }

    /**
     * Replaces all items with a copy of datas (null clears them) and redraws.
     */
    public void refresh(Collection<T> datas) {
        this.datas.clear();
        if (datas != null) this.datas.addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return datas.size();
    }

    @Override
    public T getItem(int position) {
        return datas.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so an item's id changes whenever refresh moves it.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        context = parent.getContext();
        // A recycled view whose tag is not a ViewHolder is dropped and a fresh row is inflated,
        // rather than cast and made to fail.
        if (convertView == null || !(convertView.getTag() instanceof ViewHolder)) {
            convertView = LayoutInflater.from(parent.getContext()).inflate(getItemLayoutID(), parent, false);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        convert(holder, getItem(position), position);
        return convertView;
    }
}
