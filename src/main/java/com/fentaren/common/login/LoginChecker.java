/*
 * Holds work until the user is logged in, in two ways. ActionRunner is one shared builder:
 * addAction and addHandler fill it, and execute runs the work when AppConfig2 reports a logged-in
 * user or else hands it to the handler. TrackingHelper keeps one waiting Runnable in a static
 * slot; onLoginSuccess runs it and onLoginCancel drops it.
 */
package com.fentaren.common.login;

import com.fentaren.common.action.Action;
import com.fentaren.common.action.ActionHandler;
import com.fentaren.common.config.AppConfig2;

/**
 * The login gate: work that waits for the user to log in runs when the login screen succeeds and
 * is dropped when it is left without logging in.
 */
public class LoginChecker {

    public static class ActionRunner {

        public static final ActionRunner INSTANCE = new ActionRunner();

        private Action action;
        private ActionHandler handler;

        /**
         * The work to run once the user is logged in.
         */
        public ActionRunner addAction(Action action) {
            this.action = action;
            return this;
        }

        /**
         * What to do with the work while the user is logged out.
         */
        public ActionRunner addHandler(ActionHandler handler) {
            this.handler = handler;
            return this;
        }

        /**
         * Runs the work for a logged-in user; otherwise hands it to the handler.
         */
        public void execute() {
            // Both fields are emptied before anything runs, so each addAction is used once and a
            // second execute does nothing. With a null action the handler is dropped too, and when
            // the user is logged out with no handler the work is lost.
            Action waiting = action;
            ActionHandler loggedOut = handler;
            action = null;
            handler = null;
            if (waiting == null) {
                return;
            }
            if (AppConfig2.getInstance().isLoggedIn()) {
                waiting.run();
            } else if (loggedOut != null) {
                loggedOut.handle(waiting);
            }
        }

        /**
         * Holds the waiting work until the login screen's outcome.
         */
        public static class TrackingHelper {

            private static Runnable action;

            public static synchronized void setAction(Runnable waiting) {
                action = waiting;
            }

            public static void onLoginSuccess() {
                Runnable waiting;
                // The slot is taken and emptied under the lock but run outside it, so the work
                // runs at most once even if success is reported twice.
                synchronized (TrackingHelper.class) {
                    waiting = action;
                    action = null;
                }
                if (waiting != null) {
                    waiting.run();
                }
            }

            public static synchronized void onLoginCancel() {
                action = null;
            }
        }
    }
}
