/*
 * Runs the two requests of the bank card list screen; the model builds each request and the
 * inherited subscribe runs it. loadHasBindCards queries the cards already bound for an amount and
 * passes the data to handleResult. addMoney submits a recharge order and passes the result to
 * handleAddMoneyResult, together with fields read back from the same parameter map. In both
 * requests a failed result shows the server message as a toast, and HTTP errors go to the view's
 * handleException.
 */
package com.fentaren.tips.recharge.presenter;

import com.fentaren.common.entity.AddMoneyResult;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.MoneyUtil;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.recharge.contract.MyBankCardListContract;
import com.fentaren.tips.recharge.entity.HasBindBankCardResult;
import com.fentaren.tips.recharge.model.MyBankCardListModel;

import java.util.Map;

public class MyBankCardListPresenter extends MyBankCardListContract.Presenter<MyBankCardListModel> {


    @Override
    public void loadHasBindCards(double amount) {
        subscribe(getModel().queryHasBindCards(amount), new ProgressSubscriber(getContext(),false) {
            @Override
            public void onNext(Object o) {
                handleResponse((HttpResult) o);
            }

            public void handleResponse(HttpResult<HasBindBankCardResult> httpResult) {
                if(httpResult.isSuccess()){
                    MyBankCardListPresenter.this.getView().handleResult(httpResult.getData());
                }else {
                    ToastUtils.showToast(httpResult.getMessage());
                }
            }

            @Override
            public void onHttpError(HttpException e) {
                MyBankCardListPresenter.this.getView().handleException(e);
            }
        });
    }

    @Override
    public void addMoney(Map<String, String> params, final String payType) {
        subscribe(getModel().queryAddMoney(params), new ProgressSubscriber(getContext()) {
            @Override
            public void onNext(Object o) {
                handleResponse((HttpResult) o);
            }

            public void handleResponse(HttpResult<AddMoneyResult> httpResult) {
                // Card type, phone and bank code come from the submitted map, not from the
                // response, so the view gets exactly what was sent; a key missing from params
                // comes back as null from Map.get.
                String cardType = params.get("cardType");
                String phone = params.get("phone");
                String bankCode = params.get("bankCode");
                // The amount travels as a string under "addMoney" and is turned back into a number
                // here, so "0.01" becomes 0.01 for the view.
                Double amount = MoneyUtil.toDouble(params.get("addMoney"));
                if(httpResult.isSuccess()){
                    // payType is passed through from the caller unchanged; the server result is
                    // used only for its data and its success flag.
                    MyBankCardListPresenter.this.getView().handleAddMoneyResult(httpResult.getData(),payType,cardType,phone,bankCode,amount);
                }else {
                    ToastUtils.showToast(httpResult.getMessage());
                }
            }

            @Override
            public void onHttpError(HttpException e) {
                MyBankCardListPresenter.this.getView().handleException(e);
            }
        });
    }
}
