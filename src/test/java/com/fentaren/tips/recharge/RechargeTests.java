/*
 * Shared setup and view lookups for the recharge tests. loggedIn() starts a BackendServer, points
 * the app at it, logs PHONE in through the real LoginModel and stores the account the way the
 * login screen does, then returns the server so that the caller stops it. find() walks a view tree
 * for shown text, and tapRow() clicks the parent of that text and waits for the app and server to
 * answer.
 */
package com.fentaren.tips.recharge;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.fentaren.common.crypto.Base64Encoder;
import com.fentaren.common.db.UserAccount;
import com.fentaren.common.entity.UserLoginResult;
import com.fentaren.tips.user.UserTests;
import com.fentaren.tips.user.model.LoginModel;
import com.fentaren.tips.user.utils.AccountUtils;

import apphost.AppHost;
import stubserver.BackendServer;

/**
 * What the recharge tests share: an app logged in as the stand-in's first account, and finding
 * text on a screen.
 */
public final class RechargeTests {

    /**
     * The account the tests log in as, and also the key they use to read that account's orders,
     * codes and balance from the server.
     */
    public static final String PHONE = "13800000001";

    private RechargeTests() {
    }

    /**
     * A stand-in with the app pointed at it and 13800000001 logged in, as the login screen leaves
     * the app after a login.
     */
    public static BackendServer loggedIn() {
        BackendServer server = BackendServer.start(0);
        AppHost.pointAt(server);
        UserTests.keyFromStartupConfig();
        // The password goes out Base64-encoded, and blockingFirst waits for the first response so
        // that the account can be built in line.
        UserLoginResult login = new LoginModel().requestLogin(PHONE, Base64Encoder.encode("abc123".getBytes()))
                .blockingFirst().getData();
        UserAccount account = new UserAccount(null, login.getNickid(), login.getHeadImgPath(), login.getPhone(),
                login.getCustomid(), System.currentTimeMillis());
        account.setToken(login.getToken());
        account.setAppId(login.getAppid());
        // Once the account is saved, screens launched later see a logged-in user holding this
        // token and app id.
        AccountUtils.saveAccount(AppHost.app(), account);
        return server;
    }

    /** The shown text view under root with exactly this text, or null. */
    public static TextView find(View root, String text) {
        // Hidden subtrees are skipped, so text in a gone or invisible row never matches; the
        // search is depth-first and the first hit in child order wins.
        if (!root.isShown()) return null;
        // Only a TextView whose whole text equals the target matches; a partial match does not
        // count.
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString())) return (TextView) root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = find(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        // A null result makes tapRow throw a NullPointerException, which fails the test at the
        // tap.
        return null;
    }

    /** Taps the row (the text's parent) that shows the text, and lets the app and the stand-in answer. */
    public static void tapRow(View root, String text) {
        ((View) find(root, text).getParent()).performClick();
        // 1100 ms covers the click's request and the screen that follows it.
        AppHost.settle(1100);
    }
}
