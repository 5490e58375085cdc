/*
 * Serves as the base for popup windows built from a layout resource. The constructor runs the
 * subclass hooks in order: it inflates the layout, lets initContentView find its views, sets the
 * view as content, then calls initPopWindow for window settings. Because these hooks run inside
 * the super constructor, subclass fields assigned in them must not have initializers, which would
 * run afterwards and overwrite them.
 */
package com.fentaren.common.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.LayoutRes;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-width, focusable popup of an Activity: inflates getContentLayoutId(), hands the view to
 * initContentView, then sets up the window in initPopWindow. Both run from the constructor.
 */
public abstract class BasePopupWindow extends PopupWindow {

    private final Activity activity;

    public BasePopupWindow(Activity activity) {
        super(activity);
        this.activity = activity;
        // The layout is inflated without a parent, so the root's layout_ attributes are not
        // applied, and initPopWindow sets the size instead.
        View contentView = LayoutInflater.from(activity).inflate(getContentLayoutId(), null);
        initContentView(contentView);
        setContentView(contentView);
        initPopWindow();
    }

    public Activity getActivity() {
        return activity;
    }

    @LayoutRes
    protected abstract int getContentLayoutId();

    protected abstract void initContentView(View contentView);

    /**
     * Match-parent width, wrap-content height; a tap outside or Back dismisses it.
     */
    protected void initPopWindow() {
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // On older Android releases a PopupWindow without a background ignores outside taps and
        // Back, hence the transparent one.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }
}
