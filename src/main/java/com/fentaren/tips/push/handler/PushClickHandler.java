/*
 * Handles a tap on a push notification. When the message carries extra key/value pairs, they are
 * copied into a Bundle. If the app is running, the Bundle is routed at once through
 * DeepLinkRouter; otherwise it is handed to the app's launch activity under
 * "key_push_custom_data", with "key_push_flag" set to true. Messages without extras fall back to
 * the push SDK's default launch.
 */
package com.fentaren.tips.push.handler;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.RequiresPermission;

import com.fentaren.common.utils.AppUtils;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

import java.util.Map;

/**
 * push点击事件handler类
 */
public class PushClickHandler extends UmengNotificationClickHandler {

    @RequiresPermission("android.permission.GET_TASKS")
    @Override
    public void launchApp(Context context, UMessage uMessage) {
        if (uMessage != null && uMessage.extra != null && uMessage.extra.entrySet() != null) {
            Bundle extra = new Bundle();
            for (Map.Entry<String, String> entry : uMessage.extra.entrySet()) {
                extra.putString(entry.getKey(), entry.getValue());
            }
            // 应用已运行时直接按链接跳转，否则启动应用并携带推送数据
            if (AppUtils.isAppRunning(context)) {
                DeepLinkRouter.routeLink(extra);
            } else {
                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());

                if (launchIntent != null) {
                    launchIntent.setPackage(null);
                    // CLEAR_TASK only works together with NEW_TASK, and it empties any existing
                    // task so the launch activity starts fresh.
                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    launchIntent.putExtra("key_push_flag", true);
                    launchIntent.putExtra("key_push_custom_data", extra);
                    context.startActivity(launchIntent);
                }
            }
            // Returning here keeps the default handler from also launching the app.
            return;
        }

        super.launchApp(context, uMessage);
    }
}
