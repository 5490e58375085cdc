package com.fentaren.tips.tools.presenter;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.tools.contract.AwardResultDetailContract;
import com.fentaren.tips.tools.entity.AwardResultDetail;
import com.fentaren.tips.tools.model.AwardResultDetailModel;

/**
 * 开奖结果详情控制器
 *
 */

public class AwardResultDetailPresenter extends AwardResultDetailContract.Presenter<AwardResultDetailModel> {

    @Override
    public void loadDetail(String gameName, String issue) {
        // No loading indicator is requested for the detail request.
        subscribe(getModel().fetchDetail(gameName, issue), new ProgressSubscriber(getContext(), false) {

            @Override
            public void onNext(Object o) {
                // This assumes the model emits an HttpResult of AwardResultDetail. Any other type
                // throws ClassCastException.
                showAwardResultDetail((HttpResult<AwardResultDetail>) o);
            }

            public void showAwardResultDetail(HttpResult<AwardResultDetail> result) {
                // The code goes to the view as received, with the requested issue echoed back, so
                // the view decides how to treat a non-success code and its data.
                AwardResultDetailPresenter.this.getView().showDetail(result.getCode(), issue, result.getData());
            }

            @Override
            public void onHttpError(HttpException exception) {
                // HTTP failures skip showDetail and go straight to the view.
                AwardResultDetailPresenter.this.getView().handleException(exception);
            }
        });
    }
}
