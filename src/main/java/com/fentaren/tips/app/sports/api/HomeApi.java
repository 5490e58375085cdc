/*
 * Retrofit interface for two home-screen GET endpoints that take no parameters and return
 * HttpResult Observables.
 */
package com.fentaren.tips.app.sports.api;

import com.fentaren.common.entity.EventData;
import com.fentaren.common.entity.HomeInfo;
import com.fentaren.common.http.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface HomeApi {

    /**
     * The leading "/" makes Retrofit resolve each path from the host root, not from the base URL's
     * path.
     */
    @GET("/custom/homePage.do")
    Observable<HttpResult<HomeInfo>> getHomePage();

    @GET("/custom/hotMatchList.do")
    Observable<HttpResult<List<EventData.DataBean.ListBean>>> getHotMatchList();

}
