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
 * Draws a drawable between the cells of a grid: right of every cell but the last in its row and
 * below every cell but those of the last row. The drawable's intrinsic size is the gap.
 */
public class DividerGridItemDecoration extends RecyclerView.ItemDecoration {

    private final Drawable divider;

    public DividerGridItemDecoration(Context context, @DrawableRes int dividerRes) {
        divider = ContextCompat.getDrawable(context, dividerRes);
    }

    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    private boolean isLastColumn(int position, int spanCount) {
        return (position + 1) % spanCount == 0;
    }

    private boolean isLastRow(int position, int spanCount, int count) {
        int rows = (count + spanCount - 1) / spanCount;
        return position / spanCount == rows - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int spanCount = spanCount(parent);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        int right = isLastColumn(position, spanCount) ? 0 : divider.getIntrinsicWidth();
        int bottom = isLastRow(position, spanCount, count) ? 0 : divider.getIntrinsicHeight();
        outRect.set(0, 0, Math.max(right, 0), Math.max(bottom, 0));
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int spanCount = spanCount(parent);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isLastColumn(position, spanCount) && divider.getIntrinsicWidth() > 0) {
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + divider.getIntrinsicWidth(), child.getBottom());
                divider.draw(c);
            }
            if (!isLastRow(position, spanCount, count) && divider.getIntrinsicHeight() > 0) {
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + divider.getIntrinsicHeight());
                divider.draw(c);
            }
        }
    }
}
