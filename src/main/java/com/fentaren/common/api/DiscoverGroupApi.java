package com.fentaren.common.api;

import com.fentaren.common.entity.DiscoverGroup;
import com.fentaren.common.http.HttpResult;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.http.GET;

/**
 * 发现页服务
 */
public interface DiscoverGroupApi {

    /**
     * 查询发现页的链接分组
     */
    @GET("/custom/discoverGroups.do")
    Observable<HttpResult<List<DiscoverGroup>>> getDiscoverGroups();
}
