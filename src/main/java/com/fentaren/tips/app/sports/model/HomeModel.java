/*
 * Builds the RxJava requests behind the home screen. Each method gets an API proxy from the shared
 * ApiClient and returns its Observable without subscribing, so no request is sent until a
 * presenter subscribes. HomePresenter runs all three requests together to fill one HomeInfo.
 */
package com.fentaren.tips.app.sports.model;

import com.fentaren.common.api.QuickNewsApi;
import com.fentaren.common.entity.EventData;
import com.fentaren.common.entity.HomeInfo;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.QuickNews;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.app.sports.api.HomeApi;
import com.fentaren.tips.app.sports.contract.HomeContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeModel implements HomeContract.Model {

    @Override
    public Observable<HttpResult<HomeInfo>> requestHomeInfo() {
        return ApiClient.getInstance().create(HomeApi.class).getHomePage();
    }

    @Override
    public Observable<HttpResult<List<EventData.DataBean.ListBean>>> requestEvents() {
        return ApiClient.getInstance().create(HomeApi.class).getHotMatchList();
    }

    @Override
    public Observable<HttpResult<PageRecord<List<QuickNews>>>> requestQuickNews(int pageNum, int pageSize) {
        // Both paging values go to the server as strings in a query map. HomePresenter passes 1
        // for the first page and pageNum + 1 for later ones, always with a page size of 20.
        Map<String, String> param = new HashMap<>();
        param.put("pageSize", pageSize + "");
        param.put("pageNum", pageNum + "");
        return ApiClient.getInstance().create(QuickNewsApi.class).getQuickNews(param);

    }
}
