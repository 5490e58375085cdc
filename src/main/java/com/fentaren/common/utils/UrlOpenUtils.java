/*
 * Hands a URL to whichever app handles ACTION_VIEW for it. When no app can open the link, it shows
 * a toast saying so.
 */
package com.fentaren.common.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public class UrlOpenUtils {

    /**
     * Opens the address in an outside app (the browser for http links).
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // This flag is needed when context is not an Activity, because starting an activity from
        // any other context requires a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.showToast("没有可以打开链接的应用");
        }
    }
}
