/*
 * Keeps the clock-in page's views in step with two variables and five LiveData values through
 * eight dirty-flag bits. The vm and click setters and onFieldChange set bits, and requestRebind
 * later runs executeBindings. That pass takes the flags, and unless the proxy bit alone is set, it
 * re-reads and re-registers the view model's LiveData. It builds the three proxy listeners when
 * the proxy changed, then updates only the views whose bits are set.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.ClockInFragment;
import com.brivalio.v.show.viewmodel.ClockInViewModel;

/**
 * Binds the clock-in page: the streak, today's count, progress and button texts follow the view
 * model's LiveData; the rule text, the reminder checkbox and the button call the click proxy.
 */
public class FragmentClockInBindingImpl extends FragmentClockInBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // smartRefresh, rvClockIn and bannerContainer have ids but no expressions, so they take
        // slots 8 to 10. The seven bound views use slots 1 to 7 and the root uses 0, making 11
        // slots in all.
        sViewsWithIds.put(R.id.smartRefresh, 8);
        sViewsWithIds.put(R.id.rvClockIn, 9);
        sViewsWithIds.put(R.id.bannerContainer, 10);
    }

    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // listeners
    private OnClickListenerImpl mClickOnRuleClickAndroidViewViewOnClickListener;
    /**
     * Three reusable listener wrappers, one per proxy method, created on first need and pointed at
     * each new proxy.
     */
    private OnClickListenerImpl1 mClickToSwitchAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickOnActionClickAndroidViewViewOnClickListener;

    public FragmentClockInBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private FragmentClockInBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 5 is the number of LiveData local fields, ids 0 to 4, that updateLiveDataRegistration
        // observes. The arguments are not in slot order; for example, btClockIn comes from slot 7
        // and checkbox from slot 6.
        super(bindingComponent, root, 5
            , (android.widget.FrameLayout) bindings[10]
            , (android.widget.TextView) bindings[7]
            , (android.widget.CheckBox) bindings[6]
            , (android.widget.ProgressBar) bindings[4]
            , (androidx.recyclerview.widget.RecyclerView) bindings[9]
            , (com.scwang.smart.refresh.layout.SmartRefreshLayout) bindings[8]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[2]
            );
        this.btClockIn.setTag(null);
        this.checkbox.setTag(null);
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.pbProgress.setTag(null);
        this.tvContinuousDays.setTag(null);
        this.tvProgress.setTag(null);
        this.tvRule.setTag(null);
        this.tvSuccessNum.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x80 is flag 7, and every mask tested in executeBindings includes it. So one
                // invalidateAll refreshes all texts, the progress and the listeners.
                mDirtyFlags = 0x80L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // For example, setVariable(BR.vm, model) calls setVm and returns true. BR.showClose is not
        // a variable of this layout and returns false.
        if (BR.click == variableId) {
            setClick((ClockInFragment.ProxyClick) variable);
        }
        else if (BR.vm == variableId) {
            setVm((ClockInViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable ClockInFragment.ProxyClick Click) {
        this.mClick = Click;
        synchronized(this) {
            // Sets bit 0x20 only. The texts are not re-read for a new proxy because mask 0xdf
            // leaves this bit out.
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    public void setVm(@Nullable ClockInViewModel Vm) {
        this.mVm = Vm;
        synchronized(this) {
            // Bit 0x40 is in every text and progress mask (0xc1, 0xc2, 0xc4, 0xc8, 0xd0) and in
            // 0xdf, so a new view model refreshes all five values.
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each of the view model's LiveData is one local field: 0 buttonText, 1 continuousDaysText,
        // 2 progressPercent, 3 progressText, 4 successNumText.
        if (localFieldId >= 0 && localFieldId <= 4 && fieldId == BR._all) {
            synchronized(this) {
                    // For example, a change to progressText (local field 3) sets 1 << 3 = 0x8.
                    // That bit triggers only the 0xdf re-read and the 0xc8 tvProgress update.
                    // Returning true makes the base class schedule a rebind.
                    mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        // Ids outside 0 to 4, or any other field id, are not handled, and false leaves the binding
        // clean.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The flags are taken and cleared under the lock. A change arriving during the pass
            // sets a fresh bit and gets its own rebind.
            mDirtyFlags = 0;
        }
        ClockInFragment.ProxyClick click = mClick;
        ClockInViewModel vm = mVm;
        java.lang.String vmButtonTextGetValue = null;
        java.lang.String vmContinuousDaysTextGetValue = null;
        java.lang.Integer vmProgressPercentGetValue = null;
        java.lang.String vmProgressTextGetValue = null;
        java.lang.String vmSuccessNumTextGetValue = null;
        android.view.View.OnClickListener clickOnRuleClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickToSwitchAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnActionClickAndroidViewViewOnClickListener = null;

        // 0xa0 is click (0x20) plus invalidate-all (0x80). A null proxy leaves all three listeners
        // null, so the views get none.
        if ((dirtyFlags & 0xa0L) != 0) {
                if (click != null) {
                    // () -> click.onRuleClick()
                    clickOnRuleClickAndroidViewViewOnClickListener = (((mClickOnRuleClickAndroidViewViewOnClickListener == null) ? (mClickOnRuleClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnRuleClickAndroidViewViewOnClickListener).setValue(click));
                    // () -> click.toSwitch()
                    clickToSwitchAndroidViewViewOnClickListener = (((mClickToSwitchAndroidViewViewOnClickListener == null) ? (mClickToSwitchAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickToSwitchAndroidViewViewOnClickListener).setValue(click));
                    // () -> click.onActionClick()
                    clickOnActionClickAndroidViewViewOnClickListener = (((mClickOnActionClickAndroidViewViewOnClickListener == null) ? (mClickOnActionClickAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickOnActionClickAndroidViewViewOnClickListener).setValue(click));
                }
        }
        // 0xdf is every bit except click, so a LiveData, vm or invalidate-all change re-reads all
        // five values together.
        if ((dirtyFlags & 0xdfL) != 0) {
            MutableLiveData<java.lang.String> vmButtonText = null;
            MutableLiveData<java.lang.String> vmContinuousDaysText = null;
            MutableLiveData<java.lang.Integer> vmProgressPercent = null;
            MutableLiveData<java.lang.String> vmProgressText = null;
            MutableLiveData<java.lang.String> vmSuccessNumText = null;
            if (vm != null) {
                // read vm.buttonText() … vm.successNumText()
                vmButtonText = vm.buttonText();
                vmContinuousDaysText = vm.continuousDaysText();
                vmProgressPercent = vm.progressPercent();
                vmProgressText = vm.progressText();
                vmSuccessNumText = vm.successNumText();
            }
            // Registration runs even when vm is null, because passing null unregisters the old
            // view model's LiveData. After that, its later changes no longer reach this binding.
            // Each index matches the local field id handled in onFieldChange.
            updateLiveDataRegistration(0, vmButtonText);
            updateLiveDataRegistration(1, vmContinuousDaysText);
            updateLiveDataRegistration(2, vmProgressPercent);
            updateLiveDataRegistration(3, vmProgressText);
            updateLiveDataRegistration(4, vmSuccessNumText);
            // A LiveData with no value yet gives null, which shows as empty text.
            if (vmButtonText != null) {
                vmButtonTextGetValue = vmButtonText.getValue();
            }
            if (vmContinuousDaysText != null) {
                vmContinuousDaysTextGetValue = vmContinuousDaysText.getValue();
            }
            if (vmProgressPercent != null) {
                vmProgressPercentGetValue = vmProgressPercent.getValue();
            }
            if (vmProgressText != null) {
                vmProgressTextGetValue = vmProgressText.getValue();
            }
            if (vmSuccessNumText != null) {
                vmSuccessNumTextGetValue = vmSuccessNumText.getValue();
            }
        }
        // batch finished
        if ((dirtyFlags & 0xc1L) != 0) {
            // TextViewBindingAdapter.setText skips unchanged text, so refreshing every value does
            // not reset views whose text is the same.
            TextViewBindingAdapter.setText(this.btClockIn, vmButtonTextGetValue);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            this.btClockIn.setOnClickListener(clickOnActionClickAndroidViewViewOnClickListener);
            // The checkbox gets a click listener, not a checked-change listener, so toSwitch runs
            // on taps but not when the checked state is set in code.
            this.checkbox.setOnClickListener(clickToSwitchAndroidViewViewOnClickListener);
            this.tvRule.setOnClickListener(clickOnRuleClickAndroidViewViewOnClickListener);
        }
        if ((dirtyFlags & 0xc4L) != 0) {
            // safeUnbox turns a null percent into 0, so the bar is empty while the view model or
            // its value is missing.
            this.pbProgress.setProgress(ViewDataBinding.safeUnbox(vmProgressPercentGetValue));
        }
        if ((dirtyFlags & 0xc2L) != 0) {
            TextViewBindingAdapter.setText(this.tvContinuousDays, vmContinuousDaysTextGetValue);
        }
        if ((dirtyFlags & 0xc8L) != 0) {
            TextViewBindingAdapter.setText(this.tvProgress, vmProgressTextGetValue);
        }
        if ((dirtyFlags & 0xd0L) != 0) {
            TextViewBindingAdapter.setText(this.tvSuccessNum, vmSuccessNumTextGetValue);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private ClockInFragment.ProxyClick value;
        /**
         * Returns null for a null proxy so no listener is installed. It is only called after the
         * proxy has been checked for null, so onClick always has a target.
         */
        public OnClickListenerImpl setValue(ClockInFragment.ProxyClick value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onRuleClick();
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private ClockInFragment.ProxyClick value;
        public OnClickListenerImpl1 setValue(ClockInFragment.ProxyClick value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.toSwitch();
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private ClockInFragment.ProxyClick value;
        public OnClickListenerImpl2 setValue(ClockInFragment.ProxyClick value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onActionClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): vm.buttonText()
        flag 1 (0x2L): vm.continuousDaysText()
        flag 2 (0x4L): vm.progressPercent()
        flag 3 (0x8L): vm.progressText()
        flag 4 (0x10L): vm.successNumText()
        flag 5 (0x20L): click
        flag 6 (0x40L): vm
        flag 7 (0x80L): null
    flag mapping end*/
}
