/*
 * Supplies the home screen's data: three request streams built through ApiClient, for home info,
 * sports expert plans and digital plans, plus a fixed local list of shortcut labels. The returned
 * Observables are handed back without being subscribed here, so the caller controls when each
 * request runs. Paging and filter arguments are turned into a map of string query parameters
 * before being passed to the API interface.
 */
package com.fentaren.tips.app.tips.model;

import com.fentaren.common.entity.DigitalExpertPlan;
import com.fentaren.common.entity.HomeInfo;
import com.fentaren.common.entity.HomeLabel;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.SportsExpertPlan;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.utils.StringUtils;
import com.fentaren.tips.app.tips.R;
import com.fentaren.tips.app.tips.api.HomeApi;
import com.fentaren.tips.app.tips.contract.HomeContract;
import com.fentaren.tips.digital.api.DigitalApi;
import com.fentaren.tips.match.api.MatchApi;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeModel implements HomeContract.Model {

    @Override
    public Observable<HttpResult<HomeInfo>> fetchHomeInfo() {
        return ApiClient.getInstance().create(HomeApi.class).getHomeInfo();
    }

    @Override
    public Observable<HttpResult<PageRecord<List<SportsExpertPlan>>>> fetchSportsPlans(String categoryId,
                                                                              int numberOnPage,
                                                                              int page,
                                                                              int isFree) {
        // The parameters go out as strings in a map keyed gameid, free, pageSize and pageNum;
        // isFree is sent as its decimal text, so 1 becomes "1".
        Map<String, String> params = new HashMap<>();
        params.put("gameid", categoryId);
        params.put("free", String.valueOf(isFree));
        params.put("pageSize", String.valueOf(20));
        params.put("pageNum", String.valueOf(page));
        return ApiClient.getInstance().create(MatchApi.class).listProjectTypes(params);
    }

    @Override
    public Observable<HttpResult<PageRecord<List<DigitalExpertPlan>>>> fetchDigitalPlans(String categoryId, int numberOnPage, int page) {
        // Uses the same keys as the sports request, minus free. numberOnPage and page are sent as
        // decimal strings: for example, 10 and 2 become "10" and "2".
        Map<String, String> params = new HashMap<>();
        params.put("gameid", categoryId);
        params.put("pageSize", String.valueOf(numberOnPage));
        params.put("pageNum", String.valueOf(page));
        return ApiClient.getInstance().create(DigitalApi.class).fetchProjectList(params);
    }

    @Override
    public List<HomeLabel> getHomeLabels() {
        List<HomeLabel> labels = new ArrayList<>();
        HomeLabel free = new HomeLabel();
        free.setName(StringUtils.getString2(R.string.str_match_free));
        free.setLocalResId(R.drawable.icon_tips_home_free);
        free.setLinkad("/match/free");
        labels.add(free);
        HomeLabel gold = new HomeLabel();
        gold.setName(StringUtils.getString2(R.string.str_match_master));
        gold.setLocalResId(R.drawable.icon_tips_home_gao);
        gold.setLinkad("/match/gao");
        labels.add(gold);
        HomeLabel football = new HomeLabel();
        football.setName(StringUtils.getString2(R.string.str_match_football));
        football.setLocalResId(R.drawable.icon_tips_home_football);
        football.setLinkad("/match/football");
        labels.add(football);
        HomeLabel basketball = new HomeLabel();
        basketball.setName(StringUtils.getString2(R.string.str_match_basketball));
        basketball.setLocalResId(R.drawable.icon_tips_home_basketball);
        basketball.setLinkad("/match/basketball");
        labels.add(basketball);
        return labels;
    }
}
