/*
 * A RecyclerView adapter over its own copy of FootballTeamPkData rows. setData replaces the rows.
 * onCreateViewHolder inflates item_match_technique into a PkHolder, which looks up its four views
 * once. onBindViewHolder fills those views for a given position. The host and guest values reach
 * the bar as the same text shown beside it. FootballTeamPkAdapter builds its rows on top of this
 * class.
 */
package com.fentaren.tips.event.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentaren.tips.event.R;
import com.fentaren.tips.event.entity.FootballTeamPkData;
import com.fentaren.tips.event.widget.PbpBBPlyaerPKView;

import java.util.ArrayList;
import java.util.List;

/**
 * Figures of the two teams of a match side by side, one row each: the host's value, the title,
 * the guest's value and a bar that splits by the two values.
 */
public class MatchTechniqueAdapter extends RecyclerView.Adapter<MatchTechniqueAdapter.PkHolder> {

    private final Context context;
    /**
     * Changed only through setData, which copies the elements, so the caller's list can change
     * freely afterwards.
     */
    private final List<FootballTeamPkData> rows = new ArrayList<>();

    public MatchTechniqueAdapter(Context context) {
        this.context = context;
    }

    public void setData(List<FootballTeamPkData> data) {
        rows.clear();
        if (data != null) {
            rows.addAll(data);
        }
        // Rebinds every row, because replacing the whole list gives no finer change to report.
        notifyDataSetChanged();
    }

    @Override
    public PkHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new PkHolder(LayoutInflater.from(context).inflate(R.layout.item_match_technique, parent, false));
    }

    @Override
    public void onBindViewHolder(PkHolder holder, int position) {
        FootballTeamPkData row = rows.get(position);
        holder.host.setText(row.getHvalue());
        holder.title.setText(row.getTitle());
        holder.guest.setText(row.getGvalue());
        // The bar receives the values as text, exactly as shown in the two labels.
        holder.bar.setValues(row.getHvalue(), row.getGvalue());
    }

    @Override
    public int getItemCount() {
        return rows.size();
    }

    /**
     * Caches the row's views so a bind needs no findViewById. The ids must exist in
     * item_match_technique, or the fields are null.
     */
    static class PkHolder extends RecyclerView.ViewHolder {
        final TextView host;
        final TextView title;
        final TextView guest;
        final PbpBBPlyaerPKView bar;

        PkHolder(View itemView) {
            super(itemView);
            host = itemView.findViewById(R.id.tv_host_value);
            title = itemView.findViewById(R.id.tv_pk_title);
            guest = itemView.findViewById(R.id.tv_guest_value);
            bar = itemView.findViewById(R.id.pk_bar);
        }
    }
}
