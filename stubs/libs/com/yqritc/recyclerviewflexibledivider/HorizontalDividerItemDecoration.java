/*
 * Stand-in for recyclerview-flexibledivider's HorizontalDividerItemDecoration (com.yqritc), which
 * no registry serves in the form the app names: a line of one colour and size below each item, the
 * last one only when asked. Only the members the app's code calls.
 */
package com.yqritc.recyclerviewflexibledivider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class HorizontalDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final Paint paint = new Paint();
    private final int size;
    private final boolean showLastDivider;

    private HorizontalDividerItemDecoration(Builder builder) {
        paint.setColor(builder.color);
        size = builder.size;
        showLastDivider = builder.showLastDivider;
    }

    private boolean hasDivider(View view, RecyclerView parent) {
        int position = parent.getChildAdapterPosition(view);
        int count = parent.getAdapter() == null ? 0 : parent.getAdapter().getItemCount();
        return showLastDivider || position < count - 1;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, hasDivider(view, parent) ? size : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (hasDivider(child, parent)) {
                c.drawRect(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size, paint);
            }
        }
    }

    public static class Builder {

        private final Context context;
        /**
         * Left unset, the colour stays 0, which is fully transparent, so the divider takes its
         * space but shows nothing; the library instead draws the theme's list divider when no
         * colour is given.
         */
        private int color;
        private int size = 1;
        private boolean showLastDivider;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder size(int size) {
            this.size = size;
            return this;
        }

        public Builder showLastDivider() {
            showLastDivider = true;
            return this;
        }

        public Builder color(int color) {
            this.color = color;
            return this;
        }

        public Builder colorResId(int colorId) {
            color = ContextCompat.getColor(context, colorId);
            return this;
        }

        public HorizontalDividerItemDecoration build() {
            return new HorizontalDividerItemDecoration(this);
        }
    }
}
