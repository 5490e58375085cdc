/*
 * Two kinds of work share subscribe. One is a single detail request whose reply goes to the view
 * unchecked. The other is a chained purchase built with flatMap, so the payment request starts
 * only after the order request has answered.
 */
package com.fentaren.tips.match.presenter;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.match.contract.RecommendDetailContract;
import com.fentaren.tips.match.entity.RecommendDetail;
import com.fentaren.tips.match.model.RecommendDetailModel;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * Loads a plan's detail, and buys it in two steps: an order for the plan (with the chosen coupon),
 * then paying that order from the account's coins. The view gets the detail with the reply's code
 * and message, and the purchase's reply as it comes (3004 when the coins don't suffice).
 */
public class RecommendDetailPresenter extends RecommendDetailContract.Presenter<RecommendDetailModel> {

    @Override
    public void loadRecommendDetail(String recommendId) {
        subscribe(getModel().requestRecommendDetail(recommendId), new ProgressSubscriber<HttpResult<RecommendDetail>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<RecommendDetail> result) {
                getView().handleRecommendDetail(result.getCode(), result.getMessage(), result.getData());
            }

            @Override
            public void onHttpError(HttpException e) {
                getView().handleException(e);
            }
        });
    }

    /**
     * Orders plan pubId with coupon userId (none when empty), then pays the order; a refused order
     * is handed on as the purchase's reply.
     */
    @Override
    public void checkRecommend(final String pubId, String userId) {
        // Nothing is sent until subscribe below. The order request runs first, and its reply
        // decides whether a second request follows.
        Observable<HttpResult<Object>> purchase = getModel().requestRecommendStatus(pubId, userId)
                .flatMap(new Function<HttpResult<String>, ObservableSource<HttpResult<Object>>>() {
                    @Override
                    @SuppressWarnings("unchecked")
                    public ObservableSource<HttpResult<Object>> apply(HttpResult<String> order) {
                        // A refused order skips payment. The same reply object is retyped through
                        // a raw HttpResult so it can travel down the purchase stream, and its
                        // data, if any, is still a String.
                        if (!order.isSuccess()) {
                            return Observable.just((HttpResult<Object>) (HttpResult) order);
                        }
                        // The order's String data is the second argument of the payment request,
                        // along with the same pubId.
                        return getModel().requestBuyRecommend(pubId, order.getData());
                    }
                });
        // One subscriber covers both steps. A network failure in either step reaches onHttpError,
        // and onNext gets exactly one reply: the refused order's or the payment's.
        subscribe(purchase, new ProgressSubscriber<HttpResult<Object>>(getContext(), true) {
            @Override
            public void onNext(HttpResult<Object> result) {
                getView().handleBuyResult(result);
            }

            @Override
            public void onHttpError(HttpException e) {
                getView().handleException(e);
            }
        });
    }
}
