/*
 * Second step of a password reset. The phone number and signMsg arrive through the intent from
 * startSetNewPwdActivity. The screen shows the masked phone number and checks the new password. It
 * sends the phone number, the encrypted password and signMsg to findPwdTwoStep, then shows a toast
 * and finishes on success.
 */
package com.fentaren.tips.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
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
import com.fentaren.common.crypto.Base64Encoder;
import com.fentaren.common.crypto.CryptoUtils;
import com.fentaren.common.guard.CallOnceGuard;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.ActivityUtils;
import com.fentaren.common.utils.KeyboardPatch;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.api.UserApi;

import java.util.HashMap;
import java.util.Map;

public class ForgetPWDSetNewPassWordActivity extends BaseMVPActivity implements TextWatcher {
    /**
     * Intent extra key shared by startSetNewPwdActivity and handleIntent.
     */
    public static final String SIGN_MSG = "signMsg";

    @BindView(R.id.tv_set_pwd_tip)
    TextView tvSetPwdTip;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.iv_pwd_status)
    ImageView ivPwdStatus;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Read from the intent in handleIntent; initViews calls replaceAll on it, so a missing
     * PHONE_NUM extra would throw there.
     */
    String phnNum;
    String signMsg;
    KeyboardPatch keyboardPatchTips;


    @Override
    public void onBackClick() {
        super.onBackClick();
        ActivityUtils.hideKeyboard(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_set_new_password;
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.forget_pwd);
    }

    @Override
    protected void initViews() {
        keyboardPatchTips = new KeyboardPatch(this, findViewById(R.id.scv_root));
        keyboardPatchTips.enable();
        // Masks the middle four digits of the first 11-digit run. For example, 12345678901 becomes
        // 123****8901.
        String str = getString(R.string.set_new_pwd_tip1)
                + phnNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2")
                + getString(R.string.set_new_pwd_tip2);
        tvSetPwdTip.setText(str);
        edtPwd.addTextChangedListener(this);
        ActivityUtils.showKeyboard(edtPwd);
    }


    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        phnNum = intent.getStringExtra("PHONE_NUM");
        signMsg = intent.getStringExtra(SIGN_MSG);
    }

    public static void startSetNewPwdActivity(Activity context, String phone, String signMsg) {
        Intent intent = new Intent(context, ForgetPWDSetNewPassWordActivity.class);
        intent.putExtra("PHONE_NUM", phone);
        intent.putExtra(SIGN_MSG, signMsg);
        context.startActivity(intent);
    }

    @OnClick({R.id.iv_pwd_status, R.id.btn_sure})
    public void onViewClicked(View view) {
        // The click is dropped when CallOnceGuard.checkOnce reports true for this view id.
        if (CallOnceGuard.checkOnce(view.getId())) return;
        switch (view.getId()) {
            case R.id.iv_pwd_status:
                // The icon's selected state records which input type was last applied. The cursor
                // is moved back to the end after each switch.
                if (ivPwdStatus.isSelected()) {
                    edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivPwdStatus.setSelected(false);
                    edtPwd.setSelection(edtPwd.getText().toString().length());
                } else {
                    edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    ivPwdStatus.setSelected(true);
                    edtPwd.setSelection(edtPwd.getText().toString().length());
                }
                break;
            case R.id.btn_sure:
                sure();
                break;
        }
    }

    private void sure() {
        String pwd = edtPwd.getText().toString().trim();
        // Both lookaheads require at least one digit and one letter. After an optional leading
        // symbol from the listed set, 6 to 16 characters follow, so the limit is 17 when such a
        // symbol leads. For example, abc123 passes, while abcdef fails because it has no digit.
        boolean flag = pwd.matches("^(?=.*\\d)(?=.*[a-zA-Z])[@~,:&*?!_#/=+^\\\\;%]?.{6,16}$");
        if (!flag) {
            ToastUtils.showToast(getString(R.string.pwd_rex_tip));
            return;
        }
        // The response is cast to HttpResult in onNext, and HTTP errors go to the activity's
        // handleException.
        subscribe(ApiClient.getInstance().create(UserApi.class).findPwdTwoStep(getSetNewPwdParams()), new ProgressSubscriber(getContext(), true, true) {
            @Override
            public void onNext(Object o) {
                handleSetPwdResult((HttpResult) o);
            }

            @Override
            public void onHttpError(HttpException httpException) {
                ForgetPWDSetNewPassWordActivity.this.handleException(httpException);
            }

            public void handleSetPwdResult(HttpResult httpResult) {
                // On failure the server message is shown and the screen stays open so the user can
                // try again.
                if (httpResult.isSuccess()) {
                    ForgetPWDSetNewPassWordActivity.this.showToast(ForgetPWDSetNewPassWordActivity.this.getString(R.string.set_pwd_success_tip));
                    ForgetPWDSetNewPassWordActivity.this.finish();
                } else {
                    ForgetPWDSetNewPassWordActivity.this.showToast(httpResult.getMessage());
                }
            }
        });
    }

    /**
     * The trimmed password is Base64-encoded, then encrypted with the public key from CryptoUtils.
     * If encryption throws, the stack trace is printed and the map holds no password entry.
     */
    private Map<String, String> getSetNewPwdParams() {
        Map<String, String> params = new HashMap<>();
        params.put("phone", phnNum);
        String pwd = edtPwd.getText().toString().trim();
        try {
            params.put("password", CryptoUtils.encrypt(CryptoUtils.loadPublicKey(CryptoUtils.getPublicKey()),
                    Base64Encoder.encode(pwd.getBytes()).getBytes()));
        } catch (Exception e) {
            e.printStackTrace();
        }
        params.put("signMsg", signMsg);
        return params;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

    }

    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        // Uses the raw, untrimmed length, so surrounding spaces count here but are removed in
        // sure.
        if (charSequence.length() >= 6 && charSequence.length() <= 16) {
            btnSure.setEnabled(true);
        } else {
            btnSure.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    @Override
    protected void onDestroy() {
        // The keyboard patch and the text listener are released before super.onDestroy.
        keyboardPatchTips.disable();
        ActivityUtils.fixInputMethodMemoryLeak(BaseApplication.getInstance());
        edtPwd.removeTextChangedListener(this);
        super.onDestroy();
    }
}
