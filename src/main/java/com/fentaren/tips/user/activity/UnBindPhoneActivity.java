/*
 * First step of changing the bound phone number. It shows the current number masked, lets the user
 * request an SMS code for it, and sends that code to the unbind endpoint. The caller supplies the
 * number, a custom id and a request code as extras, which handleIntent reads before initViews uses
 * them. On a successful unbind the next screen is started with the same three values. Whatever
 * that screen returns is passed straight back to this screen's caller before this one closes. The
 * code field drives the clear icon and the confirm button through the TextWatcher callbacks.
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
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.ActivityUtils;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.api.UserApi;

import java.util.HashMap;
import java.util.Map;

/**
 * 更换手机号第一步，输入验证后，进入BindPhoneActivity
 */
public class UnBindPhoneActivity extends BaseSmsForPhoneActivity implements TextWatcher {

    @BindView(R.id.tv_old_phone_num)
    TextView tvOldPhoneNum;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.edt_yzm)
    EditText edtYzm;
    @BindView(R.id.iv_delecte_sms)
    ImageView ivDeleteSms;
    @BindView(R.id.btn_sure)
    Button btnSure;

    /**
     * Filled from the intent. phnNum must be non-null, since initViews calls replaceAll on it
     * directly.
     */
    String phnNum;
    String customId;
    /**
     * -1 when the extra is missing. It is forwarded unchanged to the next screen.
     */
    int requestCode;

    @Override
    protected CharSequence title() {
        return getString(R.string.unbind_phone);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_unbind_phone;
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        phnNum = intent.getStringExtra("PHONE_NUM");
        customId = intent.getStringExtra("CUSTOM_ID");
        requestCode = intent.getIntExtra("REQUEST_CODE", -1);
    }

    @Override
    protected void initViews() {
        super.initViews();
        // Masks the middle four digits of a run of eleven digits, e.g. 13812345678 becomes
        // 138****5678. A string with no such run is shown unchanged.
        tvOldPhoneNum.setText(phnNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        edtYzm.addTextChangedListener(this);
        ActivityUtils.hideKeyboard(edtYzm);
    }

    @Override
    public TextView getTimeCountDownView() {
        return tvYzm;
    }

    public static void startBindPhoneActivity(Activity activity, String phoneNum, String customId, int requestCode) {
        Intent intent = new Intent(activity, UnBindPhoneActivity.class);
        intent.putExtra("PHONE_NUM", phoneNum);
        intent.putExtra("CUSTOM_ID", customId);
        intent.putExtra("REQUEST_CODE", requestCode);
        // requestCode goes into the extras, so it can be forwarded, and into
        // startActivityForResult, so the final result comes back under it.
        activity.startActivityForResult(intent, requestCode);
    }

    @OnClick({R.id.iv_delecte_sms, R.id.btn_sure, R.id.tv_yzm})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_delecte_sms) {
            edtYzm.setText("");
        } else if (i == R.id.tv_yzm) {
            getSimpleSmsCode(phnNum);
        } else if (i == R.id.btn_sure) {
            goNext();

        }
    }

    private void goNext() {
        // Sends the unbind request with the typed code. A success response opens the bind-phone
        // screen, a failed response shows the server's message, and HTTP errors go to the
        // activity's handleException.
        subscribe(ApiClient.getInstance()
                        .create(UserApi.class)
                        .unbindPhone(getUnbindParams()),
                new ProgressSubscriber(getContext(), true, true) {
                    @Override
                    public void onNext(Object o) {
                        // onNext receives an untyped Object and casts it, so the API call must
                        // emit an HttpResult.
                        handleResult((HttpResult) o);
                    }

                    @Override
                    public void onHttpError(HttpException e) {
                        UnBindPhoneActivity.this.handleException(e);
                    }

                    public void handleResult(HttpResult result) {
                        if (result.isSuccess()) {
                            BindPhoneActicity.startBindPhoneActivity(UnBindPhoneActivity.this,
                                    phnNum, customId, requestCode);
                        } else {
                            UnBindPhoneActivity.this.showToast(result.getMessage());
                        }
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Runs for any request and result code from the screen started here. It reports RESULT_OK
        // with the returned data and closes, so this screen's caller receives that data directly.
        setResult(Activity.RESULT_OK, data);
        finish();
    }

    @Override
    public void onTextChanged(CharSequence sequence, int start, int before, int count) {
        // Both the clear icon and the confirm button follow whether the field holds any characters
        // at all.
        ivDeleteSms.setVisibility(sequence.length() > 0 ? View.VISIBLE : View.GONE);
        btnSure.setEnabled(sequence.length() > 0);
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        ActivityUtils.hideKeyboard(this);
    }

    public Map<String, String> getUnbindParams() {
        // Builds the form for the unbind call. The SMS code is trimmed, and the number and custom
        // id go as received from the intent.
        Map<String, String> params = new HashMap<>();
        params.put("customid", customId);
        params.put("random", edtYzm.getText().toString().trim());
        params.put("phone", phnNum);
        params.put("yzmType", "2");
        return params;
    }

    @Override
    protected void onDestroy() {
        // Detaches this activity as the watcher before the rest of teardown runs.
        edtYzm.removeTextChangedListener(this);
        ActivityUtils.fixInputMethodMemoryLeak(BaseApplication.getInstance());
        super.onDestroy();
    }

    @Override
    public void beforeTextChanged(CharSequence sequence, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable editable) {

    }
}
