/*
 * Builds a version-check request with a fixed mobileType of "1" and the app's version name, and
 * returns the UserApi Observable.
 */
package com.fentaren.tips.user.model;

import com.fentaren.common.BaseApplication;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.utils.AppUtils;
import com.fentaren.tips.user.api.UserApi;
import com.fentaren.tips.user.contract.SettingContract;
import com.fentaren.tips.user.entity.VersionCheckResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SettingModel implements SettingContract.Model {

    @Override
    public Observable<HttpResult<VersionCheckResult>> requestVersionCheck() {
        Map<String, String> map = new HashMap<>();
        map.put("mobileType", "1");
        // The version name is looked up through the application context from BaseApplication on
        // every call.
        map.put("versionName", AppUtils.getVersionName(BaseApplication.getInstance().getApplicationContext()));
        return ApiClient.getInstance().create(UserApi.class).checkUserVersion(map);
    }
}
