/*
 * Launch screen that asks for permissions, runs a launch check, then asks the presenter for the
 * splash ad, version info and audit state. Control runs loadData, then onPermissionCallback, then
 * LaunchChecker, then fetchData. The presenter answers through handleSplash and
 * handlAppVersionCheck. The version answer posts handler message 0, timed from init so the screen
 * stays up for a minimum time. handleMessage then adds the guide fragment on a first launch or
 * calls handleJumpMain, which opens the next screen and finishes. isFirstIn, splash and the
 * version fields are shared across these steps.
 */
package com.fentaren.tips.android.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentaren.common.BaseApplication;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.config.AppFlavor;
import com.fentaren.common.config.MultiVersion;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.listener.PermissionCallback;
import com.fentaren.common.listener.SimpleCallback;
import com.fentaren.common.permission.DefaultPermissionCallback;
import com.fentaren.common.permission.PermissionRequest;
import com.fentaren.common.permission.PermissionType;
import com.fentaren.common.utils.AppInitializer;
import com.fentaren.common.utils.PreferenceUtils;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.common.utils.UrlOpenUtils;
import com.fentaren.tips.android.R;
import com.fentaren.tips.android.contract.SplashContract;
import com.fentaren.tips.android.entity.Splash;
import com.fentaren.tips.android.presenter.SplashPresenter;
import com.fentaren.tips.android.startup.LaunchChecker;
import com.fentaren.tips.app.sports.fragment.SportsGuideFragment;
import com.fentaren.tips.app.tips.fragment.TipsGuideFragment;
import com.fentaren.tips.user.entity.VersionCheckResult;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@Route(path = "/app/splash")
public class SplashActivity extends BaseMVPActivity<SplashPresenter> implements View.OnClickListener,
        SimpleCallback, PermissionCallback, SplashContract.View2 {

    /**
     * Hidden on the first launch and shown on later ones.
     */
    LinearLayout llContent;
    ImageView ivSplash;

    /**
     * Latest splash config from the presenter; onClick reads its ad link, so a click before it
     * arrives, or with no link, does nothing.
     */
    private Splash splash;
    /**
     * Removes the ad request and the wait when true, and sends message 0 to the guide instead of
     * the main screen.
     */
    private boolean isFirstIn;
    /**
     * Time init ran; sendMessage measures the minimum display time from here, not from when the
     * version check returns.
     */
    private long timeMillis;
    /**
     * Forced-update dialog, built once and reused; handleJumpMain dismisses it before leaving.
     */
    private Dialog dialog;

    /**
     * Set by version return state 2; gotoMainActivity then forwards apkDownloadUrl and versionInfo
     * to the main screen.
     */
    private boolean needUpdateVersionInHome = false;
    private String apkDownloadUrl;
    private String versionInfo;

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        intent.getDataString();
    }

    @Override
    protected void init(Bundle savedInstanceState) {
        super.init(savedInstanceState);
        timeMillis = System.currentTimeMillis();
        // Defaults to true when the key was never written, so a fresh install counts as a first
        // launch.
        isFirstIn = PreferenceUtils.getInstance().getBoolean("first_in_01", true);
    }

    @Override
    protected void initViews() {
        handleNotch();

        llContent = findViewById(R.id.ll_content);
        ivSplash = findViewById(R.id.splash_image);
        llContent.setVisibility(isFirstIn ? View.GONE : View.VISIBLE);
        // White placeholder until handleSplash loads the ad image; on a first launch no ad is
        // requested, so it stays white.
        ivSplash.setImageDrawable(new ColorDrawable(Color.WHITE));
        ivSplash.setOnClickListener(this);
        // for standard flavor
        if (AppFlavor.isStandardFlavor()) {
            findViewById(R.id.splash_bottom).setVisibility(View.GONE);
        }
    }

    /**
     * Android P 适配刘海屏，设置页面使用全屏
     */
    private void handleNotch() {
        // The cutout attribute exists only from API 28, hence the version guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
    }

    @Override
    protected void loadData() {
        // request permissions
        List<String> permissions = new ArrayList<>(3);
        permissions.add(Manifest.permission.READ_PHONE_STATE);
        permissions.addAll(Arrays.asList(PermissionType.PERMISSIONS));
        // This activity is handed to DefaultPermissionCallback as the PermissionCallback whose
        // onPermissionCallback continues startup.
        PermissionRequest.with(getContext()).permissions(permissions).requestCode(1000)
                .callback(new DefaultPermissionCallback(getContext(), this)).request();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() != R.id.splash_image) return;
        if (splash == null || splash.getStartImg() == null || TextUtils.isEmpty(splash.getStartImg().getAdLink())) return;

        // Cancel the pending timed message first, or it could later run handleJumpMain again or
        // add the guide to a finishing activity.
        getHandler().removeMessages(0);
        // handleJumpMain starts the next screen and finishes this one before the ad link opens, so
        // the splash is not left behind.
        handleJumpMain(false, false);
        ShareNavigator.openWebPageWithFlags(splash.getStartImg().getAdLink(), false, true);
    }

    // 第一次开启指引页结束下一步回调
    @Override
    public void callback() {
        handleJumpMain(false, false);
        // Clearing the flag makes later launches request the ad and wait the normal delay instead
        // of showing the guide.
        PreferenceUtils.getInstance().putBoolean("first_in_01", false);
    }

    @Override
    public void onPermissionCallback(int permissionsCode) {
        // permissionsCode is not inspected; startup goes on once LaunchChecker passes, whatever
        // was granted.
        new LaunchChecker().check(new LaunchChecker.LaunchCheckCallback() {
            @Override
            public void onCheckPassed() {
                fetchData();
            }
        });
    }

    private void fetchData() {
        if (!isFirstIn) {
            getPresenter().loadSplash();
        }
        AppInitializer.initialize();

        // The answer to checkVersion, in handlAppVersionCheck, is what schedules leaving this
        // screen.
        getPresenter().checkVersion();
        getPresenter().loadAuditState();
    }

    @Override
    public void handleSplash(Splash splash) {
        this.splash = splash;
        if (this.splash != null && this.splash.getStartImg() != null && !TextUtils.isEmpty(this.splash.getStartImg().getAdSrc())) {
            ImageOptions options = ImageOptions.defaultOptions();
            ImageLoader.display(ivSplash, splash.getStartImg().getAdSrc(), options);
        }
    }

    private void sendMessage(boolean updateVersion) {
        // Delay is 0 ms on a first launch, 3000 ms when updateVersion is true (a null version
        // result), else 2000 ms.
        int delay = isFirstIn ? 0 : updateVersion ? 3000 : 2000;
        int count = BaseApplication.getInstance().getActivityCount();
        // With more than one activity counted, no minimum wait applies and message 0 goes out at
        // once.
        if (count > 1) {
            getHandler().sendEmptyMessage(0);
        } else {
            // 校正Activity的创建到关闭的时间间隔至少为设置的时长
            long currentMillis = System.currentTimeMillis();
            // Example: with delay 2000 and a result 500 ms after init, the message is posted 1500
            // ms later; a result at 2600 ms sends it at once.
            if (currentMillis - timeMillis >= delay) {
                getHandler().sendEmptyMessage(0);
            } else {
                getHandler().sendEmptyMessageDelayed(0, delay - (currentMillis - timeMillis));
            }
        }
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 0) {
            if (isFirstIn && !AppFlavor.isStandardFlavor()) {
                initGuideFragment();
            } else {
                handleJumpMain(false, false);
            }
        }
    }

    private void initGuideFragment() {
        // The delayed message can arrive while the activity is closing, so no transaction is
        // started then.
        if (isDestroyed() || isFinishing()) return;
        final android.support.v4.app.FragmentManager fm = getSupportFragmentManager();
        fm.beginTransaction().add(R.id.splash_content, getGuideFragment()).commit();
    }

    private Fragment getGuideFragment() {
        Fragment fragment = null;
        // Each version's guide gets this activity as the callback that ends it; for any other
        // version null is returned.
        if (MultiVersion.isVersionForTips()) {
            fragment = new com.fentaren.tips.app.tips.fragment.TipsGuideFragment();
            ((TipsGuideFragment) fragment).setCallback(this);
        } else if (MultiVersion.isVersionForSports()) {
            fragment = new com.fentaren.tips.app.sports.fragment.SportsGuideFragment();
            ((SportsGuideFragment) fragment).setClickCallback(this);
        }
        return fragment;
    }

    /**
     * @param updateVersion 更新标志
     * @param killProcess   是否直接杀掉进程，直接退出应用
     */
    private void handleJumpMain(boolean updateVersion, boolean killProcess) {
        // 版本更新提示框
        if (dialog != null && dialog.isShowing()) {
            // Dismiss before finishing so the dialog is not left attached to a finished window.
            dialog.dismiss();
        }
        if (!killProcess) {
            // In review state the main screen opens directly; otherwise the app's own review
            // action is tried, falling back to the main screen if nothing handles it.
            boolean isComplianceVersion = AppConfig2.getInstance().isReviewState();
            if (isComplianceVersion) {
                gotoMainActivity();
            } else {
                try {
                    Intent intent = new Intent("com.android.action.android_app_review");
                    intent.setPackage(getPackageName());
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    gotoMainActivity();
                }
            }
        }
        if (updateVersion) {
            jumpToBrowser();
        }
        // System.exit ends the process here, so finish below runs only when killProcess is false.
        if (killProcess) {
            System.exit(0);
        }
        finish();
    }

    private void gotoMainActivity() {
        try {
            Intent intent = new Intent("com.tips.action.android_app_main");
            intent.setPackage(getPackageName());
            // Push launch data is copied onward so the main screen receives the flag and the
            // custom bundle.
            if (getIntent().getBooleanExtra("key_push_flag", false)) {
                intent.putExtra("key_push_flag", true);
                intent.putExtra("key_push_custom_data", getIntent().getBundleExtra("key_push_custom_data"));
            }
            if (needUpdateVersionInHome) {
                intent.putExtra("versionInfo", versionInfo);
                intent.putExtra("apkDownloadUrl", apkDownloadUrl);
            }
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            // Without a handler only a toast is shown; handleJumpMain still finishes this
            // activity.
            showToast(e.getMessage());
        }
    }

    @Override
    public void handlAppVersionCheck(HttpResult<VersionCheckResult> result) {
        // A null result goes on like a failure, but with the longer 3000 ms delay.
        if (result == null) {
            sendMessage(true);
            return;
        }
        if (!result.isSuccess()) {
            sendMessage(false);
            return;
        }
        VersionCheckResult data = result.getData();
        apkDownloadUrl = data.getDownLoadUrl();
        versionInfo = data.getVersionInfo();
        // State 0 sends no message, so the timed jump never happens and the forced dialog stays
        // up; 2 flags an update in the main screen; all other states go on with 2000 ms.
        switch (data.getReturnState()) {
            case -1:
                sendMessage(false);
                break;
            case 0:
                showConstraintUpdateDialog();
                break;
            case 1:
                sendMessage(false);
                break;
            case 2:
                needUpdateVersionInHome = true;
                sendMessage(false);
                break;
            default:
                sendMessage(false);
                break;
        }
    }

    private void showConstraintUpdateDialog() {
        if (dialog == null) {
            dialog = new AlertDialog.Builder(getContext())
                    .setTitle(getString(R.string.version_updata))
                    .setMessage(getString(R.string.version_user_disable))
                    .setPositiveButton(getString(R.string.version_updata_now),
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    // Opens the download link, then ends the process without
                                    // passing through handleJumpMain.
                                    jumpToBrowser();
                                    System.exit(0);
                                }
                            }).create();
        }
        // Not cancelable, so back presses or outside taps cannot close it and skip the update.
        dialog.setCancelable(false);
        dialog.show();
    }

    private void jumpToBrowser() {
        // An empty or null URL opens nothing.
        if (!TextUtils.isEmpty(apkDownloadUrl)) {
            UrlOpenUtils.openUrl(getContext(), apkDownloadUrl);
        }
    }

    /**
     * Hooks of BaseMVPActivity: splash layout, no toolbar, no page animation and no title.
     */
    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    protected boolean hideToolBar() {
        return true;
    }

    @Override
    protected boolean isTranslucentForImageView() {
        return false;
    }

    @Override
    protected boolean usePageAnimation() {
        return false;
    }

    @Override
    protected CharSequence title() {
        return null;
    }

}
