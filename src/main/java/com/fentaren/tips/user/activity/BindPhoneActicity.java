/*
 * Lets the user replace the phone number bound to an account by entering a new number and an SMS
 * code. The send-code click and the next click both validate the number first, then either request
 * a code through the base class or post a bind request. That request also carries the old number
 * and the custom id taken from the launching intent. On success the new number goes back to the
 * caller as the "PHONE_NUM" result extra and the screen closes. One shared text watcher on both
 * fields enables the next button and shows or hides each field's clear icon.
 */
package com.fentaren.tips.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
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
import com.fentaren.common.guard.CallOnceGuard;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.ActivityUtils;
import com.fentaren.common.utils.PhoneUtils;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.api.UserApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 更换手机绑定
 */
public class BindPhoneActicity extends BaseSmsForPhoneActivity implements TextWatcher {


    @BindView(R.id.edt_new_phn)
    EditText edtNewPhn;
    @BindView(R.id.iv_delecte_phone)
    ImageView ivDelectePhone;
    @BindView(R.id.edt_yzm)
    EditText edtYzm;
    @BindView(R.id.iv_delecte_sms)
    ImageView ivDelecteSms;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.btn_next)
    Button btnNext;
    /**
     * Filled by handleIntent from the "PHONE_NUM" extra that startBindPhoneActivity writes; sent
     * as "oldPhone" and null when the extra is absent.
     */
    String oldPhn;//原先手机号
    /**
     * Filled from the "CUSTOM_ID" extra and sent as "customid".
     */
    String customId;

    @Override
    public void onBackClick() {
        super.onBackClick();
        ActivityUtils.hideKeyboard(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_bind_phone;
    }

    @Override
    protected CharSequence title() {

        return getString(R.string.bind_phone);
    }

    @Override
    public TextView getTimeCountDownView() {
        // The view returned here is the same tvYzm that triggers getSimpleSmsCode in
        // onViewClicked.
        return tvYzm;
    }

    @Override
    protected void initViews() {
        super.initViews();
        edtYzm.addTextChangedListener(this);
        edtNewPhn.addTextChangedListener(this);
        edtYzm.addTextChangedListener(this);
        ActivityUtils.showKeyboard(edtNewPhn);
    }

    @OnClick({R.id.iv_delecte_phone, R.id.iv_delecte_sms, R.id.tv_yzm, R.id.btn_next})
    public void onViewClicked(View view) {
        // When the guard returns true for this view id, the click is dropped before any branch
        // runs.
        if (CallOnceGuard.checkOnce(view.getId())) {
            return;
        }

        int i = view.getId();
        if (i == R.id.iv_delecte_phone) {
            edtNewPhn.setText("");

        } else if (i == R.id.iv_delecte_sms) {
            edtYzm.setText("");

        } else if (i == R.id.tv_yzm) {
            String newPhnNum = edtNewPhn.getText().toString().trim();
            // Validation uses the trimmed text, so a number typed with surrounding spaces still
            // passes if the digits are valid.
            if (!checkNewPhoneNumIsOK()) {
                return;
            }
            getSimpleSmsCode(newPhnNum);

        } else if (i == R.id.btn_next) {
            // The button is enabled only for an 11-character number, but the number is rechecked
            // here because length alone does not prove it is valid.
            if (!checkNewPhoneNumIsOK()) {
                return;
            }
            goNext();
        }
    }


    private boolean checkNewPhoneNumIsOK() {
        String newPhone = edtNewPhn.getText().toString().trim();
        if (!PhoneUtils.isValidPhone(newPhone)) {
            showToast(R.string.phn_num_illegalities);
            return false;
        } else {
            return true;
        }

    }

    private void goNext() {

        subscribe(ApiClient.getInstance().create(UserApi.class).bindPhone(getbindParams()), new ProgressSubscriber(getContext(), true, true) {
            @Override
            public void onNext(Object t) {
                handleResult((HttpResult) t);
            }

            @Override
            public void onHttpError(HttpException e) {
                BindPhoneActicity.this.handleException(e);
            }

            public void handleResult(HttpResult result) {
                if (result.isSuccess()) {
                    ToastUtils.showTipToast(ToastUtils.TYPE_SUCCESS, "绑定成功");
                    Intent intent = new Intent();
                    // The trimmed new number is read from the field at response time and returned
                    // under the same "PHONE_NUM" key the launcher used for the old number.
                    intent.putExtra("PHONE_NUM", edtNewPhn.getText().toString().trim());
                    setResult(RESULT_OK, intent);
                    finish();

                } else {
                    showToast(result.getMessage());
                }
            }
        });


    }

    private void setBtnNextEnable() {
        // Uses the raw, untrimmed length, so "1381234567" (10 digits) keeps the button disabled,
        // and so does an 11-digit number with a trailing space.
        if (edtYzm.getText().toString().length() > 0 && edtNewPhn.length() == 11) {
            btnNext.setEnabled(true);
        } else {
            btnNext.setEnabled(false);
        }
    }


    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setBtnNextEnable();
        // The watcher is shared by both fields and s does not say which field changed, so focus
        // decides which clear icon to update.
        if (edtNewPhn.hasFocus()) {//如果处在焦点
            ivDelectePhone.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        } else if (edtYzm.hasFocus()) {
            ivDelecteSms.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public Map<String, String> getbindParams() {

        Map<String, String> params = new HashMap<>();
        params.put("customid", customId);
        params.put("random", edtYzm.getText().toString().trim());
        params.put("phone", edtNewPhn.getText().toString().trim());
        // The string "2" is sent as-is.
        params.put("yzmType", "2");
        params.put("oldPhone", oldPhn);
        return params;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        oldPhn = intent.getStringExtra("PHONE_NUM");
        customId = intent.getStringExtra("CUSTOM_ID");
    }


    public static void startBindPhoneActivity(Activity activity, String oldPhnNum, String customId, int requestCode) {

        Intent intent = new Intent(activity, BindPhoneActicity.class);
        intent.putExtra("PHONE_NUM", oldPhnNum);
        intent.putExtra("CUSTOM_ID", customId);
        // Started for a result so the caller receives RESULT_OK and the new number from goNext.
        activity.startActivityForResult(intent, requestCode);
    }

    @Override
    protected void onDestroy() {
        // The watcher is detached before super.onDestroy so the fields no longer call back into
        // this finishing activity.
        edtYzm.removeTextChangedListener(this);
        edtNewPhn.removeTextChangedListener(this);
        ActivityUtils.fixInputMethodMemoryLeak(BaseApplication.getInstance());
        super.onDestroy();
    }

}
