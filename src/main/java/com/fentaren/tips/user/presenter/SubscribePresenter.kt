package com.fentaren.tips.user.presenter

import android.widget.Toast
import com.fentaren.common.http.HttpResult
import com.fentaren.common.http.exception.HttpException
import com.fentaren.common.rxjava.ProgressSubscriber
import com.fentaren.tips.user.contract.SubscribeContract
import com.fentaren.tips.user.entity.SubscribeExpert
import com.fentaren.tips.user.model.SubscribeModel

class SubscribePresenter : SubscribeContract.Presenter<SubscribeModel>() {
    override fun loadSubscribeExperts(pageSize: Int, pageNum: Int) {
        subscribe(model.fetchSubscribeExperts(pageSize, pageNum), object : ProgressSubscriber<HttpResult<SubscribeExpert>>(context, false) {
            override fun onNext(result: HttpResult<SubscribeExpert>) {
                // A failure reported inside a received result only shows its message as a toast
                // and the view gets nothing. Errors that reach onHttpError are handed to the view
                // instead.
                if (result.isSuccess) {
                    view.handleResult(result.data)
                } else {
                    Toast.makeText(this@SubscribePresenter.context, result.message, Toast.LENGTH_SHORT).show()
                }
            }

            override fun onHttpError(exception: HttpException) {
                view.handleException(exception)
            }


        })
    }


}
