/*
 * Backs the splash presenter with three network requests and a timestamp throttle kept in
 * preferences. Each request method obtains a service from the shared ApiClient and returns its
 * Observable. The version check also sends the installed app's version name. shouldRefresh and
 * recordTime use the same preference entry for a given key, so a time recorded here is what a
 * later shouldRefresh compares against.
 */
package com.fentaren.tips.android.model;

import com.fentaren.common.BaseApplication;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.utils.NetworkHelper;
import com.fentaren.common.utils.PreferenceUtils;
import com.fentaren.common.utils.AppUtils;
import com.fentaren.tips.android.api.SplashService;
import com.fentaren.tips.android.contract.SplashContract;
import com.fentaren.tips.android.entity.AuditState;
import com.fentaren.tips.android.entity.Splash;
import com.fentaren.tips.user.api.UserApi;
import com.fentaren.tips.user.entity.VersionCheckResult;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class SplashModel implements SplashContract.Model {
    @Override
    public Observable<HttpResult<VersionCheckResult>> fetchVersionCheck() {
        Map<String, String> map = new HashMap<>();
        map.put("mobileType", "1");
        map.put("versionName", AppUtils.getVersionName(BaseApplication.getInstance().getApplicationContext()));
        return ApiClient.getInstance().create(UserApi.class).checkUserVersion(map);
    }

    @Override
    public Observable<HttpResult<AuditState>> fetchAuditState() {
        return ApiClient.getInstance().create(SplashService.class).checkAdAuditState();
    }

    @Override
    public Observable<HttpResult<Splash>> fetchSplash() {
        return ApiClient.getInstance().create(SplashService.class).getSplash();
    }

    @Override
    public boolean shouldRefresh(String key, long timeInterval) {
        // 无网络
        if (!NetworkHelper.isNetworkAvailable(BaseApplication.getInstance())) return false;

        // A key never recorded reads as 0, so on the first check with a network the elapsed time
        // is the whole current epoch time and the result is true.
        long lastTime = PreferenceUtils.getInstance().getLong(key, 0L);
        // Example: with timeInterval 300000 and a record made 200000 ms ago the result is false;
        // at 300000 ms or later it is true.
        return System.currentTimeMillis() - lastTime >= timeInterval;
    }

    @Override
    public void recordTime(String key) {
        PreferenceUtils.getInstance().putLong(key, System.currentTimeMillis());
    }
}
