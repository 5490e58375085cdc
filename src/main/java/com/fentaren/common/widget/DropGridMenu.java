/*
 * Wraps a GridView in a focusable PopupWindow. toggle opens it under the anchor and turns the
 * arrow view 180 degrees. Every dismissal, whether by an item tap, an outside tap, Back or toggle,
 * goes through the dismiss listener, which turns the arrow back. An item tap first marks the item
 * in the adapter, then closes the popup, then calls the callback.
 */
package com.fentaren.common.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.fentaren.common.adapter.GridMenuAdapter;
import com.fentaren.common.listener.OnMenuSelectedListener;
import com.fentaren.common.utils.DensityUtils;

/**
 * A grid of menu items that drops down below its anchor (the toolbar) and folds up again; the
 * picked item is marked and reported to the callback. An arrow view, if set, points up while the
 * menu is open.
 */
public class DropGridMenu {

    private final View anchor;
    private final GridView gridView;
    private final PopupWindow popupWindow;
    /**
     * updateMenu replaces the whole adapter, and setSelectedPosition always reaches the adapter
     * currently shown.
     */
    private GridMenuAdapter adapter = new GridMenuAdapter();
    private ImageView arrowView;
    private OnMenuSelectedListener callback;

    public DropGridMenu(Context context, View anchor) {
        this.anchor = anchor;
        // One pixel value, from DensityUtils.dpToPx for 10, serves as both spacing and padding.
        // The grid has three columns until setNumColumns changes it.
        int padding = DensityUtils.dpToPx(context, 10);
        gridView = new GridView(context);
        gridView.setNumColumns(3);
        gridView.setHorizontalSpacing(padding);
        gridView.setVerticalSpacing(padding);
        gridView.setPadding(padding, padding, padding, padding);
        gridView.setBackgroundColor(Color.WHITE);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The mark is kept in the adapter, so it is still there when the menu opens again.
                setSelectedPosition(position);
                popupWindow.dismiss();
                if (callback != null) {
                    callback.onMenuSelected(position, view);
                }
            }
        });
        // The last argument makes the popup focusable, so Back and outside taps close it.
        popupWindow = new PopupWindow(gridView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                if (arrowView != null) {
                    // Rotation 0 is the arrow's resting direction, and it is restored whatever
                    // closed the menu.
                    arrowView.setRotation(0);
                }
            }
        });
    }

    public void updateMenu(String[] menus) {
        // The old adapter's selected position is not carried over. Call setSelectedPosition again
        // after this to mark an item.
        adapter = new GridMenuAdapter(menus);
        gridView.setAdapter(adapter);
    }

    public void setArrowView(ImageView arrowView) {
        this.arrowView = arrowView;
    }

    public void setOnMenuSelectedCallback(OnMenuSelectedListener callback) {
        this.callback = callback;
    }

    public void setNumColumns(int numColumns) {
        gridView.setNumColumns(numColumns);
    }

    public void setSelectedPosition(int position) {
        adapter.setSelectedPosition(position);
    }

    /**
     * Opens the menu below the anchor, or closes it when it is open.
     */
    public void toggle() {
        if (popupWindow.isShowing()) {
            popupWindow.dismiss();
        } else {
            // The popup is shown just below the anchor's bottom edge, aligned to its left.
            popupWindow.showAsDropDown(anchor);
            if (arrowView != null) {
                arrowView.setRotation(180);
            }
        }
    }
}
