/*
 * Shows a recharge flow in a Tencent X5 WebView, opened through the router path and configured by
 * intent extras. handleIntent stores those extras, and loadData later loads them as either a URL
 * or inline HTML, but only when the network is available. Both shouldOverrideUrlLoading and
 * onPageStarted hand each URL to handleRechargeResultUrl, which posts a success action, shows a
 * toast and closes the screen once the result page is reached. A close view added to the toolbar
 * is visible only while the WebView has back history, and tapping it destroys the WebView and
 * finishes the activity.
 */
package com.fentaren.tips.recharge.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.event.EventBusUtils;
import com.fentaren.common.log.Logger;
import com.fentaren.common.utils.DensityUtils;
import com.fentaren.common.utils.NetworkHelper;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.common.webview.ErrorWebViewClient;
import com.fentaren.common.webview.ProgressWebChromeClient;
import com.fentaren.common.webview.WebViewUtils;
import com.fentaren.common.widget.ToolBarHelper;
import com.fentaren.tips.recharge.R;
import com.tencent.smtt.sdk.WebView;

/**
 * @explain : 充值 (h5接入)
 */
@Route(path = "/recharge/web")
public class RechargeWebActivity extends BaseMVPActivity {

    @BindView(R.id.webview)
    WebView webview;

    @BindView(R.id.webpage_progressbar)
    ProgressBar progressBar;

    @BindView(R.id.holder)
    View holder;

    @BindView(R.id.content_container)
    FrameLayout contentContainer;

    private View closeView;
    /**
     * When true, urlOrContent holds HTML markup for loadData. When false, which is the default if
     * the extra is absent, it holds a URL.
     */
    private boolean isLoadH5Data; // 是否是data数据【h5】
    String title;
    String urlOrContent;

    @Override
    protected int getContentLayoutId() {
        return R.layout.recharge_web;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        // The "url" extra fills urlOrContent in both modes that isLoadH5Data selects.
        urlOrContent = intent.getStringExtra("url");
        title = intent.getStringExtra("title");
        isLoadH5Data = intent.getBooleanExtra("isLoadH5Data", false);
    }

    @Override
    protected CharSequence title() {
        return title;
    }

    @Override
    protected void initToolBar(ToolBarHelper toolBarHelper) {
        super.initToolBar(toolBarHelper);
        Toolbar toolbar = getToolBar();
        // The close view is added only when the base class supplies a toolbar. Otherwise closeView
        // stays null, which is why onPageFinished checks it.
        if (toolbar != null) {
            closeView = getLayoutInflater().inflate(com.fentaren.common.R.layout.layout_web_close, null);
            closeView.findViewById(com.fentaren.common.R.id.label_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The WebView is torn down through the shared helper before finish. onDestroy
                    // checks it again and destroys it inside a try block.
                    WebViewUtils.destroyWebView(webview);
                    finish();
                }
            });
            // 添加关闭按钮
            ToolBarHelper.addCustomView(toolbar, closeView, Gravity.START | Gravity.CENTER_VERTICAL);
            // The cast assumes addCustomView gave closeView Toolbar.LayoutParams. The negative 10
            // dp margin shifts it 10 dp further toward the start.
            Toolbar.LayoutParams params = (Toolbar.LayoutParams) closeView.getLayoutParams();
            //设置左边的距离
            params.leftMargin = DensityUtils.dpToPx(getContext(), -10);

            closeView.setLayoutParams(params);
        }
    }


    @Override
    protected void initViews() {
        // 设置webview
        webview.setWebChromeClient(new ProgressWebChromeClient(getContext(), progressBar));
        WebViewUtils.setupWebSettings(webview);

        webview.setWebViewClient(new ErrorWebViewClient(getMvpViewHelper()) {

            @Override
            @RequiresApi(api = 21)
            public com.tencent.smtt.export.external.interfaces.WebResourceResponse shouldInterceptRequest(WebView webView, com.tencent.smtt.export.external.interfaces.WebResourceRequest webResourceRequest) {
                return super.shouldInterceptRequest(webView, webResourceRequest);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The URL is checked for the result page first. The WebView then loads it itself
                // and true is returned, so this client, not the default handling, takes over the
                // navigation.
                handleRechargeResultUrl(url);
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onReceivedError(WebView webView, com.tencent.smtt.export.external.interfaces.WebResourceRequest webResourceRequest, com.tencent.smtt.export.external.interfaces.WebResourceError webResourceError) {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                Logger.error(TAG, "onReceivedError: " + webResourceError.toString());
            }

            @Override
            public void onPageFinished(WebView webView, String s) {
                super.onPageFinished(webView, s);
                // For example, after one link is followed from the first page, canGoBack is true
                // and the close view shows. On the first page it stays hidden.
                if (closeView != null) {
                    if (webview != null && webview.canGoBack()) {
                        closeView.setVisibility(View.VISIBLE);
                    } else {
                        closeView.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                // This also sees loads that never reach shouldOverrideUrlLoading, such as the
                // initial loadUrl from loadData. It does not call super.
                handleRechargeResultUrl(url);
            }
        });
    }

    /**
     * The match is by prefix, so any further path or query still counts as success. After the
     * first match finish() has run, so isFinishing makes every later call for the same URL do
     * nothing.
     */
    private void handleRechargeResultUrl(String url) {
        // 充值成功; shouldOverrideUrlLoading loads the result page, so onPageStarted meets it again
        // after finish and passes it by
        if (url.startsWith("https://pay.example/#/result") && !isFinishing()) {
            EventBusUtils.postAction("com.tips.action.recharge_success");
            ToastUtils.showToast("充值成功");
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        if (webview != null) {
            // Teardown exceptions are printed and swallowed, so super.onDestroy always runs.
            try {
                webview.removeAllViews();
                webview.destroy();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        super.onDestroy();
    }

    @SuppressLint("MissingPermission")
    @Override
    protected void loadData() {
        // With no network, the error layout is shown and nothing loads. restoreLayout switches
        // back to the normal content before the load starts.
        if (NetworkHelper.isNetworkAvailable(getContext())) {
            restoreLayout();
            if (isLoadH5Data) {
                // Inline mode passes the string as the page body, with no base URL.
                webview.loadData(urlOrContent, "text/html", "utf-8");
            } else {
                webview.loadUrl(urlOrContent);
            }
            Logger.error(TAG, "urlOrContent = " + urlOrContent);
        } else {
            showNetworkErrorLayout();
        }
    }
}
