/*
 * Sends the password-change form map through the model and routes the single reply. A success
 * calls the view's handleChangePasswordSuccess, a refused reply toasts the server's message, and
 * an HTTP failure goes to handleException.
 */
package com.fentaren.tips.user.presenter;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.user.contract.ChangePasswordContract;
import com.fentaren.tips.user.model.ChangePasswordModel;

import java.util.HashMap;

/**
 * Changes the password; the screen hears of a success, a refusal shows the server's message.
 */
public class ChangePasswordPrensenter extends ChangePasswordContract.Presenter<ChangePasswordModel> {

    @Override
    public void changePassword(HashMap<String, String> map) {
        // The map goes to the model unchanged, and the subscriber is built with the same (context,
        // true, true) arguments as LoginPresenter's handleLogin.
        subscribe(getModel().requestChangePassword(map), new ProgressSubscriber<HttpResult<Object>>(getContext(), true, true) {
            @Override
            public void onNext(HttpResult<Object> result) {
                if (result.isSuccess()) {
                    getView().handleChangePasswordSuccess();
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
