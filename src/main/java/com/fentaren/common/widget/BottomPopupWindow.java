/*
 * Builds an action sheet on BasePopupWindow: initContentView finds the item container and the
 * cancel button during construction. setListAction fills the container with inflated rows, and
 * setCustomView puts one view there instead. show places the window at the bottom of the
 * activity's decor view with the BottomUpStyle animation. The setters return this, so calls can be
 * chained.
 */
package com.fentaren.common.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentaren.common.R;

/**
 * Action sheet that slides up from the bottom of a screen: a list of actions and a cancel button.
 * Choosing an action or cancel closes it first.
 */
public class BottomPopupWindow extends BasePopupWindow {

    /**
     * This field is set from initContentView while the super constructor runs, so it must keep
     * having no initializer.
     */
    private ViewGroup itemContainer;
    private CancelListener cancelListener;

    public BottomPopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_pop_bottom_list;
    }

    @Override
    protected void initContentView(View contentView) {
        itemContainer = contentView.findViewById(R.id.bottom_popup_items);
        contentView.findViewById(R.id.bottom_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // dismiss comes first, so the listener sees the sheet already closed.
                if (cancelListener != null) {
                    cancelListener.onCancel();
                }
            }
        });
    }

    @Override
    protected void initPopWindow() {
        super.initPopWindow();
        // This is called after the base settings, so the animation style is added on top of them.
        setAnimationStyle(R.style.BottomUpStyle);
    }

    /**
     * Replaces the actions by items, in order; a tap reports the item's text and position.
     */
    public BottomPopupWindow setListAction(final ItemSelectListener listener, CharSequence... items) {
        // Earlier rows or a custom view are removed, but a cancel button hidden by setCustomView
        // stays hidden.
        itemContainer.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getActivity());
        for (int i = 0; i < items.length; i++) {
            // The row is inflated with the container as parent to get its layout params, but it is
            // not attached until addView below.
            final TextView item = (TextView) inflater.inflate(R.layout.layout_pop_bottom_item, itemContainer, false);
            // A final copy of i is kept for the click listener. For example, the third row reports
            // position 2.
            final int position = i;
            item.setText(items[i]);
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (listener != null) {
                        // The reported text is read back from the row, so it is the item exactly
                        // as it was given.
                        listener.onItemSelected(item.getText(), position);
                    }
                }
            });
            itemContainer.addView(item);
        }
        return this;
    }

    /**
     * Shows the view in place of the actions, with the cancel button below it.
     */
    public BottomPopupWindow setCustomView(View view) {
        return setCustomView(view, true);
    }

    /**
     * Shows the view in place of the actions; without the cancel button the view offers its own way
     * to close the sheet.
     */
    public BottomPopupWindow setCustomView(View view, boolean showCancel) {
        itemContainer.removeAllViews();
        itemContainer.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        getContentView().findViewById(R.id.bottom_popup_cancel).setVisibility(showCancel ? View.VISIBLE : View.GONE);
        return this;
    }

    /**
     * Called when the cancel button closes the sheet.
     */
    public BottomPopupWindow setListAction(CancelListener listener) {
        // Only one cancel listener is kept; a later call replaces it.
        cancelListener = listener;
        return this;
    }

    /**
     * Shows the sheet at the bottom of the activity's window.
     */
    public void show() {
        // The decor view only supplies the window token. Offsets of 0 put the sheet flush with the
        // bottom.
        showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    public interface ItemSelectListener {
        void onItemSelected(CharSequence text, int position);
    }

    public interface CancelListener {
        void onCancel();
    }
}
