/*
 * Base for SMS code screens with an optional image captcha. Subclasses supply the countdown
 * TextView and the captcha ImageView, which initViews reads. When afterGetSmsCode is called
 * through BaseSmsContract.View2, a one-second RxJava interval counts from 60 to 0 on the main
 * thread. The countdown view stays disabled until 0, then it is re-enabled and shows the end
 * message. Tapping the captcha image asks the presenter for a new image, which comes back through
 * setImageCode and is loaded by Glide.
 */
package com.fentaren.tips.user.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.utils.StringUtils;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.contract.BaseSmsContract;
import com.fentaren.tips.user.presenter.BaseSmsPresenter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.concurrent.TimeUnit;

/**
 * 短信验证码倒计时基类，支持图片验证码
 */
public abstract class BaseSmsActivity<Presenter extends BaseSmsPresenter> extends BaseMVPActivity<BaseSmsPresenter> implements View.OnClickListener, BaseSmsContract.View2 {
    /**
     * Tick period, in seconds.
     */
    private static final int TIME_DOWN = 1;
    /**
     * Countdown length in seconds: the view shows 60 down to 1, then the end message at 0.
     */
    private static final int TIME_LIMIT = 60;
    /**
     * Holds the running countdown, so dispose can stop it and a new countdown can replace it.
     */
    protected Disposable mDisposable;

    TextView tvTimeCountDown;

    ImageView ivImageCode;

    @Override
    protected void initViews() {
        tvTimeCountDown = getTimeCountDownView();

        ivImageCode = getImageCodeView();
        // Screens without an image captcha return null here and get no click listener.
        if(ivImageCode!=null){
            ivImageCode.setOnClickListener(this);
        }
    }
    public abstract TextView getTimeCountDownView();
    public abstract ImageView getImageCodeView();

    protected void dispose(){
        if(mDisposable != null && !mDisposable.isDisposed()){
            mDisposable.dispose();
        }
    }

    @Override
    public void afterGetSmsCode() {
        // Stopping the old countdown first keeps two timers from writing to the same view.
        dispose();
        // interval emits 0, 1, 2 and so on, with the first tick at once. take(61) keeps ticks 0 to
        // 60, which map to 60 down to 0: tick 0 shows 60 and tick 60 shows 0.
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
                            // At 0 the view gets its colour back, is re-enabled and shows the end
                            // message, and the finished countdown is disposed.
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

    @Override
    public void setImageCode(String url) {
        // 加载验证码，显示
        Glide.with(this).load(url).into(ivImageCode);

    }
    /**
     * In this class only the captcha image gets this listener, so every click here requests a new
     * image code.
     */
    @Override
    public void onClick(View v) {
        ((BaseSmsPresenter)getPresenter()).requestImageCode();
    }

    @Override
    protected int getContentLayoutId() {
        return 0;
    }

    @Override
    protected CharSequence title() {
        return null;
    }
}
