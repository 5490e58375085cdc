/*
 * Fetches the bank cards that can be bound and shows them. The model builds the request and the
 * inherited subscribe runs it under a progress subscriber. A successful result goes to
 * setCanBindBankCardlistData, a failed one shows the server message as a short toast, and HTTP
 * errors go to the view's handleException.
 */
package com.fentaren.tips.recharge.presenter;

import android.widget.Toast;

import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.tips.recharge.contract.BindBankCardContract;
import com.fentaren.tips.recharge.entity.CanBindCardResult;
import com.fentaren.tips.recharge.model.BindBankCardModel;

public class BindBankCardPresenter extends BindBankCardContract.Presenter<BindBankCardModel> {
    @Override
    public void loadCanBindCards() {
        subscribe(getModel().getCanBindCards(), new ProgressSubscriber(getContext()) {
            @Override
            public void onNext(Object o) {
                // The subscriber receives untyped objects, so each one is cast to HttpResult and
                // routed through handleResponse.
                handleResponse((HttpResult) o);
            }

            public void handleResponse(HttpResult<CanBindCardResult> httpResult) {
                if(httpResult.isSuccess()){
                    BindBankCardPresenter.this.getView().setCanBindBankCardlistData(httpResult.getData());
                }else {
                    Toast.makeText(BindBankCardPresenter.this.getContext(), httpResult.getMessage(), Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onHttpError(HttpException e) {
                BindBankCardPresenter.this.getView().handleException(e);
            }
        });
    }
}
