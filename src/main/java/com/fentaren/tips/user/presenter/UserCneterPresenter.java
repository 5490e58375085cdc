/*
 * Requests the profile once per loadUserInfo call. Success passes the UserInfo to the view's
 * setUsetInforData, a refusal toasts the server message, and an HTTP failure goes to
 * handleException.
 */
package com.fentaren.tips.user.presenter;

import com.fentaren.common.entity.UserInfo;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.user.contract.UserCneterContract;
import com.fentaren.tips.user.model.UserCneterModel;

/**
 * Loads the signed-in user's profile into the user center.
 */
public class UserCneterPresenter extends UserCneterContract.Presenter<UserCneterModel> {

    @Override
    public void loadUserInfo() {
        // Uses the one-argument ProgressSubscriber constructor, as followExperts and the
        // third-party calls do.
        subscribe(getModel().requestUserInfo(), new ProgressSubscriber<HttpResult<UserInfo>>(getContext()) {
            @Override
            public void onNext(HttpResult<UserInfo> result) {
                if (result.isSuccess()) {
                    getView().setUsetInforData(result.getData());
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
