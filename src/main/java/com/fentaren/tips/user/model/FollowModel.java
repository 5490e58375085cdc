/*
 * Builds the network requests for the follow screens. Three methods pack their numeric arguments
 * into a string map, and followExperts passes the id array as it is. Every method creates an
 * ExpertFollowApi through ApiClient on each call and returns that API's Observable.
 */
package com.fentaren.tips.user.model;

import com.fentaren.common.entity.CommonSportsExpertList;
import com.fentaren.common.entity.RecommendList;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.user.api.ExpertFollowApi;
import com.fentaren.tips.user.contract.FollowContract;

import io.reactivex.Observable;

import java.util.HashMap;

public class FollowModel implements FollowContract.Model {

    @Override
    public Observable<HttpResult<CommonSportsExpertList>> requestFollowedExperts(int pageSize, int pageNum) {
        HashMap<String, String> map = new HashMap<>();
        // Numbers are sent as decimal strings; for example, pageSize 20 and pageNum 1 become "20"
        // and "1".
        map.put("pageSize", String.valueOf(pageSize));
        map.put("pageNum", String.valueOf(pageNum));
        return ApiClient.getInstance().create(ExpertFollowApi.class).getFollowedExperts(map);
    }

    @Override
    public Observable<HttpResult<CommonSportsExpertList>> requestRecommendExperts(int pageSize, int pageNum) {
        HashMap<String, String> map = new HashMap<>();
        map.put("pageSize", String.valueOf(pageSize));
        map.put("pageNum", String.valueOf(pageNum));
        return ApiClient.getInstance().create(ExpertFollowApi.class).getRecommendExperts(map);
    }

    @Override
    public Observable<HttpResult<String>> requestFollowExperts(String[] userIdList) {
        // No map is built here; the id array goes to the batch endpoint unchanged.
        return ApiClient.getInstance().create(ExpertFollowApi.class).followExpertsBatch(userIdList);
    }

    @Override
    public Observable<HttpResult<RecommendList>> requestRecommendPage(int state, int pageSize, int pageNum) {
        HashMap<String, String> map = new HashMap<>();
        // state is an int here and is sent as a string like the paging values, so 0 becomes "0".
        map.put("state", String.valueOf(state));
        map.put("pageSize", String.valueOf(pageSize));
        map.put("pageNum", String.valueOf(pageNum));
        return ApiClient.getInstance().create(ExpertFollowApi.class).getFollowedProjects(map);
    }
}
