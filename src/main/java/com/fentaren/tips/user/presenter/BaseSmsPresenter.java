/*
 * Connects the SMS screen's view to the code request. getSmsCode remembers the phone and sends the
 * request, then routes the reply to one view callback. requestImageCode and checkPhoneRegistered
 * both reuse that remembered phone, so they only make sense after a getSmsCode call.
 */
package com.fentaren.tips.user.presenter;

import android.net.Uri;

import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.api.UserApi;
import com.fentaren.tips.user.contract.BaseSmsContract;
import com.fentaren.tips.user.model.BaseSmsModel;

import java.util.HashMap;
import java.util.Map;

/**
 * SMS codes for a phone: sends the request and tells the view whether the code went out, an image
 * code is needed first (the server draws it at /public/imgYzm.do for the phone) or the phone
 * already has an account.
 */
public class BaseSmsPresenter extends BaseSmsContract.Presenter<BaseSmsModel> {

    /**
     * The server's answer when it wants the image code sent along.
     */
    public static final int CODE_NEED_IMAGE_CODE = 1006;

    /**
     * Written only by getSmsCode and read by the two other requests; it is null until the first
     * code request.
     */
    private String mobile;

    @Override
    public void requestImageCode() {
        // A new address each time, so the image is fetched again and the server draws a new code.
        getView().setImageCode(Uri.parse(AppConfig2.getInstance().getApiUrl()).buildUpon()
                .appendEncodedPath("public/imgYzm.do")
                .appendQueryParameter("phone", mobile)
                .appendQueryParameter("t", String.valueOf(System.currentTimeMillis()))
                .toString());
    }

    @Override
    public void getSmsCode(String mobile, String textCode, String type) {
        // Saved before the request, so an image-code prompt from this reply loads the image for
        // the same phone.
        this.mobile = mobile;
        subscribe(getModel().requestSmsCode(mobile, textCode, type), new ProgressSubscriber<HttpResult>(getContext(), true, true) {
            @Override
            public void onNext(HttpResult result) {
                // The branches are checked in order: success, then an already registered phone,
                // then the image-code demand, then any other failure shown as its message.
                if (result.isSuccess()) {
                    getView().showToast(R.string.sms_success_tip);
                    getView().afterGetSmsCode();
                } else if (result.isRegistered()) {
                    getView().handleHasRegister();
                } else if (result.getCode() == CODE_NEED_IMAGE_CODE) {
                    getView().handleHasNeedImageCode();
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
     * Checks the phone of the last code request; a registered one goes to handleHasRegister.
     */
    @Override
    public void checkPhoneRegistered() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", mobile);
        params.put("userType", "1");
        params.put("checkType", "0");
        subscribe(ApiClient.getInstance().create(UserApi.class).checkPhone(params), new ProgressSubscriber<HttpResult>(getContext(), false) {
            @Override
            public void onNext(HttpResult result) {
                // Any other reply leaves the view as it is.
                if (result.isRegistered()) {
                    getView().handleHasRegister();
                }
            }
        });
    }
}
