/*
 * Registered under the route path so other modules can look it up through ARouter without
 * depending on this module. logout only forwards all three flags to AccountUtils.logout.
 */
package com.fentaren.tips.user.router;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.fentaren.common.base.BaseActivity;
import com.fentaren.common.router.UserModuleService;
import com.fentaren.tips.user.utils.AccountUtils;

/**
 * The user module's provider: logs out for the common code (HttpErrorHandler on a refused token).
 */
@Route(path = "/user/service/module")
public class UserModuleServiceImpl implements UserModuleService {

    @Override
    public void logout(BaseActivity activity, boolean openLogin, boolean showToast) {
        AccountUtils.logout(activity, openLogin, showToast);
    }
}
