/*
 * One block of a vlayout DelegateAdapter. The LayoutHelper places its rows, and every row has the
 * same view type. Subclasses give the layout for that type and bind each position from the shared
 * data object. The row count is set at construction and changed through setItemCount.
 */
package com.fentaren.common.recycleview;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.fentaren.common.adapter.ViewHolder;

/**
 * One section of a vlayout list: {@code count} rows of one view type laid out by its LayoutHelper,
 * bound from {@code data} by convert.
 */
public abstract class BaseDelegateAdapter<T> extends DelegateAdapter.Adapter<ViewHolder> {

    private final LayoutHelper layoutHelper;
    /**
     * Independent of data, so data may hold more or fewer items than the rows shown.
     */
    private int count;
    private final T data;
    private final int viewType;
    protected Context mContext;

    public BaseDelegateAdapter(LayoutHelper layoutHelper, int count, T data, int viewType) {
        this.layoutHelper = layoutHelper;
        this.count = count;
        this.data = data;
        this.viewType = viewType;
    }

    protected abstract int getItemLayoutID(int viewType);

    protected abstract void convert(ViewHolder holder, int position);

    public T getData() {
        return data;
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return layoutHelper;
    }

    /**
     * The row count after the data grew or shrank.
     */
    public void setItemCount(int count) {
        // Only stores the number; the list shows it after a notify call on this adapter.
        this.count = count;
    }

    @Override
    public int getItemCount() {
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        // Every position returns the same type, so different blocks share holders only when they
        // are given the same viewType.
        return viewType;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is kept for subclasses through getContext.
        mContext = parent.getContext();
        return new ViewHolder(LayoutInflater.from(mContext).inflate(getItemLayoutID(viewType), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Adapters of one view type share their recycled holders, so a holder may come from
        // another adapter's onCreateViewHolder.
        mContext = holder.itemView.getContext();
        convert(holder, position);
    }
}
