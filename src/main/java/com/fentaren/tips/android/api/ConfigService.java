package com.fentaren.tips.android.api;

import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.android.entity.PubAndProtocolConfigResult;

import io.reactivex.z;

import okhttp3.ae;

import retrofit2.http.GET;

/**
 * 配置服务
 */
public interface ConfigService {

    /**
     * 获取启动配置
     */
    @GET("/custom/startupConfig.do")
    z<HttpResult<PubAndProtocolConfigResult>> getStartupConfig();

    @GET("http://pv.sohu.com/cityjson?ie=utf-8&qq-pf-to=pcqq.c2c")
    z<ae> getCityJson();
}
