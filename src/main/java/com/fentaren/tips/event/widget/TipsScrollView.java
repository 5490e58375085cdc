/*
 * A NestedScrollView that keeps its vertical scroll position across layout passes and reports
 * scroll movement to two optional listeners. onOverScrolled passes each new scrollY to the scroll
 * listener and, whenever scrollY is non-zero, calls the bottom listener with whether the vertical
 * scroll was clamped at a bound.
 */
package com.fentaren.tips.event.widget;

import android.content.Context;
import android.support.v4.widget.NestedScrollView;
import android.util.AttributeSet;

public class TipsScrollView extends NestedScrollView {
    public TipsScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public TipsScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TipsScrollView(Context context) {
        super(context);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The offset is read before super.onLayout and restored after it, so a relayout from
        // changing content does not move the visible position.
        int oldY = getScrollY();
        super.onLayout(changed, l, t, r, b);
        scrollTo(getScrollX(), oldY);
    }

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        // Fires for any non-zero position and not just at the end; the clampedY flag passed on is
        // true when the scroll hit a bound, so the listener has to check it to detect the bottom.
        if (scrollY != 0 && onScrollToBottom != null) {
            onScrollToBottom.onScrollToBottom(clampedY);
        }

        if (onScrollListener != null) {
            onScrollListener.onScrolled(scrollY);
        }
    }

    private OnScrollListener onScrollListener;
    private OnScrollToBottomListener onScrollToBottom;

    public void setOnScrollLintener(OnScrollListener onScrollListener) {
        this.onScrollListener = onScrollListener;
    }

    public void setOnScrollToBottomLintener(OnScrollToBottomListener onScrollToBottom) {
        this.onScrollToBottom = onScrollToBottom;
    }

    public interface OnScrollToBottomListener {
        void onScrollToBottom(boolean isClamped);
    }

    public interface OnScrollListener {
        void onScrolled(int top);
    }
}
