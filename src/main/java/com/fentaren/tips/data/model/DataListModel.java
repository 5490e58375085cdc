/*
 * Supplies the list data by building a DataApi client from the shared ApiClient on each call and
 * returning its getLeagues observable directly, with no caching or transformation.
 */
package com.fentaren.tips.data.model;

import com.fentaren.common.entity.DataListGroup;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.data.api.DataApi;
import com.fentaren.tips.data.contract.DataListContract;

import io.reactivex.Observable;

import java.util.List;

public class DataListModel implements DataListContract.Model {

    @Override
    public Observable<HttpResult<List<DataListGroup>>> fetchDataLists() {
        return ApiClient.getInstance().create(DataApi.class).getLeagues();
    }
}
