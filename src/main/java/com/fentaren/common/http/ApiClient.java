/*
 * Builds one shared OkHttpClient and a Retrofit on top of it, then hands out service interfaces.
 * The constructor reads the API URL and the login pair from AppConfig2. setBaseUrl replaces the
 * Retrofit, and services created before that keep the old base. setUserToken swaps the parameters
 * the interceptor adds, and it affects every later request, since one client serves all services.
 */
package com.fentaren.common.http;

import com.fentaren.common.BaseApplication;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.http.interceptor.CommonParamsInterceptor;
import com.fentaren.common.http.params.HttpParams;

import java.util.concurrent.TimeUnit;

import me.jessyan.retrofiturlmanager.RetrofitUrlManager;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit services against the API URL of AppConfig2; the file hosts are picked per request by
 * the "Domain-Name" header (RetrofitUrlManager). Every request carries the login token and app id
 * of AppConfig2 as common parameters (CommonParamsInterceptor).
 */
public class ApiClient {

    /**
     * volatile so that the double-checked lock in getInstance never hands another thread a
     * half-built instance.
     */
    private static volatile ApiClient instance;

    private final OkHttpClient httpClient;
    private final HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor();
    private final CommonParamsInterceptor commonParamsInterceptor = new CommonParamsInterceptor();
    private Retrofit retrofit;

    public static ApiClient getInstance() {
        // The outer check skips the lock once the instance exists; the inner one stops two threads
        // that both saw null from building two clients.
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    instance = new ApiClient();
                }
            }
        }
        return instance;
    }

    private ApiClient() {
        // The logging interceptor is a field that exists before this line, so its level can be set
        // before or after the client is built.
        setDebugEnabled(BaseApplication.isDebugModel());
        // RetrofitUrlManager wraps the builder so the "Domain-Name" header can switch hosts.
        // Common params come before logging, and OkHttp runs interceptors in the order added, so
        // logs show the added token and app id.
        httpClient = RetrofitUrlManager.getInstance().with(new OkHttpClient.Builder())
                .connectTimeout(15, TimeUnit.SECONDS)
                .readTimeout(20, TimeUnit.SECONDS)
                .addInterceptor(commonParamsInterceptor)
                .addInterceptor(loggingInterceptor)
                .build();
        // Must come after httpClient is built, since setBaseUrl hands that client to Retrofit.
        setBaseUrl(AppConfig2.getInstance().getApiUrl());
        setUserToken(AppConfig2.getInstance().getUserToken(), AppConfig2.getInstance().getUserAppId());
    }

    /**
     * The login token and app id sent with every request from now on; empty values when logged
     * out (the interceptor only adds or overwrites its parameters).
     */
    public void setUserToken(String usertoken, String appid) {
        // A fresh map each time replaces the whole set, so a null token becomes "" rather than
        // leaving the old value in place.
        HttpParams params = new HttpParams();
        params.params.put("usertoken", usertoken == null ? "" : usertoken);
        params.params.put("appid", appid == null ? "" : appid);
        commonParamsInterceptor.setCommonParams(params);
    }

    public synchronized void setBaseUrl(String baseUrl) {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl.endsWith("/") ? baseUrl : baseUrl + "/")
                .client(httpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public void setDebugEnabled(boolean enabled) {
        loggingInterceptor.setLevel(enabled ? HttpLoggingInterceptor.Level.BODY : HttpLoggingInterceptor.Level.NONE);
    }

    /**
     * Synchronized with setBaseUrl, so a service is never built from a Retrofit that is being
     * replaced.
     */
    public synchronized <T> T create(Class<T> service) {
        return retrofit.create(service);
    }

    public OkHttpClient getHttpClient() {
        return httpClient;
    }
}
