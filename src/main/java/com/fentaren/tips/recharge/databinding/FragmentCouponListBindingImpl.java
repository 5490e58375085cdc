/*
 * Binds the exchange row to a CouponListViewModel in both directions. Changes to vm, vm.state or
 * vm.exchangeCode set bits in mDirtyFlags and request a rebind, and executeBindings then updates
 * visibility, text and the click listener for the bits it takes. Typing flows back through an
 * InverseBindingListener that writes vm.exchangeCode. A click on the button goes through a reused
 * OnClickListenerImpl to the current vm.
 */
package com.fentaren.tips.recharge.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.InverseBindingListener;
import android.databinding.ObservableField;
import android.databinding.ObservableInt;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.Nullable;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentaren.tips.recharge.BR;
import com.fentaren.tips.recharge.R;
import com.fentaren.tips.recharge.vm.CouponListViewModel;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

/**
 * fragment_coupon_list bound to its view model: the exchange row (binding_1) shows only while
 * vm.state is 0 (unused coupons); the code box (binding_2) is bound both ways to
 * vm.exchangeCode; the exchange button (binding_3) calls vm.exchange().
 */
public class FragmentCouponListBindingImpl extends FragmentCouponListBinding {

    /**
     * Slots 4 to 6 are found by id. Slots 0 to 3 are the root and the three bound views, seven
     * slots in all.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.srl_coupon_list, 4);
        sViewsWithIds.put(R.id.nsv_coupon_list, 5);
        sViewsWithIds.put(R.id.rcv_coupons, 6);
    }

    /** Dirty flags: vm.state, vm.exchangeCode, vm, everything. */
    private static final long FLAG_STATE = 0x1L;
    private static final long FLAG_CODE = 0x2L;
    private static final long FLAG_VM = 0x4L;
    private static final long FLAG_ALL = 0x8L;

    private final LinearLayout mboundView0;
    private long mDirtyFlags = -1;
    /**
     * Created on the first bind with a non-null vm and reused afterwards; only its target vm
     * changes.
     */
    private OnClickListenerImpl mVmExchange;

    /** Typing in the code box writes the text back to vm.exchangeCode. */
    private final InverseBindingListener edtExchangeCodeTextAttrChanged = new InverseBindingListener() {
        @Override
        public void onChange() {
            // Reads mVm at the moment of typing, so one listener serves whichever vm is set. With
            // no vm, the typed text is not stored.
            CouponListViewModel vm = mVm;
            if (vm != null) {
                vm.exchangeCode.set(TextViewBindingAdapter.getTextString(edtExchangeCode));
            }
        }
    };

    public FragmentCouponListBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private FragmentCouponListBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (LinearLayout) bindings[1], (EditText) bindings[2], (TextView) bindings[3],
                (SmartRefreshLayout) bindings[4], (NestedScrollView) bindings[5], (RecyclerView) bindings[6]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        llExchange.setTag(null);
        edtExchangeCode.setTag(null);
        tvExchange.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = FLAG_ALL;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (BR.vm == variableId) {
            setVm((CouponListViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable CouponListViewModel vm) {
        mVm = vm;
        synchronized (this) {
            mDirtyFlags |= FLAG_VM;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only whole-field changes reported with BR._all count. Slot 0 is vm.state and slot 1 is
        // vm.exchangeCode, as registered in executeBindings.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? FLAG_STATE : FLAG_CODE;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The bits are taken and cleared together under the lock, so a change during the pass
            // waits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CouponListViewModel vm = mVm;
        if ((dirtyFlags & (FLAG_STATE | FLAG_VM | FLAG_ALL)) != 0) {
            ObservableInt state = vm == null ? null : vm.state;
            updateRegistration(0, state);
            // Example: state 0 shows the row, while state 1, or no vm at all, hides it with GONE
            // so it takes no space.
            boolean unused = state != null && state.get() == 0;
            llExchange.setVisibility(unused ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & (FLAG_CODE | FLAG_VM | FLAG_ALL)) != 0) {
            ObservableField<String> code = vm == null ? null : vm.exchangeCode;
            updateRegistration(1, code);
            // When typing has already written the same text to exchangeCode, setText leaves the
            // box unchanged, so the write-back does not loop or move the cursor.
            TextViewBindingAdapter.setText(edtExchangeCode, code == null ? null : code.get());
        }
        // Only a vm change or a full pass touches the click listener. With no vm, the button gets
        // no listener and a click does nothing.
        if ((dirtyFlags & (FLAG_VM | FLAG_ALL)) != 0) {
            if (vm == null) {
                tvExchange.setOnClickListener(null);
            } else {
                if (mVmExchange == null) {
                    mVmExchange = new OnClickListenerImpl();
                }
                tvExchange.setOnClickListener(mVmExchange.setValue(vm));
            }
        }
        // Attached once, on the full first pass. The watcher reads mVm itself, so it need not be
        // replaced when vm changes.
        if ((dirtyFlags & FLAG_ALL) != 0) {
            TextViewBindingAdapter.setTextWatcher(edtExchangeCode, null, null, null, edtExchangeCodeTextAttrChanged);
        }
    }

    /** The exchange button's click: vm.exchange(). */
    public static class OnClickListenerImpl implements View.OnClickListener {

        private CouponListViewModel value;

        public OnClickListenerImpl setValue(CouponListViewModel value) {
            this.value = value;
            // Returning null for a null vm means the listener is handed to the button only
            // together with a target.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View v) {
            // Calls exchange on the vm most recently set, because setValue swaps the target in
            // place.
            value.exchange();
        }
    }
}
