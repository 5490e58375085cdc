/*
 * Declares the MVP contract for a single recommendation's detail screen. The model has three
 * calls: fetch the detail, follow a recommendation, and buy it given a project id and an order id.
 * The presenter declares only loading and following, so buyRecommend is reachable only through the
 * model. The view receives the detail with its code and message, and the buy outcome as the raw
 * HttpResult.
 */
package com.fentaren.tips.digital.contract;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.mvp.BasePresenter;
import com.fentaren.common.mvp.MvpModel;
import com.fentaren.common.mvp.MvpView;
import com.fentaren.tips.digital.entity.DigitalRecommendDetail;

import io.reactivex.Observable;

public interface DigitalRecommendDetailContract {

    abstract class Presenter<Model> extends BasePresenter<DigitalRecommendDetailContract.Model, DigitalRecommendDetailContract.DigitalRecommendDetailView> {
        public abstract void loadRecommendDetail(String recommendId);

        public abstract void followRecommend(String recommendId);
    }

    interface Model extends MvpModel {
        Observable<HttpResult<DigitalRecommendDetail>> fetchRecommendDetail(String recommendId);

        /**
         * DigitalRecommendDetailModel implements this by calling the createOrder endpoint with the
         * id under "projid".
         */
        Observable<HttpResult<Object>> followRecommend(String recommendId);

        /**
         * Sends both ids, projid under "projid" and orderId under "orderid", to the buyProject
         * endpoint.
         */
        Observable<HttpResult<Object>> buyRecommend(String projid, String orderId);
    }

    interface DigitalRecommendDetailView extends MvpView {
        void handleRecommendDetail(int code, String msg, DigitalRecommendDetail digitalRecommendDetail);

        void handleBuyResult(HttpResult<Object> result);
    }
}
