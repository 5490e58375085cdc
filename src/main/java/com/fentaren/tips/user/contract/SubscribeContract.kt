/*
 * Defines the model, view and presenter roles for one paged query. The presenter, bound through
 * BasePresenter to SubscribeContract.Model and SubscribeView, loads a page by size and number. The
 * model returns it as an Observable of HttpResult, and the view receives a SubscribeExpert.
 */
package com.fentaren.tips.user.contract

import com.fentaren.common.http.HttpResult
import com.fentaren.common.mvp.BasePresenter
import com.fentaren.common.mvp.MvpModel
import com.fentaren.common.mvp.MvpView
import com.fentaren.tips.user.entity.SubscribeExpert
import io.reactivex.Observable

interface SubscribeContract {

    interface Model : MvpModel {
        fun fetchSubscribeExperts(pageSize: Int, pageNumber: Int): Observable<HttpResult<SubscribeExpert>>
    }

    interface SubscribeView : MvpView {
        fun handleResult(result: SubscribeExpert)
    }

    abstract class Presenter<Model> : BasePresenter<SubscribeContract.Model, SubscribeView>() {
        abstract fun loadSubscribeExperts(pageSize: Int, pageNumber: Int)
    }
}
