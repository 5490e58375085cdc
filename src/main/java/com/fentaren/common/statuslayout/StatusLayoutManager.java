/*
 * Set up builder-style: the setters store views and options, build wires the reload click of each
 * status view, and the show methods then swap views. The ViewSwitcher doing the swap is created on
 * the first show call, as FrameViewSwitcher in overlay mode and DirectViewSwitcher otherwise, both
 * given the content view. The status listener hears only of switches the switcher reports as made.
 */
package com.fentaren.common.statuslayout;

import android.content.Context;
import android.view.View;

/**
 * Shows one of the status views (empty, loading, error, network error, poor network) in place of
 * the content view, or over it in overlay mode; restore brings the content back.
 */
public class StatusLayoutManager {

    private View contentView;
    private View emptyView;
    private View loadingView;
    private View errorView;
    private View networkErrorView;
    private View networkPoorView;
    private int reloadViewId;
    private boolean overlayMode;
    private OnRetryActionListener retryListener;
    private OnStatusChangeListener statusChangeListener;
    /**
     * Null until the first show; overlayMode is read only at that moment, so changing it later has
     * no effect on a switcher that already exists.
     */
    private ViewSwitcher switcher;

    public static StatusLayoutManager newBuilder(Context context) {
        return new StatusLayoutManager();
    }

    public StatusLayoutManager setContentView(View view) {
        contentView = view;
        return this;
    }

    public StatusLayoutManager setEmptyView(View view) {
        emptyView = view;
        return this;
    }

    public StatusLayoutManager setLoadingView(View view) {
        loadingView = view;
        return this;
    }

    public StatusLayoutManager setErrorView(View view) {
        errorView = view;
        return this;
    }

    public StatusLayoutManager setNetworkErrorView(View view) {
        networkErrorView = view;
        return this;
    }

    public StatusLayoutManager setNetworkPoorView(View view) {
        networkPoorView = view;
        return this;
    }

    /**
     * Only build reads this id, so it must be set before build for the reload click to be wired.
     */
    public StatusLayoutManager setReloadViewId(int id) {
        reloadViewId = id;
        return this;
    }

    public StatusLayoutManager setOverlayMode(boolean overlayMode) {
        this.overlayMode = overlayMode;
        return this;
    }

    public StatusLayoutManager setOnRetryActionListener(OnRetryActionListener listener) {
        retryListener = listener;
        return this;
    }

    public StatusLayoutManager setOnStatusChangeListener(OnStatusChangeListener listener) {
        statusChangeListener = listener;
        return this;
    }

    /**
     * The loading view is left out, so it never gets a retry click; a null status view, or one
     * without a child of reloadViewId, is skipped.
     */
    public StatusLayoutManager build() {
        for (View view : new View[]{emptyView, errorView, networkErrorView, networkPoorView}) {
            View reload = view == null ? null : view.findViewById(reloadViewId);
            if (reload != null) {
                reload.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is looked up at click time, so it may be set after build.
                        retryListener.onRetryAction(v);
                    }
                });
            }
        }
        return this;
    }

    public void showContentLayout() {
        restoreLayout();
    }

    public void showEmptyLayout() {
        show(emptyView);
    }

    public void showLoadingLayout() {
        show(loadingView);
    }

    public void showErrorLayout() {
        show(errorView);
    }

    public void showNetworkErrorLayout() {
        show(networkErrorView);
    }

    public void showNetworkPoorLayout() {
        show(networkPoorView);
    }

    public void restoreLayout() {
        // A null switcher means nothing was ever shown, so the content is already in place and no
        // change is reported.
        if (switcher != null && switcher.restore()) {
            changed(contentView);
        }
    }

    private void show(View view) {
        if (switcher == null) {
            switcher = overlayMode ? new FrameViewSwitcher(contentView) : new DirectViewSwitcher(contentView);
        }
        if (switcher.switchTo(view)) {
            changed(view);
        }
    }

    private void changed(View view) {
        if (statusChangeListener != null) {
            statusChangeListener.onStatusChanged(view);
        }
    }
}
