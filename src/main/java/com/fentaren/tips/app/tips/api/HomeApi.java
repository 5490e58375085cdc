/*
 * Retrofit interface for the home screen's two GET endpoints. Each method returns an RxJava
 * Observable of the server's HttpResult wrapper, and the request starts only when it is
 * subscribed.
 */
package com.fentaren.tips.app.tips.api;

import com.fentaren.common.entity.EventData;
import com.fentaren.common.entity.HomeInfo;
import com.fentaren.common.http.HttpResult;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;

public interface HomeApi {
    //获取首页信息
    @GET("/custom/homePage.do")
    Observable<HttpResult<HomeInfo>> getHomeInfo();

    //获取热门比赛
    @GET("/custom/hotMatchList.do")
    Observable<HttpResult<List<EventData.DataBean.ListBean>>> getHotMatches();
}
