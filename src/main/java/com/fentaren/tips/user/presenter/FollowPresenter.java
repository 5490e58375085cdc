/*
 * Drives the sports follow screens. Four single requests each map one model Observable to one view
 * callback, and loadLoginFollowPage joins two of them into one result. The single loads share one
 * rule: success hands the data to the view, a refusal toasts the server message, and an HTTP error
 * goes to handleException. followExperts differs because it always ends with followExpertBatch, so
 * the view hears the outcome once per reply or error.
 */
package com.fentaren.tips.user.presenter;

import com.fentaren.common.entity.CommonSportsExpertList;
import com.fentaren.common.entity.RecommendList;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.user.contract.FollowContract;
import com.fentaren.tips.user.entity.LoginFollowPage;
import com.fentaren.tips.user.model.FollowModel;

import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;

/**
 * The sports follow pages: the followed experts, the recommended experts to follow, following
 * several at once, and the plans of the followed experts.
 */
public class FollowPresenter extends FollowContract.Presenter<FollowModel> {

    @Override
    public void loadFollowedExperts(int pageSize, int pageNumber) {
        // A refused page leaves handleFollowedExpert uncalled; only the toast shows.
        subscribe(getModel().requestFollowedExperts(pageSize, pageNumber), new ProgressSubscriber<HttpResult<CommonSportsExpertList>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<CommonSportsExpertList> result) {
                if (result.isSuccess()) {
                    getView().handleFollowedExpert(result.getData());
                } else {
                    getView().showToast(result.getMessage());
                }
            }

            @Override
            public void onHttpError(HttpException e) {
                getView().handleException(e);
            }
        });
    }

    @Override
    public void followExperts(String[] expertIds) {
        // The ids array is handed to the model as given; an empty array is not checked here.
        subscribe(getModel().requestFollowExperts(expertIds), new ProgressSubscriber<HttpResult<String>>(getContext()) {
            @Override
            public void onNext(HttpResult<String> result) {
                // The toast comes before followExpertBatch(false), so the message is shown before
                // the view reacts to the refusal. On success only followExpertBatch(true) runs.
                if (!result.isSuccess()) {
                    getView().showToast(result.getMessage());
                }
                getView().followExpertBatch(result.isSuccess());
            }

            @Override
            public void onHttpError(HttpException e) {
                getView().handleException(e);
                // A transport failure also reports false, so the view gets exactly one
                // followExpertBatch call whether the server refused or the request failed.
                getView().followExpertBatch(false);
            }
        });
    }

    @Override
    public void loadRecommendList(int state, int pageSize, int pageNumber) {
        // Same shape as DigitalFollowPresenter's recommend list, but typed with the common
        // RecommendList entity and the requestRecommendPage model call.
        subscribe(getModel().requestRecommendPage(state, pageSize, pageNumber), new ProgressSubscriber<HttpResult<RecommendList>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<RecommendList> result) {
                if (result.isSuccess()) {
                    getView().handlerRecommends(result.getData());
                } else {
                    getView().showToast(result.getMessage());
                }
            }

            @Override
            public void onHttpError(HttpException e) {
                getView().handleException(e);
            }
        });
    }

    @Override
    public void loadRecommendExperts(int pageSize, int pageNumber) {
        // Fills the list of experts suggested to follow; success goes to handleRecommendExpert,
        // not to the followed-experts handler.
        subscribe(getModel().requestRecommendExperts(pageSize, pageNumber), new ProgressSubscriber<HttpResult<CommonSportsExpertList>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<CommonSportsExpertList> result) {
                if (result.isSuccess()) {
                    getView().handleRecommendExpert(result.getData());
                } else {
                    getView().showToast(result.getMessage());
                }
            }

            @Override
            public void onHttpError(HttpException e) {
                getView().handleException(e);
            }
        });
    }

    /**
     * The whole logged-in page again: the followed experts (the first ten) with the first page
     * (20) of their plans in the given state, as one LoginFollowPage.
     */
    public void loadLoginFollowPage(int state) {
        // zip pairs the two requests and emits once both have answered. If either Observable ends
        // with an error, the zipped stream ends with that error and the combine function never
        // runs.
        Observable<LoginFollowPage> page = Observable.zip(getModel().requestFollowedExperts(10, 1),
                getModel().requestRecommendPage(state, 20, 1),
                new BiFunction<HttpResult<CommonSportsExpertList>, HttpResult<RecommendList>, LoginFollowPage>() {
                    @Override
                    public LoginFollowPage apply(HttpResult<CommonSportsExpertList> experts, HttpResult<RecommendList> plans) {
                        // Picks the first refused reply, checking experts before plans. For
                        // example, experts succeed and plans come back refused with code 500, so
                        // failed is plans and the page carries 500 and its message.
                        HttpResult<?> failed = !experts.isSuccess() ? experts : !plans.isSuccess() ? plans : null;
                        // A successful page has code 0, a null message and both data values; an
                        // error page has both data values null.
                        return failed == null
                                ? new LoginFollowPage(0, null, experts.getData(), plans.getData())
                                : new LoginFollowPage(failed.getCode(), failed.getMessage(), null, null);
                    }
                });
        subscribe(page, new ProgressSubscriber<LoginFollowPage>(getContext(), false) {
            @Override
            public void onNext(LoginFollowPage result) {
                // Every zipped page, success or refusal, goes to handleLoginFollowPage; unlike the
                // single loads, refusals are not toasted here.
                getView().handleLoginFollowPage(result);
            }

            @Override
            public void onHttpError(HttpException e) {
                getView().handleException(e);
            }
        });
    }
}
