/*
 * Concrete binding for the red paper layout. It ties seven LiveData properties of
 * RedPaperViewModel to the text, selection and visibility of seven TextViews, and it forwards taps
 * on four of them to the ClickHandler. Each property owns one bit of mDirtyFlags; setVm, setClick,
 * LiveData changes through onFieldChange and invalidateAll set bits and request a rebind.
 * executeBindings then reads and clears the bits in one locked step, re-registers the LiveData
 * whose masks match, and updates only the views that depend on them. Listeners are fixed at
 * construction and look up the handler on each tap.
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

/**
 * Implementing Listener lets the four per-view OnClickListener objects call back into
 * _internalCallbackOnClick with their source id.
 */
public class FragmentRedPaperBindingImpl extends FragmentRedPaperBinding implements com.brivalio.v.show.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the list has an id, and it takes slot 8, after the root at slot 0 and the seven
        // bound views at slots 1 to 7, which are found by tag.
        sViewsWithIds.put(R.id.rvRedPaper, 8);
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
    @NonNull
    private final android.widget.TextView mboundView6;
    @NonNull
    private final android.widget.TextView mboundView7;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    @Nullable
    private final android.view.View.OnClickListener mCallback4;

    public FragmentRedPaperBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Nine slots: the root, seven bound views and the list.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private FragmentRedPaperBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Seven local fields, one per observed LiveData in flags 0 to 6; the indices passed to
        // updateLiveDataRegistration must stay below this count.
        super(bindingComponent, root, 7
                , (androidx.recyclerview.widget.RecyclerView) bindings[8]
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
        this.mboundView6 = (android.widget.TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (android.widget.TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.brivalio.v.show.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.brivalio.v.show.generated.callback.OnClickListener(this, 2);
        mCallback3 = new com.brivalio.v.show.generated.callback.OnClickListener(this, 3);
        mCallback4 = new com.brivalio.v.show.generated.callback.OnClickListener(this, 4);
        // invalidateAll runs last so the four listeners exist before the first executeBindings
        // pass attaches them.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 9 alone is enough, because every mask in executeBindings includes 0x200. One bit
            // therefore forces all seven LiveData to be re-read and every view and listener to be
            // set.
            mDirtyFlags = 0x200L;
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
        // Lets generic code set click or vm by their BR ids; any other id returns false and
        // changes nothing.
        boolean variableSet = true;
        if (BR.click == variableId) {
            setClick((com.brivalio.v.show.ui.fragment.RedPaperFragment.ClickHandler) variable);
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
    public void setClick(@Nullable com.brivalio.v.show.ui.fragment.RedPaperFragment.ClickHandler Click) {
        this.mClick = Click;
        synchronized (this) {
            // Bit 7 is in none of executeBindings' masks, so this rebind updates no view; the
            // listeners read mClick when tapped.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    public void setVm(@Nullable com.brivalio.v.show.viewmodel.RedPaperViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // Bit 8 is in every LiveData mask (0x3xx), so a new view model makes executeBindings
            // re-fetch and re-register all seven LiveData and refresh every view except the
            // listeners.
            mDirtyFlags |= 0x100L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // local field N is the LiveData of dirty flag N (see the flag mapping)
        if (fieldId == BR._all) {
            synchronized (this) {
                // Example: a change in the LiveData registered at index 4 (withdrawEnabled) sets
                // 0x10. That bit matches only the 0x310 blocks, so only mboundView4's visibility
                // is recomputed.
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        // Changes reported for any field id other than BR._all are ignored and request nothing.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking a snapshot and clearing under the lock means a setter or LiveData change that
            // lands while views are being updated sets fresh bits for the next pass instead of
            // being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Read once into a local, so every block below works from the same view model even if
        // setVm runs meanwhile.
        com.brivalio.v.show.viewmodel.RedPaperViewModel vm = mVm;
        // A value stays null when its block is skipped. Each view update below uses the same mask
        // as the block that fills its value, so a skipped value is never written to a view.
        java.lang.String vmGoldToYuanTextValue = null;
        java.lang.String vmUserGoldNumTextValue = null;
        java.lang.String vmTiXianTodayTextValue = null;
        java.lang.Boolean vmLoginStateValue = null;
        java.lang.Boolean vmWithdrawEnabledValue = null;
        java.lang.Boolean vmSjtxSwitchValue = null;
        java.lang.String vmWithdrawBtnTextValue = null;
        // Worked case: after setVm the flags hold 0x100, and 0x100 & 0x301 is non-zero, so this
        // block runs; with only 0x2 set, it is skipped.
        if ((dirtyFlags & 0x301L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> vmGoldToYuanText = vm != null ? vm.getGoldToYuanText() : null;
            // Re-registering at index 0 drops the observer on any earlier LiveData and observes
            // this one, or none when it is null, so a replaced view model stops feeding this view.
            updateLiveDataRegistration(0, vmGoldToYuanText);
            // A null view model or a null LiveData yields null text.
            vmGoldToYuanTextValue = vmGoldToYuanText != null ? vmGoldToYuanText.getValue() : null;
        }
        if ((dirtyFlags & 0x302L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> vmUserGoldNumText = vm != null ? vm.getUserGoldNumText() : null;
            updateLiveDataRegistration(1, vmUserGoldNumText);
            vmUserGoldNumTextValue = vmUserGoldNumText != null ? vmUserGoldNumText.getValue() : null;
        }
        if ((dirtyFlags & 0x304L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> vmTiXianTodayText = vm != null ? vm.getTiXianTodayText() : null;
            updateLiveDataRegistration(2, vmTiXianTodayText);
            vmTiXianTodayTextValue = vmTiXianTodayText != null ? vmTiXianTodayText.getValue() : null;
        }
        if ((dirtyFlags & 0x308L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmLoginState = vm != null ? vm.getLoginState() : null;
            updateLiveDataRegistration(3, vmLoginState);
            vmLoginStateValue = vmLoginState != null ? vmLoginState.getValue() : null;
        }
        if ((dirtyFlags & 0x310L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmWithdrawEnabled = vm != null ? vm.getWithdrawEnabled() : null;
            updateLiveDataRegistration(4, vmWithdrawEnabled);
            vmWithdrawEnabledValue = vmWithdrawEnabled != null ? vmWithdrawEnabled.getValue() : null;
        }
        if ((dirtyFlags & 0x320L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.Boolean> vmSjtxSwitch = vm != null ? vm.getSjtxSwitch() : null;
            updateLiveDataRegistration(5, vmSjtxSwitch);
            vmSjtxSwitchValue = vmSjtxSwitch != null ? vmSjtxSwitch.getValue() : null;
        }
        if ((dirtyFlags & 0x340L) != 0) {
            androidx.lifecycle.MutableLiveData<java.lang.String> vmWithdrawBtnText = vm != null ? vm.getWithdrawBtnText() : null;
            updateLiveDataRegistration(6, vmWithdrawBtnText);
            vmWithdrawBtnTextValue = vmWithdrawBtnText != null ? vmWithdrawBtnText.getValue() : null;
        }
        if ((dirtyFlags & 0x301L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, vmGoldToYuanTextValue);
        }
        if ((dirtyFlags & 0x302L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, vmUserGoldNumTextValue);
        }
        if ((dirtyFlags & 0x304L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, vmTiXianTodayTextValue);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // safeUnbox turns a null Boolean into false, so an absent loginState leaves
            // mboundView4 unselected and, below, mboundView5 selected.
            this.mboundView4.setSelected(ViewDataBinding.safeUnbox(vmLoginStateValue));
        }
        if ((dirtyFlags & 0x310L) != 0) {
            // mboundView4 carries two bindings from different flags: selection from loginState
            // (bit 3) and visibility from withdrawEnabled (bit 4); a null withdrawEnabled hides it
            // with GONE.
            this.mboundView4.setVisibility(ViewDataBinding.safeUnbox(vmWithdrawEnabledValue) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x308L) != 0) {
            // This is the opposite of mboundView4's selection under the same mask, so exactly one
            // view of the pair is selected for any loginState.
            this.mboundView5.setSelected(!ViewDataBinding.safeUnbox(vmLoginStateValue));
        }
        if ((dirtyFlags & 0x320L) != 0) {
            // Shown only when sjtxSwitch is true; a null value hides the view.
            this.mboundView6.setVisibility(ViewDataBinding.safeUnbox(vmSjtxSwitchValue) ? View.VISIBLE : View.GONE);
        }
        if ((dirtyFlags & 0x340L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, vmWithdrawBtnTextValue);
        }
        // Bit 9 is set by invalidateAll, and neither setter nor a LiveData field id from 0 to 6
        // sets it. Listeners are therefore attached on the first pass and after full
        // invalidations, not on ordinary data changes.
        if ((dirtyFlags & 0x200L) != 0) {
            this.mboundView4.setOnClickListener(mCallback1);
            this.mboundView5.setOnClickListener(mCallback2);
            this.mboundView6.setOnClickListener(mCallback3);
            this.mboundView7.setOnClickListener(mCallback4);
        }
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId, android.view.View callbackArg_0) {
        // The handler is read at tap time, so a tap before setClick, or after setClick(null), does
        // nothing.
        com.brivalio.v.show.ui.fragment.RedPaperFragment.ClickHandler click = mClick;
        if (click == null) {
            return;
        }
        // Source ids follow the constructor: 1 is mboundView4, 2 mboundView5, 3 mboundView6 and 4
        // mboundView7. Tapping mboundView7, for example, calls onWithdrawClick; any other id does
        // nothing.
        switch (sourceId) {
            case 1:
                click.onConfirmClick();
                break;
            case 2:
                click.onCancelClick();
                break;
            case 3:
                click.onRewardAdClick();
                break;
            case 4:
                click.onWithdrawClick();
                break;
        }
    }

    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.goldToYuanText
        flag 1 (0x2L): vm.userGoldNumText
        flag 2 (0x4L): vm.tiXianTodayText
        flag 3 (0x8L): vm.loginState
        flag 4 (0x10L): vm.withdrawEnabled
        flag 5 (0x20L): vm.sjtxSwitch
        flag 6 (0x40L): vm.withdrawBtnText
        flag 7 (0x80L): click
        flag 8 (0x100L): vm
        flag 9 (0x200L): null
    flag mapping end*/
}
