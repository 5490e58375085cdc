/*
 * Collects a credit card's expiry month and three-digit CVV, then submits an encrypted recharge
 * request and opens the next payment step. Card, person and recharge details arrive as intent
 * extras written by startCheckCreditCardActivity and read back in handleIntent. The picker
 * callback fills validDate, and the text watcher turns on the next button only while the field
 * holds exactly three characters. goToNext checks both values and builds a form map in which the
 * name, ID number and card number are encrypted with the CryptoUtils public key. It then
 * subscribes to addMoney and, on success, opens a web page or the SMS code screen according to
 * payWayCallType before finishing.
 */
package com.fentaren.tips.recharge.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.crypto.CryptoUtils;
import com.fentaren.common.entity.AddMoneyResult;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.ActivityUtils;
import com.fentaren.common.utils.MapUtil;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.recharge.R;
import com.fentaren.tips.recharge.api.RechargeApiService;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

/**
 * 本部分为信用卡cvv码验证activity
 */
public class CreditCardCVVCHeckActivity extends BaseMVPActivity implements TextWatcher {

    /**
     * 信用卡有效期显示
     */
    @BindView(R.id.tv_enspone_time)
    TextView tvEnsponeTime;
    /**
     * cvv码输入框
     */
    @BindView(R.id.edt_cvv)
    EditText edtCvv;
    /**
     * cvv码删除图片
     */
    @BindView(R.id.iv_delecte_cvv)
    ImageView ivDelecteCvv;
    /**
     * 下一步按钮
     */
    @BindView(R.id.btn_next_steap)
    Button btnNextSteap;
    /**
     * cvv码
     */
    String cvv;
    /**
     * 信用卡有效期(yyMM)
     */
    String validDate;
    /**
     * 上个页面传过来的银行卡号
     */
    String cardNo;
    /**
     * 卡类型(0:借记卡;1:信用卡)
     */
    String cardType;
    /**
     * 手机号码
     */
    String phn;
    /**
     * 银行卡标识
     */
    String bankCode;
    /**
     * 金额
     */
    double money;
    /**
     * 姓名
     */
    String realName;
    /**
     * 身份证号
     */
    String idcard;
    /**
     * 充值请求返回的sessionToken
     */
    String sessionToken;
    /**
     * 充值请求返回的applyid
     */
    String applyid;
    /**
     * 信用卡有效期选择器
     */
    TimePickerView pvTime;
    /**
     * 渠道
     */
    String channel;
    /**
     * 产品
     */
    String product;
    /**
     * 验证key
     */
    String key;
    /**
     * 汇付方式
     */
    String payWayCallType;

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_credit_cvv_check;
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.credit_card_vcc_check);
    }

    @Override
    protected void initViews() {
        // Registers this activity as the CVV field's watcher, so onTextChanged controls the delete
        // icon and the next button from the first keystroke.
        edtCvv.addTextChangedListener(this);

    }

    /**
     * 显示选择时间对话框
     */
    private void showSelectDateDialog() {
        // The picker is built on the first tap of the expiry row and reused on later taps.
        if (pvTime == null) {
            pvTime = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @SuppressLint("SimpleDateFormat")
                @Override
                public void onTimeSelect(Date date, View v) {//选中事件回调
                    // validDate holds the two-digit year followed by the two-digit month, and that
                    // four-digit value is what gets submitted; the label below shows the
                    // four-digit year and the month instead.
                    validDate = new SimpleDateFormat("yyMM").format(date);
                    String time = new SimpleDateFormat("yyyy年MM月").format(date);
                    tvEnsponeTime.setText(time);
                }
            }).setType(new boolean[]{true, true, false, false, false, false})//只显示年、月
                    .build();
        }
        pvTime.show();

    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        // CARD_TYPE is read as a String because the starter stores String.valueOf(cardType); it is
        // parsed back to an int only when the SMS code screen is opened.
        cardType = intent.getStringExtra("CARD_TYPE");
        phn = intent.getStringExtra("PHONE_NUM");
        bankCode = intent.getStringExtra("BANK_ID");
        // MONEY falls back to -1 when the extra is absent, and goToNext sends that value
        // unchanged.
        money = intent.getDoubleExtra("MONEY", -1);
        cardNo = intent.getStringExtra("CARD_NO");
        realName = intent.getStringExtra("REAL_NAME");
        idcard = intent.getStringExtra("ID_CARD");
        channel = intent.getStringExtra("RECHARGE_CHANNEL");
        product = intent.getStringExtra("RECHARGE_PRODUCT");
        key = intent.getStringExtra("RECHARGE_KEY");
        payWayCallType = intent.getStringExtra("RECHARGE_CARD_PAY_CHANNEL");
    }

    /**
     * 事件点击
     *
     * @param view
     */
    @OnClick({R.id.rl_enspone_time, R.id.iv_delecte_cvv, R.id.btn_next_steap})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.rl_enspone_time) {
            // Closes the soft keyboard opened by the CVV field before the picker dialog is shown.
            ActivityUtils.hideKeyboard(this);
            showSelectDateDialog();
        } else if (i == R.id.iv_delecte_cvv) {
            // Clearing the text fires onTextChanged with length 0, which hides this icon and
            // disables the next button.
            edtCvv.setText("");
        } else if (i == R.id.btn_next_steap) {
            goToNext();
        }
    }

    /**
     * 校验输入并提交充值请求
     */
    private void goToNext() {
        // The expiry is checked first, so when both values are missing only the date toast
        // appears.
        if (TextUtils.isEmpty(validDate)) {
            ToastUtils.showToast(getString(R.string.select_time));
            return;
        }
        cvv = edtCvv.getText().toString().trim();

        // Only the length of the trimmed text is checked here. The watcher enables the button on
        // the raw text, so an input of "12 " turns the button on but trims to "12" and gets this
        // toast.
        if (cvv.length() != 3) {
            ToastUtils.showToast(getString(R.string.cvv_tip));
            return;
        }

        Map<String, String> map = new HashMap<>();
        // The double is sent in its String.valueOf form, for example 100 becomes "100.0".
        map.put("addMoney", String.valueOf(money));
        // This screen always reads the credit-card preference key, whose fallback is "1003". The
        // list screen picks between this key and the debit key according to card type.
        map.put("bankid", com.fentaren.common.config.AppConfig2.getInstance().getPreferences().getString("recharge_card_xingyong", "1003"));
        map.put("webcallbackurl", "https://pay.example/#/result");
        map.put("verifycode", "1");
        map.put("bankCode", bankCode);
        map.put("cardType", cardType);
        map.put("phone", phn);
        MapUtil.putOptional(map, "channel", channel);
        MapUtil.putOptional(map, "product", product);
        MapUtil.putOptional(map, "key", key);
        MapUtil.putOptional(map, "cvv", cvv);
        MapUtil.putOptional(map, "validDate", validDate);
        String realNameTemp;
        String idCardTemp;
        String cardNoTemp;
        // Each field gets its own loadPublicKey call. Any exception, including one
        // from a null name, ID number or card number, ends the submit here with no request sent
        // and no message to the user.
        try {
            realNameTemp = CryptoUtils.encrypt(CryptoUtils.loadPublicKey(CryptoUtils.getPublicKey()), realName.getBytes());
            idCardTemp = CryptoUtils.encrypt(CryptoUtils.loadPublicKey(CryptoUtils.getPublicKey()), idcard.getBytes());
            cardNoTemp = CryptoUtils.encrypt(CryptoUtils.loadPublicKey(CryptoUtils.getPublicKey()), cardNo.getBytes());
            map.put("realname", realNameTemp);
            map.put("idcard", idCardTemp);
            map.put("cardNo", cardNoTemp);
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }
        // The response reaches onNext as an Object and is cast to HttpResult<AddMoneyResult>; HTTP
        // failures go to the activity's handleException.
        subscribe(ApiClient.getInstance().create(RechargeApiService.class).addMoney(map), new ProgressSubscriber(getContext()) {
            @Override
            public void onNext(Object o) {
                handleAddMoneyResponse((HttpResult<AddMoneyResult>) o);
            }

            @Override
            public void onHttpError(HttpException e) {
                CreditCardCVVCHeckActivity.this.handleException(e);
            }

            public void handleAddMoneyResponse(HttpResult<AddMoneyResult> o) {
                if (o.isSuccess()) {
                    // The token and apply id are kept in fields only so they can be passed on to
                    // the SMS code screen below.
                    sessionToken = o.getData().getPayParam().getSessionToken();
                    applyid = o.getData().getApplyid();
                    // This toast is shown on every successful response, before the switch decides
                    // where to go.
                    ToastUtils.showToast("短信验证码获取成功");
                    // "syt" opens the web route with the prepay content path and isLoadH5Data
                    // false. "syt-rongbao" opens it with the prepay HTML and isLoadH5Data true.
                    // "yhk" and every other value open the SMS code screen.
                    switch (payWayCallType) {
                        case "syt":
                            ARouter.getInstance().build("/recharge/web")
                                    .withString("url", o.getData().getPayParam().getPrepayContent().getPath())
                                    .withString("title", getString(R.string.rechage))
                                    .withBoolean("isLoadH5Data", false)
                                    .navigation();
                            break;
                        case "syt-rongbao":
                            ARouter.getInstance().build("/recharge/web")
                                    .withString("url", o.getData().getPayParam().getPrepayHtml())
                                    .withString("title", getString(R.string.rechage))
                                    .withBoolean("isLoadH5Data", true)
                                    .navigation();
                            break;
                        case "yhk":
                        default:
                            // The SMS screen receives the plain name, ID number and card number
                            // plus the CVV and yyMM expiry. cardType parses because the starter
                            // wrote it from an int.
                            CheckBankSMSCodeActivity.startCheckBankSMSCodeActivity(CreditCardCVVCHeckActivity.this.getContext(), false, cardNo, Integer.parseInt(cardType), phn, bankCode, sessionToken, applyid, money, realName, idcard, channel, product, key, cvv, validDate);
                            break;
                    }
                    // Runs after whichever branch was taken, so the CVV screen closes only on a
                    // successful response.
                    finish();

                } else {
                    // On a failed response the server message is shown and the user stays here to
                    // retry.
                    ToastUtils.showToast(o.getMessage());
                }
            }
        });

    }

    /**
     * cardType is stored as a String, and every extra key here matches the key read in
     * handleIntent.
     */
    public static void startCheckCreditCardActivity(Context mContext, String cardNo, int cardType, String phone, String bankId, double money, String realName, String idCard, String channel, String product, String key, String payWayCallType) {
        Intent mIntent = new Intent(mContext, CreditCardCVVCHeckActivity.class);
        mIntent.putExtra("CARD_TYPE", String.valueOf(cardType));
        mIntent.putExtra("PHONE_NUM", phone);
        mIntent.putExtra("BANK_ID", bankId);
        mIntent.putExtra("MONEY", money);
        mIntent.putExtra("CARD_NO", cardNo);
        mIntent.putExtra("ID_CARD", idCard);
        mIntent.putExtra("REAL_NAME", realName);
        mIntent.putExtra("RECHARGE_CHANNEL", channel);
        mIntent.putExtra("RECHARGE_PRODUCT", product);
        mIntent.putExtra("RECHARGE_KEY", key);
        mIntent.putExtra("RECHARGE_CARD_PAY_CHANNEL", payWayCallType);
        mContext.startActivity(mIntent);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // The delete icon appears for any non-empty input, while the next button is enabled only
        // at exactly three characters.
        ivDelecteCvv.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        btnNextSteap.setEnabled(s.length() == 3);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
