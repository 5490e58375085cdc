/*
 * Single no-argument callback that signals a step has finished.
 */
package com.fentaren.common.listener;

/**
 * Told that a step (such as the guide) is done.
 */
public interface SimpleCallback {

    void callback();
}
