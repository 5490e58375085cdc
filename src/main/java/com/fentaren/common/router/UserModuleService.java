/*
 * The user module's logout, reached through ARouter without a compile-time link; the activity
 * passed is the screen the logout starts from.
 */
package com.fentaren.common.router;

import android.content.Context;

import com.alibaba.android.arouter.facade.template.IProvider;
import com.fentaren.common.base.BaseActivity;

/**
 * The user module's provider (/user/service/module).
 */
public interface UserModuleService extends IProvider {

    void logout(BaseActivity activity, boolean openLogin, boolean showToast);

    @Override
    default void init(Context context) {
    }
}
