/*
 * Renders one row with two toggle labels that switch a state between "0" and "1", and reports each
 * change to a listener. convert looks up both labels, registers the adapter itself as their click
 * handler and paints them from selectedState. onClick maps the clicked view id to a state and
 * passes it to updateState, which repaints and notifies only when the value actually changes. The
 * label references are fields set in convert, so styleSelectedState relies on convert having run
 * first. The static applyStyle picks a left- or right-edge drawable and a text color for each
 * label.
 */
package com.fentaren.tips.match.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.tips.match.R;

public class ExpertDetailItemMatchStateAdapter extends BaseDelegateAdapter<Object> implements View.OnClickListener {
    // "0": not started, "1": finished
    public String selectedState = "0";
    private TextView unopenedView;
    private TextView startedView;
    private OnStateSelectListener listener;

    public ExpertDetailItemMatchStateAdapter() {
        // A fixed item count of 1 with null data makes this a single-row section; the last
        // argument goes to the base class unchanged.
        super(new LinearLayoutHelper(), 1, null, 2);
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_item_expert_match_state;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        this.unopenedView = holder.getView(R.id.tv_unopened);
        this.startedView = holder.getView(R.id.tv_started);
        unopenedView.setOnClickListener(this);
        startedView.setOnClickListener(this);
        // Painting on every bind keeps a recycled row in step with selectedState even when no
        // click has happened.
        styleSelectedState();
    }

    @Override
    public void onClick(View view) {
        String state = "";
        int id = view.getId();
        if (id == R.id.tv_unopened) {
            state = "0";
        } else if (id == R.id.tv_started) {
            state = "1";
        }
        boolean updated = updateState(state);
        if (null != listener && updated) {
            listener.onStateSelected(selectedState);
        }
    }

    public void setListener(OnStateSelectListener listener) {
        this.listener = listener;
    }

    /**
     * A repeat of the current state returns false, so there is no repaint and onClick does not
     * call the listener.
     */
    public boolean updateState(String state) {
        if (TextUtils.equals(state, selectedState))
            return false;
        selectedState = state;
        styleSelectedState();
        return true;
    }

    private void styleSelectedState() {
        // Any value other than "0" counts as the right label being selected, so exactly one of the
        // two labels is highlighted at a time.
        boolean unopenedSelected = TextUtils.equals(selectedState, "0");
        applyStyle(getContext(), unopenedView, unopenedSelected, true);
        applyStyle(getContext(), startedView, !unopenedSelected, false);
    }

    public static void applyStyle(Context context, TextView stateView, boolean selected, boolean left) {
        Resources resources = context.getResources();
        // Selected labels get the gray drawable and unselected ones the white; left picks the
        // left-edge variant, so the two labels render as a pair.
        Drawable background = selected
                ? (left ? resources.getDrawable(R.drawable.bg_boder_left_gray) : resources.getDrawable(R.drawable.bg_boder_right_gray))
                : (left ? resources.getDrawable(R.drawable.bg_boder_left_white) : resources.getDrawable(R.drawable.bg_boder_right_white));
        stateView.setBackground(background);

        // Selected text is #FFFFFF and unselected text is #A6A8AD.
        int textColor = selected
                ? Color.parseColor("#FFFFFF")
                : Color.parseColor("#A6A8AD");
        stateView.setTextColor(textColor);
    }

    public interface OnStateSelectListener {
        void onStateSelected(String state);
    }
}
