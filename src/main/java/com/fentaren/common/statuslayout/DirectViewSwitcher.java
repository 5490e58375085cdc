/*
 * Swaps whatever view occupies the original view's slot in its parent for another view, keeping
 * the slot's index and layout params. init records the parent, or the root's content container
 * when the original has no parent, together with the original's child index and layout params.
 * switchTo removes the current occupant at that index and inserts the new view there, and restore
 * switches back to the original.
 */
package com.fentaren.common.statuslayout;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

final class DirectViewSwitcher implements ViewSwitcher {

    private ViewGroup parent;
    private int index;
    private ViewGroup.LayoutParams layoutParams;
    private View originalView;
    private View currentView;

    DirectViewSwitcher(View originalView) {
        super();
        this.originalView = originalView;
        this.init();
    }

    private void init() {
        this.layoutParams = this.originalView.getLayoutParams();
        if (this.originalView.getParent() != null) {
            this.parent = (ViewGroup) this.originalView.getParent();
        } else {
            this.parent = (ViewGroup) this.originalView.getRootView().findViewById(android.R.id.content);
        }
        // If the original is not a child of parent, as in the content-container case, index stays
        // 0 and switches replace that container's first child.
        for (int i = 0, size = parent.getChildCount(); i < size; i++) {
            if (this.originalView == this.parent.getChildAt(i)) {
                this.index = i;
                break;
            }
        }
        this.currentView = this.originalView;
    }

    @Override
    public Context getContext() {
        return this.originalView.getContext();
    }

    @Override
    public ViewGroup getParent() {
        return this.parent;
    }

    @Override
    public View getOriginalView() {
        return this.originalView;
    }

    @Override
    public View getCurrentView() {
        return this.currentView;
    }

    @Override
    public boolean switchTo(View view) {
        if (this.parent == null) this.init();
        if (this.currentView != view) {
            this.currentView = view;
            ViewGroup viewParent = (ViewGroup) view.getParent();
            // Detached first because addView throws when the view already has a parent.
            if (viewParent != null) viewParent.removeView(view);
            this.parent.removeViewAt(this.index);
            this.parent.addView(view, this.index, this.layoutParams);
            return true;
        }
        return false;
    }

    @Override
    public boolean restore() {
        return this.switchTo(this.originalView);
    }
}
