/*
 * Renders a two-button toggle and tracks which state is selected, "0" for the unopened button and
 * "1" for the started button. convert binds both buttons, makes the adapter their click handler,
 * and paints them from the current state. onClick switches the state, repaints, and tells the
 * listener set through setStateListener. Only real changes reach the listener, because a tap on
 * the button that is already selected does nothing.
 */
package com.fentaren.tips.digital.adapter;

import android.graphics.Color;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.recycleview.BaseDelegateAdapter;
import com.fentaren.tips.digital.R;

/**
 * 已开奖等按钮
 */
public class ExpertDetailDigitalStateAdapter extends BaseDelegateAdapter<String> implements View.OnClickListener {
    private StateChangeListener stateListener;
    private String state;
    /**
     * These hold the buttons from the most recent convert call. onClick repaints these views, so
     * it depends on convert having run first.
     */
    private TextView unopenedView, startedView;

    public ExpertDetailDigitalStateAdapter(LayoutHelper layoutHelper, String state) {

        super(layoutHelper, 1, state, 2);
        this.state = state;
    }

    public void setStateListener(StateChangeListener stateListener) {
        this.stateListener = stateListener;
    }

    @Override
    protected int getItemLayoutID(int viewType) {
        return R.layout.layout_digital_expert_draw_state;
    }

    @Override
    protected void convert(ViewHolder holder, int position) {
        unopenedView = (TextView) holder.getView(R.id.tv_unopened);
        startedView = (TextView) holder.getView(R.id.tv_started);
        unopenedView.setOnClickListener(this);
        startedView.setOnClickListener(this);
        // Any state other than "0", including null or an unexpected value from the constructor,
        // shows the started button as selected.
        boolean selected = TextUtils.equals(state, "0");
        updateButton(unopenedView, selected, true);
        updateButton(startedView, !selected, false);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        String newState = "";
        if (id == R.id.tv_unopened) {
            newState = "0";
        } else if (id == R.id.tv_started) {
            newState = "1";
        }
        // Equal states are skipped, so there is no repaint and no callback. For example, with
        // state "0", a tap on tv_unopened leaves everything unchanged.
        if (!TextUtils.equals(state, newState)) {
            state = newState;
            boolean selected = TextUtils.equals(state, "0");
            updateButton(unopenedView, selected, true);
            updateButton(startedView, !selected, false);
            if (stateListener != null) {
                stateListener.onStateChanged(state);
            }
        }
    }

    /**
     * isLeft picks the left-rounded or right-rounded drawable, and selected picks the gray variant
     * over the white one.
     */
    private void updateButton(TextView btn, boolean selected, boolean isLeft) {
        btn.setBackground(selected ? ContextCompat
                .getDrawable(getContext(), isLeft ? R.drawable.bg_boder_left_gray : R.drawable.bg_boder_right_gray) :
                ContextCompat.getDrawable(getContext(), isLeft ? R.drawable.bg_boder_left_white : R.drawable.bg_boder_right_white));
        btn.setTextColor(Color.parseColor(selected ? "" : ""));
    }

    public interface StateChangeListener {
        void onStateChanged(String newState);
    }
}
