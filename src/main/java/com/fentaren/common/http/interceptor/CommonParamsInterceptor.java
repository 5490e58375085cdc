/*
 * Rewrites the URL of each outgoing OkHttp request before passing it down the chain. Paths ending
 * in one of the listed text extensions get a fresh random query parameter, and every other request
 * gets each stored common parameter set as a query parameter. setCommonParams adds to the single
 * HttpParams that lives as long as the interceptor.
 */
package com.fentaren.common.http.interceptor;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.fentaren.common.http.params.HttpParams;
import com.fentaren.common.log.Logger;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * desc   : 通用参数Interceptor
 */
public class CommonParamsInterceptor implements Interceptor {

    /**
     * Matched against the path from its first dot to the end, so "/a/b.json" gives ".json" and
     * matches, while "/data.v2.json" gives ".v2.json" and does not.
     */
    private static final List<String> TEXT_EXTENSIONS = new ArrayList<String>() {{
        add(".txt");
        add(".xml");
        add(".json");
    }};

    private HttpParams commonParams;

    public CommonParamsInterceptor() {
        commonParams = new HttpParams();
    }

    public void setCommonParams(HttpParams params) {
        commonParams.putAll(params);
    }

    @Override
    public Response intercept(@NonNull Chain chain) throws IOException {
        Request request = chain.request();
        Request.Builder requestBuilder = request.newBuilder();

        HttpUrl oldUrl = request.url();
        HttpUrl.Builder newUrlBuilder = oldUrl.newBuilder();

        // 文本资源追加随机参数避免缓存，其余请求追加公共参数
        if (isTextResource(oldUrl)) {
            // Math.random differs per call, so each fetch of a text resource has its own URL and
            // cannot be answered from a cache keyed on the URL.
            newUrlBuilder.addQueryParameter("rn", String.valueOf(Math.random()));
        } else {
            if (!commonParams.params.isEmpty()) {
                // If one entry throws, the rest are skipped, but the request still goes on with
                // the parameters set so far.
                try {
                    for (Map.Entry<String, String> entry : commonParams.params.entrySet()) {
                        // setQueryParameter replaces an existing parameter of the same name
                        // instead of adding a second one.
                        newUrlBuilder.setQueryParameter(entry.getKey(), entry.getValue()).build();
                    }
                } catch (Exception e) {
                    Logger.error("HttpClient", e);
                }
            }
        }

        requestBuilder.url(newUrlBuilder.build());

        return chain.proceed(requestBuilder.build());
    }

    /**
     * 是否是文本资源
     */
    private boolean isTextResource(HttpUrl httpUrl) {
        String path = httpUrl.url().getPath();
        if (!TextUtils.isEmpty(path) && path.contains(".")) {
            String suffix = path.substring(path.indexOf("."));
            if (!TextUtils.isEmpty(suffix) && TEXT_EXTENSIONS.contains(suffix)) {
                return true;
            }
        }
        return false;
    }


}
