/*
 * Finds the forgot-password screen's views under a root view, stores them in the activity's
 * fields, and sends clicks on four of them (tvYzm, ivDelecteSms, ivDelecteImg, btnNextSteap) to
 * the activity's single onViewClicked through debouncing listeners. The constructor must run after
 * the activity's layout is in place, because ButterKnife's required lookups throw when an id is
 * missing or the view has the wrong type. unbind undoes the binding by clearing the activity's
 * fields and detaching the listeners, and it may be called only once.
 */
package com.fentaren.tips.user.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fentaren.tips.user.R;

public class ForgetPasswordActivity_ViewBinding implements Unbinder {
    /**
     * Activity being bound; it is set to null in unbind, which is how a second unbind is detected.
     */
    private ForgetPasswordActivity target;

    /**
     * The clickable views are kept here as well as in the activity, so unbind can still remove
     * their listeners after it has nulled the activity's fields.
     */
    private View ivDelecteImgView;
    private View ivDelecteSmsView;
    private View tvYzmView;
    private View btnNextSteapView;

    @UiThread
    public ForgetPasswordActivity_ViewBinding(ForgetPasswordActivity target) {
        // Searches the whole window through the decor view, so setContentView must already have
        // been called on the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ForgetPasswordActivity_ViewBinding(final ForgetPasswordActivity target, View source) {
        this.target = target;

        View view;
        // The quoted description is only used in the exception message when the lookup or the cast
        // fails.
        target.edtYzm = Utils.findRequiredViewAsType(source, R.id.edt_yzm, "field 'edtYzm'", EditText.class);
        // The view is looked up once and then cast, so the same instance fills the field and
        // receives the click listener.
        view = Utils.findRequiredView(source, R.id.tv_yzm, "field 'tvYzm' and method 'onViewClicked'");
        target.tvYzm = Utils.castView(view, R.id.tv_yzm, "field 'tvYzm'", TextView.class);
        tvYzmView = view;
        // The debouncing listener ignores repeat clicks that arrive before it re-enables itself,
        // which stops double taps from running the handler twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All four clickable views share one handler, so the activity tells them apart by
                // the id of v.
                target.onViewClicked(v);
            }
        });
        target.edtImgYzm = Utils.findRequiredViewAsType(source, R.id.edt_img_yzm, "field 'edtImgYzm'", EditText.class);
        target.tvPhoneNum = Utils.findRequiredViewAsType(source, R.id.tv_phone_num, "field 'tvPhoneNum'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_delecte_sms, "field 'ivDelecteSms' and method 'onViewClicked'");
        target.ivDelecteSms = Utils.castView(view, R.id.iv_delecte_sms, "field 'ivDelecteSms'", ImageView.class);
        ivDelecteSmsView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_delecte_iamge, "field 'ivDelecteImg' and method 'onViewClicked'");
        target.ivDelecteImg = Utils.castView(view, R.id.iv_delecte_iamge, "field 'ivDelecteImg'", ImageView.class);
        ivDelecteImgView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.ivImageCode = Utils.findRequiredViewAsType(source, R.id.iv_image_code, "field 'ivImageCode'", ImageView.class);
        target.llImageYzm = Utils.findRequiredViewAsType(source, R.id.ll_image_yzm, "field 'llImageYzm'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.btn_next_steap, "field 'btnNextSteap' and method 'onViewClicked'");
        target.btnNextSteap = Utils.castView(view, R.id.btn_next_steap, "field 'btnNextSteap'", TextView.class);
        btnNextSteapView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Bound as a plain View with no cast, so any view type under this id is accepted.
        target.vLineImageFlag = Utils.findRequiredView(source, R.id.v_line_img_flag, "field 'vLineImageFlag'");
    }

    @Override
    @CallSuper
    public void unbind() {
        ForgetPasswordActivity target = this.target;
        // A second call fails here instead of dereferencing views that were already cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing the target first means a repeated call fails fast, even if a later step throws.
        this.target = null;

        target.edtYzm = null;
        target.tvYzm = null;
        target.edtImgYzm = null;
        target.tvPhoneNum = null;
        target.ivDelecteSms = null;
        target.ivDelecteImg = null;
        target.ivImageCode = null;
        target.llImageYzm = null;
        target.btnNextSteap = null;
        target.vLineImageFlag = null;

        // Removing the listeners drops the anonymous classes' references to the activity, so the
        // view tree no longer keeps it alive.
        tvYzmView.setOnClickListener(null);
        tvYzmView = null;
        ivDelecteSmsView.setOnClickListener(null);
        ivDelecteSmsView = null;
        ivDelecteImgView.setOnClickListener(null);
        ivDelecteImgView = null;
        btnNextSteapView.setOnClickListener(null);
        btnNextSteapView = null;
    }
}
