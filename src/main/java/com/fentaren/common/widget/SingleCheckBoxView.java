/*
 * A tap-to-toggle check mark built from two stacked image views, where the selected image is shown
 * or hidden over the unselected one. The checked state lives entirely in the visibility of the
 * selected image, and each click flips it before notifying the optional listener.
 */
package com.fentaren.common.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.fentaren.common.R;

/**
 * 自定义选中控件
 */
public class SingleCheckBoxView extends RelativeLayout implements View.OnClickListener {

    ImageView noSelected;
    ImageView selected;

    public SingleCheckBoxView(Context context) {
        this(context, null);
    }

    public SingleCheckBoxView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Both shorter constructors end here, so initView runs once however the view is created.
     */
    public SingleCheckBoxView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        noSelected = new ImageView(getContext());
        noSelected.setImageResource(R.drawable.danxuan_noselect);
        addView(noSelected);
        selected = new ImageView(getContext());
        selected.setImageResource(R.drawable.danxuan_selected);
        addView(selected);
        setOnClickListener(this);
    }

    /**
     * Overrides View's selected state without calling super, so the state is only the image's
     * visibility. A new view starts selected because the image is added visible.
     */
    @Override
    public void setSelected(boolean selected) {
        this.selected.setVisibility(selected ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean isSelected() {
        // INVISIBLE also counts as selected; only GONE means unselected.
        return this.selected.getVisibility() != View.GONE;
    }

    @Override
    public void onClick(View v) {
        // The state flips first, so the listener reads the new value from isSelected.
        setSelected(!isSelected());
        if (null == customonClickListener) return;
        customonClickListener.onSingleCheckBoxViewClick();
    }

    OnSingleCheckBoxViewClickListener customonClickListener;

    public void setCustomonClickListener(OnSingleCheckBoxViewClickListener customonClickListener) {
        this.customonClickListener = customonClickListener;
    }

    public interface OnSingleCheckBoxViewClickListener {
        void onSingleCheckBoxViewClick();
    }
}
