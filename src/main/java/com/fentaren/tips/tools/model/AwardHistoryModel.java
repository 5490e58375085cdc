/*
 * Requests a page of the award list, turns the XML reply into a JSON tree with AwardXml, and lets
 * Gson map that tree onto a PageRecord of results. The root element's attributes and the arrays of
 * child elements fill the PageRecord's fields by name.
 */
package com.fentaren.tips.tools.model;

import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.http.ApiClient;
import com.fentaren.tips.tools.api.AwardApi;
import com.fentaren.tips.tools.contract.AwardHistoryContract;
import com.fentaren.tips.tools.entity.AwardResult;
import com.fentaren.tips.tools.utils.AwardXml;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

/**
 * One page of a lottery's past draws, newest first, from the file server's award list of that
 * page.
 */
public class AwardHistoryModel implements AwardHistoryContract.Model {

    @Override
    public Observable<PageRecord<List<AwardResult>>> fetchHistory(String gameGid, int pageNumber) {
        return ApiClient.getInstance().create(AwardApi.class).fetchAwardList(gameGid, pageNumber)
                .map(new Function<ResponseBody, PageRecord<List<AwardResult>>>() {
                    @Override
                    public PageRecord<List<AwardResult>> apply(ResponseBody body) throws IOException {
                        // The anonymous TypeToken subclass keeps the nested generic type that a
                        // plain class literal would lose. AwardXml.parse closes the body, and a
                        // malformed file fails the stream with an IOException.
                        return new Gson().fromJson(AwardXml.parse(body),
                                new TypeToken<PageRecord<List<AwardResult>>>() {
                                }.getType());
                    }
                });
    }
}
