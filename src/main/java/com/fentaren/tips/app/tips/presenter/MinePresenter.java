/*
 * Fetches the current user's profile through MineModel and passes it to the mine view. A
 * successful result goes to showUserInfo, a failed one shows the server message through
 * ToastUtils, and an HTTP error goes to the view's handleException.
 */
package com.fentaren.tips.app.tips.presenter;

import com.fentaren.common.entity.UserInfo;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.app.tips.contract.MineContract;
import com.fentaren.tips.app.tips.model.MineModel;

/**
 * Presenter,连接 Model 和 View 的桥梁
 */

public class MinePresenter extends MineContract.Presenter<MineModel>{



    @Override
    public void loadUserInfo() {
        // Unlike the HomePresenter subscribers, this one is built with a third argument, true; the
        // callbacks below decide what the view sees.
        subscribe(getModel().fetchUserInfo(), new ProgressSubscriber<HttpResult<UserInfo>>(getContext(), false, true) {
                    @Override
                    public void onNext(HttpResult<UserInfo> result) {
                        handleResult(result);
                    }

                    public void handleResult(HttpResult<UserInfo> result) {
                        if (result.isSuccess()) {
                            MinePresenter.this.getView().showUserInfo(result.getData());
                        } else {
                            ToastUtils.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onHttpError(HttpException e) {
                        MinePresenter.this.getView().handleException(e);
                    }
                }
        );
    }
}
