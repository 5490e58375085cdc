/*
 * Single-layout RecyclerView adapter over its own list. The constructor copies the given items, so
 * later changes to that collection are not seen. Each row is inflated from getItemLayoutID and
 * filled by convert with its item and position.
 */
package com.fentaren.common.recycleview.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.fentaren.common.adapter.ViewHolder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * RecyclerView adapter over a copy of the given items, one getItemLayoutID() view per item,
 * filled in convert.
 */
public abstract class CommonAdapter<T> extends RecyclerView.Adapter<ViewHolder> {

    protected final List<T> items = new ArrayList<>();
    private Context context;

    public CommonAdapter(Collection<T> datas) {
        // A null collection leaves the list empty.
        if (datas != null) items.addAll(datas);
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
     * The live list is returned; changes to it show only after a notify call.
     */
    public List<T> getDatas() {
        return items;
    }

    /**
     * Neither clear nor addAll notifies the list; refresh does both and then redraws.
     */
    public void clear() {
        items.clear();
    }

    public void addAll(Collection<T> datas) {
        if (datas != null) items.addAll(datas);
    }

    /**
     * Shows these items in place of the current ones.
     */
    public void refresh(Collection<T> datas) {
        items.clear();
        // A null collection makes refresh simply empty the list.
        addAll(datas);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Kept from the parent, so getContext has a value after the first row is created.
        context = parent.getContext();
        return new ViewHolder(LayoutInflater.from(context).inflate(getItemLayoutID(), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        convert(holder, items.get(position), position);
    }
}
