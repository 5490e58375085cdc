/*
 * Wraps the subscribed-experts API call: page size and page number become string map entries, and
 * the API's observable is returned to the caller without being subscribed here.
 */
package com.fentaren.tips.user.model

import com.fentaren.common.http.ApiClient
import com.fentaren.common.http.HttpResult
import com.fentaren.tips.user.api.ExpertOrderApi
import com.fentaren.tips.user.contract.SubscribeContract
import com.fentaren.tips.user.entity.SubscribeExpert
import io.reactivex.Observable

class SubscribeModel : SubscribeContract.Model {
    override fun fetchSubscribeExperts(pageSize: Int, pageNum: Int): Observable<HttpResult<SubscribeExpert>> {
        val map = HashMap<String, String>()
        // Both values are sent as decimal strings; for example, pageSize 20 becomes "20".
        map.put("pageSize", pageSize.toString() + "")
        map.put("pageNum", pageNum.toString() + "")
        return ApiClient.getInstance()
                .create(ExpertOrderApi::class.java)
                .getSubscribedExperts(map)
    }

}
