/*
 * Asks for a phone number, and for cards whose type text matches the marker tested in initViews
 * also a CVV and an expiry month. It then submits a recharge request for the holder name, id
 * number and card number passed in through startCheckBankCardBindPhoneActivity. handleIntent fills
 * the fields before initViews reads cardType. Text watchers keep the next button enabled only
 * while input lengths fit, and onViewClicked dispatches the clear, date-picker and submit actions.
 * goToNextSteap encrypts the personal fields and posts everything through
 * RechargeApiService.addMoney; payWayCallType then picks either the /recharge/web route or
 * CheckBankSMSCodeActivity. A recharge-success event on the event bus closes the screen with
 * RESULT_OK.
 */
package com.fentaren.tips.recharge.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fentaren.common.BaseApplication;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.event.BaseEvent;
import com.fentaren.common.event.MainThreadEventSubscriber;
import com.fentaren.common.entity.AddMoneyResult;
import com.fentaren.common.guard.CallOnceGuard;
import com.fentaren.common.crypto.CryptoUtils;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.KeyboardPatch;
import com.fentaren.common.utils.MapUtil;
import com.fentaren.common.utils.ActivityUtils;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.common.utils.PhoneUtils;
import com.fentaren.tips.recharge.R;
import com.fentaren.tips.recharge.api.RechargeApiService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CheckBankCardBindPhoneActivity extends BaseMVPActivity implements TextWatcher, MainThreadEventSubscriber<Integer> {

    /**
     * Intent extra keys shared by the static starter and handleIntent. Each value must be written
     * and read under the same constant.
     */
    private static final String BANK_ID = "BANK_ID";
    private static final String RECHARGE_CHANNEL = "RECHARGE_CHANNEL";
    private static final String RECHARGE_PRODUCT = "RECHARGE_PRODUCT";
    private static final String RECHARGE_KEY = "RECHARGE_KEY";
    private static final String CARD_TYPE = "CARD_TYPE";
    private static final String REAL_NAME = "REAL_NAME";
    private static final String ID_CARD = "ID_CARD";
    private static final String CARD_NO = "CARD_NO";
    private static final String MONEY = "MONEY";
    private static final String RECHARGE_CARD_PAY_CHANNEL = "RECHARGE_CARD_PAY_CHANNEL";

    @BindView(R.id.tv_bank_card_type)
    TextView tvBankCardType;
    @BindView(R.id.edt_phn)
    EditText edtPhn;
    @BindView(R.id.iv_delecte_phone)
    ImageView ivDelectePhone;
    @BindView(R.id.btn_next_steap)
    Button btnNextSteap;
    @BindView(R.id.edt_cvv)
    EditText edtCvv;
    @BindView(R.id.iv_delecte_cvv)
    ImageView ivDelecteCvv;
    @BindView(R.id.ll_xinyongka)
    LinearLayout llXinyongka;
    @BindView(R.id.tv_enspone_time)
    TextView tvEnsponeTime;

    /**
     * Expiry as a two-digit year followed by a two-digit month, set only by the date picker. It
     * stays null until a date is picked, and goToNextSteap refuses to submit while the extra card
     * section is shown and this is empty.
     */
    String validDate;
    String cardType;
    /**
     * Recharge amount. It falls back to 0 when the extra is absent and is sent as its
     * String.valueOf form.
     */
    double money;
    String realName;
    String idcard;
    String cardNo;
    String bankCode;
    String channel;
    String product;
    String key;
    String payWayCallType;
    /**
     * Picker built on first use and reused afterwards, so the same listener keeps writing into
     * validDate and tvEnsponeTime.
     */
    TimePickerView pvTime;
    /**
     * Enabled in initViews and disabled in onDestroy; the two calls must stay paired.
     */
    KeyboardPatch keyboardPatchTips;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_check_bank_card_bind_phone;
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        ActivityUtils.hideKeyboard(this);
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.bind_bank_card_2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    @Override
    public void onEventMainThread(BaseEvent<Integer> event) {
        if ("com.tips.action.recharge_success".equals(event.getAction())) {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    @Override
    protected boolean useEventBus() {
        return true;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        // Absent string extras become null here, and a missing amount becomes 0.
        super.handleIntent(intent);
        money = intent.getDoubleExtra(MONEY, 0);
        cardType = intent.getStringExtra(CARD_TYPE);
        realName = intent.getStringExtra(REAL_NAME);
        idcard = intent.getStringExtra(ID_CARD);
        cardNo = intent.getStringExtra(CARD_NO);
        bankCode = intent.getStringExtra(BANK_ID);
        channel = intent.getStringExtra(RECHARGE_CHANNEL);
        product = intent.getStringExtra(RECHARGE_PRODUCT);
        key = intent.getStringExtra(RECHARGE_KEY);
        payWayCallType = intent.getStringExtra(RECHARGE_CARD_PAY_CHANNEL);
    }

    @Override
    protected void initViews() {
        keyboardPatchTips = new KeyboardPatch(this, findViewById(R.id.scv_root));
        keyboardPatchTips.enable();

        // The CVV and expiry section is visible only when cardType contains the marker text. From
        // then on, that visibility is the test onTextChanged and goToNextSteap use for this card
        // kind.
        llXinyongka.setVisibility(cardType.contains("信用") ? View.VISIBLE : View.GONE);
        edtPhn.addTextChangedListener(this);
        // The CVV watcher is attached only when the section is visible, so onTextChanged never
        // runs for CVV edits on other cards.
        if (llXinyongka.getVisibility() == View.VISIBLE) {
            edtCvv.addTextChangedListener(this);
        }
        tvBankCardType.setText(cardType);
    }

    /**
     * Starts this screen for a result with request code 0. The caller sees RESULT_OK either from
     * the success event or after the SMS step has been started.
     */
    public static void startCheckBankCardBindPhoneActivity(Activity activity, String cardType, double money, String realName, String idcard, String cardNo, String bankCode, String channel, String product, String key, String payWayCallType) {
        Intent intent = new Intent(activity, CheckBankCardBindPhoneActivity.class);
        intent.putExtra(CARD_TYPE, cardType);
        intent.putExtra(MONEY, money);
        intent.putExtra(REAL_NAME, realName);
        intent.putExtra(ID_CARD, idcard);
        intent.putExtra(CARD_NO, cardNo);
        intent.putExtra(BANK_ID, bankCode);
        intent.putExtra(RECHARGE_CHANNEL, channel);
        intent.putExtra(RECHARGE_PRODUCT, product);
        intent.putExtra(RECHARGE_KEY, key);
        intent.putExtra(RECHARGE_CARD_PAY_CHANNEL, payWayCallType);
        activity.startActivityForResult(intent, 0);
    }

    private void goToNextSteap() {
        // onTextChanged only gates the length at 11 characters; this applies PhoneUtils's check to
        // the trimmed text before anything is built or sent.
        if (!PhoneUtils.isValidPhone(edtPhn.getText().toString().trim())) {
            showToast(R.string.phn_num_illegalities);
            return;
        }
        Map<String, String> map = new HashMap<>();
        // CVV and expiry go into the request only for the section's card kind. An unpicked expiry
        // stops the submit with a toast.
        if (llXinyongka.getVisibility() == View.VISIBLE) {
            if (TextUtils.isEmpty(validDate)) {
                ToastUtils.showToast("请选择月份/年份");
                return;
            }
            map.put("cvv", edtCvv.getText().toString().trim());
            map.put("validDate", validDate);
        }
        map.put("addMoney", String.valueOf(money));
        String bankid;
        int cardTypeFlag;
        // Text containing this marker sends cardType 0 with the bank id stored under
        // recharge_card_jieji. Any other text sends 1 with the id under recharge_card_xingyong.
        // Each preference has its own default when unset.
        if (cardType.contains("借记")) {
            bankid = AppConfig2.getInstance().getPreferences().getString("recharge_card_jieji", "1004");
            cardTypeFlag = 0;
        } else {
            bankid = AppConfig2.getInstance().getPreferences().getString("recharge_card_xingyong", "1003");
            cardTypeFlag = 1;
        }
        // Each personal value is encrypted separately with the public key loaded from CryptoUtils.
        // If any step throws, the stack trace is printed and the method returns without sending or
        // telling the user.
        try {
            // getBytes() uses the platform default charset, which is UTF-8 on Android.
            String relNametem = CryptoUtils.encrypt(CryptoUtils.loadPublicKey(CryptoUtils.getPublicKey()), realName.getBytes());
            String idcardTem = CryptoUtils.encrypt(CryptoUtils.loadPublicKey(CryptoUtils.getPublicKey()), idcard.getBytes());
            String cardNoTemp = CryptoUtils.encrypt(CryptoUtils.loadPublicKey(CryptoUtils.getPublicKey()), cardNo.getBytes());
            map.put("realname", relNametem);
            map.put("idcard", idcardTem);
            map.put("cardNo", cardNoTemp);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        map.put("bankid", bankid);
        map.put("webcallbackurl", "https://win.tips-app.example/#/result");
        // verifycode is always sent as "1".
        map.put("verifycode", String.valueOf(1));
        map.put("bankCode", bankCode);
        map.put("cardType", String.valueOf(cardTypeFlag));
        map.put("phone", edtPhn.getText().toString().trim());

        // The three optional extras go through MapUtil.putOptional instead of a plain put.
        MapUtil.putOptional(map, "channel", channel);
        MapUtil.putOptional(map, "product", product);
        MapUtil.putOptional(map, "key", key);

        // The addMoney call is handed to the base class's subscribe with a ProgressSubscriber tied
        // to this context. onNext receives the raw response, and HTTP failures go to the
        // activity's handleException.
        subscribe(ApiClient
                        .getInstance()
                        .create(RechargeApiService.class)
                        .addMoney(map),
                new ProgressSubscriber(getContext()) {
                    @Override
                    public void onNext(Object o) {
                        // The cast assumes addMoney emits HttpResult<AddMoneyResult>.
                        handlePayResult((HttpResult<AddMoneyResult>) o);
                    }

                    @Override
                    public void onHttpError(HttpException e) {
                        CheckBankCardBindPhoneActivity.this.handleException(e);
                    }

                    void handlePayResult(HttpResult<AddMoneyResult> result) {
                        if (result.isSuccess()) {
                            // For syt-rongbao, the prepay HTML is opened in the /recharge/web
                            // route with isLoadH5Data set. For syt, the prepay content's path is
                            // opened there as the url. In both web branches this screen is not
                            // finished here; the success event closes it.
                            switch (payWayCallType) {
                                case "syt-rongbao":
                                    ARouter.getInstance()
                                            .build("/recharge/web")
                                            .withString("url", result.getData().getPayParam().getPrepayHtml())
                                            .withString("title", getString(R.string.rechage))
                                            .withBoolean("isLoadH5Data", true)
                                            .navigation();
                                    break;
                                case "syt":
                                    ARouter.getInstance()
                                            .build("/recharge/web")
                                            .withString("url", result
                                                    .getData()
                                                    .getPayParam()
                                                    .getPrepayContent()
                                                    .getPath())
                                            .withString("title", getString(R.string.rechage))
                                            .navigation();
                                    break;
                                default:
                                    // "yhk" and any other channel continue with SMS verification
                                    CheckBankSMSCodeActivity.startCheckBankSMSCodeActivity(CheckBankCardBindPhoneActivity.this, true, cardNo, cardTypeFlag, edtPhn.getText().toString().trim(), bankCode, result.getData().getPayParam().getSessionToken(), result.getData().getApplyid(), money, realName, idcard, channel, product, key, edtCvv.getText().toString().trim(), validDate);
                                    // The SMS screen is already started, so this screen reports
                                    // RESULT_OK and closes.
                                    setResult(Activity.RESULT_OK);
                                    finish();
                                    break;
                            }
                        } else {
                            // A failed result only shows the server's message, and the screen
                            // stays open for another try.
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
        if (edtPhn.hasFocus()) {
            ivDelectePhone.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        } else if (edtCvv.hasFocus()) {
            ivDelecteCvv.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
        if (llXinyongka.getVisibility() == View.VISIBLE) {
            // With the section shown, both lengths must match: a phone of 11 characters and a CVV
            // of 3 enables the button, while 11 and 2 leaves it disabled. Without the section,
            // only the phone length counts.
            btnNextSteap.setEnabled(edtPhn.length() == 11 && edtCvv.length() == 3);
        } else if (llXinyongka.getVisibility() == View.GONE) {
            btnNextSteap.setEnabled(edtPhn.length() == 11);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @OnClick({
            R.id.rl_enspone_time,
            R.id.iv_delecte_cvv,
            R.id.iv_delecte_phone,
            R.id.btn_next_steap})
    public void onViewClicked(View view) {
        // Each click proceeds only when CallOnceGuard.checkOnce returns false for the view's id.
        // This comes on top of the debouncing in the view binding.
        if (!CallOnceGuard.checkOnce(view.getId())) {
            if (view.getId() == R.id.rl_enspone_time) {
                // The keyboard is hidden first so the picker does not open beside a soft keyboard.
                ActivityUtils.hideKeyboard(this);
                showSelectDateDialog();
            } else if (view.getId() == R.id.iv_delecte_cvv) {
                // Clearing the text runs the text watcher again, which recomputes the clear icon
                // and the next button's state.
                edtCvv.setText("");
            } else if (view.getId() == R.id.iv_delecte_phone) {
                edtPhn.setText("");
            } else if (view.getId() == R.id.btn_next_steap) {
                goToNextSteap();
            }
        }
    }

    private void showSelectDateDialog() {
        if (pvTime == null) {
            pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onTimeSelect(Date date, View v) {
                    // The request gets the short year-and-month code, while the label shows a
                    // four-digit year and the month using the literal characters in the display
                    // pattern.
                    validDate = new SimpleDateFormat("yyMM").format(date);
                    tvEnsponeTime.setText(new SimpleDateFormat("yyyy年MM月").format(date));
                }
            })
                    .setType(new boolean[]{true, true, false, false, false, false})
                    .build();
        }
        pvTime.show();
    }


    @Override
    protected void onDestroy() {
        // Undoes what initViews attached before the base teardown. Removing the CVV watcher does
        // nothing when it was never added.
        keyboardPatchTips.disable();
        edtCvv.removeTextChangedListener(this);
        edtPhn.removeTextChangedListener(this);
        ActivityUtils.fixInputMethodMemoryLeak(BaseApplication.getInstance());
        super.onDestroy();
    }
}
