/*
 * Sends the platform credentials in one request and, on success, branches on whether the account
 * already has a phone bound. A bound account is saved through AccountUtils before the view hears
 * of it, so the token and login event exist by the time handResult runs. An unbound one is passed
 * on with the platform values for the binding step.
 */
package com.fentaren.tips.user.presenter;

import com.fentaren.common.db.UserAccount;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.user.contract.ThirdPartyLoginContract;
import com.fentaren.tips.user.entity.ThirdQuickLoginResult;
import com.fentaren.tips.user.model.ThirdPartyLoginModel;
import com.fentaren.tips.user.utils.AccountUtils;

/**
 * Quick login with a third-party account: one with a phone bound is logged in and saved; otherwise
 * the view goes on to bind a phone for the platform.
 */
public class ThirdPartyLoginPresenter extends ThirdPartyLoginContract.Presenter<ThirdPartyLoginModel> {

    @Override
    public void thirdPartyLogin(final String plateform, final String plateName, String openId, String accessToken, String unionId) {
        subscribe(getModel().requestThirdPartyLogin(plateform, plateName, openId, accessToken, unionId),
                new ProgressSubscriber<HttpResult<ThirdQuickLoginResult>>(getContext()) {
                    @Override
                    public void onNext(HttpResult<ThirdQuickLoginResult> result) {
                        // A refused reply toasts and returns, so handResult is not called and
                        // nothing is saved.
                        if (!result.isSuccess()) {
                            getView().showToast(result.getMessage());
                            return;
                        }
                        ThirdQuickLoginResult data = result.getData();
                        if (data.isBindPhone()) {
                            // The first constructor argument is null and the last is the current
                            // time in milliseconds. Token and appId are set separately before
                            // saving.
                            UserAccount account = new UserAccount(null, data.getNickid(), data.getHeadImgPath(), data.getPhone(),
                                    data.getCustomid(), System.currentTimeMillis());
                            account.setToken(data.getToken());
                            account.setAppId(data.getAppid());
                            AccountUtils.saveAccount(getContext(), account);
                        }
                        getView().handResult(data.isBindPhone(), data, plateform, plateName);
                    }

                    @Override
                    public void onHttpError(HttpException e) {
                        getView().handleException(e);
                    }
                });
    }
}
