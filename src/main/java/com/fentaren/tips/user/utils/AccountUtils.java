/*
 * Keeps the signed-in state in step across three places: the UserDbHelper store, the token held by
 * AppConfig2, and an event-bus broadcast. Login writes all three and logout clears them. In each
 * case the event is posted last, so listeners see the updated token.
 */
package com.fentaren.tips.user.utils;

import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.config.RouterPaths;
import com.fentaren.common.db.UserAccount;
import com.fentaren.common.event.EventBusUtils;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.common.utils.UserDbHelper;

/**
 * The signed-in account on this device.
 */
public class AccountUtils {

    /**
     * Keeps the account that just logged in (or registered) on the device, sends its token from
     * now on and tells the screens.
     */
    public static void saveAccount(Context context, UserAccount account) {
        UserDbHelper.saveUserAccount(account);
        AppConfig2.getInstance().saveUserToken(account.getToken(), account.getAppId());
        EventBusUtils.postAction("com.tips.action.login_successful");
    }

    /**
     * Forgets the login token and tells the screens; optionally opens the login page and says so in
     * a toast.
     */
    public static void logout(Context context, boolean openLogin, boolean showToast) {
        // The token is cleared before clearSession and the broadcast, so no listener reacting to
        // the logout event still sees the old token.
        AppConfig2.getInstance().saveUserToken(null, null);
        UserDbHelper.clearSession();
        EventBusUtils.postAction("com.tips.action.logout_successful");
        if (showToast) {
            ToastUtils.showToast("已退出登录");
        }
        if (openLogin) {
            // FLAG_ACTIVITY_NEW_TASK lets the login page start even when context is not an
            // Activity.
            ARouter.getInstance().build(RouterPaths.PATH_USER_LOGIN).withFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context);
        }
    }
}
