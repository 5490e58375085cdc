/*
 * Runs one version check per call. A successful reply's VersionCheckResult goes to the view's
 * handlAppVersionCheck, a refused reply toasts the server message, and an HTTP failure goes to
 * handleException.
 */
package com.fentaren.tips.user.presenter;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.user.contract.SettingContract;
import com.fentaren.tips.user.entity.VersionCheckResult;
import com.fentaren.tips.user.model.SettingModel;

/**
 * Asks the server whether this version is current; the settings screen shows the answer.
 */
public class SettingPresenter extends SettingContract.Presenter<SettingModel> {

    @Override
    public void checkAppVersion() {
        // Nothing is cached, so each call sends a new request; calling twice sends two.
        subscribe(getModel().requestVersionCheck(), new ProgressSubscriber<HttpResult<VersionCheckResult>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<VersionCheckResult> result) {
                if (result.isSuccess()) {
                    getView().handlAppVersionCheck(result.getData());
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
}
