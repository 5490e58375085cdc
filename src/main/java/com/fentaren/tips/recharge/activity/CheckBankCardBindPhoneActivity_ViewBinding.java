/*
 * Wires CheckBankCardBindPhoneActivity's views. The constructor finds each required id in the
 * source tree, assigns the typed views to the activity's fields, and attaches debouncing click
 * listeners that all call the activity's onViewClicked(View), which branches on the id. The four
 * click targets are also held here so unbind() can remove their listeners. unbind() nulls the
 * activity's fields and must run only once.
 */
package com.fentaren.tips.recharge.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentaren.tips.recharge.R;

public class CheckBankCardBindPhoneActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind() nulls it, which makes a second call fail.
     */
    private CheckBankCardBindPhoneActivity target;

    private View ivDelectePhoneView;

    private View btnNextSteapView;

    private View ivDelecteCvvView;

    /**
     * The expiry row is bound only for clicks; the activity has no field for it, so this is its
     * only reference.
     */
    private View rlEnsponeTimeView;

    @UiThread
    public CheckBankCardBindPhoneActivity_ViewBinding(CheckBankCardBindPhoneActivity target) {
        // Uses the window's decor view, so every id must be found somewhere in the activity's full
        // hierarchy.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CheckBankCardBindPhoneActivity_ViewBinding(final CheckBankCardBindPhoneActivity target, View source) {
        this.target = target;

        target.tvBankCardType = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_type, "field 'tvBankCardType'", TextView.class);
        target.edtPhn = Utils.findRequiredViewAsType(source, R.id.edt_phn, "field 'edtPhn'", EditText.class);
        View view;
        view = Utils.findRequiredView(source, R.id.iv_delecte_phone, "field 'ivDelectePhone' and method 'onViewClicked'");
        target.ivDelectePhone = Utils.castView(view, R.id.iv_delecte_phone, "field 'ivDelectePhone'", ImageView.class);
        ivDelectePhoneView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The next button is both a field and a click target. The activity's onTextChanged enables
        // and disables it while this listener stays attached.
        view = Utils.findRequiredView(source, R.id.btn_next_steap, "field 'btnNextSteap' and method 'onViewClicked'");
        target.btnNextSteap = Utils.castView(view, R.id.btn_next_steap, "field 'btnNextSteap'", Button.class);
        btnNextSteapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edtCvv = Utils.findRequiredViewAsType(source, R.id.edt_cvv, "field 'edtCvv'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_delecte_cvv, "field 'ivDelecteCvv' and method 'onViewClicked'");
        target.ivDelecteCvv = Utils.castView(view, R.id.iv_delecte_cvv, "field 'ivDelecteCvv'", ImageView.class);
        ivDelecteCvvView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These two are fields only: the activity toggles the layout's visibility, and the date
        // picker writes its label into the text view.
        target.llXinyongka = Utils.findRequiredViewAsType(source, R.id.ll_xinyongka, "field 'llXinyongka'", LinearLayout.class);
        target.tvEnsponeTime = Utils.findRequiredViewAsType(source, R.id.tv_enspone_time, "field 'tvEnsponeTime'", TextView.class);
        // The expiry row has only a listener, which leads to the activity's date picker through
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.rl_enspone_time, "method 'onViewClicked'");
        rlEnsponeTimeView = view;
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
        CheckBankCardBindPhoneActivity target = this.target;
        // Clearing target first makes a repeated call throw here, before any listener view that is
        // already null would be touched.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvBankCardType = null;
        target.edtPhn = null;
        target.ivDelectePhone = null;
        target.btnNextSteap = null;
        target.edtCvv = null;
        target.ivDelecteCvv = null;
        target.llXinyongka = null;
        target.tvEnsponeTime = null;

        // Detaching each listener releases its reference to the activity, which it captured as the
        // final target parameter.
        ivDelectePhoneView.setOnClickListener(null);
        ivDelectePhoneView = null;
        btnNextSteapView.setOnClickListener(null);
        btnNextSteapView = null;
        ivDelecteCvvView.setOnClickListener(null);
        ivDelecteCvvView = null;
        rlEnsponeTimeView.setOnClickListener(null);
        rlEnsponeTimeView = null;
    }
}
