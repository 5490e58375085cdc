/*
 * Shows a bottom-anchored popup grid of share targets and turns a tap on one of them into a share.
 * show() first runs a permission request, and its callback, onPermissionCallback, calls
 * show(false) to display the window. The adapter and title views are set up in initContentView, so
 * setSharePlatformList and goneTitle need that step to have run. A tap dismisses the popup and
 * fills in a default ShareModel when none was set. It then copies the link, hands off to
 * ShareNavigator, or starts a share through share() or shareImage() depending on shareType, and
 * finally notifies the optional OnPlatformClickListener.
 */
package com.fentaren.common.widget;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.TextView;
import android.widget.Toast;

import com.fentaren.common.R;
import com.fentaren.common.abslistview.adapter.CommonAdapter;
import com.fentaren.common.adapter.ViewHolder;
import com.fentaren.common.entity.Platform;
import com.fentaren.common.entity.ShareModel;
import com.fentaren.common.entity.SharePlatform;
import com.fentaren.common.log.Logger;
import com.fentaren.common.listener.PermissionCallback;
import com.fentaren.common.permission.DefaultPermissionCallback;
import com.fentaren.common.permission.PermissionRequest;
import com.fentaren.common.permission.PermissionType;
import com.fentaren.common.utils.AppUtils;
import com.fentaren.common.utils.ClipboardUtils;
import com.fentaren.common.utils.ShareNavigator;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.List;

/**
 * 分享
 */
public class SharePopupWindow extends BasePopupWindow implements AdapterView.OnItemClickListener, PermissionCallback {

    private static final String TAG = "SharePopupWindow";
    /**
     * Shared static platform entries. onItemClick matches COPYLINK and MORE by reference, so those
     * two are recognized only when the adapter holds these same instances.
     */
    private static final SharePlatform WEIXIN = new SharePlatform(Platform.WEIXIN, "微信", R.drawable.share_wechat);
    private static final SharePlatform WEIXIN_CIRCLE = new SharePlatform(Platform.WEIXIN_CIRCLE, "朋友圈", R.drawable.share_pyq);
    public static final SharePlatform QQ = new SharePlatform(Platform.QQ, "QQ", R.drawable.share_qq);
    private static final SharePlatform QZONE = new SharePlatform(Platform.QZONE, "QQ空间", R.drawable.share_qqkj);
    private static final SharePlatform SINA = new SharePlatform(Platform.SINA, "微博", R.drawable.share_weibo);
    private static final SharePlatform COPYLINK = new SharePlatform(Platform.COPY_LINK, "复制链接", R.drawable.icon_share_copylink);
    private static final SharePlatform MORE = new SharePlatform(Platform.MORE, "更多", R.drawable.icon_share_more);
    /**
     * Content to share. It stays null until setShareModel is called or the first item click stores
     * a default model here, which later clicks then reuse.
     */
    private ShareModel shareModel;
    private OnPlatformClickListener listener;
    protected View rootView;
    private SharePlatformAdapter adapter;
    private TextView tvShareTitle;
    /**
     * Divider that goneTitle shows in place of the hidden title.
     */
    private View sharePlatformDiffDivider;

    public static SharePopupWindow create(Activity activity) {
        return new SharePopupWindow(activity);
    }

    public SharePopupWindow(Activity activity) {
        super(activity);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.layout_pop_custom_share;
    }

    @Override
    protected void initPopWindow() {
        super.initPopWindow();
        setAnimationStyle(R.style.BottomUpStyle);
    }

    @Override
    protected void initContentView(View view) {
        GridView platformList = view.findViewById(R.id.share_platform_grid);
        View cancle = view.findViewById(R.id.share_cancle);
        cancle.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                SharePopupWindow.this.dismiss();
            }
        });
        // The grid starts with the seven default platforms; setSharePlatformList can later replace
        // them through adapter.refresh.
        adapter = new SharePlatformAdapter(getPlatformList());
        platformList.setAdapter(adapter);
        platformList.setOnItemClickListener(this);
        tvShareTitle = view.findViewById(R.id.tv_share_title);
        sharePlatformDiffDivider = view.findViewById(R.id.share_platform_diff_divider);
    }

    /**
     * Builds a fresh list in display order: QQ, WEIXIN, WEIXIN_CIRCLE, SINA, QZONE, copy link,
     * more.
     */
    private List<SharePlatform> getPlatformList() {
        List<SharePlatform> platforms = new ArrayList<>();
        platforms.add(QQ);
        platforms.add(WEIXIN);
        platforms.add(WEIXIN_CIRCLE);
        platforms.add(SINA);
        platforms.add(QZONE);
        platforms.add(COPYLINK);
        platforms.add(MORE);
        return platforms;
    }

    /**
     * Both views are looked up in initContentView, so calling this before that step finds null
     * fields.
     */
    public void goneTitle() {
        tvShareTitle.setVisibility(View.GONE);
        sharePlatformDiffDivider.setVisibility(View.VISIBLE);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Dismisses before acting, so the popup is gone whether the tap shares, copies text or
        // opens the system share.
        dismiss();
        // Without a caller-supplied model, builds a default web share titled with the app name,
        // using the drawable named logo as its image and shareType 0, so it takes the share() path
        // below.
        if (null == shareModel) {
            String appName = AppUtils.getAppName(getActivity());
            String shareTitle = "最近在用" + appName + "，好用到没朋友！";
            String shareContent = getActivity().getString(R.string.share_content_commen);
            UMImage umImage = new UMImage(getActivity(), AppUtils.getResourceId(getActivity(), "logo", "drawable"));
            shareModel = new ShareModel();
            shareModel.appName = appName;
            shareModel.title = shareTitle;
            shareModel.content = shareContent;
            shareModel.umImage = umImage;
            shareModel.targetUrl = "https://www.sportsapp.example/";
            shareModel.shareType = 0;
        }
        // handle() runs on every click, including on the default model built just above.
        shareModel.handle();
        // Reads the tapped entry from the adapter, so it reflects any list set through
        // setSharePlatformList.
        SharePlatform platform = (SharePlatform) parent.getAdapter().getItem(position);
        // This is a reference comparison: a SharePlatform with the same content but a different
        // instance falls through to the shareType branches.
        if (platform == COPYLINK) {
            boolean copyOk = ClipboardUtils.copyText(getActivity(), shareModel.targetUrl);
            // A failed copy shows no toast.
            if (copyOk) {
                // 剪切到粘贴板成功
                Toast.makeText(getActivity(), R.string.text_copy_ok_tip, Toast.LENGTH_SHORT).show();
            }
        } else if (platform == MORE) {
            ShareNavigator.shareModel(getActivity(), shareModel);
        } else if (shareModel.shareType == 0) {
            share(platform, shareModel);
        } else if (shareModel.shareType == 1) {
            shareImage(platform, shareModel);
        }
        // Runs for every tapped platform, including copy-link and more, after the share action has
        // been started.
        if (null != listener) {
            listener.onPlatformClick(platform, shareModel);
        }
    }

    public void setShareModel(ShareModel shareModel) {
        this.shareModel = shareModel;
    }

    public void setOnPlatformClickListener(OnPlatformClickListener listener) {
        this.listener = listener;
    }

    /**
     * Replaces the grid contents with the varargs array wrapped by Arrays.asList, which gives a
     * fixed-size list backed by that array. It needs the adapter created in initContentView.
     */
    public void setSharePlatformList(SharePlatform... platforms) {
        List<SharePlatform> list = Arrays.asList(platforms);
        adapter.refresh(list);
    }

    /**
     * Builds a UMWeb card from targetUrl, title, content and a thumbnail, then chooses per
     * platform what text and media to attach before starting the share.
     */
    public void share(SharePlatform platform, ShareModel shareModel) {
        if (null == platform) {
            Logger.error(TAG, "SHARE_MEDIA不能为空！");
            return;
        }
        int thumbRes = AppUtils.getResourceId(getActivity(), "share", "drawable");
        UMImage thumb = shareModel.umImage;
        // When the model has no image, the thumbnail falls back to a drawable looked up by the
        // name share.
        if (null == shareModel.umImage) {
            thumb = new UMImage(getActivity(), thumbRes);
        }
        UMWeb web = new UMWeb(shareModel.targetUrl);
        web.setTitle(shareModel.title);
        web.setThumb(thumb);
        web.setDescription(shareModel.content);
        ShareAction shareAction = new ShareAction(getActivity()).setPlatform(platform.media).setCallback(mUMShareListener);
        // WEIXIN, QQ and QZONE send the content as text plus the card. WEIXIN_CIRCLE sends the URL
        // as text plus the card, and SINA sends only the card. SMS sends plain text joined without
        // separators: title "A", content "B", urlPrefix "C" and targetUrl "D" give "ABCD". Any
        // other media gets neither text nor media before share().
        if (platform.media == SHARE_MEDIA.WEIXIN || platform.media == SHARE_MEDIA.QQ || platform.media == SHARE_MEDIA.QZONE) {
            shareAction.withText(shareModel.content).withMedia(web);
        } else if (platform.media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareAction.withText(shareModel.targetUrl).withMedia(web);
        } else if (platform.media == SHARE_MEDIA.SINA) {
            shareAction.withMedia(web);
        } else if (platform.media == SHARE_MEDIA.SMS) {
            shareAction.withText(shareModel.title + shareModel.content + shareModel.urlPrefix + shareModel.targetUrl);
        }
        shareAction.share();
    }

    /**
     * Image variant: it uses shareModel.umImage, or the logo drawable when that is null. Title and
     * description are set on that image object itself, so a caller-supplied UMImage is modified.
     */
    public void shareImage(SharePlatform platform, ShareModel shareModel) {
        if (null == platform) {
            Logger.error(TAG, "SHARE_MEDIA不能为空！");
            return;
        }
        int logoRes = AppUtils.getResourceId(getActivity(), "logo", "drawable");
        UMImage umImage = null;
        if (null == shareModel.umImage) {
            umImage = new UMImage(getActivity(), logoRes);
        } else {
            umImage = shareModel.umImage;
        }
        umImage.setTitle(shareModel.title);
        umImage.setDescription(shareModel.content);
        ShareAction shareAction = new ShareAction(getActivity()).setPlatform(platform.media).setCallback(mUMShareListener);
        // Every listed platform except SMS sends only the image. SMS sends the title followed by a
        // fixed link and no image.
        if (platform.media == SHARE_MEDIA.WEIXIN || platform.media == SHARE_MEDIA.QQ
                || platform.media == SHARE_MEDIA.QZONE) {
            shareAction.withMedia(umImage);
        } else if (platform.media == SHARE_MEDIA.WEIXIN_CIRCLE) {
            shareAction.withMedia(umImage);
        } else if (platform.media == SHARE_MEDIA.SINA) {
            shareAction.withMedia(umImage);
        } else if (platform.media == SHARE_MEDIA.SMS) {
            shareAction.withText(shareModel.title + "http://t.shortlink.example");
        }
        shareAction.share();
    }

    /**
     * One listener is shared by both share paths. It only logs outcomes and does not report them
     * to OnPlatformClickListener.
     */
    private UMShareListener mUMShareListener = new UMShareListener() {
        @Override
        public void onResult(SHARE_MEDIA platform) {
            Logger.error(TAG, platform + "分享成功！");
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            Logger.error(TAG, platform + "分享失败！");
            t.printStackTrace();
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {
            Logger.error(TAG, platform + "分享取消！");
        }

        @Override
        public void onStart(SHARE_MEDIA platform) {

        }
    };

    public void show() {
        show(true);
    }

    /**
     * With true, asks for the SHARE permission group under request code 1007, and the window
     * appears when onPermissionCallback runs. With false, shows the window at the bottom of the
     * activity's decor view with no offset.
     */
    public void show(boolean requestPermission) {
        if (requestPermission) {
            PermissionRequest.with(getActivity())
                    .permissions(PermissionType.SHARE)
                    .requestCode(1007)
                    .callback(new DefaultPermissionCallback(getActivity(), this))
                    .request();
        } else {
            showAtLocation(getActivity().getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
        }
    }

    @Override
    public void onPermissionCallback(int requestCode) {
        // Ignores the request code and shows the window without asking again, so the permission
        // request is not repeated.
        show(false);
    }

    public interface OnPlatformClickListener {
        void onPlatformClick(SharePlatform platform, ShareModel shareModel);
    }

    /**
     * Grid adapter that binds each SharePlatform's name and icon into layout_item_share. Items are
     * cast, so the data must hold only SharePlatform objects.
     */
    private static final class SharePlatformAdapter extends CommonAdapter {

        /**
         * @param datas the complete datas of the adapter
         */
        private SharePlatformAdapter(Collection<SharePlatform> datas) {
            super(datas);
        }

        @Override
        public void convert(ViewHolder holder, Object item, int position) {
            bind(holder, (SharePlatform) item, position);
        }

        @Override
        public int getItemLayoutID() {
            return R.layout.layout_item_share;
        }

        public void bind(ViewHolder holder, SharePlatform platform, int position) {
            holder.setText(R.id.share_item_name, platform.name);
            holder.setImageResource(R.id.share_item_logo, platform.logoRes);
        }
    }
}
