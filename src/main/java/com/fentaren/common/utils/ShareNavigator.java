/*
 * Sends links and share requests to the right screen. openUri looks at a URL's scheme: URLs with
 * no scheme and the two custom schemes go straight to ARouter, and everything else goes to
 * openWebRoute. The openWebPage* overloads also end in openWebRoute, so the in-app web page at
 * "/common/web" gets all its options as extras from one place. For sharing, shareEntity copies a
 * ShareEntity into a ShareModel and passes it to showSharePopup, which opens a SharePopupWindow.
 * shareModel and shareContent instead build a system share intent through ShareIntentBuilder.
 */
package com.fentaren.common.utils;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.entity.ShareEntity;
import com.fentaren.common.entity.ShareModel;
import com.fentaren.common.widget.SharePopupWindow;
import com.umeng.socialize.media.UMImage;

public class ShareNavigator {


    public static void openLink(String url) {
        openLinkWithTitle(null, url);
    }

    public static void openLinkWithTitle(String title, String url) {
        openUri(title, null, url);
    }

    public static void openUri(String title, String descrition, String url) {

        // Null or empty URLs return without doing anything, so callers need no check of their own.
        if (TextUtils.isEmpty(url)) return;

        Uri uri = Uri.parse(url);
        //app路由跳转
        if (uri == null || TextUtils.isEmpty(uri.getScheme())) {
            // With no scheme the whole string is used as an ARouter path. navigation() gets no
            // context here, so the new-task flag lets the screen start from a non-Activity
            // context.
            ARouter.getInstance().build(url).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
            return;
        }

        // Schemes are compared as exact lowercase strings. Any scheme other than the two custom
        // ones, http and https included, ends in openWebRoute with the page title hidden, the
        // share menu shown, no external app and redirects handled.
        String scheme = uri.getScheme();
        // app路由跳转
        if ("tips".equals(scheme) || "liaodaosports".equals(scheme)) {
            // Custom schemes are passed as a parsed Uri rather than a path string, so ARouter
            // resolves them by the full URI.
            ARouter.getInstance().build(Uri.parse(url)).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation();
        } else if ("http".equals(scheme) || "https".equals(scheme)) {
            //内嵌网页跳转
            openWebRoute(title, descrition, url, false, true, false, true);
        } else {
            //其他跳转
            openWebRoute(title, descrition, url, false, true, false, true);
        }
    }


    public static void openWebPage(String url) {
        openWebRoute(null, null, url, false, true, false, true);
    }

    public static void openWebPageWithFlag(String url, boolean isHandleUrlRedirection) {
        openWebRoute(null, null, url, false, true, false, isHandleUrlRedirection);
    }

    public static void openWebPageWithFlags(String url, boolean isShowShareMenu, boolean isHandleUrlRedirection) {
        openWebRoute(null, null, url, false, isShowShareMenu, false, isHandleUrlRedirection);
    }

    public static void openWebPageWithTitle(String title, String url) {
        // The page title is shown only when a non-empty title is given; e.g.
        // openWebPageWithTitle("", url) passes show_title as false.
        openWebRoute(title, null, url, !TextUtils.isEmpty(title), true, false, true);
    }

    public static void openWebPageWithTitle(String title, String url, boolean isHandleUrlRedirection) {
        openWebRoute(title, null, url, !TextUtils.isEmpty(title), true, false, isHandleUrlRedirection);
    }

    /**
     * 内嵌网页 跳转,标题非空时显示标题
     *
     * @param title                   标题
     * @param url                     网址
     * @param isShowShareMenu         是否显示分享菜单
     * @param isHandleUrlRedirection  是否处理地址跳转
     */
    public static void openWebPageWithFlags(String title, String url, boolean isShowShareMenu, boolean isHandleUrlRedirection) {
        openWebRoute(title, null, url, !TextUtils.isEmpty(title), isShowShareMenu, false, isHandleUrlRedirection);
    }


    /**
     * 内嵌网页 跳转
     *
     * @param title                   标题
     * @param url                     地址
     * @param isShowPageTitle         是否显示标题
     * @param isShowShareMenu         是否显示分享菜单
     * @param isOpenWithSoftware      是否需要软件打开
     * @param isHandleUrlRedirection  是否处理url跳转
     */
    public static void openWebPageWithOptions(String title, String url, boolean isShowPageTitle,
                                              boolean isShowShareMenu, boolean isOpenWithSoftware, boolean isHandleUrlRedirection) {
        openWebRoute(title, null, url, isShowPageTitle, isShowShareMenu, isOpenWithSoftware, isHandleUrlRedirection);
    }

    /**
     * 内嵌网页 跳转
     *
     * @param title                   标题/文章标题
     * @param description             描述/文章描述
     * @param url                     地址
     * @param isShowPageTitle         是否显示标题
     * @param isShowShareMenu         是否显示分享菜单
     * @param isOpenWithSoftware      是否需要软件打开
     * @param isHandleUrlRedirection  是否处理url跳转
     */
    public static void openWebRoute(String title, String description, String url,
                                    boolean isShowPageTitle, boolean isShowShareMenu,
                                    boolean isOpenWithSoftware, boolean isHandleUrlRedirection) {
        // Every openWebPage* overload and openUri end here. The extra keys below are the contract
        // with the screen registered at "/common/web", so renaming one breaks that page's options.
        ARouter.getInstance().build("/common/web")
                .withString("page_title", title)
                .withString("page_desc", description)
                .withString("web_url", url)
                .withBoolean("show_title", isShowPageTitle)
                .withBoolean("show_share", isShowShareMenu)
                .withBoolean("open_software", isOpenWithSoftware)
                .withBoolean("handle_redirect", isHandleUrlRedirection).navigation();
    }


    /**
     * 分享实体对象
     *
     * @param activity
     * @param shareBean
     */
    public static void shareEntity(Activity activity, ShareEntity shareBean) {
        //没有内容
        if (shareBean == null) {
            ToastUtils.showToast("分享失败");
            return;
        }
        // A new model is built on each call, with shareType 0 marking text. An image is attached
        // only when the entity has a non-empty logo; otherwise umImage stays unset.
        ShareModel shareModel = new ShareModel();
        shareModel.appName = AppUtils.getAppName(activity);
        shareModel.title = shareBean.getTitle();
        shareModel.content = shareBean.getSubTitle();

        shareModel.targetUrl = shareBean.getShareUrl();
        //默认为文本
        shareModel.shareType = 0;
        if (!TextUtils.isEmpty(shareBean.getLogo())) {
            shareModel.umImage = new UMImage(activity, shareBean.getLogo());
        }
        showSharePopup(activity, shareModel);
    }

    /**
     * 分享文字
     *
     * @param activity
     * @param shareModel
     */
    public static void showSharePopup(Activity activity, ShareModel shareModel) {

        if (shareModel == null) {
            ToastUtils.showToast("分享失败");
            return;
        }
        //默认为文本
        shareModel.shareType = 0;
        SharePopupWindow sharePopupWindow = new SharePopupWindow(activity);
        sharePopupWindow.setShareModel(shareModel);
        sharePopupWindow.show();
    }

    /**
     * 分享
     *
     * @param activity
     * @param shareModel
     */
    public static void shareModel(Activity activity, ShareModel shareModel) {

        String mimeType = "text/plain";
        if (shareModel.shareType == 0) {
            mimeType = "text/plain";
        } else if (shareModel.shareType == 1) {
            mimeType = "image/*";
        }

        shareContent(activity, shareModel.title, shareModel.content, shareModel.targetUrl, null, mimeType);
    }


    /**
     * 分享 文字，图片，视频，音频
     *
     * @param activity
     * @param title
     * @param content
     * @param linkUrl
     * @param fileUri
     * @param mimeType
     */
    public static void shareContent(
            Activity activity, String title, String content, String linkUrl, Uri fileUri, String mimeType) {
        // The text is the title, a newline only when both title and content exist, the content, a
        // newline, then the link; e.g. title "A", content "B", link "u" gives "A\nB\nu", while an
        // empty content gives "A\nu".
        StringBuilder shareText = new StringBuilder();
        shareText.append(StringUtils.nullToEmpty(title));
        if (!TextUtils.isEmpty(title) && !TextUtils.isEmpty(content)) {
            shareText.append("\n");
        }
        shareText.append(StringUtils.nullToEmpty(content))
                .append("\n")
                .append(linkUrl);
        // Nothing is shared when content, link and file are all empty, even if a title was given;
        // the built text is then dropped.
        if (TextUtils.isEmpty(content) && TextUtils.isEmpty(linkUrl) && fileUri == null) return;
        // The chooser title is fixed. The stream Uri may be null for plain-text shares.
        ShareIntentBuilder.from(activity)
                .setTitle("分享到")
                .setText(shareText.toString()).setStreamUri(fileUri)
                .setMimeType(mimeType)
                .build()
                .share();
    }

}
