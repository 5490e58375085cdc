/*
 * Loads the two parts of the coin screen with separate requests that run on their own.
 * loadUserInfo passes the user's balance to setUserBalance. loadPayItems passes the payment items
 * to setPayItem after marking the first one as selected. Both show failed results as a toast with
 * the server message and send HTTP errors to the view's handleException, and this code needs no
 * order between the two calls.
 */
package com.fentaren.tips.recharge.presenter;

import com.fentaren.common.entity.UserInfo;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.recharge.contract.MyCoinContract;
import com.fentaren.tips.recharge.entity.PayItem;
import com.fentaren.tips.recharge.model.MyCoinModel;

import java.util.List;

public class MyCoinPresenter extends MyCoinContract.Presenter<MyCoinModel> {

    @Override
    public void loadUserInfo() {
        subscribe(getModel().queryUserInfo(), new ProgressSubscriber(getContext(),false,true) {
            @Override
            public void onNext(Object o) {
                handleResponse((HttpResult) o);
            }

            public void handleResponse(HttpResult<UserInfo> httpResult) {
                if(httpResult.isSuccess()){
                    // Only the balance from UserInfo is forwarded, and getData() is dereferenced
                    // directly, so a successful result has to carry user data.
                    MyCoinPresenter.this.getView().setUserBalance(httpResult.getData().getBalance());
                }else {
                    ToastUtils.showToast(httpResult.getMessage());
                }
            }

            @Override
            public void onHttpError(HttpException e) {
                MyCoinPresenter.this.getView().handleException(e);
            }
        });
    }

    @Override
    public void loadPayItems() {
        subscribe(getModel().queryPayItems(), new ProgressSubscriber(getContext(),false) {
            @Override
            public void onNext(Object o) {
                handleResponse((HttpResult) o);
            }

            @Override
            public void onHttpError(HttpException e) {
                MyCoinPresenter.this.getView().handleException(e);
            }

            public void handleResponse(HttpResult<List<PayItem>> httpResult) {
                if(httpResult.isSuccess()){
                    List<PayItem> payItems = httpResult.getData();
                    // An empty list is dropped without a view call or a toast, so setPayItem
                    // always gets at least one item with item 0 preselected. For a three-item
                    // list, item 0 is marked selected and items 1 and 2 keep their existing
                    // selection state.
                    if (payItems.size() != 0){
                        payItems.get(0).setSelected(true);
                        MyCoinPresenter.this.getView().setPayItem(httpResult.getData());
                    }
                }else {
                    ToastUtils.showToast(httpResult.getMessage());
                }
            }
        });

    }
}
