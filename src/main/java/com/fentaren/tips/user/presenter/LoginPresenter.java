/*
 * Runs the login screen. initPage tells the view whether a saved account exists, and both login
 * calls build a model request that handleLogin subscribes to. handleLogin is the one place replies
 * are handled, so a success always reaches handleLoginResult and a refusal only toasts, whichever
 * login path started it.
 */
package com.fentaren.tips.user.presenter;

import com.fentaren.common.db.UserAccount;
import com.fentaren.common.entity.UserLoginResult;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.UserDbHelper;
import com.fentaren.tips.user.contract.LoginContract;
import com.fentaren.tips.user.model.LoginModel;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.Observable;

/**
 * Login screen: offers the account used last on this device, logs in and hands the account to the
 * view; a refused login shows the server's message.
 */
public class LoginPresenter extends LoginContract.Presenter<LoginModel> {

    @Override
    public void initPage() {
        UserAccount account = UserDbHelper.getCurrentUser();
        // With no saved account the view gets (false, null); otherwise it gets (true, the
        // account's phone).
        getView().setPageContent(account != null, account == null ? null : account.getPhone());
    }

    @Override
    public void login(String phoneNumber, String accessToken) {
        handleLogin(getModel().requestLogin(phoneNumber, accessToken));
    }

    @Override
    public void loginWithExtras(String openId, String accessToken, String platform, String type, Map<String, String> extras) {
        // Copies extras first so the caller's map is left unchanged. The four puts then overwrite
        // any same-named keys from extras; for example, an extras entry for "phone" is replaced by
        // openId.
        Map<String, String> params = new HashMap<>(extras);
        params.put("phone", openId);
        params.put("password", accessToken);
        params.put("plateform", platform);
        params.put("plateName", type);
        handleLogin(getModel().requestLoginWithExtras(params));
    }

    private void handleLogin(Observable<HttpResult<UserLoginResult>> request) {
        subscribe(request, new ProgressSubscriber<HttpResult<UserLoginResult>>(getContext(), true, true) {
            @Override
            public void onNext(HttpResult<UserLoginResult> result) {
                if (result.isSuccess()) {
                    getView().handleLoginResult(result.getData());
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
