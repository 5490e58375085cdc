/*
 * Backs one coupon tab. refresh loads the coupons for the current state and replaces the
 * observable list, and exchange sends exchangeCode to the server. Both requests go through
 * checked, so failures arrive as HttpException in onHttpError. Their subscriptions share one
 * CompositeDisposable that onCleared clears. getType and setType are another view of state, so
 * setType must run before refresh for the right tab to load.
 */
package com.fentaren.tips.recharge.vm;

import android.arch.lifecycle.MutableLiveData;
import android.databinding.ObservableArrayList;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;

import com.fentaren.common.base.BaseViewModel;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ObserverCallback;
import com.fentaren.common.rxjava.RxUtils;
import com.fentaren.common.rxjava.mapper.ErrorMapper;
import com.fentaren.common.rxjava.mapper.ResultMapper;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.recharge.api.RechargeApiService;
import com.fentaren.tips.recharge.entity.CouponEntity;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.disposables.CompositeDisposable;

/**
 * One tab of the coupons screen: the account's coupons in one state, and on the unused tab the
 * exchange of a code for a new coupon. refreshEvent tells that a load ended, finishEvent that a
 * code was exchanged.
 */
public class CouponListViewModel extends BaseViewModel {

    /** The coupon state the tab lists: 0 unused, 1 used, 2 expired. */
    public final ObservableInt state = new ObservableInt();
    /** The exchange code being typed. */
    public final ObservableField<String> exchangeCode = new ObservableField<>("");

    /**
     * The bound list itself; it is cleared and refilled in place, so observers keep the same
     * instance.
     */
    private final ObservableArrayList<CouponEntity> coupons = new ObservableArrayList<>();
    private final MutableLiveData<Boolean> refreshEvent = new MutableLiveData<>();
    private final MutableLiveData<Boolean> finishEvent = new MutableLiveData<>();
    private final CompositeDisposable disposables = new CompositeDisposable();

    public int getType() {
        return state.get();
    }

    public void setType(int type) {
        state.set(type);
    }

    public ObservableArrayList<CouponEntity> getCoupons() {
        return coupons;
    }

    public MutableLiveData<Boolean> getRefreshEvent() {
        return refreshEvent;
    }

    public MutableLiveData<Boolean> getFinishEvent() {
        return finishEvent;
    }

    /** Loads the tab's coupons again. */
    public void refresh() {
        // state is read when refresh runs, so the request follows whatever tab type is set at that
        // moment.
        disposables.add(RxUtils.subscribe(checked(RechargeApiService.Companion.getService().getCouponList(state.get())),
                new ObserverCallback<HttpResult<List<CouponEntity>>>() {
                    @Override
                    public void onNext(HttpResult<List<CouponEntity>> result) {
                        if (result.isSuccess()) {
                            // The list is cleared only on success, so a refused load keeps the
                            // coupons already shown; a success with null data leaves the list
                            // empty.
                            coupons.clear();
                            if (result.getData() != null) {
                                coupons.addAll(result.getData());
                            }
                        } else {
                            ToastUtils.showToast(result.getMessage());
                        }
                        // Fires true both after success and after a refused load, so the view can
                        // end its loading state either way.
                        refreshEvent.setValue(true);
                    }

                    @Override
                    public void onHttpError(HttpException e) {
                        getExceptionData().setValue(e);
                        // false only on an HTTP error, which is also posted to the shared
                        // exception LiveData.
                        refreshEvent.setValue(false);
                    }
                }));
    }

    /** Exchanges the typed code for a coupon; the server's refusal is shown as it says. */
    public void exchange() {
        disposables.add(RxUtils.subscribe(checked(RechargeApiService.Companion.getService().exchangeCoupon(exchangeCode.get())),
                new ObserverCallback<HttpResult<Object>>() {
                    @Override
                    public void onNext(HttpResult<Object> result) {
                        if (result.isSuccess()) {
                            ToastUtils.showToast("兑换成功");
                            // The typed code is cleared only on success, so a refused code stays
                            // in the field for correction.
                            exchangeCode.set("");
                            // finishEvent fires only here; a refusal only shows the server's
                            // message.
                            finishEvent.setValue(true);
                        } else {
                            ToastUtils.showToast(result.getMessage());
                        }
                    }

                    @Override
                    public void onHttpError(HttpException e) {
                        getExceptionData().setValue(e);
                    }
                }));
    }

    /** The request as the presenters send it: failures and a refused login token end in onHttpError. */
    private static <T> Observable<T> checked(Observable<T> request) {
        // ResultMapper comes after onErrorResumeNext, so an error raised by ResultMapper is not
        // passed through ErrorMapper; swapping the two would change which errors get mapped.
        return request.onErrorResumeNext(new ErrorMapper<T>()).map(new ResultMapper<T>());
    }

    @Override
    protected void onCleared() {
        // clear disposes every subscription still running and leaves the container reusable, so no
        // callback writes to LiveData after the ViewModel is gone.
        disposables.clear();
    }
}
