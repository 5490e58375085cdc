package com.fentaren.tips.user.adapter;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.entity.SportsExpertInfo;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.recycleview.adapter.CommonAdapter;
import com.fentaren.tips.user.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows recommended experts with a checkbox each and tracks user choices in two lists.
 * selectedExperts drives checked state; deselectedExperts records experts the user unchecked.
 * getSelectedExperts returns every data item minus the deselected ones, so experts never touched
 * are included whether or not they are checked. Each checkbox tap updates both lists, then
 * notifies the listener with that result, then sets the box. Tapping elsewhere on the row opens
 * the expert page.
 */
public class RecommendExpertSelectAdapter extends CommonAdapter {

    /**
     * Membership here decides whether a row's box is checked when bound.
     */
    private List<SportsExpertInfo> selectedExperts = new ArrayList<>();

    /**
     * Only experts the user explicitly unchecked; getSelectedExperts subtracts these.
     */
    private List<SportsExpertInfo> deselectedExperts = new ArrayList<>();

    /**
     * Reused buffer: getSelectedExperts returns this same list each time with new contents, so a
     * caller holding it sees later changes.
     */
    private List<SportsExpertInfo> resultExperts = new ArrayList<>();

    private ImageOptions avatarOptions = ImageOptions.create(R.drawable.expert_avatar, R.drawable.expert_avatar);

    private SelectionListener selectionListener;

    public RecommendExpertSelectAdapter(List<SportsExpertInfo> datas) {
        super(datas);
    }

    @Override
    public int getItemLayoutID() {
        return R.layout.layout_item_recommend_expert;
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position) {
        bindExpert(holder, (SportsExpertInfo)item, position);
    }

    public void bindExpert(ViewHolder holder, final SportsExpertInfo expert, int position) {

        final CheckBox checkBox = holder.getView(R.id.cb_box);
        checkBox.setVisibility(View.VISIBLE);
        // Checked state is read from selectedExperts only, so preselections must be added before
        // rows are bound to appear checked.
        checkBox.setChecked(isSelected(expert));

        ImageView riv = holder.getView(R.id.riv_avatar);
        ImageLoader.display(riv, expert.getUserPhoto(), avatarOptions);

        holder.setText(R.id.tv_name, expert.getExpertNick());

        holder.setOnClickListener(R.id.cb_box, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean nextChecked;
                // contains and remove rely on SportsExpertInfo equality, so two distinct objects
                // for one expert only match if equals says so.
                if (selectedExperts.contains(expert)) {
                    nextChecked = false;
                    selectedExperts.remove(expert);
                    deselectedExperts.add(expert);
                } else {
                    nextChecked = true;
                    selectedExperts.add(expert);
                    deselectedExperts.remove(expert);
                }
                if (selectionListener != null) {
                    // The listener fires before the box is updated, with the freshly computed
                    // result list.
                    selectionListener.onSelectionChanged(getSelectedExperts());
                }
                // Forces the box to the state derived from the lists, whatever the CheckBox's own
                // click did to it.
                checkBox.setChecked(nextChecked);
            }
        });

        holder.getConvertView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ARouter.getInstance().build("/match/expert").withString("expertId", expert.getUserId()).navigation();
            }
        });
    }

    private boolean isSelected(SportsExpertInfo expert) {
       return selectedExperts.contains(expert);
    }

    public List<SportsExpertInfo> getSelectedExperts() {
        // Example: data [A, B, C], user unchecks B, so the result is [A, C], whether or not A or C
        // were ever checked.
        resultExperts.clear();
        resultExperts.addAll(getDatas());
        // removeAll drops every data entry equal to any deselected expert.
        resultExperts.removeAll(deselectedExperts);
        return resultExperts;
    }

    public boolean hasSelection() {
        // True when any current data item is in selectedExperts; preselected experts missing from
        // the data do not count, and the loop keeps scanning after a match.
        boolean hasSelection = false;
        List<SportsExpertInfo> experts = getDatas();
        for (SportsExpertInfo e : experts) {
            if (selectedExperts.contains(e)) {
                hasSelection = true;
            }
        }
        return hasSelection;
    }

    public void setSelectionListener(SelectionListener listener) {
        this.selectionListener = listener;
    }

    public void addPreselected(List<SportsExpertInfo> selections) {
        // Appended with no duplicate check; rows already bound are not refreshed by this call.
        selectedExperts.addAll(selections);
    }

    public interface SelectionListener {
        void onSelectionChanged(List<SportsExpertInfo> selectedExperts);
    }
}
