/*
 * Login screen, routed at "/user/login", that swaps one of two fragments into fl_login_content: a
 * LoginHasCacheFragment built around a phone number, or a LoginNoCacheFragment. handleIntent reads
 * the launch flags. When the caller already had a number, it switches straight to the quick-login
 * fragment and loadData skips the presenter. Otherwise the presenter chooses through
 * setPageContent. The fragments call back into startLogin, which Base64-encodes the password and
 * hands it to the presenter, adding platform data for a third-party login. The presenter answers
 * through handleLoginResult, which saves the account, may restart the main task, sets RESULT_OK
 * and finishes.
 */
package com.fentaren.tips.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.BaseApplication;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.crypto.Base64Encoder;
import com.fentaren.common.db.UserAccount;
import com.fentaren.common.entity.UserLoginResult;
import com.fentaren.common.login.LoginChecker;
import com.fentaren.common.utils.ActivityUtils;
import com.fentaren.common.utils.KeyboardPatch;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.contract.LoginContract;
import com.fentaren.tips.user.fragment.LoginHasCacheFragment;
import com.fentaren.tips.user.fragment.LoginNoCacheFragment;
import com.fentaren.tips.user.presenter.LoginPresenter;
import com.fentaren.tips.user.utils.AccountUtils;

import java.io.Serializable;
import java.util.Map;

@Route(path = "/user/login")
public class LoginActivity extends BaseMVPActivity<LoginPresenter> implements LoginContract.View2,
        LoginHasCacheFragment.OtherLoginListener,
        LoginNoCacheFragment.QuickLoginListener {

    /**
     * Intent extra keys shared by the static launchers below and handleIntent.
     */
    public static final String NEED_CLEAR_ACTIVITYS = "needClearActivitys";
    public static final String IS_FROM_HAS_PHN_NUM_PAGE = "isFromHasPhnNumPage";

    /**
     * True when the caller already supplied a phone number, so the presenter's page setup is
     * skipped.
     */
    boolean isFromHasPhnNumPage;
    boolean needClearActivitys;
    String phnNum;
    /**
     * A non-empty value switches startLogin to the third-party path; plateName and datas are only
     * read in that case.
     */
    String plateform;
    String plateName;
    Map<String, String> datas;

    /**
     * Created in initViews, enabled there and disabled in onDestroy.
     */
    KeyboardPatch keyboardPatchTips;

    @Override
    public void onBackClick() {
        super.onBackClick();
        ActivityUtils.hideKeyboard(this);
        // Reports the cancelled login to the tracking helper after the base back handling.
        LoginChecker.ActionRunner.TrackingHelper.onLoginCancel();
    }

    @Override
    protected void onDestroy() {
        keyboardPatchTips.disable();
        // Passes the application instance rather than this activity.
        ActivityUtils.fixInputMethodMemoryLeak(BaseApplication.getInstance());
        super.onDestroy();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected CharSequence title() {
        // A null title means this screen supplies no toolbar title.
        return null;
    }

    @Override
    protected void initViews() {
        keyboardPatchTips = new KeyboardPatch(this, findViewById(R.id.ll_root));
        keyboardPatchTips.enable();
    }

    @Override
    protected void loadData() {
        //页面内容已在 handleIntent 中根据传入的手机号设置
        if (isFromHasPhnNumPage) return;
        // The presenter decides which fragment to show and answers through setPageContent.
        getPresenter().initPage();
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        isFromHasPhnNumPage = intent.getBooleanExtra(IS_FROM_HAS_PHN_NUM_PAGE, false);
        needClearActivitys = intent.getBooleanExtra(NEED_CLEAR_ACTIVITYS, false);
        //由于之前已经存在具有手机号的页面切换到该页面的所以直接调用切换快速登录界面方法
        if (isFromHasPhnNumPage) {
            // The number may be null if the extra is absent; switchToQuickLogin then falls back to
            // the no-cache fragment, since TextUtils.isEmpty(null) is true.
            phnNum = intent.getStringExtra("PHONE_NUM");
            switchToQuickLogin(phnNum);
        }
        plateform = intent.getStringExtra("PLATEFORM");
        if (!TextUtils.isEmpty(plateform)) {
            plateName = intent.getStringExtra("PLATEFORM_NAME");
            // Unchecked cast of the map written by startLoginActivityFromThirdLogin.
            datas = (Map<String, String>) intent.getSerializableExtra("DATA");
        }
    }

    @Override
    public void setPageContent(boolean hasCaches, String phnNum) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        // Replaces without an animation, and the choice depends on hasCaches rather than on
        // whether phnNum is empty.
        fragmentTransaction.replace(R.id.fl_login_content, hasCaches ? LoginHasCacheFragment.newInstance(phnNum).setListener(this) : new LoginNoCacheFragment().setListener(this));
        fragmentTransaction.commit();
    }

    @Override
    public void switchToQuickLogin(String phnNum) {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
        // Slides in; an empty or null number shows the no-cache fragment, otherwise the
        // cached-number fragment.
        fragmentTransaction.replace(R.id.fl_login_content, TextUtils.isEmpty(phnNum) ? new LoginNoCacheFragment().setListener(this) : LoginHasCacheFragment.newInstance(phnNum).setListener(this));
        fragmentTransaction.commit();
    }

    @Override
    public void switchToOtherLogin() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        fragmentTransaction.setCustomAnimations(R.anim.push_left_in, R.anim.push_left_out);
        // Always shows the no-cache fragment, with the same slide animation.
        fragmentTransaction.replace(R.id.fl_login_content, new LoginNoCacheFragment().setListener(this));
        fragmentTransaction.commit();
    }

    @Override
    public void handleLoginResult(UserLoginResult userLoginResult) {
        ActivityUtils.hideKeyboard(getContext());

        // The first argument is passed as null, and the last records the current time of this
        // login.
        UserAccount userAccount = new UserAccount(null, userLoginResult.getNickid(), userLoginResult
                .getHeadImgPath(), userLoginResult.getPhone(),
                userLoginResult.getCustomid(), System.currentTimeMillis());
        userAccount.setToken(userLoginResult.getToken());
        userAccount.setAppId(userLoginResult.getAppid());
        AccountUtils.saveAccount(getContext(), userAccount);

        if (needClearActivitys) {
            // NEW_TASK together with CLEAR_TASK empties the existing task, so the main page starts
            // as the only activity.
            ARouter.getInstance().build("/app/main").withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK).navigation(this);
        }
        // 返回成功
        setResult(Activity.RESULT_OK);

        LoginChecker.ActionRunner.TrackingHelper.onLoginSuccess();

        finish();
    }


    /**
     * The password is Base64-encoded from getBytes() in the platform default charset, which is an
     * encoding, not encryption; a null password throws. With no platform set, the plain login call
     * is used.
     */
    public void startLogin(String userName, String password) {
        if (TextUtils.isEmpty(plateform)) {
            getPresenter().login(userName, Base64Encoder.encode(password.getBytes()));
        } else {
            getPresenter().loginWithExtras(userName, Base64Encoder.encode(password.getBytes()), plateform, plateName, datas);
        }
    }

    /**
     * Sets no platform extras, so a login started this way always takes the plain login path.
     */
    public static void startLoginActivity(Activity activity, boolean isFromHasPhnNumPage, String phnNum, boolean needClearActivitys) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(IS_FROM_HAS_PHN_NUM_PAGE, isFromHasPhnNumPage);
        intent.putExtra(NEED_CLEAR_ACTIVITYS, needClearActivitys);
        intent.putExtra("PHONE_NUM", phnNum);
        activity.startActivity(intent);
    }

    /**
     * 处理第三方登录后的跳转
     * @param activity 当前页面
     * @param isFromHasPhnNumPage 是否是从有缓存的页面跳转
     * @param phnNum 手机号
     * @param plateform 平台标识符
     * @param platformName 平台名称
     * @param datas 平台数据
     */
    public static void startLoginActivityFromThirdLogin(Activity activity, boolean isFromHasPhnNumPage, String phnNum, String plateform, String platformName, Map<String, String> datas) {
        // Does not set NEED_CLEAR_ACTIVITYS, so handleIntent reads false; the calling activity is
        // finished after the launch.
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra(IS_FROM_HAS_PHN_NUM_PAGE, isFromHasPhnNumPage);
        intent.putExtra("PHONE_NUM", phnNum);
        intent.putExtra("PLATEFORM", plateform);
        intent.putExtra("PLATEFORM_NAME", platformName);
        // The cast throws ClassCastException if the map passed in does not implement Serializable.
        intent.putExtra("DATA", (Serializable)datas);
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // When an activity started for result with request code 0 reports RESULT_OK, this screen
        // closes as well.
        if (resultCode == Activity.RESULT_OK && requestCode == 0) {
            finish();
        }
    }
}
