/*
 * Binds the withdraw-deposit layout to a WithdrawDepositViewModel and a ClickProxy. Setting either
 * variable, or a change in one of the view model's three LiveData, sets a bit in mDirtyFlags and
 * asks for a rebind. executeBindings then takes and clears those bits under the lock, re-observes
 * the LiveData whose bits are set, and writes their values to the text views and selection states.
 * Four click listeners carry source ids 1 to 4 through _internalCallbackOnClick to whichever
 * ClickProxy is set at click time.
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

public class FragmentWithdrawDepositBindingImpl extends FragmentWithdrawDepositBinding implements com.brivalio.v.show.generated.callback.OnClickListener.Listener {

    /**
     * No included layouts; mapBindings gets null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views with no expressions, mapped to their slots in the bindings array: ivHead 7,
        // switchView 8, flFragment 9. With the root in slot 0 and the six expression views in
        // slots 1 to 6, they make up the 10 slots asked for below.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivHead, 7);
        sViewsWithIds.put(R.id.switchView, 8);
        sViewsWithIds.put(R.id.flFragment, 9);
    }

    // views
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
    @NonNull
    private final android.widget.TextView mboundView6;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentWithdrawDepositBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root and fills a 10-element array. Each slot index must match the
        // casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private FragmentWithdrawDepositBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 3 is the number of observed fields, matching the LiveData registration ids 0, 1 and
        // 2 used in executeBindings.
        super(bindingComponent, root, 3
                , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[0]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.LinearLayout) bindings[8]
        );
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
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.refreshLayout.setTag(null);
        // Ties this binding to root so it can be looked up from the view later.
        setRootTag(root);
        // listeners
        mCallback1 = new com.brivalio.v.show.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.brivalio.v.show.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.brivalio.v.show.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.brivalio.v.show.generated.callback.OnClickListener(this, 4);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This assigns instead of OR-ing, because every mask in executeBindings contains 0x20
            // and so 0x20 alone reruns everything; for example 0x20 & 0x31 = 0x20, which is
            // non-zero.
            mDirtyFlags = 0x20L;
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
        // Returns false for an id this layout has no variable for. A value of the wrong type fails
        // its cast.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.brivalio.v.show.ui.fragment.WithdrawDepositFragment.ClickProxy) variable);
        }
        else if (BR.vm == variableId) {
            setVm((com.brivalio.v.show.viewmodel.WithdrawDepositViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setClick(@Nullable com.brivalio.v.show.ui.fragment.WithdrawDepositFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized (this) {
            // No mask in executeBindings tests 0x8, so nothing is rewritten for click. Clicks read
            // mClick when they happen, so a new proxy takes effect at once.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.click);
        // Schedules a later executeBindings instead of running it now, so several setters in a row
        // are applied in one pass.
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable com.brivalio.v.show.viewmodel.WithdrawDepositViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Each of the masks 0x31, 0x32 and 0x34 contains 0x10, so the next pass re-reads all
            // three LiveData from the new vm; for example 0x10 & 0x34 = 0x10.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field N is the LiveData of dirty flag N (see the flag mapping)
        if (fieldId == BR._all) {
            synchronized (this) {
                // Local field ids 0 to 2 become bits 0x1, 0x2 and 0x4. For example, a nickname
                // change (id 1) sets 0x2, which only mask 0x32 matches, so only mboundView1 is
                // rewritten.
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
            // Copying and clearing under the lock means a change arriving during the pass sets
            // fresh bits and triggers another pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // vm is read once, so the whole pass uses one view model even if setVm runs meanwhile.
        com.brivalio.v.show.viewmodel.WithdrawDepositViewModel vm = mVm;
        java.lang.String vmIdTextValue = null;
        java.lang.String vmNicknameValue = null;
        java.lang.Boolean vmTabStateValue = null;
        // 0x31 is the idText bit 0x1, plus vm 0x10, plus invalidateAll 0x20.
        if ((dirtyFlags & 0x31L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> vmIdText = vm != null ? vm.getIdText() : null;
            // Moves the observer for field 0 onto this LiveData, or drops it when the LiveData is
            // null. Its changes return through onFieldChange with id 0.
            updateLiveDataRegistration(0, vmIdText);
            vmIdTextValue = vmIdText != null ? vmIdText.getValue() : null;
        }
        if ((dirtyFlags & 0x32L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> vmNickname = vm != null ? vm.getNickname() : null;
            updateLiveDataRegistration(1, vmNickname);
            vmNicknameValue = vmNickname != null ? vmNickname.getValue() : null;
        }
        if ((dirtyFlags & 0x34L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmTabState = vm != null ? vm.getTabState() : null;
            updateLiveDataRegistration(2, vmTabState);
            vmTabStateValue = vmTabState != null ? vmTabState.getValue() : null;
        }
        if ((dirtyFlags & 0x31L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, vmIdTextValue);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, vmNicknameValue);
        }
        if ((dirtyFlags & 0x34L) != 0) {
            // safeUnbox turns a null tabState into false, so mboundView6 is selected and
            // mboundView5 is not. The two views are always in opposite states.
            this.mboundView5.setSelected(ViewDataBinding.safeUnbox(vmTabStateValue));
        }
        if ((dirtyFlags & 0x34L) != 0) {
            this.mboundView6.setSelected(!ViewDataBinding.safeUnbox(vmTabStateValue));
        }
        // Only invalidateAll sets 0x20. The listeners are final, so attaching them once is enough.
        if ((dirtyFlags & 0x20L) != 0) {
            this.mboundView3.setOnClickListener(mCallback1);
            this.mboundView4.setOnClickListener(mCallback2);
            this.mboundView5.setOnClickListener(mCallback3);
            this.mboundView6.setOnClickListener(mCallback4);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // With no proxy set, clicks are ignored.
        com.brivalio.v.show.ui.fragment.WithdrawDepositFragment.ClickProxy click = mClick;
        if (click == null) {
            return;
        }
        // The ids match the listeners created above: 1 on mboundView3, 2 on mboundView4, 3 on
        // mboundView5, 4 on mboundView6. Any other id does nothing.
        switch (sourceId) {
            case 1:
                click.onIncomeStatementClick();
                break;
            case 2:
                click.onSettingClick();
                break;
            case 3:
                click.onRedPaperTabClick();
                break;
            case 4:
                click.onGoldCoinTabClick();
                break;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.idText
        flag 1 (0x2L): vm.nickname
        flag 2 (0x4L): vm.tabState
        flag 3 (0x8L): click
        flag 4 (0x10L): vm
        flag 5 (0x20L): null
    flag mapping end*/
}
