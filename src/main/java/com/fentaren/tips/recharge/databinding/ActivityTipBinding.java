/*
 * Holds the four views that have ids and the vm variable. ActivityTipBindingImpl supplies them
 * through the constructor and implements setVm.
 */
package com.fentaren.tips.recharge.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.fentaren.tips.recharge.vm.TipsViewModel;

/**
 * Binding of layout activity_tip: its views with ids and the variable vm (TipsViewModel).
 */
public abstract class ActivityTipBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView rvTip;
    @NonNull
    public final AppCompatButton tvTip;
    @NonNull
    public final TextView tvTipNickname;
    @NonNull
    public final TextView tvTipTitle;

    /**
     * Read by getVm and assigned by the implementation's setVm, which also schedules the rebind.
     */
    @Bindable
    protected TipsViewModel mVm;

    /**
     * localFieldCount is the number of observable fields the subclass may watch. The views arrive
     * already located in the inflated layout.
     */
    protected ActivityTipBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
                                 RecyclerView rvTip, AppCompatButton tvTip, TextView tvTipNickname, TextView tvTipTitle) {
        super(bindingComponent, root, localFieldCount);
        this.rvTip = rvTip;
        this.tvTip = tvTip;
        this.tvTipNickname = tvTipNickname;
        this.tvTipTitle = tvTipTitle;
    }

    public abstract void setVm(@Nullable TipsViewModel vm);

    /**
     * Returns null until setVm has been called.
     */
    @Nullable
    public TipsViewModel getVm() {
        return mVm;
    }
}
