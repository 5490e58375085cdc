/*
 * Loads the current user's profile through MineModel once load() is called. A successful reply
 * goes to the view's showUserInfo, a non-success reply only shows the server's message as a toast,
 * and an HTTP error is passed to the view's handleException.
 */
package com.fentaren.tips.app.cooperate.presenter;

import com.fentaren.common.entity.UserInfo;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.app.cooperate.contract.MineContract;
import com.fentaren.tips.app.tips.model.MineModel;

public class MinePresenter extends MineContract.Presenter<MineModel> {

    @Override
    public void load() {
        subscribe(getModel().fetchUserInfo(), new ProgressSubscriber(getContext(), false, true) {
            @Override
            public void onNext(Object o) {
                // The untyped object from ProgressSubscriber is cast to HttpResult and handed to
                // the typed onResult.
                onResult((HttpResult) o);
            }

            public void onResult(HttpResult<UserInfo> t) {
                if (t.isSuccess()) {
                    ((MineContract.View) MinePresenter.this.getView()).showUserInfo(t.getData());
                } else {
                    // On a non-success reply the view is not called; the user only sees the
                    // message.
                    ToastUtils.showToast(t.getMessage());
                }
            }

            @Override
            public void onHttpError(HttpException e) {
                ((MineContract.View) MinePresenter.this.getView()).handleException(e);
            }
        });

    }
}
