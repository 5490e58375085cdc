/*
 * Routes a detail request to one of the three model fetches by its type code and subscribes to it
 * through the base presenter's subscribe helper. Results and HTTP errors go back to the view. The
 * type code is passed along so the view can tell which payload shape it received.
 */
package com.fentaren.tips.data.presenter

import com.fentaren.common.http.exception.HttpException
import com.fentaren.common.rxjava.ProgressSubscriber
import com.fentaren.tips.data.activity.DataDetailActivity
import com.fentaren.tips.data.contract.DataDetailContract
import com.fentaren.tips.data.entity.DataDetailIntegralEntity
import com.fentaren.tips.data.entity.DataDetailMatchEntity
import com.fentaren.tips.data.entity.DataDetailShooterEntity
import com.fentaren.tips.data.model.DataDetailModel

class DataDetailPresenter : DataDetailContract.Prensenter<DataDetailModel>() {
    /**
     * Returns whatever subscribe returns for a known type. An unmatched type starts no request and
     * yields Unit.
     */
    override fun request(type: Int, dataUrl: String): Any {
        return when (type) {
            // Type codes are the constants on DataDetailActivity. Adding a type needs a constant
            // there, a model fetch and a branch here.
            DataDetailActivity.matchType ->
                subscribe(model.fetchMatch(dataUrl), object : ProgressSubscriber<DataDetailMatchEntity>(context, false) {
                    override fun onNext(t: DataDetailMatchEntity) {
                        // The same type code goes back with the result, so the view can cast the
                        // untyped payload.
                        view.handleDataResult(type, t)
                    }

                    // HTTP failures reach the view unchanged through handleException.
                    override fun onHttpError(exception: HttpException) {
                        view.handleException(exception)
                    }
                })
            DataDetailActivity.integralType ->
                subscribe(model.fetchIntegral(dataUrl), object : ProgressSubscriber<List<DataDetailIntegralEntity>>(context, false) {
                    override fun onNext(t: List<DataDetailIntegralEntity>) {
                        view.handleDataResult(type, t)
                    }

                    override fun onHttpError(exception: HttpException) {
                        view.handleException(exception)
                    }
                })
            DataDetailActivity.shooterType ->
                subscribe(model.fetchShooters(dataUrl), object : ProgressSubscriber<List<DataDetailShooterEntity>>(context, false) {
                    override fun onNext(t: List<DataDetailShooterEntity>) {
                        view.handleDataResult(type, t)
                    }

                    override fun onHttpError(exception: HttpException) {
                        view.handleException(exception)
                    }
                })
            else -> {
            }
        }
    }
}
