/*
 * Lets common code drive push registration without a compile-time link to the push module. Callers
 * look the implementation up through ARouter, may find none, and pass the alias of the account to
 * bind or unbind.
 */
package com.fentaren.common.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;

/**
 * Push provider of the push module (/push/service/pushtask).
 */
public interface PushTaskService extends IProvider {

    void bindAlias(Context context, String userAlias);

    void unbindAlias(Context context, String userAlias);

    void enablePush(Context context, String userAlias);

    void disablePush(Context context, String userAlias);

    void notifyAppStart(Context context);

    void onAppLaunched(Context context);

    void onUserLoggedIn(Context context);

    @Override
    default void init(Context context) {
    }
}
