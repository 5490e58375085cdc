/*
 * Drives the "mine" screen through two independent requests, one for the user's profile and one
 * for discover groups. Each request forwards successful data straight to the view. Neither request
 * waits on the other or shares any state, so they can be called in either order.
 */
package com.fentaren.tips.app.sports.presenter;

import com.fentaren.common.entity.DiscoverGroup;
import com.fentaren.common.entity.UserInfo;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.app.sports.contract.MineContract;
import com.fentaren.tips.app.sports.model.MineModel;

import java.util.List;

public class MinePresenter extends MineContract.Presenter<MineModel> {

    @Override
    public void loadData() {
        // Unlike the other subscribers shown here, this one passes a third argument, true, to
        // ProgressSubscriber.
        subscribe(getModel().requestUserInfo(), new ProgressSubscriber<HttpResult<UserInfo>>(getContext(), false, true) {
            @Override
            public void onNext(HttpResult<UserInfo> userInfoHttpResult) {
                handleUserInfo(userInfoHttpResult);
            }

            @Override
            public void onHttpError(HttpException e) {
                getView().handleException(e);
            }

            void handleUserInfo(HttpResult<UserInfo> userInfoHttpResult) {
                if (userInfoHttpResult.isSuccess()) {
                    getView().showUserInfo(userInfoHttpResult.getData());
                } else {
                    // When the server answers without success, its message is shown as a toast and
                    // the view gets no callback. HTTP errors, by contrast, go to the view's
                    // handleException.
                    ToastUtils.showToast(userInfoHttpResult.getMessage());
                }

            }

        });
    }

    @Override
    public void loadGroups() {
        // The view is only ever told about groups on success. A failed result and an HTTP error
        // both leave it unchanged, because onHttpError below is empty.
        subscribe(getModel().requestGroups(), new ProgressSubscriber<HttpResult<List<DiscoverGroup>>>(getContext(), false) {
            @Override
            public void onNext(HttpResult<List<DiscoverGroup>> listHttpResult) {
                handleGroups(listHttpResult);
            }

            @Override
            public void onHttpError(HttpException e) {

            }

            void handleGroups(HttpResult<List<DiscoverGroup>> listHttpResult) {
                if (listHttpResult.isSuccess()) {
                    getView().showGroups(listHttpResult.getData());
                }
            }
        });
    }
}
