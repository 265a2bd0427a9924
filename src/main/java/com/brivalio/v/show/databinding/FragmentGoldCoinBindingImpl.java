/*
 * Binds RedPaperViewModel's gold amount, gold-to-yuan text, login state and withdraw flag to the
 * gold-coin layout, and routes three clicks to GoldCoinFragment.ClickHandler. The four LiveData
 * fields and the two variables each own a bit in mDirtyFlags, and bit 6 marks a full refresh set
 * by invalidateAll. executeBindings takes and clears the flags, re-registers and reads only the
 * LiveData whose own bit or the vm or full-refresh bit is set, then applies the values to the
 * views. The click listeners are built once in the constructor and attached on a full refresh, and
 * each looks up the current handler only when a click happens.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;

public class FragmentGoldCoinBindingImpl extends FragmentGoldCoinBinding implements com.brivalio.v.show.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Index 6 follows the root at 0 and the five bound text views at 1 to 5, so the bindings
        // array has seven entries.
        sViewsWithIds.put(R.id.rvRedPaper, 6);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.TextView mboundView1;
    @NonNull
    private final android.widget.TextView mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;
    @NonNull
    private final android.widget.TextView mboundView4;
    @NonNull
    private final android.widget.TextView mboundView5;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;

    public FragmentGoldCoinBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private FragmentGoldCoinBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Four observed slots, one for each LiveData field at indices 0 to 3.
        super(bindingComponent, root, 4
                , (androidx.recyclerview.widget.RecyclerView) bindings[6]
        );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (android.widget.TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (android.widget.TextView) bindings[5];
        this.mboundView5.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.brivalio.v.show.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.brivalio.v.show.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.brivalio.v.show.generated.callback.OnClickListener(this, 3);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.brivalio.v.show.ui.fragment.GoldCoinFragment.ClickHandler) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.brivalio.v.show.viewmodel.RedPaperViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.brivalio.v.show.ui.fragment.GoldCoinFragment.ClickHandler Click) {
        this.mClick = Click;
        synchronized (this) {
            // 0x10 appears in no mask in executeBindings, so a new handler brings a pass that
            // changes no view; clicks still reach it because they read mClick when they happen.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable com.brivalio.v.show.viewmodel.RedPaperViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // 0x20 is part of every LiveData mask from 0x61 to 0x68, so a new view model
            // re-registers and re-reads all four fields.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field N is the LiveData of dirty flag N (see the flag mapping)
        if (fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brivalio.v.show.viewmodel.RedPaperViewModel vm = mVm;
        java.lang.String vmUserGoldNumTextValue = null;
        java.lang.String vmGoldToYuanTextValue = null;
        java.lang.Boolean vmLoginStateValue = null;
        java.lang.Boolean vmWithdrawEnabledValue = null;
        // 0x61 is bit 0 plus the vm bit 0x20 and the full-refresh bit 0x40; the next three masks
        // have the same shape for bits 1 to 3.
        if ((dirtyFlags & 0x61L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> vmUserGoldNumText = vm != null ? vm.getUserGoldNumText() : null;
            updateLiveDataRegistration(0, vmUserGoldNumText);
            vmUserGoldNumTextValue = vmUserGoldNumText != null ? vmUserGoldNumText.getValue() : null;
        }
        if ((dirtyFlags & 0x62L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> vmGoldToYuanText = vm != null ? vm.getGoldToYuanText() : null;
            updateLiveDataRegistration(1, vmGoldToYuanText);
            vmGoldToYuanTextValue = vmGoldToYuanText != null ? vmGoldToYuanText.getValue() : null;
        }
        if ((dirtyFlags & 0x64L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmLoginState = vm != null ? vm.getLoginState() : null;
            updateLiveDataRegistration(2, vmLoginState);
            vmLoginStateValue = vmLoginState != null ? vmLoginState.getValue() : null;
        }
        if ((dirtyFlags & 0x68L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmWithdrawEnabled = vm != null ? vm.getWithdrawEnabled() : null;
            updateLiveDataRegistration(3, vmWithdrawEnabled);
            vmWithdrawEnabledValue = vmWithdrawEnabled != null ? vmWithdrawEnabled.getValue() : null;
        }
        if ((dirtyFlags & 0x61L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, vmUserGoldNumTextValue);
        }
        if ((dirtyFlags & 0x62L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, vmGoldToYuanTextValue);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            // loginState drives two views at once: mboundView3 is selected when it is true and
            // mboundView4 when it is false, so exactly one is selected, and a null value counts as
            // false and selects mboundView4.
            this.mboundView3.setSelected(ViewDataBinding.safeUnbox(vmLoginStateValue));
        }
        if ((dirtyFlags & 0x68L) != 0) {
            // A null withdrawEnabled unboxes to false and hides mboundView3.
            this.mboundView3.setVisibility(ViewDataBinding.safeUnbox(vmWithdrawEnabledValue) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x64L) != 0) {
            this.mboundView4.setSelected(!ViewDataBinding.safeUnbox(vmLoginStateValue));
        }
        // Listeners are attached only on a full refresh, which the constructor's invalidateAll
        // sets; they need no re-attaching because they read the handler at click time.
        if ((dirtyFlags & 0x40L) != 0) {
            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
            this.mboundView5.setOnClickListener(mCallback3);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The handler is read once into a local, so a setClick during dispatch cannot swap it
        // halfway; a null handler ignores every click.
        com.brivalio.v.show.ui.fragment.GoldCoinFragment.ClickHandler click = mClick;
        if (click == null) {
            return;
        }
        // Ids match the constructor: 1 comes from mboundView3, 2 from mboundView4 and 3 from
        // mboundView5; any other id does nothing.
        switch (sourceId) {
            case 1:
                click.selectWechat();
                break;
            case 2:
                click.selectAlipay();
                break;
            case 3:
                click.onPayClick();
                break;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.userGoldNumText
        flag 1 (0x2L): vm.goldToYuanText
        flag 2 (0x4L): vm.loginState
        flag 3 (0x8L): vm.withdrawEnabled
        flag 4 (0x10L): click
        flag 5 (0x20L): vm
        flag 6 (0x40L): null
    flag mapping end*/
}
