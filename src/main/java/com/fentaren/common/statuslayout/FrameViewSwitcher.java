/*
 * Wraps the original view in a new FrameLayout that takes over its slot and layout params, and
 * stacks a blank placeholder over it at full size. Switching is handed to a DirectViewSwitcher
 * built on the placeholder, so status views replace only the placeholder and the original view
 * stays underneath. Because of this, getOriginalView and getCurrentView report the placeholder
 * side, not the wrapped view.
 */
package com.fentaren.common.statuslayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

final class FrameViewSwitcher implements ViewSwitcher {

    private ViewSwitcher delegate;
    private View originalView;

    FrameViewSwitcher(View originalView) {
        super();
        this.originalView = originalView;

        ViewGroup parent;
        int index = 0;
        if (this.originalView.getParent() != null) {
            parent = (ViewGroup) this.originalView.getParent();
        } else {
            parent = (ViewGroup) this.originalView.getRootView().findViewById(android.R.id.content);
        }
        for (int i = 0, size = parent.getChildCount(); i < size; i++) {
            if (this.originalView == parent.getChildAt(i)) {
                index = i;
                break;
            }
        }

        Context context = this.originalView.getContext();
        ViewGroup.LayoutParams layoutParams = this.originalView.getLayoutParams();
        FrameLayout frameLayout = new FrameLayout(context);
        parent.removeViewAt(index);
        parent.addView(frameLayout, index, layoutParams);
        // -1 is MATCH_PARENT, so both children fill the frame.
        ViewGroup.LayoutParams matchLp = new ViewGroup.LayoutParams(-1, -1);
        View v = new View(context);
        frameLayout.addView(this.originalView, matchLp);
        frameLayout.addView(v, matchLp);

        this.delegate = new DirectViewSwitcher(v);
    }

    @Override
    public Context getContext() {
        return this.delegate.getContext();
    }

    @Override
    public ViewGroup getParent() {
        return this.delegate.getParent();
    }

    @Override
    public View getOriginalView() {
        return this.delegate.getOriginalView();
    }

    @Override
    public View getCurrentView() {
        return this.delegate.getCurrentView();
    }

    @Override
    public boolean switchTo(View view) {
        this.delegate.switchTo(view);
        // Returns false whatever the delegate reports, and restore below does the same.
        return false;
    }

    @Override
    public boolean restore() {
        this.delegate.restore();
        return false;
    }
}
