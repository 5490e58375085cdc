/*
 * Exercises the share popup through ShareNavigator.showSharePopup, hosted on the debug screen. It
 * checks the grid's labels, then taps 复制链接, 更多 and 微信 in turn. The results are read from the
 * clipboard and toast, from the started chooser intent, and from the SharePopupWindow log tag for
 * the Umeng path. show builds the same ShareModel each time and returns the newest popup, and tap
 * finds a grid item by its SharePlatform name.
 */
package com.fentaren.common.widget;

import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.widget.GridView;
import android.widget.PopupWindow;

import com.fentaren.common.R;
import com.fentaren.common.entity.ShareModel;
import com.fentaren.common.entity.SharePlatform;
import com.fentaren.common.permission.PermissionType;
import com.fentaren.common.utils.ShareNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import apphost.AppHost;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The share popup: its platforms, copy link, the system share sheet and the Umeng platforms.
 */
@RunWith(RobolectricTestRunner.class)
public class SharePopupWindowTest {

    @Test
    public void listsPlatformsCopiesTheLinkOpensTheShareSheetAndReportsUmengOutcome() throws Exception {
        // The share permissions are granted up front so the popup opens without a permission
        // request.
        shadowOf(AppHost.app()).grantPermissions(PermissionType.SHARE);
        // The debug route only serves as a host activity for the popup.
        Activity activity = AppHost.launch(AppHost.routeIntent("/app/debug"));

        PopupWindow popup = show(activity);
        // The visible text also includes the 分享到 header and the 取消 label, not just the platform
        // grid items.
        assertEquals("[分享到, QQ, 微信, 朋友圈, 微博, QQ空间, 复制链接, 更多, 取消]",
                AppHost.visibleText(popup.getContentView()).toString());

        tap(popup, "复制链接");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("https://share.example/match/1", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals(activity.getString(R.string.text_copy_ok_tip), ShadowToast.getTextOfLatestToast());

        // Each action uses a freshly shown popup rather than reusing the first one.
        tap(show(activity), "更多");
        Intent sheet = AppHost.nextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, sheet.getAction());
        Intent send = sheet.getParcelableExtra(Intent.EXTRA_INTENT);
        // The share text joins title, content and targetUrl with newlines, and is wrapped in an
        // ACTION_CHOOSER intent.
        assertEquals("周末赛事\n三场焦点战\nhttps://share.example/match/1", send.getStringExtra(Intent.EXTRA_TEXT));

        tap(show(activity), "微信");
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("SharePopupWindow");
        // The Umeng path reports its outcome only through the log, so the newest entry under the
        // tag must be the failure message naming WEIXIN.
        assertEquals("WEIXIN分享失败！", logs.get(logs.size() - 1).msg);
    }

    private static PopupWindow show(Activity activity) {
        ShareModel model = new ShareModel();
        model.title = "周末赛事";
        model.content = "三场焦点战";
        model.targetUrl = "https://share.example/match/1";
        ShareNavigator.showSharePopup(activity, model);
        // Idling the main looper runs anything the popup posted, so getLatestPopupWindow returns
        // the popup just shown.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(AppHost.app()).getLatestPopupWindow();
    }

    private static void tap(PopupWindow popup, String name) {
        GridView grid = popup.getContentView().findViewById(R.id.share_platform_grid);
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            if (name.equals(((SharePlatform) grid.getAdapter().getItem(i)).name)) {
                // Uses the child view at the same index as the adapter position, and passes the
                // position as the id too. This relies on every item being laid out as a child.
                grid.performItemClick(grid.getChildAt(i), i, i);
            }
        }
    }
}
