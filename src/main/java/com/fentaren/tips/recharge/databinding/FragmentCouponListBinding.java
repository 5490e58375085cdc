/*
 * Holds the six views that have ids and the vm variable: an exchange row with its code box and
 * button, and a refresh layout around a scroll view holding the coupon list.
 * FragmentCouponListBindingImpl fills these and implements setVm.
 */
package com.fentaren.tips.recharge.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentaren.tips.recharge.vm.CouponListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * Binding of layout fragment_coupon_list: its views with ids and the variable vm
 * (CouponListViewModel).
 */
public abstract class FragmentCouponListBinding extends ViewDataBinding {

    @NonNull
    public final LinearLayout llExchange;
    @NonNull
    public final EditText edtExchangeCode;
    @NonNull
    public final TextView tvExchange;
    @NonNull
    public final SmartRefreshLayout srlCouponList;
    @NonNull
    public final NestedScrollView nsvCouponList;
    @NonNull
    public final RecyclerView rcvCoupons;

    /**
     * Read by getVm and assigned by the implementation's setVm, which also triggers a rebind.
     */
    @Bindable
    protected CouponListViewModel mVm;

    /**
     * The views come in the order the implementation locates them. localFieldCount tells the base
     * class how many observables it may register.
     */
    protected FragmentCouponListBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                        LinearLayout llExchange, EditText edtExchangeCode, TextView tvExchange,
                                        SmartRefreshLayout srlCouponList, NestedScrollView nsvCouponList, RecyclerView rcvCoupons) {
        super(bindingComponent, root, localFieldCount);
        this.llExchange = llExchange;
        this.edtExchangeCode = edtExchangeCode;
        this.tvExchange = tvExchange;
        this.srlCouponList = srlCouponList;
        this.nsvCouponList = nsvCouponList;
        this.rcvCoupons = rcvCoupons;
    }

    public abstract void setVm(@Nullable CouponListViewModel vm);

    /**
     * Returns null until setVm has been called.
     */
    @Nullable
    public CouponListViewModel getVm() {
        return mVm;
    }
}
