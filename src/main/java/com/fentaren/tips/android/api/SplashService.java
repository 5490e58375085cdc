package com.fentaren.tips.android.api;

import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.android.entity.AuditState;
import com.fentaren.tips.android.entity.Splash;

import io.reactivex.Observable;

import retrofit2.http.GET;

/**
 * 闪屏页服务
 */
public interface SplashService {

    /**
     * 获取闪屏页配置数据
     */
    @GET("/custom/startup.do")
    Observable<HttpResult<Splash>> getSplash();

    /**
     * 检查广告app审核状态
     */
    @GET("custom/app/checkAdAppAduitState.do")
    Observable<HttpResult<AuditState>> checkAdAuditState();
}
