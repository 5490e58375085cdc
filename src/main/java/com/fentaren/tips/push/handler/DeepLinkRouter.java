/*
 * Turns the "link" string of a push payload into an ARouter navigation. An empty or absent link
 * does nothing, and any exception from parsing or navigating is logged instead of thrown.
 */
package com.fentaren.tips.push.handler;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.log.Logger;

/**
 * 推送消息路由解析器类
 */
public class DeepLinkRouter {

    /**
     * 路由解析跳转
     * @param data  路由数据
     */
    public static void routeLink(Bundle data) {
        String routeLink = (String) data.get("link");
        if (TextUtils.isEmpty(routeLink)) {
            return;
        }

        try {
            Uri uri = Uri.parse(routeLink);
            // Android requires FLAG_ACTIVITY_NEW_TASK when an activity is started from outside an
            // Activity context, as happens when a push is tapped.
            ARouter.getInstance()
                    .build(uri)
                    .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .navigation();
        } catch (Exception e) {
            Logger.error("DeepLinkRouter", "推送消息路由解析错误" + e.getMessage());
        }
    }
}
