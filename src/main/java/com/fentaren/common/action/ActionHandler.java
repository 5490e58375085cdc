/*
 * Stores the action with LoginChecker.ActionRunner.TrackingHelper first, so it is already held
 * when ARouter opens the login screen.
 */
package com.fentaren.common.action;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.config.RouterPaths;
import com.fentaren.common.login.LoginChecker;

/**
 * What LoginChecker.ActionRunner does for a logged-out user: the action waits for the login
 * screen, which it opens, and runs when the login succeeds.
 */
public class ActionHandler {

    public void handle(Action action) {
        LoginChecker.ActionRunner.TrackingHelper.setAction(action);
        ARouter.getInstance().build(RouterPaths.PATH_USER_LOGIN).navigation();
    }
}
