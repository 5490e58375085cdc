/*
 * Packs page and pageSize into a fresh query map for QuickNewsApi and returns the request, which
 * is sent when it is subscribed.
 */
package com.fentaren.common.activity;

import com.fentaren.common.api.QuickNewsApi;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.QuickNews;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Asks the server for one page of quick news; page and size go as the decimal strings pageNum and
 * pageSize, as the home screens send them.
 */
public class QuickNewsListModel implements QuickNewsListContract.Model {

    @Override
    public Observable<HttpResult<PageRecord<List<QuickNews>>>> fetchQuickNews(int page, int pageSize) {
        Map<String, String> params = new HashMap<>();
        // Adding "" turns the ints into decimal text; for example, page 2 and pageSize 20 send
        // pageNum "2" and pageSize "20".
        params.put("pageSize", pageSize + "");
        params.put("pageNum", page + "");
        return ApiClient.getInstance().create(QuickNewsApi.class).getQuickNews(params);
    }
}
