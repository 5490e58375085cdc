/*
 * Runs third-party sign-in through the Umeng social SDK for WeChat, QQ and Weibo. A click on one
 * of the icons shows a loading dialog and asks UMShareAPI for that platform's user info, and
 * authListener receives the answer. On success the listener keeps the returned map in thirdData,
 * maps the platform to a login type and a source string, and passes openid, access_token and
 * unionid to the presenter. The presenter reports back through handResult, which either closes the
 * screen with RESULT_OK or opens the bind-phone screen with thirdData. onActivityResult forwards
 * to UMShareAPI so the SDK can finish the authorization it started.
 */
package com.fentaren.tips.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.jaeger.library.StatusBarUtil;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.dialog.TwoBallDialogHelper;
import com.fentaren.common.guard.CallOnceGuard;
import com.fentaren.common.utils.ChannelUtils;
import com.fentaren.common.utils.ActivityUtils;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.contract.ThirdPartyLoginContract;
import com.fentaren.tips.user.entity.ThirdQuickLoginResult;
import com.fentaren.tips.user.presenter.ThirdPartyLoginPresenter;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.Map;

public class ThirdPartyLoginActivity extends BaseMVPActivity<ThirdPartyLoginPresenter> implements ThirdPartyLoginContract.View2 {

    @BindView(R.id.rl_login_by_qq)
    RelativeLayout rlLoginByQq;
    @BindView(R.id.rl_login_by_sina)
    RelativeLayout rlLoginBySina;
    @BindView(R.id.rl_login_by_wechat)
    RelativeLayout rlLoginByWechat;

    /**
     * Loading dialog shown on every click that gets past the guard. onResume always hides it, and
     * onError hides it only if it is still showing.
     */
    TwoBallDialogHelper mDialogProvider;

    /**
     * Raw profile map from the last successful authorization. It stays null until onComplete runs,
     * and handResult needs it to open the bind-phone step.
     */
    Map<String, String> thirdData;
    /**
     * One listener serves all three platform buttons, so onComplete works out the login type from
     * its platform argument rather than from which button was pressed.
     */
    UMAuthListener authListener = new UMAuthListener() {
        /**
         * 授权开始的回调
         *
         * @param platform 平台名称
         */
        @Override
        public void onStart(SHARE_MEDIA platform) {

        }

        /**
         * 授权成功的回调
         *
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         * @param data     用户资料返回
         */
        @Override
        public void onComplete(SHARE_MEDIA platform, int action, Map<String, String> data) {
            thirdData = data;
            String p_logintype = "";
            String p_source = "";
            // Each platform gets a fixed login type and source tag. Any other platform leaves both
            // as empty strings but still calls the presenter.
            switch (platform) {
                case WEIXIN:
                    p_logintype = "1";
                    p_source = "weChat";
                    break;
                case SINA:
                    p_logintype = "3";
                    p_source = "weiBo";
                    // Weibo returns its user id under uid, so it is copied into openid in the same
                    // map. That lets the single lookup below, and the saved thirdData, work the
                    // same way for all three platforms.
                    data.put("openid", data.get("uid"));
                    break;
                case QQ:
                    p_logintype = "2";
                    p_source = "qq";
                    break;
                default:
                    break;
            }
            // A key the platform did not return makes get yield null, and that null is passed on
            // to the presenter as is.
            getPresenter().thirdPartyLogin(p_logintype, p_source, data.get("openid"), data.get("access_token"), data.get("unionid"));
        }

        /**
         * 授权失败的回调
         *
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         * @param t        错误原因
         */
        @Override
        public void onError(SHARE_MEDIA platform, int action, Throwable t) {
            if (mDialogProvider != null && mDialogProvider.isShowing2()) {
                // The dialog is dismissed only while the activity is neither finishing nor
                // destroyed.
                if (!getContext().isFinishing() && !getContext().isDestroyed()) {
                    mDialogProvider.dismiss2();
                }
            }
            ToastUtils.showToast("失败：" + t.getMessage());
        }

        /**
         * 授权取消的回调
         *
         * @param platform 平台名称
         * @param action   行为序号，开发者用不上
         */
        @Override
        public void onCancel(SHARE_MEDIA platform, int action) {
            ToastUtils.showToast("登录取消");
            // Hides the keyboard 300 ms later on the activity's handler rather than straight away.
            getHandler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    ActivityUtils.hideKeyboard(ThirdPartyLoginActivity.this.getContext());

                }
            }, 300);

        }
    };

    @Override
    protected CharSequence title() {
        return null;
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_third_party_login;
    }

    @Override
    protected boolean isTranslucentForImageView() {
        return false;
    }

    @Override
    protected boolean hideToolBar() {
        return true;
    }

    @Override
    protected void initViews() {
        // Alpha 0 makes the status bar fully transparent over the layout, which matches
        // hideToolBar returning true.
        StatusBarUtil.setTranslucent(this, 0);

        mDialogProvider = new TwoBallDialogHelper(getContext());

        // QQ and Weibo entries are removed unless review state is on and the channel is outside
        // group one. WeChat stays visible in every case.
        if (!AppConfig2.getInstance().isReviewState() || ChannelUtils.isChannelGroupOne()) {
            rlLoginByQq.setVisibility(View.GONE);
            rlLoginBySina.setVisibility(View.GONE);
        }

    }

    @OnClick({R.id.btn_back, R.id.iv_login_by_qq, R.id.iv_login_by_sina, R.id.iv_login_by_wechat})
    public void onViewClicked(View view) {
        // When the guard returns true for this view id, the click is dropped before the dialog is
        // shown or any login starts.
        if (CallOnceGuard.checkOnce(view.getId())) {
            return;
        }
        if (mDialogProvider != null) {
            // The dialog is shown for all four targets, the back button included.
            mDialogProvider.show2();
        }
        int i = view.getId();
        if (i == R.id.btn_back) {
            onBackClick();

        } else if (i == R.id.iv_login_by_qq) {

            goQQ();

        } else if (i == R.id.iv_login_by_sina) {
            goSina();

        } else if (i == R.id.iv_login_by_wechat) {
            //微信登录
            goWeChat();
        }
    }

    /**
     * Each go method starts the SDK authorization for one platform. The result arrives later on
     * authListener, not as a return value.
     */
    private void goWeChat() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.WEIXIN, authListener);
    }

    private void goSina() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.SINA, authListener);

    }

    private void goQQ() {
        UMShareAPI.get(this).getPlatformInfo(this, SHARE_MEDIA.QQ, authListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Coming back from the platform's app or page resumes this activity, so the dialog shown
        // on click is taken down here whatever the authorization outcome.
        if (mDialogProvider != null) {
            mDialogProvider.dismiss2();
        }
    }


    /**
     * Started for a result so the caller learns of a completed login through RESULT_OK under its
     * requestCode.
     */
    public static void startThirdLoginActicity(Activity activity, int requestCode) {
        Intent intent = new Intent(activity, ThirdPartyLoginActivity.class);
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Hands the platform's reply to the SDK, which then delivers it to authListener.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
    @Override
    public void handResult(boolean haveBindPhone, ThirdQuickLoginResult result, String yzmType, String channelId) {
        // True means login is complete: the calling screen gets RESULT_OK and this one closes. The
        // result argument is not read here.
        if (haveBindPhone) {
            setResult(RESULT_OK);
            finish();
        } else {
            if (thirdData != null) {
                // yzmType and channelId from the presenter are passed on unchanged, together with
                // the stored profile map.
                ThirdBindPhoneActicity.startThirdBindPhoneActicity(this, thirdData, yzmType, channelId);
            } else {
                showToast("第三方数获取为空");
            }
        }
    }

}
