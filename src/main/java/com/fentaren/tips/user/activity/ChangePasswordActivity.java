/*
 * Changes the account password through a presenter. Three password fields each have a clear icon
 * and a show/hide toggle. The confirm button is enabled only while all three entries are 6 to 16
 * characters long. On confirm, sure() checks the network, both password formats, the confirmation
 * match and that the new password differs from the old one. It then builds an encrypted request
 * keyed by the phone number from the intent. The contract's success callback logs the user out,
 * opens the main route and closes this screen.
 */
package com.fentaren.tips.user.activity;

import android.app.Activity;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.fentaren.common.BaseApplication;
import com.fentaren.common.base.BaseMVPActivity;
import com.fentaren.common.crypto.Base64Encoder;
import com.fentaren.common.crypto.CryptoUtils;
import com.fentaren.common.utils.ActivityUtils;
import com.fentaren.common.utils.NetworkHelper;
import com.fentaren.common.utils.ToastUtils;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.contract.ChangePasswordContract;
import com.fentaren.tips.user.presenter.ChangePasswordPrensenter;
import com.fentaren.tips.user.utils.AccountUtils;

import java.util.HashMap;

public class ChangePasswordActivity extends BaseMVPActivity<ChangePasswordPrensenter> implements TextWatcher, ChangePasswordContract.View2 {
    @BindView(R.id.edt_old_pwd)
    EditText edtOldPwd;
    @BindView(R.id.iv_delecte_old_pwd)
    ImageView ivDelecteOldPwd;
    @BindView(R.id.iv_old_pwd_status)
    ImageView ivOldPwdStatus;
    @BindView(R.id.edt_new_pwd)
    EditText edtNewPwd;
    @BindView(R.id.iv_delecte_new_pwd)
    ImageView ivDelecteNewPwd;
    @BindView(R.id.iv_new_pwd_status)
    ImageView ivNewPwdStatus;
    @BindView(R.id.edt_check_new_pwd)
    EditText edtCheckNewPwd;
    @BindView(R.id.iv_delete_check_new_pwd)
    ImageView ivDeleteCheckNewPwd;
    @BindView(R.id.iv_check_new_pwd_status)
    ImageView ivCheckNewPwdStatus;
    @BindView(R.id.btn_sure)
    Button btnSure;
    /**
     * Read from the "PHONE_NUM" extra and sent as "phone"; startChangePasswordActivity sets it.
     */
    String phn;//手机号，传递过来的。

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_change_password;
    }

    @Override
    protected CharSequence title() {
        return getString(R.string.user_change_password);
    }

    @Override
    protected void initViews() {
        edtOldPwd.addTextChangedListener(this);
        edtNewPwd.addTextChangedListener(this);
        edtCheckNewPwd.addTextChangedListener(this);
        // All three fields start masked, which keeps the initial state matching the toggle icons
        // being unselected.
        edtOldPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        edtNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        edtCheckNewPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        ActivityUtils.showKeyboard(edtOldPwd);
    }

    @Override
    protected void handleIntent(@NonNull Intent intent) {
        phn = intent.getStringExtra("PHONE_NUM");
    }

    @OnClick({R.id.iv_delecte_old_pwd, R.id.iv_old_pwd_status, R.id.iv_delecte_new_pwd, R.id.iv_new_pwd_status,
            R.id.iv_delete_check_new_pwd, R.id.iv_check_new_pwd_status, R.id.btn_sure})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i == R.id.iv_delecte_old_pwd) {
            edtOldPwd.setText("");

        } else if (i == R.id.iv_old_pwd_status) {
            switchEdtStatus(edtOldPwd, ivOldPwdStatus);
        } else if (i == R.id.iv_delecte_new_pwd) {
            edtNewPwd.setText("");

        } else if (i == R.id.iv_new_pwd_status) {
            switchEdtStatus(edtNewPwd, ivNewPwdStatus);
        } else if (i == R.id.iv_delete_check_new_pwd) {
            edtCheckNewPwd.setText("");

        } else if (i == R.id.iv_check_new_pwd_status) {
            switchEdtStatus(edtCheckNewPwd, ivCheckNewPwdStatus);
        } else if (i == R.id.btn_sure) {
            sure();
        }
    }

    @Override
    public void onBackClick() {
        super.onBackClick();
        ActivityUtils.hideKeyboard(this);
    }

    @Override
    protected void onDestroy() {
        ActivityUtils.fixInputMethodMemoryLeak(BaseApplication.getInstance());
        super.onDestroy();
    }

    private void sure() {

        String oldPwd = edtOldPwd.getText().toString().trim();
        String newPwd = edtNewPwd.getText().toString().trim();
        String checkNewPwd = edtCheckNewPwd.getText().toString().trim();

        // Checks run in this order, and the first failure shows its own message and stops without
        // a request.
        if (!NetworkHelper.isNetworkAvailable(getContext())) {
            ToastUtils.showToast(getString(R.string.net_error_late_change));
            return;
        }
        // The lookaheads require at least one digit and one letter, so "abc123" passes while
        // "123456" and "abcdef" fail; the same pattern is then applied to the new password.
        if (!oldPwd.matches("^(?=.*\\d)(?=.*[a-zA-Z])[@~,:&*?!_#/=+^\\\\;%]?.{6,16}$")) {
            ToastUtils.showToast(getString(R.string.old_paw_error));
            return;
        }
        if (!newPwd.matches("^(?=.*\\d)(?=.*[a-zA-Z])[@~,:&*?!_#/=+^\\\\;%]?.{6,16}$")) {
            ToastUtils.showToast(getString(R.string.pwd_rex_tip));
            return;
        }
        if (!TextUtils.equals(newPwd, checkNewPwd)) {
            ToastUtils.showToast(getString(R.string.check_new_pwd_error));
            return;
        }
        // A new password equal to the old one is rejected even when it passes every earlier check.
        if (TextUtils.equals(newPwd, oldPwd)) {
            ToastUtils.showToast(getString(R.string.check_new_and_old_equal));
            return;
        }
        // A fresh map is built on each confirm, so no values are left over from an earlier
        // attempt.
        HashMap<String, String> param = new HashMap<>();
        param.put("phone", phn);
        try {
            // each password is encoded, then encrypted with a freshly loaded key
            String encryptOldPwd = CryptoUtils.encrypt(CryptoUtils.loadPublicKey(CryptoUtils.getPublicKey()), Base64Encoder.encode(oldPwd.getBytes()).getBytes());
            String encryptNewPwd = CryptoUtils.encrypt(CryptoUtils.loadPublicKey(CryptoUtils.getPublicKey()), Base64Encoder.encode(newPwd.getBytes()).getBytes());
            String encryptCheckNewPwd = CryptoUtils.encrypt(CryptoUtils.loadPublicKey(CryptoUtils.getPublicKey()), Base64Encoder.encode(checkNewPwd.getBytes()).getBytes());
            param.put("oldPassword", encryptOldPwd);
            param.put("newPassword", encryptNewPwd);
            param.put("newSecPassword", encryptCheckNewPwd);
        } catch (Exception e) {
            // Any failure while loading the key or encrypting aborts the change without calling
            // the presenter.
            e.printStackTrace();
            return;
        }

        // The presenter sends the request; this activity reacts only through
        // handleChangePasswordSuccess.
        getPresenter().changePassword(param);

    }

    private void switchEdtStatus(EditText edt, ImageView flagIcon) {
        // Focus is taken first so the field being toggled keeps the cursor and counts as focused
        // for the clear-icon logic.
        edt.requestFocus();
        // The icon's selected state records whether the text is currently shown: selected means
        // shown, so a click masks it again.
        if (flagIcon.isSelected()) {
            edt.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
            flagIcon.setSelected(false);
            // Moves the cursor back to the end of the text after the input type changes.
            edt.setSelection(edt.getText().toString().length());
        } else {
            edt.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
            flagIcon.setSelected(true);
            edt.setSelection(edt.getText().toString().length());
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // All three fields share this watcher, so every field is re-read rather than relying on s.
        String oldPwd = edtOldPwd.getText().toString();
        String newPwd = edtNewPwd.getText().toString();
        String checkNewPwd = edtCheckNewPwd.getText().toString();
        //确定按钮可用状态
        if (oldPwd.length() >= 6 && oldPwd.length() <= 16 && newPwd.length() >= 6 && newPwd.length() <= 16 && checkNewPwd.length() >= 6 && checkNewPwd.length() <= 16) {
            btnSure.setEnabled(true);

        } else {
            btnSure.setEnabled(false);

        }
        handleEditTextContentLenth(edtOldPwd, oldPwd, ivDelecteOldPwd);
        handleEditTextContentLenth(edtNewPwd, newPwd, ivDelecteNewPwd);
        handleEditTextContentLenth(edtCheckNewPwd, checkNewPwd, ivDeleteCheckNewPwd);

    }

    private void handleEditTextContentLenth(EditText edt, String content, ImageView ivDelete) {
        // Only the focused field's clear icon is updated, so the icons of unfocused fields keep
        // their last visibility.
        if (!edt.hasFocus()) {
            return;
        }
        if (content.length() > 0) {
            ivDelete.setVisibility(View.VISIBLE);

        } else {
            ivDelete.setVisibility(View.GONE);
        }

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    public static void startChangePasswordActivity(Activity activity, String phone) {

        Intent intent = new Intent(activity, ChangePasswordActivity.class);
        intent.putExtra("PHONE_NUM", phone);
        // Started without a result, because on success this screen navigates elsewhere itself.
        activity.startActivity(intent);
    }

    //修改成功后的相关处理
    @Override
    public void handleChangePasswordSuccess() {

        // Logs out first, then opens the "/app/main" route with KEY_MAIN_DEFAULT_SELECT_TAB set to
        // 4 and finishes this activity.
        AccountUtils.logout(getContext(), false, false);

        ARouter.getInstance().build("/app/main").withInt("KEY_MAIN_DEFAULT_SELECT_TAB", 4).navigation();
        finish();

    }
}
