/*
 * Ties the data-detail screen's view, model and presenter together. The model fetches fixtures,
 * standings or scorers for an id as Observables. The presenter exposes request(type, id), and the
 * view receives each result as Any tagged with an Int type, so it must cast according to that
 * type.
 */
package com.fentaren.tips.data.contract

import com.fentaren.common.mvp.BasePresenter
import com.fentaren.common.mvp.MvpModel
import com.fentaren.common.mvp.MvpView
import com.fentaren.tips.data.entity.DataDetailIntegralEntity
import com.fentaren.tips.data.entity.DataDetailMatchEntity
import com.fentaren.tips.data.entity.DataDetailShooterEntity
import io.reactivex.Observable

interface DataDetailContract {

    interface View2 : MvpView {
        fun handleDataResult(type: Int,result:Any)
    }

    interface Model : MvpModel {
        fun fetchMatch(id: String):Observable<DataDetailMatchEntity>

        fun fetchIntegral(id: String):Observable<List<DataDetailIntegralEntity>>

        fun fetchShooters(id: String):Observable<List<DataDetailShooterEntity>>
    }

    abstract class Prensenter<M : Model> : BasePresenter<M, View2>(){
        abstract fun request(type:Int,id:String):Any
    }
}
