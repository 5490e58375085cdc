/*
 * Hosts a web page reached through the "/common/web" route. Intent extras set the URL, title,
 * description and the share, redirect and layer options. loadData opens the URL only when the
 * network is available. WebClient keeps http(s) links inside the view, sending the previous origin
 * as a Referer, and hands other schemes to outside apps. The toolbar close button appears once the
 * page has history. Page file uploads run as a chain: ChromeClient stores the page callback and
 * shows a camera/gallery popup, the choice requests a permission, the permission callback launches
 * the picker, and onActivityResult answers the callback with a Uri or null.
 */
package com.fentaren.common.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Message;
import android.provider.MediaStore;
import android.support.annotation.NonNull;
import android.support.annotation.RequiresApi;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentaren.common.R;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.config.BuildConfigHelper;
import com.fentaren.common.entity.ShareModel;
import com.fentaren.common.listener.PermissionCallback;
import com.fentaren.common.log.Logger;
import com.fentaren.common.mvp.MvpViewHelper;
import com.fentaren.common.permission.DefaultPermissionCallback;
import com.fentaren.common.permission.PermissionRequest;
import com.fentaren.common.permission.PermissionType;
import com.fentaren.common.utils.ActivityUtils;
import com.fentaren.common.utils.AppUtils;
import com.fentaren.common.utils.DebounceUtils;
import com.fentaren.common.utils.DensityUtils;
import com.fentaren.common.utils.FileProviderUtils;
import com.fentaren.common.utils.FileUtils;
import com.fentaren.common.utils.NetworkHelper;
import com.fentaren.common.utils.SdkVersionUtils;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.common.utils.UrlOpenUtils;
import com.fentaren.common.webview.ErrorWebViewClient;
import com.fentaren.common.webview.ProgressWebChromeClient;
import com.fentaren.common.webview.WebViewUtils;
import com.fentaren.common.widget.BottomPopupWindow;
import com.fentaren.common.widget.ToolBarHelper;
import com.tencent.smtt.export.external.interfaces.WebResourceError;
import com.tencent.smtt.export.external.interfaces.WebResourceRequest;
import com.tencent.smtt.export.external.interfaces.WebResourceResponse;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.umeng.socialize.UMShareAPI;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;

@Route(path = "/common/web")
public class WebActivity extends BaseMVPActivity implements PermissionCallback {
    private static final String TAG = "WebActivity";
    /**
     * Intent extra keys read in handleIntent; each boolean's default is set there.
     */
    public static final String WEB_URL = "web_url";
    public static final String PAGE_TITLE = "page_title";
    public static final String PAGE_DESC = "page_desc";
    public static final String SHOW_TITLE = "show_title";
    public static final String OPEN_SOFTWARE = "open_software";
    public static final String HANDLE_REDIRECT = "handle_redirect";
    public static final String SHOW_SHARE = "show_share";
    @BindView(R.id.webpage_webview)
    WebView mWebView;
    @BindView(R.id.webpage_progressbar)
    ProgressBar progressBar;
    /**
     * Pending file chooser callback from the page. It is answered once, with a Uri array or null,
     * and then cleared.
     */
    ValueCallback<Uri[]> uploadFilePath;
    /**
     * Output Uri given to the camera app; it is read back when the capture result arrives.
     */
    private Uri photoTempUri;
    /**
     * Created on first use and reused for later uploads.
     */
    private BottomPopupWindow mChouseWindow;
    private String mUrl;
    private String mTitle;
    /**
     * Title reported by the loaded page.
     */
    private String mPageTitle;
    private String mDesc;
    /**
     * Scheme and authority of the last link followed, sent as the Referer on the next one.
     */
    private String referer;
    private boolean showTitle;
    private boolean openSoftware;
    /**
     * Defaults to true; when false, link loading is left to the WebView itself.
     */
    private boolean handleRedirect = true;
    /**
     * Guards the WebView pause and resume calls until loadUrl has actually run.
     */
    private boolean hasLoad;
    private boolean showShare;
    /**
     * Toolbar close button, visible only while the WebView has back history.
     */
    private View closeView;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected CharSequence title() {
        // The toolbar title stays empty unless SHOW_TITLE was passed as true.
        return showTitle ? mTitle : "";
    }

    @Override
    protected int getMenuRes() {
        return showShare ? R.menu.menu_share : 0;
    }

    @Override
    protected boolean onMenuItemSelected(MenuItem item, int itemId) {
        if (itemId == R.id.share) {
            showShare();
            return true;
        }
        return super.onMenuItemSelected(item, itemId);
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        mUrl = intent.getStringExtra(WEB_URL);
        mTitle = intent.getStringExtra(PAGE_TITLE);
        mDesc = intent.getStringExtra(PAGE_DESC);
        showTitle = intent.getBooleanExtra(SHOW_TITLE, false);
        openSoftware = intent.getBooleanExtra(OPEN_SOFTWARE, true);
        handleRedirect = intent.getBooleanExtra(HANDLE_REDIRECT, true);

        // Sharing is offered only in release builds; other builds force it off whatever the extra
        // says.
        if (BuildConfigHelper.isReleaseBuild()) {
            showShare = intent.getBooleanExtra(SHOW_SHARE, false);
        } else {
            showShare = false;
        }
    }

    @Override
    protected View getContentView() {
        return findViewById(R.id.content_container);
    }

    @Override
    protected void initToolBar(ToolBarHelper helper) {
        super.initToolBar(helper);
        Toolbar toolBar = getToolBar();
        if (toolBar != null) {

            closeView = getLayoutInflater().inflate(R.layout.layout_web_close, null);
            closeView.findViewById(R.id.label_close).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Destroys the WebView before closing the screen, skipping back-history
                    // navigation.
                    WebViewUtils.destroyWebView(mWebView);
                    finish();
                }
            });

            ToolBarHelper.addCustomView(toolBar, closeView, Gravity.START | Gravity.CENTER_VERTICAL);
            Toolbar.LayoutParams layoutParams = (Toolbar.LayoutParams) closeView.getLayoutParams();
            // Shifts the close button 10dp left, toward the navigation icon.
            layoutParams.leftMargin = DensityUtils.dpToPx(getContext(), -10.0F);
            closeView.setLayoutParams(layoutParams);
        }
    }

    @Override
    protected void initViews() {
        mWebView = (WebView) findViewById(R.id.webpage_webview);
        mWebView.setWebViewClient(new WebClient(getMvpViewHelper()));
        mWebView.setWebChromeClient(new ChromeClient(getContext(), progressBar));

        WebViewUtils.setupWebSettings(mWebView);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebSettings webSettings = mWebView.getSettings();
            // 允许加载混合内容（HTTPS页面中的HTTP内容）
            webSettings.setMixedContentMode(0);
        }
        // When OPEN_SOFTWARE is false, the WebView is set to LAYER_TYPE_NONE.
        if (!openSoftware) {
            mWebView.setLayerType(View.LAYER_TYPE_NONE, null);
        }
    }

    @Override
    protected void loadData() {
        super.loadData();
        // Without a network, the error layout is shown and hasLoad stays false, so onResume and
        // onPause leave the WebView alone.
        if (NetworkHelper.isNetworkAvailable(getContext())) {
            restoreLayout();
            mWebView.loadUrl(mUrl);
            hasLoad = true;
            Logger.debug(TAG, "Web Url：" + mUrl);
        } else {
            showNetworkErrorLayout();
        }
    }

    @Override
    public void onRetryAction(View v) {
        // Retry reloads the WebView's current page instead of calling loadData again.
        if (mWebView != null) {
            restoreLayout();
            mWebView.reload();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasLoad) {
            mWebView.onResume();
            mWebView.resumeTimers();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (hasLoad) {
            mWebView.onPause();
            mWebView.pauseTimers();
        }
    }

    @Override
    protected void onDestroy() {
        if (mWebView != null) {
            WebViewUtils.destroyWebView(mWebView);
        }
        super.onDestroy();
        // Releases the share API held for this activity after the base teardown.
        UMShareAPI.get(this).release();
    }

    private void showShare() {
        ShareModel shareModel = new ShareModel();
        shareModel.appName = AppUtils.getAppName(getContext());
        shareModel.title = mTitle;

        // Falls back to the app's generic share text when no description was passed.
        if (TextUtils.isEmpty(mDesc)) {
            shareModel.content = getString(R.string.share_content_commen);
        } else {
            shareModel.content = mDesc;
        }
        shareModel.targetUrl = mUrl;
        shareModel.shareType = 0;

        ShareNavigator.showSharePopup(getContext(), shareModel);
    }

    private void showCameraAndPhoto() {
        if (mChouseWindow == null) {
            // Item positions follow the label order: 0 is take photo, 1 is pick from album.
            mChouseWindow = new BottomPopupWindow(this)
                    .setListAction(new BottomPopupWindow.ItemSelectListener() {
                        @Override
                        public void onItemSelected(CharSequence text, int position) {
                            checkPermissions(position);
                        }
                    }, "拍照", "从相册里选取")
                    .setListAction(new BottomPopupWindow.CancelListener() {
                        @Override
                        public void onCancel() {
                            cancelFilePathCallback();
                        }
                    });
            // Not focusable and not outside-touchable, so taps outside don't dismiss it.
            mChouseWindow.setFocusable(false);
            mChouseWindow.setOutsideTouchable(false);
        }
        mChouseWindow.show();
    }


    private void checkPermissions(int position) {
        // Position 1 asks for storage with code 1004; anything else asks for camera with code
        // 1002. onPermissionCallback maps these codes back to the gallery and the camera.
        PermissionRequest.with(this)
                .permissions(position == 1 ? PermissionType.STORAGE : PermissionType.CAMERA)
                .requestCode(position == 1 ? 1004 : 1002)
                .callback(new DefaultPermissionCallback(this, this))
                .request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 1 and 2 are the ones used by openGallery and openCapture. Any other code still
        // settles the pending callback with null.
        switch (requestCode) {
            // 相册
            case 1:
                // No data means the album pick was cancelled.
                if (data != null) {
                    Uri uri = data.getData();
                    if (uri != null) {
                        upload(uri);
                    } else {
                        showToast("获取图片失败");
                        cancelFilePathCallback();
                    }
                } else {
                    cancelFilePathCallback();
                }
                break;
            // 拍照
            case 2:
                // The camera returns no Uri; the image is written to photoTempUri, so only
                // RESULT_OK is checked.
                if (resultCode == RESULT_OK) {
                    upload(photoTempUri);
                } else {
                    cancelFilePathCallback();
                }
                break;
            default:
                cancelFilePathCallback();
                break;
        }
    }

    private void cancelFilePathCallback() {
        // 1000毫秒内重复调用不执行
        if (DebounceUtils.isDebounced(1000)) {
            return;
        }
        if (uploadFilePath != null) {
            // Answering with null ends the page's pending file request, so the page is not left
            // waiting.
            uploadFilePath.onReceiveValue(null);
            uploadFilePath = null;
        }
    }

    private void upload(Uri uri) {
        if (uploadFilePath != null) {
            // Wraps the single Uri in an array, then clears the field so the callback is not
            // answered twice.
            uploadFilePath.onReceiveValue(new Uri[]{uri});
            uploadFilePath = null;
        }
    }

    @Override
    public void onBackClick() {
        // Back first closes an open chooser popup and cancels the upload, then walks web history,
        // and only then closes the activity.
        if (mChouseWindow != null && mChouseWindow.isShowing()) {
            mChouseWindow.dismiss();
            cancelFilePathCallback();
        } else {
            if (mWebView.canGoBack()) {// 判断webview是否能返回上一级，也即是不是第一个页面
                mWebView.goBack();
            } else {
                ActivityUtils.closeActivity(this);
                super.onBackClick();
            }
        }
    }

    @Override
    public void onPermissionCallback(int requestCode) {
        if (requestCode == 1004) {
            openGallery();
        } else if (requestCode == 1002) {
            openCapture();
        }
    }

    /**
     * 启动相册
     */
    private void openGallery() {
        Intent intent = FileProviderUtils.getGalleryIntent();
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 1);
        } else {
            showToast("手机中未安装相册应用");
        }
    }

    /**
     * 启动相机
     */
    private void openCapture() {
        // The name carries a timestamp to the second, giving "temp__yyyy_MM_dd_HH_mm_ss.jpg" (the
        // pattern adds its own underscore), so each capture gets a new file.
        String captureFileName = "temp_" + new SimpleDateFormat("_yyyy_MM_dd_HH_mm_ss")
                .format(new Date()) + ".jpg";
        File captureImageFile = new File(FileUtils.getDirectory(this, "image"), captureFileName);
        // Creates the image directory so the camera app has somewhere to write.
        if (!captureImageFile.getParentFile().exists()) {
            captureImageFile.getParentFile().mkdirs();
        }

        Intent captureIntent = new Intent();
        captureIntent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        // 适配7.0系统以上
        if (SdkVersionUtils.isAndroidNougat()) {
            photoTempUri = FileProviderUtils.getUriForFile(this, captureImageFile);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoTempUri);
            captureIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            captureIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            photoTempUri = Uri.fromFile(captureImageFile);
            captureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoTempUri);
        }

        // Starts the camera only if some app can handle the intent; otherwise a toast is shown.
        if (captureIntent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(captureIntent, 2);
        } else {
            showToast("手机中未安装拍照应用.");
        }
    }

    /**
     * Decides whether links load in this WebView, and shows or hides the close button after each
     * page.
     */
    private final class WebClient extends ErrorWebViewClient {

        private WebClient(MvpViewHelper helper) {
            super(helper);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // http(s) links load in this view when handleRedirect is on; any other scheme goes to
            // an outside handler. Both are reported as handled.
            if (url.startsWith("http") || url.startsWith("https")) {
                if (handleRedirect) {
                    if (!TextUtils.isEmpty(referer)) {
                        HashMap<String, String> extraHeaders = new HashMap<>();
                        extraHeaders.put("Referer", referer);
                        view.loadUrl(url, extraHeaders);
                    } else {
                        view.loadUrl(url);
                    }
                    if (!url.contains("wx.tenpay.com")) {
                        Uri uri = Uri.parse(url);
                        if (!TextUtils.isEmpty(uri.getScheme()) && !TextUtils.isEmpty(uri.getAuthority())) {
                            referer = uri.getScheme() + "://" + uri.getAuthority();
                        }
                    }
                } else {
                    // Returning false lets the WebView follow the link itself, without the Referer
                    // logic.
                    return false;
                }
            } else {
                // 非HTTP协议
                WebViewUtils.openExternalUrl(getContext(), url);
            }
            return true;
        }

        @Override
        @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            return super.shouldInterceptRequest(view, request);
        }

        @Override
        public void onReceivedError(WebView webView, WebResourceRequest request, WebResourceError resourceError) {
            super.onReceivedError(webView, request, resourceError);
            Logger.error(TAG, "onReceivedError: " + resourceError.toString());
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            // Runs after every page finish, so the close button tracks whether back history
            // exists.
            if (closeView != null) {
                if (mWebView != null && mWebView.canGoBack()) {
                    closeView.setVisibility(View.VISIBLE);
                } else {
                    closeView.setVisibility(View.GONE);
                }
            }
        }
    }

    private final class ChromeClient extends ProgressWebChromeClient {
        private ChromeClient(Context context, ProgressBar progressBar) {
            super(context, progressBar);
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);
            // Stored only; the toolbar title still comes from the intent.
            mPageTitle = title;
        }

        /**
         * 处理 target="_blank" 的新窗口请求，交由外部打开
         */
        @Override
        public boolean onCreateWindow(WebView view, boolean isDialog, boolean isUserGesture, Message resultMsg) {
            // A child WebView must be passed through the transport message and the message sent.
            // Its first navigation is then caught and opened with UrlOpenUtils, so new-window
            // links never render here.
            WebView childView = new WebView(WebActivity.this.getContext());
            view.addView(childView);
            ((WebView.WebViewTransport) resultMsg.obj).setWebView(childView);
            resultMsg.sendToTarget();
            childView.setWebViewClient(new WebViewClient() {
                @Override
                public boolean shouldOverrideUrlLoading(WebView view, String url) {
                    Logger.debug(TAG, "chrome: " + url);
                    UrlOpenUtils.openUrl(WebActivity.this.getContext(), url);
                    return true;
                }

                @Override
                public void onLoadResource(WebView view, String url) {
                    Logger.debug(TAG, "chrome: onLoad " + url);
                    super.onLoadResource(view, url);
                }
            });
            return true;
        }

        // For Android >= 5.0 (API 21)
        @Override
        public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, WebChromeClient.FileChooserParams fileChooserParams) {
            // Only displays the popup, so the callback is stored before any choice can be made.
            // Returning true commits to answering it later through upload or
            // cancelFilePathCallback.
            showCameraAndPhoto();
            uploadFilePath = filePathCallback;
            return true;
        }
    }
}
