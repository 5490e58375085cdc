/*
 * Connects LoginHasCacheFragment's annotated fields and its onViewClicked handler to the inflated
 * layout, and later clears them. The constructor looks up each id in the source view, casts it and
 * assigns it to the fragment. For the four clickable ids it installs a debouncing listener that
 * forwards to onViewClicked. unbind reverses this: it nulls the fragment's view fields, removes
 * the listeners, and succeeds only once.
 */
package com.fentaren.tips.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentaren.common.widget.RoundImageView;
import com.fentaren.tips.user.R;

public class LoginHasCacheFragment_ViewBinding implements Unbinder {
    /**
     * Fragment being bound; unbind sets it to null, which is how a second unbind is detected.
     */
    private LoginHasCacheFragment target;

    /**
     * These view references are kept only so unbind can remove the click listener from each
     * clickable view.
     */
    private View viewBtnLogin;
    private View viewTvForgetPwd;
    private View viewTvOtherAcountLogin;
    private View viewIvPwdStatus;

    @UiThread
    public LoginHasCacheFragment_ViewBinding(final LoginHasCacheFragment target, View source) {
        this.target = target;

        View view;
        // The ButterKnife lookup helpers throw if the id is missing or has another type, naming
        // the field in the message.
        target.edtPwd = Utils.findRequiredViewAsType(source, R.id.edt_pwd, "field 'edtPwd'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'btnLogin' and method 'onViewClicked'");
        target.btnLogin = Utils.castView(view, R.id.btn_login, "field 'btnLogin'", Button.class);
        viewBtnLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_pwd_status, "field 'ivPwdStatus' and method 'onViewClicked'");
        target.ivPwdStatus = Utils.castView(view, R.id.iv_pwd_status, "field 'ivPwdStatus'", ImageView.class);
        viewIvPwdStatus = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.rivAvator = Utils.findRequiredViewAsType(source, R.id.riv_avatar, "field 'rivAvator'", RoundImageView.class);
        // tv_other_acount_login and tv_forget_pwd have no field in the fragment; only their clicks
        // are wired.
        view = Utils.findRequiredView(source, R.id.tv_other_acount_login, "method 'onViewClicked'");
        viewTvOtherAcountLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
        viewTvForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LoginHasCacheFragment target = this.target;
        // A second call fails here instead of reaching the listener views that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling the fields drops the fragment's references to the old view tree.
        target.edtPwd = null;
        target.btnLogin = null;
        target.tvPhoneNum = null;
        target.ivPwdStatus = null;
        target.rivAvator = null;

        viewBtnLogin.setOnClickListener(null);
        viewBtnLogin = null;
        viewIvPwdStatus.setOnClickListener(null);
        viewIvPwdStatus = null;
        viewTvOtherAcountLogin.setOnClickListener(null);
        viewTvOtherAcountLogin = null;
        viewTvForgetPwd.setOnClickListener(null);
        viewTvForgetPwd = null;

    }
}
