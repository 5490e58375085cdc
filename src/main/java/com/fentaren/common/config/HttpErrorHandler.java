/*
 * Turns a server-side token rejection into a logout. It shows the server's message and broadcasts
 * the logout action. It then either hands off to the user module or clears the saved token and
 * opens the login page itself.
 */
package com.fentaren.common.config;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.R;
import com.fentaren.common.base.BaseActivity;
import com.fentaren.common.event.EventBusUtils;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.http.exception.TokenCheckException;
import com.fentaren.common.router.UserModuleService;

public class HttpErrorHandler {

    /**
     * 处理server token验证异常
     */
    public static void handleTokenException(Context context, HttpException httpException) {
        Throwable throwable = httpException.getCause();
        // Only a TokenCheckException cause is handled; any other HttpException passes through
        // untouched.
        if (throwable instanceof TokenCheckException) {
            HttpResult result = ((TokenCheckException)throwable).getEntity();
            if (!TextUtils.isEmpty(result.getMessage())) {
                Toast.makeText(context, result.getMessage(), Toast.LENGTH_SHORT).show();
            }
            UserModuleService userService = ARouter.getInstance().navigation(UserModuleService.class);
            EventBusUtils.postAction("com.tips.action.logout_successful");
            // The user module is used only when it is found and the context is a BaseActivity;
            // otherwise this method logs out on its own.
            if (userService != null && context instanceof BaseActivity) {
                userService.logout((BaseActivity)context, true, false);
            } else {
                //clear user info
                AppConfig2.getInstance().saveUserToken(null, null);
                // On this path the logout action is posted a second time, after the token is
                // cleared. The login page is opened with FLAG_ACTIVITY_NEW_TASK so the route also
                // starts when context is not an Activity.
                EventBusUtils.postAction("com.tips.action.logout_successful");
                //跳转回登录页
                ARouter.getInstance().build(RouterPaths.PATH_USER_LOGIN)
                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .withTransition(R.anim.slide_in_from_bottom, 0)
                        .navigation(context);
            }
        }
    }
}
