package com.fentaren.common.login;

/**
 * The login gate: work that waits for the user to log in runs when the login screen succeeds and
 * is dropped when it is left without logging in.
 */
public class LoginChecker {

    public static class ActionRunner {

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
