/*
 * Sends an SMS code for a given phone and runs the resend countdown without a presenter.
 * getSimpleSmsCode posts the map from getSimpleSmsCodePostParams to UserApi.sendSmsSec through a
 * ProgressSubscriber. A successful HttpResult shows a toast and calls afterGetSmsCode, and a
 * failed one shows the server message. HTTP errors go to handleException. The countdown works like
 * the one in BaseSmsActivity: it runs from 60 to 0 once a second on the main thread, with the
 * subclass's TextView disabled until 0.
 */
package com.fentaren.tips.user.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.TextView;

import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.StringUtils;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.api.UserApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 便捷短信验证码获取器
 */
public abstract class BaseSmsForPhoneActivity extends BaseMVPActivity {
    private static final int TIME_DOWN = 1;
    private static final int TIME_LIMIT = 60;
    protected Disposable mDisposable;

    /**
     * Set in initViews from the subclass; while it is null the countdown still runs but changes no
     * view.
     */
    TextView tvTimeCountDown;

    protected void getSimpleSmsCode(String phone) {
        subscribe(ApiClient.getInstance().create(UserApi.class).sendSmsSec(
                getSimpleSmsCodePostParams(phone)
                ), new ProgressSubscriber(getContext()) {

            @Override
            public void onNext(Object o) {
                // sendSmsSec returns a raw HttpResult, so the untyped value is cast back to it.
                handleResult((HttpResult) o);
            }

            @Override
            public void onHttpError(HttpException e) {
                BaseSmsForPhoneActivity.this.handleException(e);
            }

            public void handleResult(HttpResult result) {
                // Only success starts the countdown; a failure leaves the countdown view
                // untouched.
                if(result.isSuccess()){
                    BaseSmsForPhoneActivity.this.showToast(getString(R.string.sms_success_tip));
                    BaseSmsForPhoneActivity.this.afterGetSmsCode();
                }else {
                    BaseSmsForPhoneActivity.this.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    protected void initViews() {
        tvTimeCountDown = getTimeCountDownView();
    }
    public abstract TextView getTimeCountDownView();

    protected void dispose(){
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    /**
     * Public, so it can also start the countdown without a request; it first stops any countdown
     * already running.
     */
    public void afterGetSmsCode() {
        dispose();
        // Ticks 0 to 60 map to 60 down to 0: tick 0 shows 60 seconds left, tick 59 shows 1, and
        // tick 60 ends the countdown.
        mDisposable = Observable.interval(0L, TIME_DOWN, TimeUnit.SECONDS)
                .take(TIME_LIMIT + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        return TIME_LIMIT - aLong;
                    }
                })
                .doOnSubscribe(new Consumer<Disposable>() {
                    @Override
                    public void accept(Disposable disposable) throws Exception {
                            if (tvTimeCountDown != null) {
                                tvTimeCountDown.setEnabled(false);
                            }
                    }
                })
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        if (tvTimeCountDown != null) {
                            // At 0 the view gets the end message and is re-enabled, and the
                            // countdown disposes itself.
                            if (aLong == 0) {
                                tvTimeCountDown.setTextColor(ContextCompat.getColor(getContext(), R.color.common_red_deep));
                                tvTimeCountDown.setEnabled(true);
                                tvTimeCountDown.setText(getString(R.string.count_end_message));
                                if(tvTimeCountDown != null){
                                    tvTimeCountDown.setVisibility(View.VISIBLE);
                                }
                                dispose();
                            } else {
                                tvTimeCountDown.setTextColor(ContextCompat.getColor(getContext(), R.color.common_black_ccc));
                                tvTimeCountDown.setText(StringUtils.format(getString(R.string.count_down_message), aLong));
                            }
                        }
                    }
                });
    }

    /**
     * getSimpleSmsCode builds its request from this method, so overriding it changes what is sent.
     * The phone goes in as given, even null, next to the fixed yzmType and smsType values.
     */
    public Map<String, String> getSimpleSmsCodePostParams(String phone){
        Map<String, String> params = new HashMap<>();
        params.put("phone", phone);
        params.put("yzmType", "2");
        params.put("smsType", "0");
        return params;
    }
}
