/*
 * Each load sends one or two model requests through subscribe with a ProgressSubscriber and passes
 * the outcome to the view. The page's first load pairs the expert and plan requests, so the view
 * gets both at once in an ExpertDetailPage, and later pages use the plan request alone. The offer,
 * order and purchase calls hand the whole reply to the view, successful or not, so the view reads
 * its code and message itself. Any HttpException goes to handleException with the error.
 */
package com.fentaren.tips.match.presenter;

import com.fentaren.common.entity.ExpertInfo;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.match.contract.ExpertContract;
import com.fentaren.tips.match.entity.ExpertDetailPage;
import com.fentaren.tips.match.entity.ExpertPlan;
import com.fentaren.tips.match.entity.SubscribeInfo;
import com.fentaren.tips.match.entity.SubscribeOrder;
import com.fentaren.tips.match.entity.SubscribeResult;
import com.fentaren.tips.match.model.ExpertModel;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

/**
 * The expert page's requests: the expert with the first page of plans in one match state, later
 * pages, the subscription offer, and a subscription's order and payment. A refused reply for the
 * expert or the plans reaches the view as handleException(null) after its message.
 */
public class ExpertPresenter extends ExpertContract.Presenter<ExpertModel> {

    @Override
    public void loadExpertInfo(String userId, String type, int start, int count) {
        // zip waits for one reply from each request and emits them as a pair. If either request
        // fails, no pair comes and onHttpError runs instead.
        Observable<Object[]> request = Observable.zip(
                getModel().requestExpertInfo(userId),
                getModel().requestExpertPlan(userId, type, start, count),
                new BiFunction<HttpResult<ExpertInfo>, HttpResult<ExpertPlan>, Object[]>() {
                    @Override
                    public Object[] apply(HttpResult<ExpertInfo> info, HttpResult<ExpertPlan> plan) {
                        // An Object array carries two replies of different types, and onNext casts
                        // them back by position (0 info, 1 plan), so the order here and there must
                        // match.
                        return new Object[]{info, plan};
                    }
                });
        subscribe(request, new ProgressSubscriber<Object[]>(getContext(), false) {
            @Override
            @SuppressWarnings("unchecked")
            public void onNext(Object[] replies) {
                HttpResult<ExpertInfo> info = (HttpResult<ExpertInfo>) replies[0];
                HttpResult<ExpertPlan> plan = (HttpResult<ExpertPlan>) replies[1];
                // The expert's reply is checked first, so when both are refused only its message
                // is shown.
                if (!info.isSuccess()) {
                    refused(info);
                } else if (!plan.isSuccess()) {
                    refused(plan);
                } else {
                    // Built only when both replies succeeded, so the view never gets a page with
                    // one half missing.
                    ExpertDetailPage page = new ExpertDetailPage();
                    page.expertInfo = info.getData();
                    page.expertPlan = plan.getData();
                    getView().handleExpertPage(page);
                }
            }

            @Override
            public void onHttpError(HttpException e) {
                getView().handleException(e);
            }
        });
    }

    @Override
    public void loadExpertPlan(String userId, String type, int start, int count) {
        // The same plan request as the first load, sent on its own for paging. start and count
        // pass straight to the model.
        subscribe(getModel().requestExpertPlan(userId, type, start, count), new ProgressSubscriber<HttpResult<ExpertPlan>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<ExpertPlan> result) {
                if (result.isSuccess()) {
                    getView().handleExpertPlan(result.getData());
                } else {
                    refused(result);
                }
            }

            @Override
            public void onHttpError(HttpException e) {
                getView().handleException(e);
            }
        });
    }

    @Override
    public void loadSubscribeInfo(String userId) {
        subscribe(getModel().requestSubscribeInfo(userId), new ProgressSubscriber<HttpResult<SubscribeInfo>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<SubscribeInfo> result) {
                // The reply is passed on without a success check.
                getView().handleSubscribeInfo(result);
            }

            @Override
            public void onHttpError(HttpException e) {
                getView().handleException(e);
            }
        });
    }

    @Override
    public void createOrder(String orderId, String tip, String userId) {
        // Passes true to ProgressSubscriber, where the loads pass false. The SubscribeOrder reply
        // goes to the view without a success check.
        subscribe(getModel().requestOrder(orderId, tip, userId), new ProgressSubscriber<HttpResult<SubscribeOrder>>(getContext(), true) {
            @Override
            public void onNext(HttpResult<SubscribeOrder> result) {
                getView().handleOrderResult(result);
            }

            @Override
            public void onHttpError(HttpException e) {
                getView().handleException(e);
            }
        });
    }

    @Override
    public void buySubscribe(String orderId, String tip, String userId) {
        // Takes the same arguments as createOrder, and the view decides the outcome from the
        // reply's code and message.
        subscribe(getModel().requestSubscribeBuy(orderId, tip, userId), new ProgressSubscriber<HttpResult<SubscribeResult>>(getContext(), true) {
            @Override
            public void onNext(HttpResult<SubscribeResult> result) {
                getView().handleSubscribeBuyResult(result);
            }

            @Override
            public void onHttpError(HttpException e) {
                getView().handleException(e);
            }
        });
    }

    /**
     * Shared by loadExpertInfo and loadExpertPlan, so a refused reply ends either load the same
     * way. The toast text is the reply's own message.
     */
    private void refused(HttpResult<?> result) {
        getView().showToast(result.getMessage());
        getView().handleException(null);
    }
}
