/*
 * Drives a tip in two steps. confirmPay reads the balance and posts a confirmation text through
 * confirmEvent. The activity then calls rewardProject or rewardDigitalProject, which send the
 * amount set by setMoney and post subscribeSuccessEvent on success. initParams must run first,
 * because both tip calls read the stored userId and projId and the texts use nickName. All
 * requests pass through run, which maps errors the same way for each and keeps the subscriptions
 * in one CompositeDisposable that onCleared clears.
 */
package com.fentaren.tips.recharge.vm;

import android.arch.lifecycle.MutableLiveData;
import android.content.Context;
import android.databinding.ObservableField;

import com.fentaren.common.base.BaseViewModel;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.rxjava.RxUtils;
import com.fentaren.common.rxjava.mapper.ErrorMapper;
import com.fentaren.common.rxjava.mapper.ResultMapper;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.recharge.api.RechargeApiService;

import java.util.Map;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * The tip screen: the expert and plan tipped (the avatar is not shown), the amount chosen, the balance read before the
 * confirmation, and the tip itself; confirmEvent carries the confirmation text, subscribeSuccessEvent
 * tells that the tip was paid.
 */
public class TipsViewModel extends BaseViewModel {

    public final ObservableField<String> nickName = new ObservableField<>();
    public final ObservableField<String> title = new ObservableField<>();

    private final MutableLiveData<String> confirmEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> subscribeSuccessEvent = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    private String userId;
    private String projId;
    /**
     * Set only from an int by setMoney, so it holds a whole number of coins even though it is a
     * double.
     */
    private double amount;
    /**
     * Stays 0 until confirmPay succeeds, and is also 0 when the response has no data or no balance
     * key.
     */
    private double balance;

    /**
     * The expert and plan to tip; whether it is a sports plan decides the activity, which calls
     * rewardProject or rewardDigitalProject.
     */
    public void initParams(String userId, String nickId, String headPath, String title, String projId, boolean sportsPlan) {
        this.userId = userId;
        this.projId = projId;
        this.nickName.set(nickId);
        this.title.set(title);
    }

    public void setMoney(int money) {
        amount = money;
    }

    public double getAmount() {
        return amount;
    }

    /** The balance as read by the last confirmPay. */
    public double getBalance() {
        return balance;
    }

    public MutableLiveData<String> getConfirmEvent() {
        return confirmEvent;
    }

    public MutableLiveData<Boolean> getSubscribeSuccessEvent() {
        return subscribeSuccessEvent;
    }

    /**
     * Reads the account's balance and asks for confirmation: the amount to pay, or the balance and
     * what is still missing.
     */
    public void confirmPay(Context context) {
        // The Context goes to ProgressSubscriber, so the caller must pass one that is still usable
        // when the request starts.
        run(RechargeApiService.Companion.getService().getCustomBalance(), new ProgressSubscriber<HttpResult<Map<String, Double>>>(context) {
            @Override
            public void onNext(HttpResult<Map<String, Double>> result) {
                // A refused read shows the server's message and posts no confirmation, leaving
                // balance at its previous value.
                if (!result.isSuccess()) {
                    ToastUtils.showToast(result.getMessage());
                    return;
                }
                // Guards against both a null data map and a missing key, so balance falls back to
                // 0 instead of failing while unboxing a null Double.
                Double value = result.getData() == null ? null : result.getData().get("balance");
                balance = value == null ? 0 : value;
                // Equal counts as enough: a balance of 10 with an amount of 10 gives the plain
                // confirmation.
                if (balance >= amount) {
                    confirmEvent.setValue("您将打赏" + (int) amount + "收米币给" + nickName.get());
                } else {
                    // Example: a balance of 3 and an amount of 10 give "3" for the balance and 7.0
                    // still to pay. The shortfall is a double concatenated directly, so it prints
                    // with a decimal point, while the balance is cast to int.
                    confirmEvent.setValue("您的账户余额为" + (int) balance + "收米币，仍需支付"
                            + (amount - balance) + "收米币打赏给" + nickName.get());
                }
            }

            @Override
            public void onHttpError(HttpException e) {
                getExceptionData().setValue(e);
            }
        });
    }

    /** Tips the sports plan of the expert with the chosen amount. */
    public void rewardProject(Context context) {
        // Sends userId along with the plan and amount, while the digital call sends only the plan
        // and the amount.
        reward(context, RechargeApiService.Companion.getService().rewardProject(projId, amount, userId));
    }

    /** Tips the digital plan with the chosen amount. */
    public void rewardDigitalProject(Context context) {
        reward(context, RechargeApiService.Companion.getService().rewardDigitalProject(projId, amount));
    }

    /**
     * Shared by both tip calls. subscribeSuccessEvent is posted only on success, and a refusal
     * only shows the server's message.
     */
    private void reward(Context context, Observable<HttpResult<Object>> request) {
        run(request, new ProgressSubscriber<HttpResult<Object>>(context) {
            @Override
            public void onNext(HttpResult<Object> result) {
                if (result.isSuccess()) {
                    ToastUtils.showToast("打赏成功");
                    subscribeSuccessEvent.setValue(true);
                } else {
                    ToastUtils.showToast(result.getMessage());
                }
            }

            @Override
            public void onHttpError(HttpException e) {
                getExceptionData().setValue(e);
            }
        });
    }

    /** Runs the request as the presenters do: failures and a refused login token reach onHttpError. */
    private <T> void run(Observable<T> request, ProgressSubscriber<T> callback) {
        // ErrorMapper is placed before ResultMapper, so it converts errors from the request
        // itself; the same chain is used for the balance read and both tips.
        disposables.add(RxUtils.subscribe(request.onErrorResumeNext(new ErrorMapper<T>()).map(new ResultMapper<T>()), callback));
    }

    @Override
    protected void onCleared() {
        // Disposes requests still running, so their callbacks cannot post to LiveData after the
        // screen is gone.
        disposables.clear();
    }
}
