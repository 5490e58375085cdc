/*
 * Helpers that screens call for the soft keyboard, login and push state. The keyboard methods go
 * through the InputMethodManager of the given context. refresh and startLogin reach other modules
 * only through ARouter; the login state comes from AppConfig2 and the account from UserDbHelper.
 */
package com.fentaren.common.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.config.RouterPaths;
import com.fentaren.common.db.UserAccount;
import com.fentaren.common.router.PushTaskService;

import java.lang.reflect.Field;

public class ActivityUtils {

    public static void hideKeyboard(Activity activity) {
        // With no focused view there is no window token to pass, so nothing is hidden.
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            inputMethodManager(activity).hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }

    /**
     * Hides the soft keyboard that the view's window shows.
     */
    public static void hideKeyboard(View view) {
        inputMethodManager(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    /**
     * Hides the soft keyboard, then finishes the screen.
     */
    public static void closeActivity(Activity activity) {
        hideKeyboard(activity);
        activity.finish();
    }

    public static void showKeyboard(View view) {
        // showSoftInput acts on the focused view, so focus is requested first.
        view.requestFocus();
        inputMethodManager(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
    }

    /**
     * Clears the views that InputMethodManager keeps of a closed screen.
     */
    public static void fixInputMethodMemoryLeak(Context context) {
        InputMethodManager manager = inputMethodManager(context);
        // Each field is cleared on its own, so one that is missing or can't be reached doesn't
        // stop the others.
        for (String name : new String[]{"mCurRootView", "mServedView", "mNextServedView"}) {
            try {
                Field field = InputMethodManager.class.getDeclaredField(name);
                // The fields are private to InputMethodManager, so access must be forced before
                // they can be set.
                field.setAccessible(true);
                field.set(manager, null);
            } catch (ReflectiveOperationException | RuntimeException e) {
                // not on this Android version
            }
        }
    }

    /**
     * After the user changed (login, logout, new profile): pushes go to the account logged in now,
     * and no longer to one that logged out.
     */
    public static void refresh(Context context) {
        UserAccount account = UserDbHelper.getCurrentUser();
        PushTaskService pushTaskService = ARouter.getInstance().navigation(PushTaskService.class);
        // With no stored account or no push module there is no alias to change, so nothing
        // happens.
        if (account == null || pushTaskService == null) {
            return;
        }
        // The stored account's custom id is the alias either way: it is bound while logged in and
        // unbound once the login flag is gone.
        if (AppConfig2.getInstance().isLoggedIn()) {
            pushTaskService.bindAlias(context, account.getCustomId());
        } else {
            pushTaskService.unbindAlias(context, account.getCustomId());
        }
    }

    /**
     * True while nobody is logged in on this device.
     */
    public static boolean isLoginRequired(Context context) {
        return !AppConfig2.getInstance().isLoggedIn();
    }

    /**
     * Opens the login screen.
     */
    public static void startLogin(Activity activity) {
        ARouter.getInstance().build(RouterPaths.PATH_USER_LOGIN).navigation(activity);
    }

    private static InputMethodManager inputMethodManager(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
