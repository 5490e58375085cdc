/*
 * WebViewClient for the com.tencent.smtt WebView that shows the helper's error layout on a
 * resource error, on an HTTP error for the main frame, or on an SSL error. Each path runs the
 * default handling first where it calls super, and each skips the layout when no helper was given.
 */
package com.fentaren.common.webview;

import android.os.Build;

import com.fentaren.common.mvp.MvpViewHelper;
import com.tencent.smtt.export.external.interfaces.SslError;
import com.tencent.smtt.export.external.interfaces.SslErrorHandler;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;

public class ErrorWebViewClient extends WebViewClient {
    /**
     * May be null. Each callback checks for it before use, so errors are then only handled by the
     * default client.
     */
    private MvpViewHelper errorHandler;

    public ErrorWebViewClient(MvpViewHelper errorHandler) {
        this.errorHandler = errorHandler;
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(webView, request, error);
        if (errorHandler != null)
            errorHandler.showErrorLayout();
    }

    @Override
    public void onReceivedHttpError(WebView webView, WebResourceRequest request, WebResourceResponse errorResponse) {
        super.onReceivedHttpError(webView, request, errorResponse);
        // On API levels below Lollipop, HTTP errors never switch the layout.
        if (errorHandler != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
//        访问错误时回调
            if (request.isForMainFrame()) { //是否是为 main frame 创建的
                // Only main-frame HTTP errors switch to the error layout; sub-resource errors
                // leave the page as it is.
                errorHandler.showErrorLayout();
            }
        }
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler sslErrorHandler, SslError sslError) {
//        加载HTTPS遇到的错误
        sslErrorHandler.cancel();
        // The SSL handler was cancelled just above, so the page is not loaded and the error layout
        // takes its place.
        if (errorHandler != null)
            errorHandler.showErrorLayout();
    }
}
