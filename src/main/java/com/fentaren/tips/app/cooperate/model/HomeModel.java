/*
 * Serves the home screen's three data sources by building Retrofit services from the shared
 * ApiClient and returning their Observables untouched, leaving subscription, threading and error
 * handling to the presenter.
 */
package com.fentaren.tips.app.cooperate.model;

import com.fentaren.common.api.QuickNewsApi;
import com.fentaren.common.entity.EventData;
import com.fentaren.common.entity.HomeInfo;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.QuickNews;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.app.sports.api.HomeApi;
import com.fentaren.tips.app.cooperate.contract.HomeContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeModel implements HomeContract.Model {


    @Override
    public Observable<HttpResult<HomeInfo>> getHomeInfo() {
        return ApiClient.getInstance().create(HomeApi.class).getHomePage();
    }

    @Override
    public Observable<HttpResult<List<EventData.DataBean.ListBean>>> getMatches() {
        return ApiClient.getInstance().create(HomeApi.class).getHotMatchList();
    }

    @Override
    public Observable<HttpResult<PageRecord<List<QuickNews>>>> getQuickNews(int pageNum, int pageSize) {
        // Paging values travel as strings in a query map; for example getQuickNews(2, 20) sends
        // pageSize "20" and pageNum "2".
        Map<String, String> params = new HashMap<>();
        params.put("pageSize", pageSize + "");
        params.put("pageNum", pageNum + "");
        return ApiClient.getInstance().create(QuickNewsApi.class).getQuickNews(params);
    }
}
