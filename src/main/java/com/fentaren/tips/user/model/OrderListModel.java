/*
 * Builds paged order-list requests for sports plans and digital plans. Both methods put state,
 * page number and page size into a string map and return the ExpertOrderApi Observable for their
 * plan kind. They differ only in the endpoint and the plan type of the page records.
 */
package com.fentaren.tips.user.model;

import com.fentaren.common.entity.DigitalExpertPlan;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.entity.SportsExpertPlan;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.tips.user.api.ExpertOrderApi;
import com.fentaren.tips.user.contract.OrderListContract;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderListModel implements OrderListContract.Model {

    @Override
    public Observable<HttpResult<PageRecord<List<SportsExpertPlan>>>> requestSportsExpertPlans(String state, int pageSize, int pageNum) {
        Map<String, String> map = new HashMap<>();
        // state is already a string and is stored as given; HashMap accepts null, so a null state
        // is stored as a null value.
        map.put("state", state);
        map.put("pageNum", String.valueOf(pageNum));
        // pageSize is converted with String.valueOf like pageNum, so 20 becomes "20".
        map.put("pageSize", String.valueOf(pageSize));
        return ApiClient.getInstance().create(ExpertOrderApi.class).getSportsExpertOrders(map);
    }

    @Override
    public Observable<HttpResult<PageRecord<List<DigitalExpertPlan>>>> requestDigitalExpertPlans(String state, int pageSize, int pageNum) {
        Map<String, String> map = new HashMap<>();
        map.put("state", state);
        map.put("pageNum", String.valueOf(pageNum));
        map.put("pageSize", String.valueOf(pageSize));
        return ApiClient.getInstance().create(ExpertOrderApi.class).getDigitalExpertOrders(map);
    }
}
