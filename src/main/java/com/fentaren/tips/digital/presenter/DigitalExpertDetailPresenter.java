/*
 * Loads an expert's profile and one page of that expert's plans as two separate requests, and
 * hands both to the view together once each request has reported back. The two anonymous
 * subscribers in loadExpertPlans share finishedCount and result, which loadExpertPlans resets
 * before subscribing. After every success or error callback, deliverIfComplete checks whether the
 * round is done. refreshExpertPlans reloads only the plan page and forwards it to the view
 * directly, without touching that shared state.
 */
package com.fentaren.tips.digital.presenter;

import com.fentaren.common.entity.DigitalExpertInfo;
import com.fentaren.common.entity.DigitalExpertPlan;
import com.fentaren.common.entity.PageRecord;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.digital.contract.DigitalExpertDetailContract;
import com.fentaren.tips.digital.model.DigitalExpertDetailModel;

import java.util.List;

public class DigitalExpertDetailPresenter extends DigitalExpertDetailContract.Presenter<DigitalExpertDetailModel> {
    @Override
    public void loadExpertPlans(String expertId, String sportsType, int numberOfRedPlans, int pageNo) {
        // Reset before subscribing so this call counts its own two callbacks from zero and does
        // not reuse the expert or plans stored by an earlier call.
        finishedCount = 0;
        result = new ExpertResultHolder();

        subscribe(getModel().fetchExpertInfo(expertId), new ProgressSubscriber<HttpResult<DigitalExpertInfo>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<DigitalExpertInfo> digitalExpertInfoHttpResult) {
                onSuccess(digitalExpertInfoHttpResult);
            }

            @Override
            public void onHttpError(HttpException ex) {
                // An HTTP error still counts as finished, so the pair can complete; the exception
                // is kept for deliverIfComplete to hand to the view.
                finishedCount++;
                result.error = ex;
                deliverIfComplete();
            }

            public void onSuccess(HttpResult<DigitalExpertInfo> digitalPlanHttpResult) {
                finishedCount++;
                // A non-success result still counts as finished but leaves result.expert null,
                // which makes deliverIfComplete report an error instead of showing data.
                if (digitalPlanHttpResult.isSuccess()) {
                    result.expert = digitalPlanHttpResult.getData();
                }
                deliverIfComplete();
            }
        });

        subscribe(getModel().fetchExpertPlans(expertId, sportsType, numberOfRedPlans, pageNo), new ProgressSubscriber<HttpResult<PageRecord<List<DigitalExpertPlan>>>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<PageRecord<List<DigitalExpertPlan>>> pageRecordHttpResult) {
                onSuccess(pageRecordHttpResult);
            }

            @Override
            public void onHttpError(HttpException ex) {
                // Same as the expert-info error path: the count rises and result.error is
                // overwritten, so the last error to arrive is the one reported.
                finishedCount++;
                result.error = ex;
                deliverIfComplete();
            }

            public void onSuccess(HttpResult<PageRecord<List<DigitalExpertPlan>>> digitalPlanHttpResult) {
                finishedCount++;
                if (digitalPlanHttpResult.isSuccess()) {
                    result.plans = digitalPlanHttpResult.getData();
                }
                deliverIfComplete();
            }
        });
    }

    /**
     * Callbacks finished in the current round; deliverIfComplete acts only when this reaches 2.
     */
    private int finishedCount = 0;

    /**
     * Partial results for the current round, replaced by a new holder on each loadExpertPlans
     * call.
     */
    private ExpertResultHolder result;

    // Updates the view only after both the expert info and the plan requests have finished.
    private void deliverIfComplete() {
        // For example, the expert info arrives first: the count becomes 1 and this returns; the
        // plan callback then raises it to 2 and delivery happens.
        if (finishedCount != 2) return;

        // Both parts must be present; if either is missing, the view gets handleException with
        // whatever error was stored.
        if (result.expert == null || result.plans == null) {
            getView().handleException(result.error);
        } else {
            getView().handleExpertAndPlan(result.expert, result.plans);
        }
    }

    @Override
    public void refreshExpertPlans(String expertId, String sportsType, int numberOfRedPlans, int pageNo) {

        // Unlike loadExpertPlans, this uses neither finishedCount nor result, and it passes code,
        // message and data to the view even when isSuccess is false.
        subscribe(getModel().fetchExpertPlans(expertId, sportsType, numberOfRedPlans, pageNo), new ProgressSubscriber<HttpResult<PageRecord<List<DigitalExpertPlan>>>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<PageRecord<List<DigitalExpertPlan>>> pageRecordHttpResult) {
                onSuccess(pageRecordHttpResult);
            }

            @Override
            public void onHttpError(HttpException ex) {
                getView().handleException(ex);
            }

            public void onSuccess(HttpResult<PageRecord<List<DigitalExpertPlan>>> digitalPlanHttpResult) {
                getView().handleDigitalExpertInfo(
                        digitalPlanHttpResult.getCode(),
                        digitalPlanHttpResult.getMessage(),
                        digitalPlanHttpResult.getData());
            }
        });

    }

    /**
     * Mutable holder that the two subscribers fill in; deliverIfComplete reads it once both have
     * finished.
     */
    private static class ExpertResultHolder {
        HttpException error;
        DigitalExpertInfo expert;
        PageRecord<List<DigitalExpertPlan>> plans;
    }
}
