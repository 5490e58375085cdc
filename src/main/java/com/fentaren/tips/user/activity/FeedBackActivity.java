/*
 * Shows a feedback web page in an X5 WebView, POSTing client and user details as the request body,
 * and lets the page pick one image from the camera or the gallery. When the page asks for a file,
 * onShowFileChooser stores its callback and opens a bottom sheet. The chosen item requests a
 * permission, and onPermissionCallback starts the gallery (request 1) or the camera (request 2).
 * onActivityResult then hands the resulting Uri to the stored callback through upload, or hands it
 * null through cancelFilePathCallback. Either path clears the callback after use, and the holder
 * view is shown while the sheet is open and hidden again on cancel or on a permission result.
 */
package com.fentaren.tips.user.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.config.BuildConfigHelper;
import com.fentaren.common.db.UserAccount;
import com.fentaren.common.listener.PermissionCallback;
import com.fentaren.common.log.Logger;
import com.fentaren.common.permission.DefaultPermissionCallback;
import com.fentaren.common.permission.PermissionRequest;
import com.fentaren.common.permission.PermissionType;
import com.fentaren.common.utils.ActivityUtils;
import com.fentaren.common.utils.AppUtils;
import com.fentaren.common.utils.ChannelUtils;
import com.fentaren.common.utils.DebounceUtils;
import com.fentaren.common.utils.FileProviderUtils;
import com.fentaren.common.utils.FileUtils;
import com.fentaren.common.utils.SdkVersionUtils;
import com.fentaren.common.utils.UserDbHelper;
import com.fentaren.common.webview.ErrorWebViewClient;
import com.fentaren.common.webview.WebViewUtils;
import com.fentaren.common.widget.BottomPopupWindow;
import com.fentaren.tips.user.R;
import com.tencent.smtt.sdk.ValueCallback;
import com.tencent.smtt.sdk.WebChromeClient;
import com.tencent.smtt.sdk.WebView;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * description: 意见反馈
 */
@Route(path = "/user/feedback")
public class FeedBackActivity extends BaseMVPActivity implements PermissionCallback{
    @BindView(R.id.webpage_webview)
    WebView webView;
    @BindView(R.id.webpage_progressbar)
    ProgressBar progressBar;
    @BindView(R.id.holder)
    View holder;

    /**
     * Built the first time the page asks for a file and reused afterwards, so the listeners are
     * attached only once.
     */
    private BottomPopupWindow mChouseWindow;
    /**
     * Set by openCapture before the camera starts and read back in onActivityResult case 2, since
     * the camera writes to the EXTRA_OUTPUT location instead of returning a Uri in the result
     * intent.
     */
    private Uri photoTempUri;
    /**
     * The page's pending file request; it receives exactly one value, a Uri array or null, and is
     * then nulled so a stale callback is never answered twice.
     */
    ValueCallback<Uri[]> uploadFilePath;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_webview;
    }

    public static void startActivity(Context context){
        context.startActivity(new Intent(context, FeedBackActivity.class));
    }
    @Override
    protected void initViews() {
        WebViewUtils.setupWebSettings(webView);
        // Pages loaded from file URLs may not read other file URLs or other origins.
        webView.getSettings().setAllowUniversalAccessFromFileURLs(false);
        webView.getSettings().setAllowFileAccessFromFileURLs(false);
        webView.setWebViewClient(new ErrorWebViewClient(getMvpViewHelper()){
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // The superclass handler runs for its own side effects, but its return value is
                // ignored and this method decides the result.
                super.shouldOverrideUrlLoading(view, url);
                if (url == null){
                    return false;
                }

                try {
                    // startActivity throws when no installed app handles the scheme; the catch
                    // below turns that into false, so the WebView handles the URL itself instead.
                    if (url.startsWith("weixin://")) {//微信链接交给系统处理
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                        view.getContext().startActivity(intent);
                        return true;
                    }
                } catch (Exception e) {
                    //防止crash (如果手机上没有安装处理某个scheme开头的url的APP, 会导致crash)
                    return false;
                }

                // Every other non-null URL is loaded in this same WebView, and returning true
                // marks the load as handled here.
                view.loadUrl(url);
                return true;
            }
        });
        webView.setWebChromeClient(new WebChromeClient(){
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if(progressBar != null){
                    // At 100 the bar hides; below 100 it is made visible again if hidden, so a new
                    // navigation shows progress once more.
                    if(newProgress == 100){
                        progressBar.setVisibility(View.GONE);
                    }else{
                        if(progressBar.getVisibility() == View.GONE){
                            progressBar.setVisibility(View.VISIBLE);
                        }
                        progressBar.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public boolean onShowFileChooser(WebView view, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
                // Returning true tells the WebView that the app will answer through
                // filePathCallback, which is stored for upload or cancelFilePathCallback.
                showCameraAndPhoto();
                uploadFilePath = filePathCallback;
                return true;
            }
        });
        // The page address comes from the preference produce_suggestion_link, with the built-in
        // address as the fallback.
        String feedbackurl = AppConfig2.getInstance().getPreferences().getString("produce_suggestion_link", "https://support.qq.com/product/PRODUCT_ID");
        // postUrl sends the bytes from getClientInfoForTucao as the body of a POST to the feedback
        // page.
        webView.postUrl(feedbackurl,getClientInfoForTucao());
    }

    private void showCameraAndPhoto(){
        if (mChouseWindow == null){
            mChouseWindow = new BottomPopupWindow(this)
                    .setListAction(new BottomPopupWindow.ItemSelectListener(){
                        @Override
                        public void onItemSelected(CharSequence title, int position) {
                            // The position follows the item order, so 0 is the camera and 1 is the
                            // gallery.
                            checkPermissions(position);
                        }
                    },"拍照","从相册里选取")
                    .setListAction(new BottomPopupWindow.CancelListener() {
                        @Override
                        public void onCancel() {
                            cancelFilePathCallback();
                        }
                    });
            // With the sheet neither focusable nor dismissable by an outside touch, it closes only
            // through a choice, cancel or back.
            mChouseWindow.setFocusable(false);
            mChouseWindow.setOutsideTouchable(false);
        }
        // holder covers the page while the sheet is open; its empty click handler consumes taps,
        // so the page underneath does not react.
        holder.setVisibility(View.VISIBLE);
        mChouseWindow.show();
    }
    private void checkPermissions(int position){
        // Position 1 requests storage with code 1004; any other position requests the camera with
        // code 1002. Those codes come back in onPermissionCallback.
        PermissionRequest.with(this)
                .permissions(position == 1?PermissionType.STORAGE:PermissionType.CAMERA)
                .requestCode(position == 1?1004:1002)
                .callback(new DefaultPermissionCallback(this,this))
                .request();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 2 is the camera and code 1 the gallery, matching the startActivityForResult calls
        // below; any other code releases the pending callback.
        switch (requestCode){
            case 2:
                // A cancelled capture returns null to the page so that its file input is released.
                if (resultCode != RESULT_OK) {
                    cancelFilePathCallback();
                    return;
                }
                upload(photoTempUri);
                break;
            case 1:
                if (data == null){
                    cancelFilePathCallback();
                    return;
                }
                final Uri uri = data.getData();
                // A gallery result without a data Uri is reported with a toast, and the page gets
                // null.
                if (uri == null) {
                    showToast("获取图片失败");
                    cancelFilePathCallback();
                    return;
                }
                upload(uri);
                break;
            default:
                cancelFilePathCallback();
                break;
        }
    }
    private void cancelFilePathCallback(){
        // The method returns early whenever DebounceUtils.isDebounced(1000) reports true, so
        // holder and the callback are left untouched on that call.
        if (DebounceUtils.isDebounced(1000)){
            return;
        }
        Logger.error(TAG, "cancelFilePathCallback");
        holder.setVisibility(View.GONE);
        // The callback may already have been answered by upload or by an earlier cancel, so only a
        // pending one gets null.
        if(uploadFilePath != null){
            uploadFilePath.onReceiveValue(null);
            uploadFilePath = null;
        }
    }
    private void upload(Uri uri){
        // The single picked Uri is wrapped in a one-element array; without a pending request the
        // result is dropped.
        if(uploadFilePath != null){
            uploadFilePath.onReceiveValue(new Uri[]{uri});
            uploadFilePath = null;
        }
    }
    @Override
    public void onBackClick() {
        // Back first closes an open sheet and cancels the request, then steps back through web
        // history, and only then leaves the screen.
        if (mChouseWindow != null && mChouseWindow.isShowing()){
            mChouseWindow.dismiss();
            cancelFilePathCallback();
            return;
        }
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            ActivityUtils.hideKeyboard(this);
            super.onBackClick();
        }
    }


    @Override
    protected CharSequence title() {
        return "产品建议";
    }



    @OnClick(R.id.holder)
    void click(){

    }

    @Override
    public void onPermissionCallback(int requestCode) {
        // holder is hidden before the picker opens, so it does not cover the screen when the user
        // returns.
        holder.setVisibility(View.GONE);
        if (requestCode == 1004){
            openGallery();
        }else if (requestCode == 1002){
            openCapture();
        }
    }
    private void openGallery() {
        Intent intent = FileProviderUtils.getGalleryIntent();
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 1);
        } else {
            showToast("手机中未安装相册应用");
        }
    }

    private void openCapture() {
        //创建拍照存储的图片文件
        String name = "temp_" + new SimpleDateFormat("_yyyy_MM_dd_HH_mm_ss").format(new Date()) + ".jpg";
        // The file name carries a timestamp down to seconds, so two captures in the same second
        // reuse the same file.
        File file = new File(FileUtils.getDirectory(this,"image"), name);
        //如果父目录不存在，创建父目录
        if(!file.getParentFile().exists()) {
            file.getParentFile().mkdirs();
        }
        Intent intent = new Intent();
        //指定开启系统相机的Action
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        //根据版本号不同使用不同的Uri
        if (SdkVersionUtils.isAndroidNougat()) {
            photoTempUri = FileProviderUtils.getUriForFile(this,file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoTempUri);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        } else {
            photoTempUri = Uri.fromFile(file);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, photoTempUri);
        }
        // resolveActivity returns null when no installed app can capture an image, and in that
        // case a toast is shown instead.
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivityForResult(intent, 2);
        } else {
            showToast("手机中未安装拍照应用.");
        }
    }


    /**
     * 公共参数
     * @return byte[]
     */
    public byte[] getClientInfoForTucao() {
        String channelName = ChannelUtils.getChannelName();
        String versionName = AppUtils.getVersionName(this);
        // For example, channel "a" and version "1.0" give clientInfo a_1.0.
        String channel = channelName + "_" + versionName;
        String osVersion = BuildConfigHelper.getDeviceModel() + "（" + Build.VERSION.RELEASE + "）";
        String imei = BuildConfigHelper.getDeviceId();
        String openId = "";
        String nikeName = "";
        String picuture = "";
        // When the user is logged out or has no stored account, the nickname, avatar and openid
        // stay empty strings.
        if (AppConfig2.getInstance().isLoggedIn()) {
            UserAccount user = UserDbHelper.getCurrentUser();
            if (user != null){
                openId = user.getCustomId();
                nikeName = user.getNickname();
                picuture = user.getAvatarUrl();
            }

        }
        // Values are joined into form pairs exactly as they are, with no encoding applied.
        String getData = "clientInfo=" + channel + "&os=Android&osVersion=" + osVersion + "&imei=" + imei
                + "&nickname=" + nikeName + "&avatar=" + picuture + "&openid=" + openId;
        // The bytes use the platform default charset, which is UTF-8 on Android.
        return getData.getBytes();
    }
}
