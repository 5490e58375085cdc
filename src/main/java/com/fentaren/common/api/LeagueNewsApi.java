package com.fentaren.common.api;

import com.fentaren.common.entity.LeagueNews;
import com.fentaren.common.http.HttpResult;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * 联赛资讯服务
 */
public interface LeagueNewsApi {

    /**
     * 按资讯类型分页查询联赛资讯，页码从1开始
     */
    @GET("/custom/leagueNews.do")
    Observable<HttpResult<List<LeagueNews>>> getLeagueNews(@Query("newsKey") String newsKey, @Query("pageNum") int pageNum);
}
