/*
 * Keeps its own copy of the live sources, set through updataData, and draws each source as one
 * item_live_source row showing its name. A tap sends the source's url to the LiveListCallback
 * given to the constructor. The adapter does not open the page itself.
 */
package com.fentaren.tips.event.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.fentaren.tips.event.R;
import com.fentaren.tips.event.entity.LiveData;

import java.util.ArrayList;
import java.util.List;

/**
 * The live sources of a match, one row each; tapping a row hands its page to the callback.
 */
public class LiveListAdapter extends BaseAdapter {

    /**
     * Told which live source's page the user picked.
     */
    public interface LiveListCallback {
        void onLiveSourceClick(String url);
    }

    /**
     * Inflates every row. It is supplied by the caller, not taken from the parent view.
     */
    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Must be non-null, because the click handler calls it without a check.
     */
    private final LiveListCallback callback;
    private final List<LiveData> sources = new ArrayList<>();

    public LiveListAdapter(LayoutInflater inflater, Context context, LiveListCallback callback) {
        this.inflater = inflater;
        this.context = context;
        this.callback = callback;
    }

    /**
     * Shows these sources instead of the earlier ones; null shows none.
     */
    public void updataData(List<LiveData> data) {
        sources.clear();
        if (data != null) {
            sources.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return sources.size();
    }

    @Override
    public Object getItem(int position) {
        return sources.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_live_source, parent, false);
        }
        final LiveData source = sources.get(position);
        ((TextView) convertView.findViewById(R.id.tv_live_name)).setText(source.getName());
        // The listener is rebuilt on each bind, so a reused row reports the source it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The url is passed on exactly as stored, including null or empty values.
                callback.onLiveSourceClick(source.getUrl());
            }
        });
        return convertView;
    }
}
