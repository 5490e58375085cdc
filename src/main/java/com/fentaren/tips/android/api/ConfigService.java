/*
 * Retrofit declarations for configuration calls. The startup config path resolves against the
 * client's base URL and is unwrapped as an HttpResult. The city lookup uses an absolute URL and
 * returns the raw response body.
 */
package com.fentaren.tips.android.api;

import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.android.entity.PubAndProtocolConfigResult;

import io.reactivex.Observable;

import okhttp3.ResponseBody;

import retrofit2.http.GET;

/**
 * 配置服务
 */
public interface ConfigService {

    /**
     * 获取启动配置
     */
    @GET("/custom/startupConfig.do")
    Observable<HttpResult<PubAndProtocolConfigResult>> getStartupConfig();

    @GET("http://pv.sohu.com/cityjson?ie=utf-8&qq-pf-to=pcqq.c2c")
    Observable<ResponseBody> getCityJson();
}
