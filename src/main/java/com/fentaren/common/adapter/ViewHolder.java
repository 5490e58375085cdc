package com.fentaren.common.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.fentaren.common.abslistview.holder.AbsViewHolder;

/**
 * Holds an item view of a list or a RecyclerView and caches the child views looked up by id.
 */
public class ViewHolder extends RecyclerView.ViewHolder implements AbsViewHolder {

    private final View convertView;
    private final SparseArray<View> views = new SparseArray<>();

    public ViewHolder(View convertView) {
        super(convertView);
        this.convertView = convertView;
    }

    public View getConvertView() {
        return convertView;
    }

    @Override
    public ViewHolder getViewHolder() {
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(@IdRes int id) {
        View view = views.get(id);
        if (view == null) {
            view = convertView.findViewById(id);
            views.put(id, view);
        }
        return (T) view;
    }

    public ViewHolder setText(@IdRes int id, CharSequence text) {
        TextView view = getView(id);
        view.setText(text);
        return this;
    }

    public ViewHolder setVisible(@IdRes int id, boolean visible) {
        getView(id).setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    public ViewHolder setImageResource(@IdRes int id, @DrawableRes int resId) {
        ImageView view = getView(id);
        view.setImageResource(resId);
        return this;
    }

    public ViewHolder setTextColor(@IdRes int id, @ColorInt int color) {
        TextView view = getView(id);
        view.setTextColor(color);
        return this;
    }

    public ViewHolder setVisibility(@IdRes int id, int visibility) {
        getView(id).setVisibility(visibility);
        return this;
    }

    public Context getContext() {
        return convertView.getContext();
    }

    public ViewHolder setTypeface(Typeface typeface, @IdRes int... ids) {
        for (int id : ids) {
            TextView view = getView(id);
            view.setTypeface(typeface);
        }
        return this;
    }

    public ViewHolder setBackgroundRes(@IdRes int id, @DrawableRes int resId) {
        getView(id).setBackgroundResource(resId);
        return this;
    }

    public ViewHolder setOnClickListener(@IdRes int id, View.OnClickListener listener) {
        getView(id).setOnClickListener(listener);
        return this;
    }
}
