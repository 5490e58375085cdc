/*
 * Process-wide holder of server addresses and login state, backed by the shared preferences from
 * PreferenceUtils. setDomainConfig saves a server-supplied config and pushes the api url into
 * ApiClient and the file urls into RetrofitUrlManager. The url getters then answer from memory
 * first, then from preferences, then from build-type defaults. Token, review flag, service phone
 * and protocol urls go straight through preferences, so they persist across launches.
 */
package com.fentaren.common.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;

import com.fentaren.common.BaseApplication;
import com.fentaren.common.db.AppDatabase;
import com.fentaren.common.entity.DomainConfig;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.utils.AppUtils;
import com.fentaren.common.utils.ChannelUtils;
import com.fentaren.common.utils.PreferenceUtils;
import com.fentaren.tips.event.utils.EventKeys;

import javax.annotation.Nullable;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;

public class AppConfig2 {

    private static final String TAG = "Config";

    private static volatile AppConfig2 instance;

    private final Context context;
    private final Resources resources;
    private final SharedPreferences preferences;

    /**
     * 默认的APP_API URL
     */
    private final static String defaultApiUrl = BuildConfigHelper.isDebugBuild() ? ServerUrls.API_HOST : ServerUrls.API_HOST_BACKUP;
    /**
     * 静态文件地址
     */
    private final static String defaultStaticFileUrl = BuildConfigHelper.isDebugBuild() ? ServerUrls.API_HOST : ServerUrls.API_HOST_BACKUP;
    /**
     * 动态文件地址
     */
    private final static String defaultDynamicFileUrl = BuildConfigHelper.isDebugBuild() ? ServerUrls.FILE_HOST : ServerUrls.FILE_HOST_BACKUP;

    /**
     * 配置静态地址
     */
    private String apiUrl;
    /**
     * 配置文件地址
     */
    private String staticFileUrl;
    /**
     * 动态文件地址
     */
    private String dynamicFileUrl;
    /**
     * 实时比分地址
     */
    private String socketUrl;

    /**
     * Double-checked locking: the volatile field lets the unlocked first check see a fully built
     * instance, and the second check inside the lock stops two threads from each creating one.
     */
    public static AppConfig2 getInstance() {
        if (instance == null) {
            synchronized (AppConfig2.class) {
                if (instance == null) {
                    instance = new AppConfig2();
                }
            }
        }
        return instance;
    }

    /**
     * Needs BaseApplication.getInstance() to return the application already, since getResources is
     * called on it at once.
     */
    private AppConfig2() {
        context = BaseApplication.getInstance();
        resources = context.getResources();
        preferences = PreferenceUtils.getInstance().getPreferences();
    }

    public Resources getResources() {
        return resources;
    }

    public SharedPreferences getPreferences() {
        return preferences;
    }

    /**
     * 保存并应用域名配置
     *
     * @param domainConfig 配置接口获取的配置
     */
    public void setDomainConfig(DomainConfig domainConfig) {
        if (domainConfig == null) {
            return;
        }
        // An empty api url rejects the whole config. The other urls are stored even when empty,
        // but only non-empty file urls are applied.
        if (TextUtils.isEmpty(domainConfig.getApiUrl())) {
            return;
        }
        // Memory fields are set before the preferences write, so the getters see the new values at
        // once while apply() still saves in the background.
        apiUrl = domainConfig.getApiUrl();
        staticFileUrl = domainConfig.getStaticFileUrl();
        dynamicFileUrl = domainConfig.getDynamicFileUrl();
        socketUrl = domainConfig.getSocketUrl();
        preferences.edit()
                .putString("apiUrl", apiUrl)
                .putString("staticFileUrl", staticFileUrl)
                .putString("dynamicFileUrl", dynamicFileUrl)
                .putString("loFileUrl", domainConfig.getLoFileUrl())
                .putString("zlkFileUrl", domainConfig.getZlkFileUrl())
                .putString("socketUrl", socketUrl)
                .apply();
        // The api url goes to ApiClient directly; file urls are registered under the DOMAIN_*
        // names from ServerUrls, which requests pick through a Domain-Name header.
        ApiClient.getInstance().setBaseUrl(apiUrl);
        putFileDomain(ServerUrls.DOMAIN_STATIC_FILE, staticFileUrl);
        putFileDomain(ServerUrls.DOMAIN_DYNAMIC_FILE, dynamicFileUrl);
        putFileDomain(ServerUrls.DOMAIN_STATIC_LO, domainConfig.getLoFileUrl());
        putFileDomain(ServerUrls.DOMAIN_STATIC_ZLK, domainConfig.getZlkFileUrl());
    }

    /**
     * Skipping empty urls leaves whatever RetrofitUrlManager already held under that name.
     */
    private static void putFileDomain(String domainName, String url) {
        if (!TextUtils.isEmpty(url)) {
            RetrofitUrlManager.getInstance().putDomain(domainName, url);
        }
    }

    /**
     * @return App-api地址
     */
    public String getApiUrl() {
        // Lookup order: field, then saved "apiUrl", then defaultApiUrl, which is API_HOST on debug
        // builds and API_HOST_BACKUP otherwise, including when no build-config provider is found.
        if (TextUtils.isEmpty(apiUrl)) {
            apiUrl = preferences.getString("apiUrl", defaultApiUrl);
        }
        return apiUrl;
    }

    /**
     * @return 静态文件地址
     */
    public String getStaticFileUrl() {
        // A saved empty string is returned as is, because a stored key takes precedence over the
        // default; the field then stays empty and preferences are read again next call.
        if (TextUtils.isEmpty(staticFileUrl)) {
            staticFileUrl = preferences.getString("staticFileUrl", defaultStaticFileUrl);
        }
        return staticFileUrl;
    }

    /**
     * @return 动态文件地址
     */
    public String getDynamicFileUrl() {
        if (TextUtils.isEmpty(dynamicFileUrl)) {
            dynamicFileUrl = preferences.getString("dynamicFileUrl", defaultDynamicFileUrl);
        }
        return dynamicFileUrl;
    }

    /**
     * @return 实时比分地址
     */
    public String getSocketUrl() {
        if (TextUtils.isEmpty(socketUrl)) {
            // Falls back to EventKeys.wsUrl rather than a ServerUrls host.
            socketUrl = preferences.getString("socketUrl", EventKeys.wsUrl);
        }
        return socketUrl;
    }

    /**
     * 保存用户token
     *
     * @param usertoken 用户token
     * @param aid       用户aid
     */
    public void saveUserToken(@Nullable String usertoken, @Nullable String aid) {
        // SharedPreferences treats a null string as removing the key, so saving nulls makes
        // getUserToken and getUserAppId return "" and isLoggedIn return false.
        preferences.edit()
                .putString("user_token", usertoken)
                .putString("user_appid", aid)
                .apply();
        ApiClient.getInstance().setUserToken(usertoken, aid);
    }

    /**
     * @return 返回usertoken
     */
    public String getUserToken() {
        return preferences.getString("user_token", "");
    }

    /**
     * @return 用户APPID
     */
    public String getUserAppId() {
        return preferences.getString("user_appid", "");
    }

    /**
     * 是否登录
     *
     * @return true, 已经登录， false， 未登录
     */
    public boolean isLoggedIn() {
        // A token without an app id, or the reverse, counts as logged out.
        String usertoken = preferences.getString("user_token", null);
        String appid = preferences.getString("user_appid", null);
        return !TextUtils.isEmpty(usertoken) && !TextUtils.isEmpty(appid);
    }

    /**
     * Whether the login page offers third-party login beyond the basic flavor, as the
     * configuration stored under "third_party_login_enabled" says (off when absent).
     */
    public boolean isThirdPartyLoginEnabled() {
        return preferences.getBoolean("third_party_login_enabled", false);
    }

    /**
     * 获取未格式化的客服电话
     */
    public String getServicePhone() {
        String servicePhone = preferences.getString("service_phone", "");
        // Removes every dash, e.g. "400-123-4567" becomes "4001234567".
        if (!TextUtils.isEmpty(servicePhone) && servicePhone.contains("-")) {
            servicePhone = servicePhone.replace("-", "");
        }
        return servicePhone;
    }

    /**
     * 获取格式化的客服电话
     *
     * @return 格式好的客服电话字符传
     */
    public String getFormattedServicePhone() {
        String servicePhone = preferences.getString("service_phone", "");
        if (!TextUtils.isEmpty(servicePhone) && !servicePhone.contains("-")) {
            // The second index is 8 because the first dash already shifted the text: "4001234567"
            // becomes "400-1234567", then "400-1234-567". Three digits or fewer stay unchanged; 4
            // to 7 digits get only the first dash.
            StringBuilder phoneSb = new StringBuilder(servicePhone);
            if (phoneSb.length() > 3) {
                phoneSb.insert(3, '-');
            }
            if (phoneSb.length() > 8) {
                phoneSb.insert(8, '-');
            }
            servicePhone = phoneSb.toString();
        }
        return servicePhone;
    }

    /**
     * 是否处于审核状态
     */
    public boolean isReviewState() {
        return preferences.getBoolean("control_state_review", false);

    }

    /**
     * 设置控制状态
     */
    public void setReviewState(boolean reviewState) {
        preferences.edit()
                .putBoolean("control_state_review", reviewState)
                .apply();
    }

    /**
     * 获得协议的网址
     */
    public String getProtocolUrl(String key) {
        // A value saved under the key wins; otherwise the PROTOCOL_URLS entry is used, and a key
        // found in neither yields null.
        return preferences.getString(key, ServerUrls.PROTOCOL_URLS.get(key));
    }

    public String getServiceUrl() {
        // Reads the stored user from the database on the calling thread, then appends a pagetitle
        // built from the version name, that user's session id and the channel source id.
        String sessionId = AppDatabase.Companion.getInstance().userDao().queryUser().getSessionId();
        return getPreferences().getString("service_url", ServerUrls.CHAT_SERVICE_URL)
                + "&pagetitle=exampleapp_Android_v" + AppUtils.getVersionName(context) + "_" + sessionId + "_" + ChannelUtils.getSourceId();
    }

}
