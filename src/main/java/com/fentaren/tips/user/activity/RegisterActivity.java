/*
 * Drives the phone-number registration screen. The phone number arrives through the Intent, and
 * for a third-party sign-in so do the platform and its profile map. The user enters an SMS code, a
 * password and, when the server asks for it, an image code, and the register button sends either a
 * plain registration or a quick (third-party) one. One TextWatcher, shared by the three inputs,
 * keeps the register button and each field's clear icon in step, and the checkbox listener re-runs
 * the same enable check. On success the returned account is saved through AccountUtils.
 */
package com.fentaren.tips.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.BaseApplication;
import com.fentaren.common.config.AppConfig2;
import com.fentaren.common.crypto.Base64Encoder;
import com.fentaren.common.crypto.CryptoUtils;
import com.fentaren.common.db.UserAccount;
import com.fentaren.common.guard.CallOnceGuard;
import com.fentaren.common.http.ApiClient;
import com.fentaren.common.http.HttpResult;
import com.fentaren.common.http.exception.HttpException;
import com.fentaren.common.rxjava.ProgressSubscriber;
import com.fentaren.common.utils.ActivityUtils;
import com.fentaren.common.utils.KeyboardPatch;
import com.fentaren.common.utils.MapUtil;
import com.fentaren.common.utils.ShareNavigator;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.common.widget.SingleCheckBoxView;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.api.UserApi;
import com.fentaren.tips.user.contract.RegisterContract;
import com.fentaren.tips.user.entity.RegisterResult;
import com.fentaren.tips.user.presenter.BaseSmsPresenter;
import com.fentaren.tips.user.utils.AccountUtils;

import java.io.Serializable;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

/**
 * Implements the presenter's view contract, so BaseSmsPresenter can call back for an already
 * registered number or a required image code and can drive the countdown label and image view
 * returned below.
 */
public class RegisterActivity extends BaseSmsActivity<BaseSmsPresenter> implements TextWatcher, SingleCheckBoxView.OnSingleCheckBoxViewClickListener, RegisterContract.View2 {


    @BindView(R.id.edt_img_yzm)
    EditText edtImgYzm;
    @BindView(R.id.iv_image_code)
    ImageView ivImageCode;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.iv_pwd_status)
    ImageView ivPwdStatus;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.btn_register)
    Button btnRegister;
    @BindView(R.id.single_check_box)
    SingleCheckBoxView singleCheckBoxView;
    @BindView(R.id.ll_image_yzm)
    LinearLayout llImageYzm;
    @BindView(R.id.v_line_img_flag)
    View vLineImageFlag;
    @BindView(R.id.iv_delecte_sms)
    ImageView ivDelecteSms;
    @BindView(R.id.edt_yzm)
    EditText edtYzm;
    @BindView(R.id.tv_yzm)
    TextView tvYzm;
    @BindView(R.id.iv_delecte_pwd)
    ImageView ivDelectePwd;
    @BindView(R.id.iv_delecte_iamge)
    ImageView ivDelecteImg;
    /**
     * Phone number from the Intent; it is shown in the greeting, sent as "phone" and stored in the
     * saved account.
     */
    String phnNum;
    /**
     * Non-empty only for a third-party sign-in; it picks quickRegister over register and is sent
     * as "plateform".
     */
    String plateform;
    String plateName;
    /**
     * Third-party profile values, read from the Intent only when plateform is non-empty; they feed
     * sex, openid, tokens and the profile fields of the quick registration.
     */
    Map<String, String> datas;
    /**
     * Enabled in initViews and disabled in onDestroy, so each enable has its matching disable.
     */
    KeyboardPatch keyboardPatchTips;

    @Override
    public void onBackClick() {
        super.onBackClick();
        ActivityUtils.hideKeyboard(RegisterActivity.this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    protected void initViews() {
        super.initViews();
        // The patch is attached to the scv_root scroll container, which is the view it adjusts for
        // the soft keyboard.
        keyboardPatchTips = new KeyboardPatch(this, findViewById(R.id.scv_root));
        keyboardPatchTips.enable();
        // Relies on phnNum being set by handleIntent first; string concatenation with a null field
        // would append "null".
        String showPhnNum = this.getString(R.string.hello)+ phnNum;
        tvPhoneNum.setText(showPhnNum);
        // The same watcher serves all three inputs, and onTextChanged gets only the text, so it
        // works out which field changed from focus.
        edtPwd.addTextChangedListener(this);
        edtYzm.addTextChangedListener(this);
        edtImgYzm.addTextChangedListener(this);
        singleCheckBoxView.setCustomonClickListener(this);
    }



    @Override
    protected void handleIntent(@NonNull Intent intent) {
        super.handleIntent(intent);

        // These extra keys must match the ones written by the two start methods below.
        phnNum = intent.getStringExtra("PHONE_NUM");
        plateform = intent.getStringExtra("PLATEFORM");
        // Name and profile map are only read for a third-party sign-in, leaving them null on the
        // plain path.
        if (!TextUtils.isEmpty(plateform)) {
            plateName = intent.getStringExtra("PLATEFORM_NAME");
            datas = (Map<String, String>) intent.getSerializableExtra("DATA");
        }
    }

    public static void startRegisterActivity(Activity context, String phnNum) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("PHONE_NUM", phnNum);
        context.startActivity(intent);
    }

    public static void startRegisterActivityFromThirdLogin(Activity context, String phnNum, String plateForm, String plateName, Map<String, String> datas) {
        Intent intent = new Intent(context, RegisterActivity.class);
        intent.putExtra("PHONE_NUM", phnNum);
        intent.putExtra("PLATEFORM", plateForm);
        intent.putExtra("PLATEFORM_NAME", plateName);
        // The cast requires the caller's map to be Serializable (a HashMap is); any other map type
        // throws ClassCastException here.
        intent.putExtra("DATA", (Serializable) datas);
        context.startActivity(intent);
        // The caller is finished, so pressing back from this screen does not return to it.
        context.finish();
    }

    @Override
    protected CharSequence title() {
        return this.getString(R.string.register);
    }

    @OnClick({R.id.tv_yzm, R.id.tv_agreement, R.id.iv_pwd_status, R.id.iv_delecte_sms,
            R.id.iv_delecte_pwd, R.id.iv_delecte_iamge, R.id.btn_register})
    public void onViewClicked(View view) {

        // When the guard reports this view id as already handled, the click is dropped.
        if (CallOnceGuard.checkOnce(view.getId())) {
            return;
        }

        int i = view.getId();
        if (i == R.id.tv_yzm) {
            // The image code is passed as null while its row is hidden, and "0" is the same type
            // value sent as yzmType at registration.
            getPresenter().getSmsCode(phnNum,
                    llImageYzm.getVisibility() == View.GONE ? null : edtImgYzm.getText().toString().trim(),
                    "0");
        } else if (i == R.id.tv_agreement) { //跳转到注册协议

            // The agreement page is opened only when the config holds a URL for this key;
            // otherwise the tap does nothing.
            String protocolUrl = AppConfig2.getInstance().getProtocolUrl("protocol_regist");
            if (!TextUtils.isEmpty(protocolUrl)) {
                ShareNavigator.openWebPageWithFlags(protocolUrl, false, false);
            }

        } else if (i == R.id.iv_pwd_status) {

            // The icon's selected state records whether the password is currently shown, and each
            // tap flips both the input type and that state.
            if (ivPwdStatus.isSelected()) {
                //按钮选中状态，点击以后执行逻辑：显示密文
                edtPwd.setInputType(EditorInfo.TYPE_CLASS_TEXT |
                        EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);

                ivPwdStatus.setSelected(false);
                // Changing the input type can move the cursor, so it is put back at the end of the
                // text.
                edtPwd.setSelection(edtPwd.getText().toString().length());
            } else {
                //按钮未选中，点击以后执行逻辑：显示明文
                edtPwd.setInputType(EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
                ivPwdStatus.setSelected(true);
                edtPwd.setSelection(edtPwd.getText().toString().length());
            }

        } else if (i == R.id.iv_delecte_sms) {
            // The text listener hides the icon only for a focused field, so the icon is hidden
            // here directly as well.
            edtYzm.setText("");
            ivDelecteSms.setVisibility(View.GONE);

        } else if (i == R.id.iv_delecte_pwd) {
            edtPwd.setText("");
            ivDelectePwd.setVisibility(View.GONE);

        } else if (i == R.id.iv_delecte_iamge) {
            edtImgYzm.setText("");
            ivDelecteImg.setVisibility(View.GONE);

        } else if (i == R.id.btn_register) {
            register();

        }


    }

    /**
     * Checks the trimmed password locally, then sends either the plain or the third-party
     * registration, depending on plateform. Both responses handle failure the same way.
     */
    private void register() {
        //注册请求
        String registerPwd = edtPwd.getText().toString().trim();
        // 6-16 characters containing at least one digit and one letter
        if (!registerPwd.matches("^(?=.*\\d)(?=.*[a-zA-Z])[@~,:&*?!_#/=+^\\\\;%]?.{6,16}$")) {
            ToastUtils.showToast(getString(R.string.pwd_rex_tip));
            return;
        }
        // An empty or null plateform means an ordinary registration, which closes this screen on
        // success.
        if (TextUtils.isEmpty(plateform)) {

            subscribe(ApiClient.getInstance().create(UserApi.class).register(getRegisterParams()),
                    new ProgressSubscriber<HttpResult<RegisterResult>>(getContext(), true, true) {
                        @Override
                        public void onHttpError(HttpException e) {
                            handleException(e);
                        }

                        @Override
                        public void onNext(HttpResult<RegisterResult> registerResultHttpRespond) {
                            if (registerResultHttpRespond.isSuccess()) {
                                savaUserInfor(registerResultHttpRespond.getData());
                                finish();
                            } else {
                                // Code 1007 gets a fresh image code and an emptied image field.
                                // Any other failure empties the SMS code field instead, and both
                                // show the server message.
                                if (registerResultHttpRespond.getCode() == 1007) {
                                    showToast(registerResultHttpRespond.getMessage());
                                    getPresenter().requestImageCode();
                                    edtImgYzm.setText("");
                                    ivDelecteImg.setVisibility(View.GONE);
                                } else {
                                    showToast(registerResultHttpRespond.getMessage());
                                    edtYzm.setText("");
                                    ivDelecteSms.setVisibility(View.GONE);
                                }
                            }
                        }

                    });
        } else {

            subscribe(ApiClient.getInstance().create(UserApi.class).quickRegister(getThirdLoginRegisterParams()),
                    new ProgressSubscriber<HttpResult<RegisterResult>>(getContext(), true, true) {
                        @Override
                        public void onHttpError(HttpException e) {
                            handleException(e);
                        }

                        @Override
                        public void onNext(HttpResult<RegisterResult> registerResultHttpRespond) {
                            if (registerResultHttpRespond.isSuccess()) {
                                savaUserInfor(registerResultHttpRespond.getData());
                                // NEW_TASK together with CLEAR_TASK replaces the whole back stack,
                                // so the main screen becomes the only task entry.
                                ARouter.getInstance().build("/app/main")
                                        .withFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK)
                                        .navigation(RegisterActivity.this);
                                finish();
                            } else {
                                if (registerResultHttpRespond.getCode() == 1007) {
                                    showToast(registerResultHttpRespond.getMessage());
                                    getPresenter().requestImageCode();
                                    edtImgYzm.setText("");
                                    ivDelecteImg.setVisibility(View.GONE);
                                } else {
                                    edtYzm.setText("");
                                    ivDelecteSms.setVisibility(View.GONE);
                                    showToast(registerResultHttpRespond.getMessage());
                                }
                            }
                        }

                    });
        }
    }

    /**
     * Builds the account from the server result plus the locally known phone number and the
     * current time, then adds the token and appid before saving.
     */
    private void savaUserInfor(RegisterResult resultBean) {
        //获取头像图片数据
        String imageName = resultBean.getHeadImgPath();
        //设置用户信息
        UserAccount userAccount = new UserAccount(null, resultBean.getNickid(), imageName,
                 phnNum, resultBean.getCustomid(),
                System.currentTimeMillis());

        //设置用户的令牌
        userAccount.setToken(resultBean.getToken());
        //设置用户的appid
        userAccount.setAppId(resultBean.getAppid());
        AccountUtils.saveAccount(getContext(), userAccount);
    }

    /**
     * Enables registration only when the SMS code and password are non-empty and the checkbox is
     * selected, plus the image code while its row is visible. For example, with the row visible
     * and the image field empty, the button stays disabled.
     */
    private void setBtnRegisterEnable() {

        if (llImageYzm.getVisibility() == View.VISIBLE) {
            if (edtYzm.getText().toString().length() > 0 && edtPwd.length() > 0 && singleCheckBoxView.isSelected() && edtImgYzm.length() > 0) {
                btnRegister.setEnabled(true);
            } else {
                btnRegister.setEnabled(false);
            }
        } else {
            if (edtYzm.getText().toString().length() > 0 && edtPwd.length() > 0 && singleCheckBoxView.isSelected()) {
                btnRegister.setEnabled(true);
            } else {
                btnRegister.setEnabled(false);
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        setBtnRegisterEnable();

        // Non-empty text shows the focused field's clear icon and empty text hides it. A field
        // without focus is left unchanged.
        if (s.length() > 0) {
            if (edtYzm.hasFocus()) {
                ivDelecteSms.setVisibility(View.VISIBLE);

            } else if (edtPwd.hasFocus()) {
                ivDelectePwd.setVisibility(View.VISIBLE);
            } else if (edtImgYzm.hasFocus()) {
                ivDelecteImg.setVisibility(View.VISIBLE);
            }
        } else {
            if (edtYzm.hasFocus()) {
                ivDelecteSms.setVisibility(View.GONE);
            } else if (edtPwd.hasFocus()) {
                ivDelectePwd.setVisibility(View.GONE);
            } else if (edtImgYzm.hasFocus()) {
                ivDelecteImg.setVisibility(View.GONE);
            }

        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Called when the presenter reports the number as taken: the login screen opens with the
     * number filled in, and this screen closes.
     */
    @Override
    public void handleHasRegister() {
        // 手机号已注册，返回登录界面，手机号填入进去
        LoginActivity.startLoginActivity(RegisterActivity.this, true, phnNum, true);
        finish();
    }

    /**
     * Showing the row also tightens the register-button rule and adds imgYzm to the request
     * parameters, since both check this visibility.
     */
    @Override
    public void handleHasNeedImageCode() {
        llImageYzm.setVisibility(View.VISIBLE);
        vLineImageFlag.setVisibility(View.VISIBLE);
        //获取图形验证码
        getPresenter().requestImageCode();
        ToastUtils.showToast("请输入图形验证码后获取短信验证码");
    }

    /**
     * These views are supplied to the presenter, which runs the SMS countdown on tvYzm and loads
     * the image code into ivImageCode.
     */
    @Override
    public TextView getTimeCountDownView() {
        return tvYzm;
    }

    @Override
    public ImageView getImageCodeView() {
        return ivImageCode;
    }

    /**
     * Parameters for the plain registration: phone, encrypted password, SMS code, the fixed type
     * "0", and the image code only while its row is visible.
     */
    private HashMap<String, String> getRegisterParams() {

        HashMap<String, String> params = new HashMap<>();
        //设置用户信息
        params.put("phone", phnNum);

        //设置用户的密码
        String registerPwd = edtPwd.getText().toString().trim();


        // Encrypted with the server's public key. If any step throws, the stack trace is printed
        // and the request goes out with no password entry.
        try {

            PublicKey key = CryptoUtils.loadPublicKey(CryptoUtils.getPublicKey());
            // The password is Base64-encoded before encryption, e.g. "abc123" becomes "YWJjMTIz",
            // and those bytes are encrypted with the loaded public key.
            String base64Pwd = Base64Encoder.encode(registerPwd.getBytes());
            params.put("password", CryptoUtils.encrypt(key, base64Pwd.getBytes()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("random", edtYzm.getText().toString().trim());
        params.put("yzmType", "0");

        // Matches the button rule: the image code is sent only while its row is visible.
        if (llImageYzm.getVisibility() == View.VISIBLE) {
            params.put("imgYzm", edtImgYzm.getText().toString().trim());
        }
        return params;
    }

    /**
     * Builds the same base fields as getRegisterParams, then adds the platform and the profile
     * values taken from datas.
     */
    private HashMap<String, String> getThirdLoginRegisterParams() {

        HashMap<String, String> params = new HashMap<>();
        //设置用户信息
        params.put("phone", phnNum);

        //设置用户的密码
        String registerPwd = edtPwd.getText().toString().trim();


        try {

            PublicKey key = CryptoUtils.loadPublicKey(CryptoUtils.getPublicKey());
            String base64Pwd = Base64Encoder.encode(registerPwd.getBytes());
            params.put("password", CryptoUtils.encrypt(key, base64Pwd.getBytes()));

        } catch (Exception e) {
            e.printStackTrace();
        }

        params.put("random", edtYzm.getText().toString().trim());
        params.put("yzmType", "0");

        if (llImageYzm.getVisibility() == View.VISIBLE) {
            params.put("imgYzm", edtImgYzm.getText().toString().trim());
        }
        params.put("plateform", plateform);
        params.put("plateName", plateName);

        // A gender equal to the literal shown maps to "1", any other non-null value maps to "2",
        // and a missing gender sends no "sex" entry.
        if (datas.get("gender") != null) {
            String gender = ("男".equals(datas.get("gender")) ? "1" : "2");
            params.put("sex", gender);
        }
        // Each call pairs a params key with a datas key, for example datas "name" feeds "nickName"
        // and "iconurl" feeds "headimgurl".
        MapUtil.copyValue(params, "openid", datas, "openid");
        MapUtil.copyValue(params, "access_token", datas, "access_token");
        MapUtil.copyValue(params, "unionid", datas, "unionid");
        MapUtil.copyValue(params, "refresh_token", datas, "refresh_token");

        MapUtil.copyValue(params, "nickName", datas, "name");
        MapUtil.copyValue(params, "country", datas, "country");
        MapUtil.copyValue(params, "province", datas, "province");
        MapUtil.copyValue(params, "city", datas, "city");
        MapUtil.copyValue(params, "headimgurl", datas, "iconurl");

        return params;
    }

    /**
     * Checkbox taps re-run the enable rule, because the checkbox is not covered by the text
     * watcher.
     */
    @Override
    public void onSingleCheckBoxViewClick() {
        setBtnRegisterEnable();
    }

    @Override
    protected void onDestroy() {
        // Undoes initViews: the keyboard patch is disabled and the shared watcher is detached from
        // every field before super runs.
        keyboardPatchTips.disable();
        edtImgYzm.removeTextChangedListener(this);
        edtPwd.removeTextChangedListener(this);
        edtYzm.removeTextChangedListener(this);
        ActivityUtils.fixInputMethodMemoryLeak(BaseApplication.getInstance());
        super.onDestroy();
    }

}
