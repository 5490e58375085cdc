package com.fentaren.common.api;

import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.QuickNews;
import com.fentaren.common.http.HttpResult;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.QueryMap;

/**
 * 快讯服务
 */
public interface QuickNewsApi {

    /**
     * 分页查询快讯，参数为 pageNum（从1开始）与 pageSize
     */
    @GET("/custom/quickNews.do")
    Observable<HttpResult<PageRecord<List<QuickNews>>>> getQuickNews(@QueryMap Map<String, String> params);
}
