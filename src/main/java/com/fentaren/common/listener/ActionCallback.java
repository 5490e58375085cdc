/*
 * Callback with no arguments and no result, run when an action is to be carried out.
 */
package com.fentaren.common.listener;

public interface ActionCallback {

    void execute();
}
