/*
 * Builds the finished-match list of one sports lottery, returning the same HttpResult shape
 * whichever source answers. For 胜负过关 it chains two file requests: the last-three-issues list gives
 * the newest issue, and that issue's file is then parsed for its matches. The other lotteries each
 * map a data-server reply, passing its code and message through so the fragment can tell a failure
 * from data.
 */
package com.fentaren.tips.tools.model;

import com.fentaren.common.config.LotteryType;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.tools.api.AwardApi;
import com.fentaren.tips.tools.contract.AwardResultSportsContract;
import com.fentaren.tips.tools.entity.MatchData;
import com.fentaren.tips.tools.entity.MatchListData;
import com.fentaren.tips.tools.utils.AwardXml;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.List;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;
import okhttp3.ResponseBody;

/**
 * The finished matches of a sports lottery, by its gid: 竞彩足球, 竞彩篮球 and 单场竞猜 from the
 * finished-match lists of the data server; 胜负过关 from the file of its latest issue, found in
 * the list of its last three issues.
 */
public class AwardResultSportsModel implements AwardResultSportsContract.Model {

    @Override
    public Observable<HttpResult<List<MatchData>>> fetchSports(final String payload) {
        // One API instance serves both requests of the chained path.
        final AwardApi api = ApiClient.getInstance().create(AwardApi.class);
        if (LotteryType.LOTTERY_SFGG.equals(payload)) {
            return api.fetchLast3AwardList()
                    .flatMap(new Function<ResponseBody, ObservableSource<ResponseBody>>() {
                        @Override
                        public ObservableSource<ResponseBody> apply(ResponseBody body) throws IOException {
                            // The first entry of datas is taken as the latest issue. A file
                            // without datas, or with an empty array, throws here and fails the
                            // whole stream.
                            String latestPid = AwardXml.parse(body).getAsJsonArray("datas").get(0)
                                    .getAsJsonObject().get("pid").getAsString();
                            // flatMap makes the second request only after the first reply is
                            // parsed, and the chain emits one result.
                            return api.fetchGuoguanResults(payload, latestPid);
                        }
                    })
                    .map(new Function<ResponseBody, HttpResult<List<MatchData>>>() {
                        @Override
                        public HttpResult<List<MatchData>> apply(ResponseBody body) throws IOException {
                            // A file without match elements gives a null array; Gson then returns
                            // a null list, which the fragment shows as empty.
                            JsonArray matches = AwardXml.parse(body).getAsJsonArray("matches");
                            List<MatchData> datas = new Gson().fromJson(matches, new TypeToken<List<MatchData>>() {
                            }.getType());
                            return new HttpResult<>(HttpResult.CODE_SUCCESS, null, datas);
                        }
                    });
        }
        Observable<HttpResult<MatchListData>> finished;
        if (LotteryType.LOTTERY_JCZQ.equals(payload)) {
            finished = api.fetchFinishedJc();
        } else if (LotteryType.LOTTERY_JCLQ.equals(payload)) {
            finished = api.fetchFinishedLottery();
        } else {
            finished = api.fetchFinishedBd();
        }
        return finished.map(new Function<HttpResult<MatchListData>, HttpResult<List<MatchData>>>() {
            @Override
            public HttpResult<List<MatchData>> apply(HttpResult<MatchListData> result) {
                MatchListData data = result.getData();
                // Code and message are kept as they came; a reply without data carries a null
                // list.
                return new HttpResult<>(result.getCode(), result.getMessage(),
                        data == null ? null : data.getMatchDataList());
            }
        });
    }
}
