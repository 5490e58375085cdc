/*
 * Settings screen that shows the installed version, checks for an update on load, and routes taps
 * on its rows to push settings, sharing, about-us and logout. loadData asks the presenter for a
 * version check, and handlAppVersionCheck records the returned state, download URL and description
 * in fields. onViewClicked and showUpdataDialog read those fields later, so the update dialog
 * opens only after a result with state 2 or 0 has arrived. Logout calls UserApi directly through
 * subscribe with a ProgressSubscriber, and activity results are forwarded to UMShareAPI.
 */
package com.fentaren.tips.user.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.db.UserAccount;
import com.fentaren.common.entity.ShareModel;
import com.fentaren.common.guard.CallOnceGuard;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.AppUtils;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.common.utils.UserDbHelper;
import com.fentaren.common.widget.VersionUpdateDialog;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.api.UserApi;
import com.fentaren.tips.user.contract.SettingContract;
import com.fentaren.tips.user.entity.VersionCheckResult;
import com.fentaren.tips.user.presenter.SettingPresenter;
import com.fentaren.tips.user.utils.AccountUtils;
import com.umeng.socialize.UMShareAPI;

/**
 * 设置界面
 */
@Route(path = "/user/bind/setting")
public class SettingActivity extends BaseMVPActivity<SettingPresenter> implements SettingContract.View2 {
    @BindView(R.id.tv_check_version)
    TextView tvCheckVersion;
    @BindView(R.id.tv_exit)
    TextView tvExit;

    /**
     * Row whose clickability handlAppVersionCheck turns off when the result offers nothing to
     * update.
     */
    @BindView(R.id.rl_setting_check_version)
    RelativeLayout rlSettingCheckVersion;
    @BindView(R.id.rl_setting_set_push)
    RelativeLayout rlSettingSetPush;
    @BindView(R.id.rl_setting_invite_friends)
    RelativeLayout rlSettingInviteFriends;
    @BindView(R.id.rl_setting_about_us)
    RelativeLayout rlSettingAboutUs;

    //是否有新版本
    boolean shouldUpdata = false;
    /**
     * Download address from the last version check, passed to VersionUpdateDialog or opened
     * through the browser intent in jumpToBroswerAndExitApp.
     */
    String apkDownloadUrl;
    //版本描述信息
    String updataMessage;
    /**
     * Both dialogs are built on first use and reused on later clicks.
     */
    VersionUpdateDialog versionUpdataDialog;
    AlertDialog dialog;
    /**
     * Stays -2 until a check result with state 2 or 0 arrives; showUpdataDialog acts only on 2
     * (update dialog) or 0 (blocking dialog), so any other value shows nothing.
     */
    private int versionStatus = -2;
    /**
     * Filled from the current user record the first time push settings is opened.
     */
    String customId;


    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.setting);
    }

    @Override
    protected void initViews() {
        tvCheckVersion.setText(AppUtils.getVersionName(this));

        // The logout entry is hidden for guests and left visible otherwise.
        if (!AppConfig2.getInstance().isLoggedIn()) {
            tvExit.setVisibility(View.GONE);
        }
    }

    @Override
    protected void loadData() {
        // The result comes back through handlAppVersionCheck.
        getPresenter().checkAppVersion();
    }


    @OnClick({R.id.rl_setting_check_version, R.id.rl_setting_set_push, R.id.rl_setting_invite_friends,
            R.id.tv_exit, R.id.rl_setting_about_us})
    public void onViewClicked(View view) {
        // Returns early when CallOnceGuard.checkOnce reports true for this view id, before any
        // branch runs.
        if (CallOnceGuard.checkOnce(view.getId())) return;
        int id = view.getId();
        if (id == R.id.rl_setting_check_version) {
            // All three values must be present; while shouldUpdata is false (no result yet, or
            // state -1, 1 or another value) the tap does nothing.
            if (shouldUpdata && !TextUtils.isEmpty(apkDownloadUrl) && !TextUtils.isEmpty(updataMessage))
                showUpdataDialog();
        } else if (id == R.id.rl_setting_set_push) {
            // customId is cached after the first lookup; if no user is stored it stays empty and
            // is passed on unchanged.
            if (TextUtils.isEmpty(customId)) {
                UserAccount userAccount = UserDbHelper.getCurrentUser();
                if (userAccount != null) {
                    customId = userAccount.getCustomId();
                }
            }
            ARouter.getInstance().build("/push/setting/notify").withString("customId", customId).navigation();
        } else if (id == R.id.rl_setting_invite_friends) {
            showShare();
        } else if (id == R.id.rl_setting_about_us) {
            AboutUsActivity.startActivity(getContext());
        } else if (id == R.id.tv_exit) {
            exitLogin();
        }
    }


    /**
     * 展示更新 弹窗
     */
    private void showUpdataDialog() {
        // State 2 shows the fragment dialog with the description and URL; state 0 shows an
        // AlertDialog whose only button opens the download URL.
        if (versionStatus == 2) {
            if (versionUpdataDialog == null)
                versionUpdataDialog = VersionUpdateDialog.newInstance(updataMessage, apkDownloadUrl);
            versionUpdataDialog.show(getSupportFragmentManager(), "");
        } else if (versionStatus == 0) {
            if (dialog == null)
                dialog = new AlertDialog.Builder(getContext())
                        .setTitle(getString(R.string.version_updata))
                        .setMessage(getString(R.string.version_user_disable))
                        .setPositiveButton(getString(R.string.version_updata_now), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                jumpToBroswerAndExitApp();
                            }
                        })
                        .create();
            // setCancelable(false) is applied on every show, including the cached dialog, so back
            // presses and outside taps cannot close it.
            dialog.setCancelable(false);
            dialog.show();
        }
    }


    /**
     * 禁用更新时 手动跳转到浏览器
     */
    private void jumpToBroswerAndExitApp() {
        // A plain ACTION_VIEW intent lets the system choose an app for the URL; startActivity
        // throws ActivityNotFoundException if none can handle it.
        Intent intent = new Intent();
        intent.setAction("android.intent.action.VIEW");
        Uri content_url = Uri.parse(apkDownloadUrl);
        intent.setData(content_url);
        startActivity(intent);
    }


    /**
     * 分享
     */
    private void showShare() {
        // The model filled here is handed to ShareNavigator.showSharePopup with shareType 0.
        ShareModel shareModel = new ShareModel();
        shareModel.appName = AppUtils.getAppName(getContext());
        shareModel.title = "title";
        shareModel.content = "content";
        shareModel.targetUrl = "https://developer.umeng.com/docs/66632/detail/66639";
        shareModel.urlPrefix = "";
        shareModel.shareType = 0;
        ShareNavigator.showSharePopup(getContext(), shareModel);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards every result to the Umeng share SDK so flows it started from the share popup
        // can deliver their callbacks.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 版本更新 接口返回 数据处理
     */
    @Override
    public void handlAppVersionCheck(VersionCheckResult appVersionCheckResult) {
        // The background is cleared first so that only states 2 and 0 end with the highlight
        // drawable.
        tvCheckVersion.setBackground(null);
        switch (appVersionCheckResult.getReturnState()) {
            // For -1, 1 and any unknown state the row is made unclickable: ButterKnife's
            // setOnClickListener made it clickable, and setClickable(false) stops taps from
            // reaching onViewClicked.
            case -1:
                tvCheckVersion.setText(AppUtils.getVersionName(getContext()));
                rlSettingCheckVersion.setClickable(false);
                break;
            case 1:
                tvCheckVersion.setText(getString(R.string.setting_version_is_new));
                rlSettingCheckVersion.setClickable(false);
                break;
            // States 2 and 0 highlight the label the same way and differ only in versionStatus,
            // which selects the dialog in showUpdataDialog.
            case 2:
                tvCheckVersion.setText(getString(R.string.setting_version_has_new));
                tvCheckVersion.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_version_check_tip));
                tvCheckVersion.setTextColor(Color.parseColor("#FF5C5C"));
                versionStatus = 2;
                shouldUpdata = true;
                break;
            case 0:
                tvCheckVersion.setText(getString(R.string.setting_version_has_new));
                tvCheckVersion.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.shape_version_check_tip));
                tvCheckVersion.setTextColor(Color.parseColor("#FF5C5C"));
                versionStatus = 0;
                shouldUpdata = true;
                break;
            default:
                rlSettingCheckVersion.setClickable(false);
                tvCheckVersion.setText(AppUtils.getVersionName(getContext()));
                break;
        }
        // Stored for every state, including those without an update; shouldUpdata keeps them
        // unused then.
        apkDownloadUrl = appVersionCheckResult.getDownLoadUrl();
        updataMessage = appVersionCheckResult.getVersionInfo();
    }


    /**
     * 退出登录
     */
    private void exitLogin() {
        // Calls UserApi.logout with the argument "1" and passes the observable to subscribe
        // together with a ProgressSubscriber bound to this screen.
        subscribe(ApiClient.getInstance().create(UserApi.class).logout("1"), new ProgressSubscriber(getContext()) {
            @Override
            public void onNext(Object data) {
                // The result is cast to HttpResult, so any other type throws ClassCastException.
                handleLogoutResult((HttpResult) data);
            }

            @Override
            public void onHttpError(HttpException e) {
                handleException(e);
            }

            /**
             * 注销  结果
             */
            public void handleLogoutResult(HttpResult result) {
                // On success the toast is shown before AccountUtils.logout runs; on failure only
                // the server message is shown.
                if (result.isSuccess()) {
                    showToast(R.string.login_out_success);
                    AccountUtils.logout(getContext(), false, true);
                } else {
                    showToast(result.getMessage());
                }
            }
        });
    }
}
