/*
 * Unlike the XML files, the results file is read as JSON straight from the body into a list of
 * results. fetchResults then narrows that list to the tab with filterResults, on the same stream.
 */
package com.fentaren.tips.tools.model;

import com.fentaren.common.config.LotteryType;
import com.fentaren.common.http.ApiClient;
import com.fentaren.tips.tools.api.AwardApi;
import com.fentaren.tips.tools.contract.AwardResultContract;
import com.fentaren.tips.tools.entity.AwardResult;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

/**
 * Reads the latest draw of every lottery from the file server's results file and keeps the ones
 * of the tab: number lotteries on tab 0, sports lotteries on tab 1.
 */
public class AwardResultModel implements AwardResultContract.Model {

    @Override
    public Observable<List<AwardResult>> fetchResults(final int tab) {
        return ApiClient.getInstance().create(AwardApi.class).fetchSportsResults()
                .map(new Function<ResponseBody, List<AwardResult>>() {
                    @Override
                    public List<AwardResult> apply(ResponseBody body) {
                        try {
                            // Gson consumes the reader; the finally block closes the body whether
                            // parsing succeeds or throws.
                            List<AwardResult> results = new Gson().fromJson(body.charStream(),
                                    new TypeToken<List<AwardResult>>() {
                                    }.getType());
                            return filterResults(results, tab);
                        } finally {
                            body.close();
                        }
                    }
                });
    }

    @Override
    public List<AwardResult> filterResults(List<AwardResult> datas, int tab) {
        // A new list is built on each call, and the input list is left unchanged.
        List<AwardResult> results = new ArrayList<>();
        // datas must not be null; an empty input gives an empty result.
        for (AwardResult result : datas) {
            // A tab other than 0 or 1 matches nothing. For example, tab 2 returns an empty list
            // even when the input is full.
            boolean inTab = tab == 0 ? LotteryType.isDigitalLottery(result.getGid())
                    : tab == 1 && LotteryType.isSportsLottery(result.getGid());
            if (inTab) {
                results.add(result);
            }
        }
        return results;
    }
}
