/*
 * Pads a content view's bottom by the height of the window that lies below the visible display
 * frame, so content stays above the soft keyboard. enable registers the object as a global layout
 * listener on the decor view and disable removes it. Each layout pass recomputes the covered
 * height.
 */
package com.fentaren.common.utils;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Keeps a screen's content above the soft keyboard: while enabled, the content view's bottom
 * padding follows the part of the window that the keyboard covers.
 */
public class KeyboardPatch implements ViewTreeObserver.OnGlobalLayoutListener {

    private final View decorView;
    private final View contentView;

    public KeyboardPatch(Activity activity, View contentView) {
        this.decorView = activity.getWindow().getDecorView();
        this.contentView = contentView;
    }

    public void enable() {
        decorView.getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    public void disable() {
        decorView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        Rect visible = new Rect();
        decorView.getWindowVisibleDisplayFrame(visible);
        // Example: decor height 2000 px and visible bottom 1200 px give 800 px of padding. With
        // the keyboard hidden, the bottom reaches the decor height and the padding returns to 0.
        // The max keeps the value from going negative.
        int covered = Math.max(0, decorView.getHeight() - visible.bottom);
        // Padding is set only when it differs, since setPadding requests another layout that would
        // call this listener again.
        if (contentView != null && contentView.getPaddingBottom() != covered) {
            contentView.setPadding(contentView.getPaddingLeft(), contentView.getPaddingTop(), contentView.getPaddingRight(), covered);
        }
    }
}
