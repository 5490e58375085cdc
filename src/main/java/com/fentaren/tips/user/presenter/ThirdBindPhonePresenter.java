/*
 * Checks a phone against a third-party platform and sends the view down one of three paths based
 * on the reply, with a toast for any other refusal.
 */
package com.fentaren.tips.user.presenter;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.user.contract.ThirdBindPhoneContract;
import com.fentaren.tips.user.model.ThirdBindPhoneModel;

/**
 * Binding a phone to a third-party account: a phone without an account registers, one with an
 * account logs in to bind, one already bound to the platform is refused with the server's message.
 */
public class ThirdBindPhonePresenter extends ThirdBindPhoneContract.Presenter<ThirdBindPhoneModel> {

    /**
     * The server's answer for a phone already bound to an account of the platform.
     */
    public static final int CODE_HAS_BIND = 1008;

    @Override
    public void checkBindStatus(final String phone, String plateform, String plateName) {
        // phone is final so the anonymous subscriber can pass it on to the view. The raw
        // HttpResult type fits because only the code, message and flags are read.
        subscribe(getModel().requestBindStatus(phone, plateform, plateName), new ProgressSubscriber<HttpResult>(getContext()) {
            @Override
            public void onNext(HttpResult result) {
                // The checks run in order: success first, then isRegistered, then the 1008 code. A
                // reply with code 1008 that also reports isRegistered takes the handlNoBind path.
                if (result.isSuccess()) {
                    getView().handlNoRegister(phone);
                } else if (result.isRegistered()) {
                    getView().handlNoBind(phone);
                } else if (result.getCode() == CODE_HAS_BIND) {
                    getView().handlHasBind(result.getMessage());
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
