/*
 * Requests the chart file for a gid and a play's path, parses it with AwardXml, and maps every row
 * element's attributes onto a TrendData, wrapped in a success result.
 */
package com.fentaren.tips.tools.model;

import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.tools.api.ZstApi;
import com.fentaren.tips.tools.contract.TrendChartContract;
import com.fentaren.tips.tools.entity.TrendData;
import com.fentaren.tips.tools.utils.AwardXml;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

/**
 * The rows of one trend chart of a lottery (the chart file named by the play's path): the recent
 * draws, oldest first, then the statistic rows.
 */
public class TrendChartModel implements TrendChartContract.Model {

    @Override
    public Observable<HttpResult<ArrayList<TrendData>>> fetchTrend(String gid, String pid) {
        return ApiClient.getInstance().create(ZstApi.class).fetchZstResults(gid, pid)
                .map(new Function<ResponseBody, HttpResult<ArrayList<TrendData>>>() {
                    @Override
                    public HttpResult<ArrayList<TrendData>> apply(ResponseBody body) throws IOException {
                        // Only the row array is read, so the root element's attributes are
                        // dropped. A file with no row elements gives a null list, which showTrend
                        // treats as empty.
                        ArrayList<TrendData> rows = new Gson().fromJson(AwardXml.parse(body).get("row"),
                                new TypeToken<ArrayList<TrendData>>() {
                                }.getType());
                        // The code is always success; failures reach the subscriber as stream
                        // errors.
                        return new HttpResult<>(HttpResult.CODE_SUCCESS, null, rows);
                    }
                });
    }
}
