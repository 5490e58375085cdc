/*
 * Packs a paged recommendation-list request for one event into a query map and passes it to
 * EventApi.
 */
package com.fentaren.tips.event.model;

import com.fentaren.common.entity.RecommendList;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.event.api.EventApi;
import com.fentaren.tips.event.contract.EventDetailSchemeListContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;

public class EventDetailSchemeListModel implements EventDetailSchemeListContract.Model {
    @Override
    public Observable<HttpResult<RecommendList>> requestSchemeList(String lt, String id, int pageCount, int pageNum) {
        Map<String, String> option = new HashMap<>();
        option.put("itemid", lt);
        option.put("gameid", id);
        //pageCount 跳转页数， pageNum 每页请求数
        option.put("pageNum",String.valueOf(pageCount));
        option.put("pageSize",String.valueOf(pageNum));
        return ApiClient.getInstance().create(EventApi.class)
                .fetchRecommendList(option);
    }
}
