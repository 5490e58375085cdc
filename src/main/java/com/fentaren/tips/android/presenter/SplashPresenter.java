/*
 * Drives the splash screen's three startup requests, each reporting in its own way. checkVersion
 * always calls back to the view, with the result or with null on an HTTP error. loadSplash calls
 * the view only for a successful result. loadAuditState reports nothing to the view and stores the
 * review state in AppConfig2 instead. The audit request is skipped when there is no network and
 * for five minutes after each successful check.
 */
package com.fentaren.tips.android.presenter;

import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.android.contract.SplashContract;
import com.fentaren.tips.android.entity.AuditState;
import com.fentaren.tips.android.entity.Splash;
import com.fentaren.tips.android.model.SplashModel;
import com.fentaren.tips.user.entity.VersionCheckResult;

public class SplashPresenter extends SplashContract.Presenter<SplashModel> {

    @Override
    public void checkVersion() {
        subscribe(getModel().fetchVersionCheck(),
                new ProgressSubscriber(getContext(), false) {

                    @Override
                    public void onNext(Object t) {
                        handleVersionCheck((HttpResult<VersionCheckResult>) t);
                    }


                    @Override
                    public void onHttpError(HttpException exception) {
                        // The view receives null here, so it must treat null as a check that could
                        // not be made.
                        SplashPresenter.this.getView().handlAppVersionCheck(null);
                    }

                    public void handleVersionCheck(HttpResult<VersionCheckResult> result) {
                        // The result is forwarded even when isSuccess is false.
                        SplashPresenter.this.getView().handlAppVersionCheck(result);
                    }
                });
    }


    @Override
    public void loadAuditState() {
        // This preference key holds the time of the last successful audit check.
        String checkStateKey = "key_time_audit_state";

        // 5 * 60 * 1000 is 300000 ms, or five minutes; when the model says not to refresh, no
        // request is made at all.
        if (!shouldRefresh(checkStateKey, 5 * 60 * 1000)) return;

        subscribe(getModel().fetchAuditState(),
                new ProgressSubscriber(getContext(), false) {
                    @Override
                    public void onNext(Object t) {
                        handleAuditState((HttpResult<AuditState>) t);
                    }

                    public void handleAuditState(HttpResult<AuditState> response) {
                        // Only a successful response records the time, so a failed or unsuccessful
                        // check is retried on the next call instead of waiting five minutes.
                        if (response.isSuccess()) {
                            AuditState auditState = response.getData();
                            AppConfig2.getInstance().setReviewState(auditState.isReviewPassed());

                            // 记录时间
                            SplashPresenter.this.getModel().recordTime(checkStateKey);
                        }
                    }


                    // HTTP errors leave both the review state and the timestamp unchanged.
                    @Override
                    public void onHttpError(HttpException exception) {

                    }
                });
    }

    @Override
    public void loadSplash() {
        subscribe(getModel().fetchSplash(),
                new ProgressSubscriber(getContext(), false) {
                    @Override
                    public void onNext(Object t) {
                        handleSplashResult((HttpResult<Splash>) t);
                    }

                    public void handleSplashResult(HttpResult<Splash> response) {
                        // An unsuccessful result shows no splash and calls nothing on the view.
                        if (response.isSuccess()) {
                            SplashPresenter.this.getView().handleSplash(response.getData());
                        }
                    }

                    @Override
                    public void onHttpError(HttpException exception) {

                    }
                });
    }

    @Override
    public boolean shouldRefresh(String key, long timeInterval) {
        // Pure delegation to the model, which holds the network check and the stored timestamps.
        return getModel().shouldRefresh(key, timeInterval);
    }


}
