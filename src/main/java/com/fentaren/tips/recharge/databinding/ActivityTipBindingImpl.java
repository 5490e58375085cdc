/*
 * Keeps the two text views in step with the view model's ObservableFields. A change to vm or to
 * either field sets a bit in mDirtyFlags under the object's lock and asks for a rebind.
 * executeBindings later takes the bits, re-registers the fields it reads and updates only the
 * views whose bits are set. Views without bound values are found by id.
 */
package com.fentaren.tips.recharge.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ObservableField;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.fentaren.tips.recharge.BR;
import com.fentaren.tips.recharge.R;
import com.fentaren.tips.recharge.vm.TipsViewModel;

/**
 * activity_tip bound to its view model: the expert's nickname (binding_1) shows vm.nickName and
 * the plan's title (binding_2) vm.title, both followed as they change.
 */
public class ActivityTipBindingImpl extends ActivityTipBinding {

    /**
     * Maps the layout ids of the unbound views to slots 3 and 4 of the array that mapBindings
     * fills. Slots 0 to 2 are the root and the two bound text views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.rv_tip, 3);
        sViewsWithIds.put(R.id.tv_tip, 4);
    }

    /** Dirty flags: vm.nickName, vm.title, vm, everything. */
    private static final long FLAG_NICK_NAME = 0x1L;
    private static final long FLAG_TITLE = 0x2L;
    private static final long FLAG_VM = 0x4L;
    private static final long FLAG_ALL = 0x8L;

    private final LinearLayout mboundView0;
    /**
     * -1 sets every bit, and the constructor's invalidateAll then narrows it to FLAG_ALL, which
     * still rebinds both views.
     */
    private long mDirtyFlags = -1;

    public ActivityTipBindingImpl(@Nullable DataBindingComponent bindingComponent, View root) {
        // 5 is the number of slots: root, nickname, title, list and button.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private ActivityTipBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2, (RecyclerView) bindings[3], (AppCompatButton) bindings[4],
                (TextView) bindings[1], (TextView) bindings[2]);
        mboundView0 = (LinearLayout) bindings[0];
        mboundView0.setTag(null);
        tvTipNickname.setTag(null);
        tvTipTitle.setTag(null);
        setRootTag(root);
        // Ensures the first executeBindings sets both texts even if setVm is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs, because FLAG_ALL alone already makes every view dirty.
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
            setVm((TipsViewModel) variable);
            return true;
        }
        return false;
    }

    @Override
    public void setVm(@Nullable TipsViewModel vm) {
        mVm = vm;
        synchronized (this) {
            // FLAG_VM makes both texts dirty, because each text is read through vm.
            mDirtyFlags |= FLAG_VM;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // ObservableField reports a set with BR._all, and any other id is ignored without a
        // rebind.
        if (fieldId != BR._all) {
            return false;
        }
        synchronized (this) {
            // Slot 0 is vm.nickName and slot 1 is vm.title, matching the updateRegistration calls
            // in executeBindings.
            mDirtyFlags |= localFieldId == 0 ? FLAG_NICK_NAME : FLAG_TITLE;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Taking and clearing the bits in one locked step means a change arriving during the
            // pass sets fresh bits for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        TipsViewModel vm = mVm;
        String nickName = null;
        String title = null;
        // Example: after only vm.title.set the bits are 0x2. Since 0x2 & 0xD is 0, the nickname is
        // skipped, while 0x2 & 0xE is non-zero, so the title is rebound.
        boolean nickDirty = (dirtyFlags & (FLAG_NICK_NAME | FLAG_VM | FLAG_ALL)) != 0;
        boolean titleDirty = (dirtyFlags & (FLAG_TITLE | FLAG_VM | FLAG_ALL)) != 0;
        if (nickDirty) {
            ObservableField<String> field = vm == null ? null : vm.nickName;
            // Registering the field read in this pass moves the listener to a new vm's field when
            // vm changed, or to nothing when vm is null, which then shows null text.
            updateRegistration(0, field);
            nickName = field == null ? null : field.get();
            TextViewBindingAdapter.setText(tvTipNickname, nickName);
        }
        if (titleDirty) {
            ObservableField<String> field = vm == null ? null : vm.title;
            updateRegistration(1, field);
            title = field == null ? null : field.get();
            TextViewBindingAdapter.setText(tvTipTitle, title);
        }
    }
}
