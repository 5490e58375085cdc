/*
 * Binds LoginNoCacheFragment's phone field, quick-login button and clear icon from the inflated
 * layout. It wires those two plus the third-party link to onViewClicked through debouncing
 * listeners. unbind clears the fields and listeners, and throws if called a second time.
 */
package com.fentaren.tips.user.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentaren.tips.user.R;

public class LoginNoCacheFragment_ViewBinding implements Unbinder {
    private LoginNoCacheFragment target;

    /**
     * Held only so unbind can detach each listener.
     */
    private View viewBtnQuickLogin;
    private View viewIvDelecte;
    private View viewTvThirdPartyLogin;

    @UiThread
    public LoginNoCacheFragment_ViewBinding(final LoginNoCacheFragment target, View source) {
        this.target = target;

        View view;
        // A missing or wrongly typed id throws during binding, with the field named in the
        // message.
        target.edtPhnNum = Utils.findRequiredViewAsType(source, R.id.edt_phn_num, "field 'edtPhnNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.btn_quick_login, "field 'btnQucikLogin' and method 'onViewClicked'");
        target.btnQucikLogin = Utils.castView(view, R.id.btn_quick_login, "field 'btnQucikLogin'", Button.class);
        viewBtnQuickLogin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delecte, "field 'ivDelecte' and method 'onViewClicked'");
        target.ivDelecte = Utils.castView(view, R.id.iv_delecte, "field 'ivDelecte'", ImageView.class);
        viewIvDelecte = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // tv_third_party_login has no field in the fragment; only its click is bound.
        view = Utils.findRequiredView(source, R.id.tv_third_party_login, "method 'onViewClicked'");
        viewTvThirdPartyLogin = view;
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
        LoginNoCacheFragment target = this.target;
        // target doubles as the bound flag: null means unbind has already run.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtPhnNum = null;
        target.btnQucikLogin = null;
        target.ivDelecte = null;

        viewBtnQuickLogin.setOnClickListener(null);
        viewBtnQuickLogin = null;
        viewIvDelecte.setOnClickListener(null);
        viewIvDelecte = null;
        viewTvThirdPartyLogin.setOnClickListener(null);
        viewTvThirdPartyLogin = null;

    }
}
