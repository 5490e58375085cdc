package com.fentaren.tips.user.utils;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.config.RouterPaths;
import com.fentaren.common.event.EventBusUtils;
import com.fentaren.common.utils.ToastUtils;

/**
 * The signed-in account on this device.
 */
public class AccountUtils {

    /**
     * Forgets the login token and tells the screens; optionally opens the login page and says so in
     * a toast.
     */
    public static void logout(Context context, boolean openLogin, boolean showToast) {
        AppConfig2.getInstance().saveUserToken(null, null);
        EventBusUtils.postAction("com.tips.action.logout_successful");
        if (showToast) {
            ToastUtils.showToast("已退出登录");
        }
        if (openLogin) {
            ARouter.getInstance().build(RouterPaths.PATH_USER_LOGIN).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context);
        }
    }
}
