/*
 * Password login screen for a phone number passed in as an argument. newInstance stores the number
 * in the bundle, and handleBundle reads it back into phoneNum. initViews then shows the number
 * masked, loads the cached account's avatar and focuses the password box. Typing in the password
 * box drives the login button through the TextWatcher callbacks. onViewClicked sends a click to
 * LoginActivity's login, to the forget-password screen or to a listener that switches to another
 * login form, or it toggles password visibility.
 */
package com.fentaren.tips.user.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.fentaren.common.analytics.UmengAnalytics;
import com.fentaren.common.base.BaseMVPFragment;
import com.fentaren.common.db.UserAccount;
import com.fentaren.common.guard.CallOnceGuard;
import com.fentaren.common.imageloader.ImageLoader;
import com.fentaren.common.imageloader.ImageOptions;
import com.fentaren.common.utils.ActivityUtils;
import com.fentaren.common.utils.BundleBuilder;
import com.fentaren.common.utils.UserDbHelper;
import com.fentaren.common.widget.RoundImageView;
import com.fentaren.tips.user.R;
import com.fentaren.tips.user.activity.ForgetPasswordActivity;
import com.fentaren.tips.user.activity.LoginActivity;

public class LoginHasCacheFragment extends BaseMVPFragment implements TextWatcher {
    /**
     * Phone number from the "PHONE_NUM" argument; if it is null the label is blank, and the null
     * still goes to the account lookup, login and forget-password calls.
     */
    String phoneNum;

    /**
     * Stays null unless the host calls setListener; while null, the other-account link does
     * nothing.
     */
    OtherLoginListener listener;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.edt_pwd)
    EditText edtPwd;
    @BindView(R.id.iv_pwd_status)
    ImageView ivPwdStatus;
    @BindView(R.id.tv_phone_num)
    TextView tvPhoneNum;
    @BindView(R.id.riv_avatar)
    RoundImageView rivAvator;

    /**
     * Stores the number in the "PHONE_NUM" fragment argument, which Android keeps across fragment
     * re-creation and which handleBundle reads back.
     */
    public static LoginHasCacheFragment newInstance(String phoneNum) {
        Bundle bundle = BundleBuilder.create()
                .putString("PHONE_NUM", phoneNum)
                .build();
        LoginHasCacheFragment fragment = new LoginHasCacheFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getContentLayoutID() {
        return R.layout.fragment_login_has_cache;
    }

    /**
     * With phoneNum "13812345678" the label reads "138****5678"; text with no run of eleven digits
     * is shown unchanged.
     */
    @Override
    protected void initViews(@NonNull View view) {
        // Show the phone number with its middle four digits masked
        tvPhoneNum.setText(TextUtils.isEmpty(phoneNum) ? "" : phoneNum.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2"));
        edtPwd.addTextChangedListener(this);

        // With no stored account or an empty avatar URL the default header drawable is loaded;
        // otherwise the URL is displayed with the same default drawable passed in its
        // ImageOptions.
        UserAccount accoutInfo = UserDbHelper.findByPhone(phoneNum);
        String avatarUrl = accoutInfo == null ? "" : accoutInfo.getAvatarUrl();
        if (TextUtils.isEmpty(avatarUrl)) {
            ImageLoader.loadResource(rivAvator, com.fentaren.tips.user.R.drawable.ic_default_header, ImageOptions.create(com.fentaren.tips.user.R.drawable.ic_default_header, com.fentaren.tips.user.R.drawable.ic_default_header));
        } else {
            ImageLoader.display(rivAvator, avatarUrl, ImageOptions.create(com.fentaren.tips.user.R.drawable.ic_default_header, com.fentaren.tips.user.R.drawable.ic_default_header));
        }

        ActivityUtils.showKeyboard(edtPwd);
    }

    @Override
    protected void handleBundle(@NonNull Bundle bundle) {
        super.handleBundle(bundle);

        // The null default leaves phoneNum null when the argument is absent.
        phoneNum = bundle.getString("PHONE_NUM", null);
    }

    @OnClick({R.id.btn_login, R.id.tv_other_acount_login, R.id.tv_forget_pwd, R.id.iv_pwd_status})
    public void onViewClicked(View view) {
        // When CallOnceGuard returns true for this view's id, the click is dropped before any
        // branch runs.
        if (CallOnceGuard.checkOnce(view.getId())) {
            return;
        }
        int id = view.getId();
        if (id == R.id.btn_login) {
            ((LoginActivity) getActivity()).startLogin(phoneNum, edtPwd.getText().toString().trim());
            UmengAnalytics.trackEvent(getContext(),"dl");
        } else if (id == R.id.tv_other_acount_login) {
            if (listener == null) {
                return;
            }
            listener.switchToOtherLogin();
        } else if (id == R.id.tv_forget_pwd) {
            ForgetPasswordActivity.startForgetPwdActivity(getActivity(), phoneNum);
            UmengAnalytics.trackEvent(getContext(),"wjmm");
        } else if (id == R.id.iv_pwd_status) {
            // A selected icon means the password is currently visible; each branch flips the input
            // type and the icon state, then puts the cursor after the last character so typing
            // continues at the end.
            if (ivPwdStatus.isSelected()) {
                edtPwd.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                ivPwdStatus.setSelected(false);
                edtPwd.setSelection(edtPwd.getText().toString().length());
            } else {
                edtPwd.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD);
                ivPwdStatus.setSelected(true);
                edtPwd.setSelection(edtPwd.getText().toString().length());
            }
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Login is enabled from six characters on, e.g. "abc12" keeps it disabled and "abc123"
        // enables it.
        btnLogin.setEnabled(s.length() >= 6);
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * Returns this so the call can be chained after newInstance.
     */
    public LoginHasCacheFragment setListener(OtherLoginListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public void onDestroyView() {
        // Pairs with the addTextChangedListener call in initViews, so the old password box stops
        // calling back into this fragment.
        edtPwd.removeTextChangedListener(this);
        ActivityUtils.hideKeyboard(getActivity());
        super.onDestroyView();
    }

    /**
     * Implemented by the host to replace this form with the other-account login when
     * tv_other_acount_login is tapped.
     */
    public interface OtherLoginListener {
        void switchToOtherLogin();
    }
}
