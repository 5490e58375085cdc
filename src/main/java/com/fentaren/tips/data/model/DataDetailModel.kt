/*
 * Supplies the three data-detail requests as Observables by passing the given URL straight to the
 * matching DataApi call. Subscribing, threading and error handling are left to the caller, which
 * in this package is DataDetailPresenter.
 */
package com.fentaren.tips.data.model

import com.fentaren.common.http.ApiClient
import com.fentaren.tips.data.api.DataApi
import com.fentaren.tips.data.contract.DataDetailContract
import com.fentaren.tips.data.entity.DataDetailIntegralEntity
import com.fentaren.tips.data.entity.DataDetailMatchEntity
import com.fentaren.tips.data.entity.DataDetailShooterEntity
import io.reactivex.Observable

class DataDetailModel : DataDetailContract.Model {
    /**
     * Each call asks the ApiClient singleton for a new DataApi implementation rather than keeping
     * one in a field.
     */
    override fun fetchMatch(matchUrl: String): Observable<DataDetailMatchEntity> {
        return ApiClient.getInstance().create(DataApi::class.java).getMatchDetail(matchUrl)
    }

    override fun fetchIntegral(integralUrl: String): Observable<List<DataDetailIntegralEntity>> {
        return ApiClient.getInstance().create(DataApi::class.java).getIntegralDetail(integralUrl)
    }

    override fun fetchShooters(shooterUrl: String): Observable<List<DataDetailShooterEntity>> {
        return ApiClient.getInstance().create(DataApi::class.java).getShooterDetail(shooterUrl)
    }
}
