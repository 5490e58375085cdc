/*
 * Holder for a list row, with a factory that inflates a layout into a new holder.
 */
package com.fentaren.common.recycleview.holder;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentaren.common.adapter.ViewHolder;

/**
 * A list row's holder made from a layout, for adapters that pick the layout per view type.
 */
public class RecyclerViewHolder extends ViewHolder {

    public RecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public static RecyclerViewHolder create(Context context, ViewGroup parent, int layoutId) {
        // Inflated against the parent to get its layout params but not attached, since
        // RecyclerView adds the view itself.
        return new RecyclerViewHolder(LayoutInflater.from(context).inflate(layoutId, parent, false));
    }
}
