/*
 * WebChromeClient that drives a ProgressBar from load progress and turns geolocation requests into
 * a two-button dialog. The bar is hidden at 100 and shown again with the new value for anything
 * lower. The dialog buttons answer the permission callback with deny or allow for the requesting
 * origin.
 */
package com.fentaren.common.webview;

import android.content.Context;
import android.view.View;
import android.widget.ProgressBar;

import com.fentaren.common.utils.ToastUtils2;
import com.tencent.smtt.export.external.interfaces.GeolocationPermissionsCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

public class ProgressWebChromeClient extends WebChromeClient {
    private Context context;
    /**
     * May be null, and then progress updates are ignored.
     */
    private ProgressBar progressBar;

    public ProgressWebChromeClient(Context context, ProgressBar progressBar) {
        this.context = context;
        this.progressBar = progressBar;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        if (progressBar != null) {
            // Only exactly 100 hides the bar. A value of 95 keeps it visible with progress 95.
            if (newProgress == 100) {
                progressBar.setVisibility(View.GONE);
            } else {
                // Makes the bar visible again when a new load starts after an earlier one reached
                // 100 and hid it.
                if (progressBar.getVisibility() == View.GONE
                        ) {
                    progressBar.setVisibility(View.VISIBLE);
                }
                progressBar.setProgress(newProgress);
            }
        }
        super.onProgressChanged(view, newProgress);
    }

    @Override
    public void onGeolocationPermissionsShowPrompt(
            final String origin, final GeolocationPermissionsCallback callback) {

        // The dialog answers the callback asynchronously. Cancel passes false and confirm passes
        // true as the allow flag, and both pass the same last flag.
        ToastUtils2.showDialog(context, "温馨提示", origin + "要求使用您的地理位置，是否允许？", "取消",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.invoke(origin, false, true);
                    }
                }, "确定", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        callback.invoke(origin, true, true);
                    }
                });
        super.onGeolocationPermissionsShowPrompt(origin, callback);
    }
}
