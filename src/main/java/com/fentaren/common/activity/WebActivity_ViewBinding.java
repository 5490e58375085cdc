/*
 * Connects WebActivity's WebView and progress bar fields to their views by id, searching either
 * the window's decor view or a given root. Each lookup is required to find a view of the stated
 * type. unbind nulls both fields and clears the target.
 */
package com.fentaren.common.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.fentaren.common.R;
import com.tencent.smtt.sdk.WebView;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;

    @UiThread
    public WebActivity_ViewBinding(WebActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public WebActivity_ViewBinding(WebActivity target, View source) {
        this.target = target;

        target.mWebView = Utils.findRequiredViewAsType(source, R.id.webpage_webview, "field 'mWebView'", WebView.class);
        target.progressBar = Utils.findRequiredViewAsType(source, R.id.webpage_progressbar, "field 'progressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        WebActivity target = this.target;
        if (target == null) {
            // A second unbind fails fast, because the target has already been cleared.
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mWebView = null;
        target.progressBar = null;
    }
}
