/*
 * First step of a password reset. It shows the masked phone number and, through BaseSmsPresenter,
 * requests an SMS code of type 1. An image code is added once the presenter calls
 * handleHasNeedImageCode. Next posts the phone number and codes to findPwdOneStep and, on success,
 * opens ForgetPWDSetNewPassWordActivity with the returned signMsg. The visibility of llImageYzm
 * decides whether the image code is required, sent with the SMS request and included in the post.
 */
package com.fentaren.tips.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.fentaren.common.utils.KeyboardPatch;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.api.UserApi;
import com.fentaren.tips.user.entity.ForgetPwdPneResult;
import com.fentaren.tips.user.presenter.BaseSmsPresenter;

import java.util.HashMap;
import java.util.Map;

public class ForgetPasswordActivity extends BaseSmsActivity<BaseSmsPresenter> implements TextWatcher {
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.edt_yzm)
    EditText edtYzm;
    @BindView(R.id.btn_next_steap)
    TextView btnNextSteap;
    @BindView(R.id.iv_delecte_sms)
    ImageView ivDelecteSms;
    @BindView(R.id.iv_image_code)
    ImageView ivImageCode;
    @BindView(R.id.v_line_img_flag)
    View vLineImageFlag;
    @BindView(R.id.edt_img_yzm)
    EditText edtImgYzm;
    @BindView(R.id.iv_delecte_iamge)
    ImageView ivDelecteImg;
    @BindView(R.id.ll_image_yzm)
    LinearLayout llImageYzm;

    /**
     * Read from the intent in handleIntent; initViews calls replaceAll on it, so the PHONE_NUM
     * extra must be present.
     */
    String phnNum;
    KeyboardPatch keyboardPatchTips;

    @Override
    public void onBackClick() {
        super.onBackClick();
        ActivityUtils.hideKeyboard(this);
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);
        phnNum = intent.getStringExtra("PHONE_NUM");
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_forget_password;
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.forget_pwd);
    }

    @Override
    protected void initViews() {
        super.initViews();
        keyboardPatchTips = new KeyboardPatch(this, findViewById(R.id.scv_root));
        keyboardPatchTips.enable();
        // Masks the middle four digits, for example 12345678901 shown as 123****8901.
        tvPhoneNum.setText(phnNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        edtImgYzm.addTextChangedListener(this);
        edtYzm.addTextChangedListener(this);
    }


    /**
     * Shows the image-code row, requests a new image and tells the user to enter it before
     * requesting the SMS code.
     */
    @Override
    public void handleHasNeedImageCode() {
        llImageYzm.setVisibility(View.VISIBLE);
        vLineImageFlag.setVisibility(View.VISIBLE);
        getPresenter().requestImageCode();
        ToastUtils.showToast("请输入图形验证码后获取短信验证码");
    }

    @Override
    public TextView getTimeCountDownView() {
        return tvYzm;
    }

    @Override
    public ImageView getImageCodeView() {
        return ivImageCode;
    }

    /**
     * No action on this screen.
     */
    @Override
    public void handleHasRegister() {
    }

    @OnClick({R.id.tv_yzm, R.id.iv_delecte_sms, R.id.iv_delecte_iamge, R.id.btn_next_steap})
    public void onViewClicked(View view) {
        // The click is dropped when CallOnceGuard.checkOnce reports true for this view id.
        if (CallOnceGuard.checkOnce(view.getId())) return;
        switch (view.getId()) {
            case R.id.tv_yzm:
                // The image code is null while the row is GONE; otherwise the trimmed text is
                // sent, even if it is empty.
                getPresenter().getSmsCode(phnNum, llImageYzm.getVisibility() == View.GONE ? null : edtImgYzm.getText().toString().trim(), "1");
                break;
            case R.id.iv_delecte_sms:
                edtYzm.setText("");
                ivDelecteSms.setVisibility(View.GONE);
                break;
            case R.id.iv_delecte_iamge:
                edtImgYzm.setText("");
                ivDelecteImg.setVisibility(View.GONE);
                break;
            case R.id.btn_next_steap:
                nextSteap();
                break;
        }
    }

    private void nextSteap() {
        subscribe(ApiClient.getInstance().create(UserApi.class).findPwdOneStep(getYzmPostParams()), new ProgressSubscriber(getContext(), true, true) {
            @Override
            public void onNext(Object o) {
                handleYzmResult((HttpResult) o);
            }

            @Override
            public void onHttpError(HttpException httpException) {
                ForgetPasswordActivity.this.handleException(httpException);
            }

            // On code 1007, a new image is requested and the image input is cleared. Any other
            // failure clears the SMS input instead. Each failure also hides the matching clear
            // icon, because clearing text with focus elsewhere would not hide it.
            public void handleYzmResult(HttpResult<ForgetPwdPneResult> result) {
                if (result.isSuccess()) {
                    ForgetPWDSetNewPassWordActivity.startSetNewPwdActivity(ForgetPasswordActivity.this, phnNum, result.getData().getSignMsg());
                    ForgetPasswordActivity.this.finish();
                } else if (result.getCode() == 1007) {
                    ForgetPasswordActivity.this.showToast(result.getMessage());
                    ForgetPasswordActivity.this.getPresenter().requestImageCode();
                    edtImgYzm.setText("");
                    ivDelecteImg.setVisibility(View.GONE);
                } else {
                    ForgetPasswordActivity.this.showToast(result.getMessage());
                    edtYzm.setText("");
                    ivDelecteSms.setVisibility(View.GONE);
                }
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {
    }

    /**
     * Next is enabled only when the SMS code is non-empty and, while the image row is visible, the
     * image code is also non-empty.
     */
    private void setBtnRegisterEnable() {
        if (llImageYzm.getVisibility() == View.VISIBLE) {
            if (edtYzm.getText().toString().length() > 0 && edtImgYzm.length() > 0) {
                btnNextSteap.setEnabled(true);
            } else {
                btnNextSteap.setEnabled(false);
            }
        } else {
            if (edtYzm.getText().toString().length() > 0) {
                btnNextSteap.setEnabled(true);
            } else {
                btnNextSteap.setEnabled(false);
            }
        }
    }

    /**
     * Both fields share this watcher, so the focused field decides which clear icon changes. For
     * example, typing the first character into the focused SMS field shows ivDelecteSms, and
     * deleting the last one hides it.
     */
    @Override
    public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
        setBtnRegisterEnable();
        if (charSequence.length() > 0) {
            if (edtYzm.hasFocus()) {
                ivDelecteSms.setVisibility(View.VISIBLE);
            } else if (edtImgYzm.hasFocus()) {
                ivDelecteImg.setVisibility(View.VISIBLE);
            }
        } else {
            if (edtYzm.hasFocus()) {
                ivDelecteSms.setVisibility(View.GONE);
            } else if (edtImgYzm.hasFocus()) {
                ivDelecteImg.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void afterTextChanged(Editable editable) {

    }

    /**
     * Stores the phone number under the same key that handleIntent reads.
     */
    public static void startForgetPwdActivity(Activity context, String phone) {
        Intent intent = new Intent(context, ForgetPasswordActivity.class);
        intent.putExtra("PHONE_NUM", phone);
        context.startActivity(intent);
    }

    /**
     * yzmType 1 matches the type used when requesting the SMS code. imgYzm is added only while the
     * image row is visible.
     */
    public Map<String, String> getYzmPostParams() {
        HashMap<String, String> params = new HashMap<>();
        params.put("phone", phnNum);
        params.put("yzmType", "1");
        params.put("random", edtYzm.getText().toString().trim());
        if (llImageYzm.getVisibility() == View.VISIBLE) {
            params.put("imgYzm", edtImgYzm.getText().toString().trim());
        }
        return params;
    }


    @Override
    protected void onDestroy() {
        // Both text watchers and the keyboard patch are released before super.onDestroy.
        keyboardPatchTips.disable();
        ActivityUtils.fixInputMethodMemoryLeak(BaseApplication.getInstance());
        edtYzm.removeTextChangedListener(this);
        edtImgYzm.removeTextChangedListener(this);
        super.onDestroy();
    }
}
