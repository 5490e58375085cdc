/*
 * Requests one draw's file by gid and issue, parses the XML with AwardXml, and maps the tree onto
 * an AwardResultDetail wrapped in a success result.
 */
package com.fentaren.tips.tools.model;

import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.tools.api.AwardApi;
import com.fentaren.tips.tools.contract.AwardResultDetailContract;
import com.fentaren.tips.tools.entity.AwardResultDetail;
import com.fentaren.tips.tools.utils.AwardXml;
import com.google.gson.Gson;

import java.io.IOException;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

/**
 * The detail of one draw (numbers, sales, pool, prize levels, matches) from the draw's file on the
 * file server.
 */
public class AwardResultDetailModel implements AwardResultDetailContract.Model {

    @Override
    public Observable<HttpResult<AwardResultDetail>> fetchDetail(String gid, String pid) {
        return ApiClient.getInstance().create(AwardApi.class).fetchGuoguanResults(gid, pid)
                .map(new Function<ResponseBody, HttpResult<AwardResultDetail>>() {
                    @Override
                    public HttpResult<AwardResultDetail> apply(ResponseBody body) throws IOException {
                        // The root element's attributes and the arrays of its child elements fill
                        // the detail's fields by name; fields with no match stay unset.
                        AwardResultDetail detail = new Gson().fromJson(AwardXml.parse(body), AwardResultDetail.class);
                        // The code is always success because the file carries none. A failed
                        // request or malformed file reaches the subscriber as a stream error
                        // instead.
                        return new HttpResult<>(HttpResult.CODE_SUCCESS, null, detail);
                    }
                });
    }
}
