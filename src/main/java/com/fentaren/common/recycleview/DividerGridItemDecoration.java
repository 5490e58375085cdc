/*
 * Item decoration for a grid. getItemOffsets reserves room to the right of and below each cell,
 * and onDraw paints the drawable into that room. Both use the same last-column and last-row tests
 * on the adapter position.
 */
package com.fentaren.common.recycleview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Lines between the cells of a grid: the drawable's width to the right of every cell but the last
 * of a row, its height below every row but the last.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerGridItemDecoration(Context context, @DrawableRes int drawableRes) {
        divider = ContextCompat.getDrawable(context, drawableRes);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // Any other layout manager counts as one column, so every cell is in the last column and
        // only lines between rows are drawn.
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int spanCount, int itemCount) {
        // The last row starts at the greatest multiple of spanCount not above itemCount - 1. With
        // 7 items in 3 columns that is 6, so only position 6 is in the last row. With 6 items it
        // is 3, so positions 3 to 5 are.
        return position >= (itemCount - 1) / spanCount * spanCount;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = spanCount(parent);
        // With no adapter the count is 0: (0 - 1) / spanCount truncates to 0, so every position
        // then counts as in the last row.
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        outRect.set(0, 0, isLastColumn(position, spanCount) ? 0 : divider.getIntrinsicWidth(),
                isLastRow(position, spanCount, itemCount) ? 0 : divider.getIntrinsicHeight());
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        int itemCount = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isLastColumn(position, spanCount)) {
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + divider.getIntrinsicWidth(), child.getBottom());
                divider.draw(c);
            }
            if (!isLastRow(position, spanCount, itemCount)) {
                // The line runs one drawable width past the child's right edge, so it also fills
                // the corner under the vertical line.
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight() + divider.getIntrinsicWidth(), child.getBottom() + divider.getIntrinsicHeight());
                divider.draw(c);
            }
        }
    }
}
