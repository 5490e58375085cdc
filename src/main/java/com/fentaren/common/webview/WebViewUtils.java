/*
 * Static helpers for the com.tencent.smtt WebView. They set up WebSettings, load remote, asset and
 * file URLs, tear a view down, build a thin progress bar and hand URLs to other apps.
 * setupWebSettings turns on JavaScript, file and content access, DOM and database storage, and
 * geolocation, and puts the database and geolocation data in one directory. It turns off caching
 * and appends a marker to the default user agent. openExternalUrl first tries a plain view intent,
 * then an intent parsed from the URI, and reports its success as a boolean.
 */
package com.fentaren.common.webview;

import android.Manifest.permission;
import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.RequiresPermission;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ProgressBar;

import com.fentaren.common.R;
import com.fentaren.common.utils.ToastUtils;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.net.URISyntaxException;

public class WebViewUtils {

    @SuppressLint("SetJavaScriptEnabled")
    public static void setupWebSettings(WebView webView) {
        // The view's context is used to find the storage directory and the default user agent.
        Context context = webView.getContext();
        WebSettings settings = webView.getSettings();

        //该方法是允许或阻止WebView使用内容URL( content URL accesses)。默认情况下，该接口是允许的
        settings.setAllowContentAccess(true);

        //该方法是允许或阻止WebView使用File URL访问本地文件，默认是允许的。
        // 注意，这个允许仅仅是针对于File URLs来讲，assets和resources资源文件还是可以访问的。
        settings.setAllowFileAccess(true);

        //WebView保存表格数据，默认为true。
        settings.setSaveFormData(true);

        //WebView支持JavaScript，默认情况下是false。
        settings.setJavaScriptEnabled(true);

        //支持通过JS打开新窗口
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //是否开启应用程序缓存APP Cache这个接口。
        // 注意每个应用程序缓存的最大的APP Cache大小是由 setAppCacheMaxSize(long) 设置的。
        settings.setAppCacheEnabled(false);

        //布置WebView的缓存模式。
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置WebView是否支持多点触摸缩放。默认是false。
        settings.setBuiltInZoomControls(false);

        //如果WebView使用了setBuiltInZoomControls(boolean)这个方法，
        // 那么它是否会展示in-application缩放控制，该值一般改为false
        settings.setDisplayZoomControls(false);

        //WebView是否支持in-application缩放（使用in-application控制或者手势），默认是true。
        settings.setSupportZoom(true);

        //是否允许使用数据库存储API及DOM存储API存储数据
        settings.setDatabaseEnabled(true);
        settings.setDomStorageEnabled(true);

        //优先使用外部存储目录，不可用时使用内部存储目录
        File cacheFile = context.getExternalFilesDir("webview");
        // getExternalFilesDir returns null when external storage is not available, so the code
        // falls back to a webview folder under internal files.
        if (cacheFile == null) {
            cacheFile = new File(context.getFilesDir(), "webview");
        }
        String cachePath = cacheFile.getAbsolutePath();
        // The same path is used for the database and the geolocation database, so both live in one
        // directory.
        settings.setDatabasePath(cachePath);

        //是否允许定位。
        // 开启后WebView运来设置setGeolocationDatabasePath(String)这个方法，
        // 设置到哪里存储地理位置数据库。默认值是false，android4.1以及以上版本默认值是true，4.1以下是false。
        // 由于这个设置也会对JavaScript的地理位置定位API有效，
        // 所以要保证这个API私有化并且有弹窗机制让用户知道WebView在试图得到并利用他们的地理位置信息
        settings.setGeolocationEnabled(true);
        settings.setGeolocationDatabasePath(cachePath);

        //是否允许WebView使用多个窗口
        settings.setSupportMultipleWindows(true);

        //WebView是否自动加载图片，默认为true
        settings.setLoadsImagesAutomatically(true);

        //这个设置影响着WebView元素呈现的结果。默认值是false。
        // 当这设置设置为true后，WebView会缩放整个页面去显示viewport（meta viewport tag ）标记內容。
        // 当值设置为false时，如果在页面中没有使用到viewport标记，缩放内容以匹配WebView的宽度。
        // 不论值如何，如果使用了viewport标记，那么将会无关于 setLoadWithOverviewMode(boolean)的值设置。
        // 在Android4.4以上，在LOAD_NORMAL情况下总是会使用wide-view模式。
        settings.setLoadWithOverviewMode(true);

        // 设置布局算法
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);

        //滚动条显示在内容区域外并覆盖在内容之上
        webView.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);

        //使用软件绘制
        webView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        // Appends a fixed marker to the platform default user agent, so pages can tell this app's
        // WebView apart.
        settings.setUserAgentString(getUserAgent(context) + ";android_tips");

        //设置是否可以获取焦点
        webView.setFocusable(true);
        //设置在触摸模式下是否可以获取焦点
        webView.setFocusableInTouchMode(true);

        //安卓的WebView拖到底会有一个蓝色渐变，是否去除
        webView.setOverScrollMode(View.OVER_SCROLL_NEVER);

        //发生触摸的时候是否请求获得焦点
        webView.requestFocusFromTouch();
        webView.requestFocus();
    }

    public static String getUserAgent(Context context) {
        return WebSettings.getDefaultUserAgent(context);
    }

    @RequiresPermission(permission.INTERNET)
    public static void loadUrl(WebView webView, String url) {
        // Null or empty strings are ignored with no error, and nothing loads.
        if (!TextUtils.isEmpty(url)) {
            webView.loadUrl(url);
        }
    }

    @RequiresPermission(permission.INTERNET)
    public static void loadAssetUrl(WebView webView, String assetUrl) {
        if (!TextUtils.isEmpty(assetUrl)) {
            webView.loadUrl("file:///android_asset/" + assetUrl);
        }
    }

    @RequiresPermission(permission.INTERNET)
    public static void loadFileUrl(WebView webView, String filepath) {
        if (!TextUtils.isEmpty(filepath)) {
            webView.loadUrl("file://" + filepath);
        }
    }

    public static void destroyWebView(WebView webView) {
        if (webView != null) {
            // Takes the view out of its parent first, so the layout no longer holds a view that is
            // about to be destroyed.
            ViewParent parent = webView.getParent();
            if (parent != null && parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(webView);
            }
            // Loads a blank page, stops loading, clears history and removes child views before
            // destroy, so the old page's content is dropped first.
            webView.loadUrl("about:blank");
            webView.stopLoading();
            webView.clearHistory();
            webView.removeAllViews();
            webView.destroy();
        }
    }

    public static ProgressBar createProgressBar(Context context) {
        // Uses the horizontal style, so the bar shows a determinate fill, not a spinner.
        ProgressBar progressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        // The height is 10 raw pixels, not dp, so it looks thinner on dense screens.
        progressBar.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 10));
        progressBar.setProgressDrawable(
                ContextCompat.getDrawable(context, R.drawable.progress_bar_states));
        return progressBar;
    }

    public static boolean openExternalUrl(Context mContext, String location) {
        try {
            // First attempt: a plain view intent for schemes such as http or an app scheme. A null
            // location throws here and goes to the fallback.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(location));
            mContext.startActivity(intent);
        } catch (NullPointerException | ActivityNotFoundException e) {
            try {
                // Fallback: parses the string as an intent URI, so "intent:" style links with
                // extras can still resolve.
                Intent intent = Intent.parseUri(
                        location,
                        0);
                intent.addCategory(Intent.CATEGORY_BROWSABLE);
                // Clears any explicit component and selector taken from the parsed URI, so
                // resolution uses only the action, data and the browsable category.
                intent.setComponent(null);
                intent.setSelector(null);
                mContext.startActivity(intent);
            } catch (URISyntaxException | ActivityNotFoundException | NullPointerException ex) {
                // When both attempts fail, a weixin or alipay prefix gets a toast asking the user
                // to install that app. Other schemes fail with no message.
                if (location != null && location.startsWith("weixin")) {
                    ToastUtils.showToast("请安装最新版微信！");
                } else if (location != null && location.startsWith("alipay")) {
                    ToastUtils.showToast("请安装最新版支付宝！");
                }
                return false;
            }
        }
        // Reached when either attempt started an activity.
        return true;
    }
}
