/*
 * Shows a recommendation's detail. When there is no network, a disk-cached copy is shown before
 * the fetch, and each successful fetch is stored in the cache under the recommendation id.
 * followRecommend chains a follow request into a buy request: the order id taken from the first
 * response is passed to the second. The chain's threads alternate between io for the requests and
 * the main thread for the view.
 */
package com.fentaren.tips.digital.presenter;

import android.text.TextUtils;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.DiskCache;
import com.fentaren.common.utils.JsonUtils;
import com.fentaren.common.utils.NetworkHelper;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.digital.contract.DigitalRecommendDetailContract;
import com.fentaren.tips.digital.entity.DigitalRecommendDetail;
import com.fentaren.tips.digital.model.DigitalRecommendDetailModel;

import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.Map;

public class DigitalRecommendDetailPresenter extends DigitalRecommendDetailContract.Presenter<
        DigitalRecommendDetailModel> {
    /**
     * Set once and never cleared, so the cached copy is shown at most once for the life of this
     * presenter.
     */
    private boolean cacheLoading = false;

    @Override
    public void loadRecommendDetail(String id) {
        // Runs before the request is subscribed, so an offline user sees cached content before any
        // network callback reaches the view.
        loadCachedDetail(id);
        subscribe(getModel().fetchRecommendDetail(id), new ProgressSubscriber<HttpResult<DigitalRecommendDetail>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<DigitalRecommendDetail> digitalRecommendDetailHttpResult) {
                onSuccess(digitalRecommendDetailHttpResult);
            }

            public void onSuccess(HttpResult<DigitalRecommendDetail> dataHttpResult) {
                if (dataHttpResult.isSuccess()) {
                    // Cached under the recommendation id with a lifetime argument of 604800, the
                    // number of seconds in seven days; loadCachedDetail reads the same key.
                    DiskCache.get(DigitalRecommendDetailPresenter.this.getContext()).put(id,
                            JsonUtils.toJson(dataHttpResult.getData()), (60 * 60 * 24 * 7));
                }

                // Called for unsuccessful results too, with the server's code and message, so the
                // view must check the code itself.
                getView().handleRecommendDetail(
                        dataHttpResult.getCode(),
                        dataHttpResult.getMessage(),
                        dataHttpResult.getData());
            }

            @Override
            public void onHttpError(HttpException ex) {
                ex.printStackTrace();
                getView().handleException(ex);
            }
        });
    }

    // Without a network connection, shows the cached detail once.
    private void loadCachedDetail(String id) {
        // While a network is available the cache is skipped entirely and only the fetch result
        // reaches the view.
        if (NetworkHelper.isNetworkAvailable(getContext())) {
            return;
        }
        if (cacheLoading) return;
        cacheLoading = true;

        // An absent or empty entry shows nothing, yet cacheLoading is already set, so later calls
        // will not look in the cache again.
        String json = DiskCache.get(getContext()).getAsString(id);

        if (!TextUtils.isEmpty(json)) {
            // A cached entry holds only the detail JSON, so code 0 and an empty message are passed
            // in place of a server response.
            getView().handleRecommendDetail(
                    0,
                    "",
                    JsonUtils.fromJson(json, DigitalRecommendDetail.class));
        }
    }

    @Override
    public void followRecommend(String recommendId) {
        // Follow request on io, its result passed through doOnNext on the main thread, then back
        // to io to issue the buy request, and the final result observed on the main thread.
        subscribe(getModel().followRecommend(recommendId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(new Consumer<HttpResult<Object>>() {
                    @Override
                    public void accept(HttpResult<Object> objectHttpResult) throws Exception {
                        onResult(objectHttpResult);
                    }

                    // Empty, so the follow result passes on unchanged to the buy step.
                    public void onResult(HttpResult<Object> objectHttpResult) throws Exception {

                    }
                })
                .observeOn(Schedulers.io())
                .flatMap(new Function<HttpResult<Object>, ObservableSource<HttpResult<Object>>>() {
                    @Override
                    public ObservableSource<HttpResult<Object>> apply(HttpResult<Object> objectHttpResult) throws Exception {
                        return buyRecommendForOrder(objectHttpResult);
                    }

                    public ObservableSource<HttpResult<Object>> buyRecommendForOrder(HttpResult<Object> objectHttpResult) throws Exception {
                        // Expects data to be a Map holding a String "orderid"; any other shape
                        // throws here and ends the chain in onHttpError.
                        String orderId = (String) ((Map) objectHttpResult.getData()).get("orderid");
                        // The buy request needs both the recommendation id captured from the outer
                        // method and the order id returned by the follow step.
                        return getModel().buyRecommend(recommendId, orderId);
                    }
                })
                .observeOn(AndroidSchedulers.mainThread()), new ProgressSubscriber<HttpResult<Object>>(getContext()) {
                    @Override
                    public void onNext(HttpResult<Object> handleRecommendDetail) {
                        onSuccess(handleRecommendDetail);
                    }

                    public void onSuccess(HttpResult<Object> dataHttpResult) {
                        // The view receives the buy step's result; the follow step's result never
                        // reaches it.
                        getView().handleBuyResult(dataHttpResult);
                    }

                    @Override
                    public void onHttpError(HttpException ex) {
                        // Failures here only show a payment-failed toast; the view gets no
                        // callback.
                        ToastUtils.showToast("支付失败请稍后重试");
                    }
                });
    }
}
