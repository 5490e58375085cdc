/*
 * Drives the bank-card SMS verification step of a recharge. The launcher packs card, holder and
 * order data into Intent extras, and handleIntent copies them into fields. initViews then shows
 * the card's last four digits and starts a 60-second resend countdown. Tapping the countdown view
 * requests a new code through addMoney, which replaces sessionToken and applyid and restarts the
 * countdown. Tapping the confirm button sends the typed code with those values through
 * agreePayment, and card number, name and ID number are encrypted with the public key before each
 * request.
 */
package com.fentaren.tips.recharge.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentaren.common.BaseApplication;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.crypto.CryptoUtils;
import com.fentaren.common.entity.AddMoneyResult;
import com.fentaren.common.event.EventBusUtils;
import com.fentaren.common.guard.CallOnceGuard;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.ActivityUtils;
import com.fentaren.common.utils.MapUtil;
import com.fentaren.common.utils.StringUtils;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.recharge.R;
import com.fentaren.tips.recharge.api.RechargeApiService;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 校验银行验证码
 */
public class CheckBankSMSCodeActivity extends BaseMVPActivity
        implements TextWatcher {
    @BindView(R.id.tv_tip)
    TextView tvTip;
    @BindView(R.id.tv_yzm)
    TextView tvTimeCountDown;
    @BindView(R.id.edt_yzm)
    EditText edtYzm;
    @BindView(R.id.iv_delecte_sms)
    ImageView ivDelecteSms;
    @BindView(R.id.btn_next_sure)
    Button btnNextSure;

    /**
     * Request state filled from the Intent in handleIntent; applyid and sessionToken are
     * overwritten by a successful resend in getYzm, so agreePay sends the pair from the most
     * recent code request.
     */
    String applyid;
    String cardNo;
    String cardType;
    String phn;
    String realName;
    String idcard;
    String money;
    String bankCode;
    String sessionToken;
    String channel;
    String product;
    String key;
    String cvv;
    String validDate;

    //验证码间隔时间
    private static final int TIME_DOWN = 1;
    //限制能获取时间N s
    private static final int TIME_LIMIT = 60;

    /**
     * Subscription of the running countdown; it is replaced on every restart and cancelled through
     * dispose.
     */
    protected Disposable mDisposable;

    /**
     * True when launched from the bind-card flow, false if the extra is absent; after a successful
     * payment it decides whether the bind-success action is posted.
     */
    boolean isFormBindCard;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_check_bank_sms_code;
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.input_sms_code);
    }

    @Override
    protected void initViews() {
        // Needs cardNo already set by handleIntent and at least four characters long, since
        // substring(length - 4) throws otherwise; for "6222021234567890" the tip shows "7890".
        String formateStr = "请输入尾号 " + cardNo.substring(cardNo.length() - 4) + "，银行预留手机号收到的验证码";
        tvTip.setText(formateStr);
        edtYzm.addTextChangedListener(this);
        // Starts the countdown on entry, so the resend view begins disabled.
        afterGetSMSCode();
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        // Keys here must match those written in startCheckBankSMSCodeActivity; CARD_TYPE and MONEY
        // arrive as strings because the launcher converts them with String.valueOf.
        cardNo = intent.getStringExtra("CARD_NO");
        cardType = intent.getStringExtra("CARD_TYPE");
        phn = intent.getStringExtra("PHONE_NUM");
        bankCode = intent.getStringExtra("BANK_ID");
        money = intent.getStringExtra("MONEY");
        isFormBindCard = intent.getBooleanExtra("IS_FROM_BIND_CARD", false);
        realName = intent.getStringExtra("REAL_NAME");
        idcard = intent.getStringExtra("ID_CARD");
        sessionToken = intent.getStringExtra("SESSION_TOKEN");
        applyid = intent.getStringExtra("APPLY_ID");
        channel = intent.getStringExtra("RECHARGE_CHANNEL");
        product = intent.getStringExtra("RECHARGE_PRODUCT");
        key = intent.getStringExtra("RECHARGE_KEY");
        cvv = intent.getStringExtra("CVV");
        validDate = intent.getStringExtra("VALID_DATE");
    }

    /**
     * Builds the Intent for this screen; cardType 0 is stored as "0", the value getYzm and
     * agreePay test, and amount 100 as "100.0", which becomes addMoney. capCode and cardExpireTime
     * may be null, leaving cvv and validDate null.
     */
    public static void startCheckBankSMSCodeActivity(Activity context, boolean isFromBindCard, String cardNo, int cardType, String phoneNum, String bankId, String sessionToken, String applyId,
                                                     double amount, String realName, String idcard, String channel, String product, String key,
                                                     @Nullable String capCode, @Nullable String cardExpireTime) {
        Intent intent = new Intent(context, CheckBankSMSCodeActivity.class);
        intent.putExtra("CARD_NO", cardNo);
        intent.putExtra("CARD_TYPE", String.valueOf(cardType));
        intent.putExtra("PHONE_NUM", phoneNum);
        intent.putExtra("BANK_ID", bankId);
        intent.putExtra("MONEY", String.valueOf(amount));
        intent.putExtra("IS_FROM_BIND_CARD", isFromBindCard);

        intent.putExtra("SESSION_TOKEN", sessionToken);
        intent.putExtra("APPLY_ID", applyId);
        intent.putExtra("ID_CARD", idcard);
        intent.putExtra("REAL_NAME", realName);

        intent.putExtra("RECHARGE_CHANNEL", channel);
        intent.putExtra("RECHARGE_PRODUCT", product);
        intent.putExtra("RECHARGE_KEY", key);

        intent.putExtra("CVV", capCode);
        intent.putExtra("VALID_DATE", cardExpireTime);

        context.startActivity(intent);
    }

    @OnClick({R.id.iv_delecte_sms, R.id.tv_yzm, R.id.btn_next_sure})
    public void onViewClicked(View view) {
        int id = view.getId();
        // A click is dropped whenever CallOnceGuard.checkOnce returns true for this view id; this
        // is how repeated taps are filtered here.
        if (CallOnceGuard.checkOnce(id)) {
            return;
        }
        if (id == R.id.iv_delecte_sms) {
            edtYzm.setText("");
        } else if (id == R.id.tv_yzm) {
            getYzm();
        } else if (id == R.id.btn_next_sure) {
            agreePay();
        }
    }

    /**
     * Requests a new SMS code via addMoney with amount, card data and optional channel fields; on
     * success it takes the new sessionToken and applyid from the response and restarts the
     * countdown, otherwise it shows the server message.
     */
    private void getYzm() {
        Map<String, String> params = new HashMap<>();
        params.put("addMoney", money);
        // Card type "0" reads the recharge_card_jieji preference and any other type reads
        // recharge_card_xingyong, each with its own default when unset; agreePay makes the same
        // choice.
        String bankid = "0".equals(cardType) ? AppConfig2.getInstance().getPreferences().getString("recharge_card_jieji", "1004")
                : AppConfig2.getInstance().getPreferences().getString("recharge_card_xingyong", "1003");
        params.put("bankid", bankid);
        params.put("webcallbackurl", "https://recharge.example/#/result");
        params.put("verifycode", "1");
        params.put("bankCode", bankCode);
        params.put("cardType", cardType);
        params.put("phone", phn);

        // Optional values go through MapUtil.putOptional, unlike the fixed keys above that use put
        // directly.
        MapUtil.putOptional(params, "channel", channel);
        MapUtil.putOptional(params, "product", product);
        MapUtil.putOptional(params, "key", key);
        MapUtil.putOptional(params, "cvv", cvv);
        MapUtil.putOptional(params, "validDate", validDate);

        String cardNoEncrpt, nameEncrpt, idCardEncrpt;
        // The public key is loaded again for each of the three fields; if any encryption throws,
        // the trace is printed and the method returns without a request or a message to the user.
        try {
            cardNoEncrpt = CryptoUtils.encrypt(CryptoUtils.loadPublicKey(CryptoUtils.getPublicKey()), cardNo.getBytes());
            nameEncrpt = CryptoUtils.encrypt(CryptoUtils.loadPublicKey(CryptoUtils.getPublicKey()), realName.getBytes());
            idCardEncrpt = CryptoUtils.encrypt(CryptoUtils.loadPublicKey(CryptoUtils.getPublicKey()), idcard.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        MapUtil.putOptional(params, "cardNo", cardNoEncrpt);
        MapUtil.putOptional(params, "realname", nameEncrpt);
        MapUtil.putOptional(params, "idcard", idCardEncrpt);

        Observable observable = ApiClient.getInstance().create(RechargeApiService.class).addMoney(params);
        subscribe(observable, new ProgressSubscriber(getContext()) {
            @Override
            public void onNext(Object data) {
                handleResult((HttpResult<AddMoneyResult>) data);
            }

            @Override
            public void onHttpError(HttpException e) {
                CheckBankSMSCodeActivity.this.handleException(e);
            }

            public void handleResult(HttpResult<AddMoneyResult> result) {
                if (result.isSuccess()) {
                    // These replace the values from the Intent, so the next agreePay sends this
                    // new session token and order id.
                    sessionToken = result.getData().getPayParam().getSessionToken();
                    applyid = result.getData().getApplyid();
                    afterGetSMSCode();
                    ToastUtils.showToast("短信验证码获取成功");
                } else {
                    ToastUtils.showToast(result.getMessage());
                }
            }
        });
    }

    /**
     * Confirms the payment by sending the trimmed code with applyid, sessionToken, phone and card
     * data to agreePayment; on success it opens the result screen with applyid, posts the
     * bind-success action when coming from the bind-card flow, and finishes this screen.
     */
    private void agreePay() {
        Map<String, String> params = new HashMap<>();
        params.put("applyid", applyid);
        params.put("random", edtYzm.getText().toString().trim());
        params.put("sessionToken", sessionToken);
        params.put("phone", phn);
        params.put("bankCode", bankCode);
        params.put("cardType", cardType);
        String bankid = "0".equals(cardType) ? AppConfig2.getInstance().getPreferences().getString("recharge_card_jieji", "1004")
                : AppConfig2.getInstance().getPreferences().getString("recharge_card_xingyong", "1003");
        params.put("bankid", bankid);

        String cardNoEncrpt, nameEncrpt, idCardEncrpt;
        try {
            cardNoEncrpt = CryptoUtils.encrypt(CryptoUtils.loadPublicKey(CryptoUtils.getPublicKey()), cardNo.getBytes());
            nameEncrpt = CryptoUtils.encrypt(CryptoUtils.loadPublicKey(CryptoUtils.getPublicKey()), realName.getBytes());
            idCardEncrpt = CryptoUtils.encrypt(CryptoUtils.loadPublicKey(CryptoUtils.getPublicKey()), idcard.getBytes());
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        MapUtil.putOptional(params, "cardNo", cardNoEncrpt);
        MapUtil.putOptional(params, "realname", nameEncrpt);
        MapUtil.putOptional(params, "idcard", idCardEncrpt);

        Observable observable = ApiClient.getInstance().create(RechargeApiService.class).agreePayment(params);
        subscribe(observable, new ProgressSubscriber(getContext()) {
            @Override
            public void onNext(Object data) {
                handleResult((HttpResult) data);
            }

            @Override
            public void onHttpError(HttpException e) {
                CheckBankSMSCodeActivity.this.handleException(e);
            }

            public void handleResult(HttpResult result) {
                if (result.isSuccess()) {
                    RechagePayResultActivity.startRechagePayResultActivity(CheckBankSMSCodeActivity.this.getContext(), "银行卡充值", applyid);
                    if (isFormBindCard) {
                        EventBusUtils.postAction("com.tips.action.bind_bank_cark_success");
                    }
                    CheckBankSMSCodeActivity.this.finish();
                } else {
                    ToastUtils.showToast(result.getMessage());
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The button is enabled at four or more characters, e.g. "123" keeps it disabled and
        // "1234" enables it; the clear icon shows only while the field has text.
        btnNextSure.setEnabled(s.length() >= 4);
        ivDelecteSms.setVisibility(s.length() <= 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Restarts the countdown: interval ticks 0, 1, 2 … once a second starting immediately,
     * take(61) stops after 61 ticks, and the map turns them into 60, 59 … 0. The resend view is
     * disabled on subscribe; at 0 it turns red, is enabled with the end message, and the
     * subscription is disposed.
     */
    void afterGetSMSCode() {
        // Cancels any previous countdown first, so a resend does not leave two timers updating the
        // same view.
        dispose();
        mDisposable = Observable.interval(0L, TIME_DOWN, TimeUnit.SECONDS)
                .take(TIME_LIMIT + 1)
                .map(new Function<Long, Long>() {
                    @Override
                    public Long apply(Long aLong) throws Exception {
                        //返回倒计时 60 59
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
                            if (aLong == 0) {
                                tvTimeCountDown.setTextColor(ContextCompat.getColor(getContext(), R.color.common_red_deep));
                                tvTimeCountDown.setEnabled(true);
                                tvTimeCountDown.setText(getString(R.string.count_end_message));
                                if (tvTimeCountDown != null) {
                                    tvTimeCountDown.setVisibility(View.VISIBLE);
                                }
                                dispose();
                            } else {
                                tvTimeCountDown.setTextColor(ContextCompat.getColor(getContext(), R.color.common_black_ccc));
                                // For values 60 down to 1 the view stays grey and shows the
                                // remaining seconds through the count_down_message format.
                                tvTimeCountDown.setText(StringUtils.format(getString(R.string.count_down_message), aLong));
                            }
                        }
                    }
                });
    }

    /**
     * Disposes only a live subscription, so it can be called repeatedly and before any countdown
     * has started.
     */
    protected void dispose() {
        if (mDisposable != null && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        // Detaches this activity as text watcher before the base class tears the screen down.
        edtYzm.removeTextChangedListener(this);
        ActivityUtils.fixInputMethodMemoryLeak(BaseApplication.getInstance());
        super.onDestroy();
    }
}
