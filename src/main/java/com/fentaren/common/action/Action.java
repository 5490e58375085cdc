package com.fentaren.common.action;

/**
 * Work that needs a logged-in user; LoginChecker.ActionRunner runs it at once or after login.
 */
public interface Action extends Runnable {
}
