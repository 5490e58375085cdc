/*
 * Wires BindBankCardActivity's views for ButterKnife. The constructor looks up each required id in
 * the given view tree and stores the typed views in the activity's fields. It also routes clicks
 * on three delete icons, the next button and the card-type row to the activity's single
 * onViewClicked(View), which has to tell them apart by view id. The click targets are also kept
 * here so unbind() can detach their listeners. unbind() may run only once, and afterwards the
 * activity's view fields are null.
 */
package com.fentaren.tips.recharge.activity;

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

import com.fentaren.tips.recharge.R;

public class BindBankCardActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound. unbind() sets it to null, and that is how a second unbind() call is
     * detected.
     */
    private BindBankCardActivity target;

    /**
     * Raw views that received click listeners, kept only so unbind() can remove those listeners
     * again.
     */
    private View ivDelecteUserNameView;
    private View ivDelecteUserIdView;

    private View ivDelecteBankNumView;

    /**
     * The card-type row is a click target with no field on the activity, so this is its only
     * reference.
     */
    private View rlBankCardTypeView;

    private View btnNextSteapView;

    @UiThread
    public BindBankCardActivity_ViewBinding(BindBankCardActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public BindBankCardActivity_ViewBinding(final BindBankCardActivity target, View source) {
        this.target = target;

        target.edtUserName = Utils.findRequiredViewAsType(source, R.id.edt_user_name, "field 'edtUserName'", EditText.class);
        View view;
        // Views that are both a field and a click target are looked up once as a plain View, cast
        // for the field, then reused for the listener.
        view = Utils.findRequiredView(source, R.id.iv_delecte_user_name, "field 'ivDelecteUserName' and method 'onViewClicked'");
        target.ivDelecteUserName = Utils.castView(view, R.id.iv_delecte_user_name, "field 'ivDelecteUserName'", ImageView.class);
        ivDelecteUserNameView = view;
        // Every bound view forwards to the same onViewClicked, so the activity must branch on
        // v.getId() to know which view was clicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edtUserId = Utils.findRequiredViewAsType(source, R.id.edt_user_id, "field 'edtUserId'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_delecte_user_id, "field 'ivDelecteUserId' and method 'onViewClicked'");
        target.ivDelecteUserId = Utils.castView(view, R.id.iv_delecte_user_id, "field 'ivDelecteUserId'", ImageView.class);
        ivDelecteUserIdView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.edtBankNum = Utils.findRequiredViewAsType(source, R.id.edt_bank_num, "field 'edtBankNum'", EditText.class);
        view = Utils.findRequiredView(source, R.id.iv_delecte_bank_num, "field 'ivDelecteBankNum' and method 'onViewClicked'");
        target.ivDelecteBankNum = Utils.castView(view, R.id.iv_delecte_bank_num, "field 'ivDelecteBankNum'", ImageView.class);
        ivDelecteBankNumView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvBankCardType = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_type, "field 'tvBankCardType'", TextView.class);
        view = Utils.findRequiredView(source, R.id.btn_next_steap, "field 'btnNextSteap' and method 'onViewClicked'");
        target.btnNextSteap = Utils.castView(view, R.id.btn_next_steap, "field 'btnNextSteap'", Button.class);
        btnNextSteapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The card-type row is looked up only as a click target: no cast, and nothing is assigned
        // on the activity.
        view = Utils.findRequiredView(source, R.id.rl_bank_card_type, "method 'onViewClicked'");
        rlBankCardTypeView = view;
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
        BindBankCardActivity target = this.target;
        // Clearing target before anything else makes a repeated call fail fast here, instead of
        // dereferencing listener views that were already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.edtUserName = null;
        target.ivDelecteUserName = null;
        target.edtUserId = null;
        target.ivDelecteUserId = null;
        target.edtBankNum = null;
        target.ivDelecteBankNum = null;
        target.tvBankCardType = null;
        target.btnNextSteap = null;

        // Removing each listener drops the anonymous listener's hold on the activity, which it
        // captured through the final target parameter.
        ivDelecteUserNameView.setOnClickListener(null);
        ivDelecteUserNameView = null;
        ivDelecteUserIdView.setOnClickListener(null);
        ivDelecteUserIdView = null;
        ivDelecteBankNumView.setOnClickListener(null);
        ivDelecteBankNumView = null;
        btnNextSteapView.setOnClickListener(null);
        btnNextSteapView = null;
        rlBankCardTypeView.setOnClickListener(null);
        rlBankCardTypeView = null;
    }
}
