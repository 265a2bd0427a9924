/*
 * Concrete SMS verification binding that wires the send-code and submit buttons to the click
 * proxy. setClick stores the proxy, sets flag 0 and requests a rebind. executeBindings then reuses
 * one listener object per button, points it at the current proxy and attaches it, or attaches null
 * when the proxy is null. No observable fields are tracked.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.fragment.SMSVerificationFragment;
import com.brivalio.v.show.viewmodel.SMSVerificationViewModel;

/** Binds the SMS verification page: the send and submit buttons call the click proxy. */
public class FragmentSmsVerificationBindingImpl extends FragmentSmsVerificationBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 5 hold the views found by id; slots 1 and 2 are the buttons, found by tag,
        // which is why their tags are cleared in the constructor.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.titleBar, 3);
        sViewsWithIds.put(R.id.phoneEdit, 4);
        sViewsWithIds.put(R.id.codeEdit, 5);
    }

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    private OnClickListenerImpl mClickOnSendCodeClickAndroidViewViewOnClickListener;
    private OnClickListenerImpl1 mClickOnSubmitClickAndroidViewViewOnClickListener;

    public FragmentSmsVerificationBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: the root, two buttons, the title bar and the phone and code fields.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FragmentSmsVerificationBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // bindings[5] is the code field and bindings[4] the phone field, matching the id map above
        // and the base constructor's code-first order.
        super(bindingComponent, root, 0
            , (android.widget.EditText) bindings[5]
            , (android.widget.EditText) bindings[4]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (com.hjq.bar.TitleBar) bindings[3]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.sendCodeButton.setTag(null);
        this.submitButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 2 alone starts the listener block because its mask, 0x5, includes it.
                mDirtyFlags = 0x4L;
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
        // Routes click and vm by their BR ids; any other id returns false and sets nothing.
        if (BR.click == variableId) {
            setClick((SMSVerificationFragment.ClickProxy) variable);
        }
        else if (BR.vm == variableId) {
            setVm((SMSVerificationViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    public void setClick(@Nullable SMSVerificationFragment.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0 is in the 0x5 mask, so the next pass rebuilds both listeners for the new
            // proxy.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    public void setVm(@Nullable SMSVerificationViewModel Vm) {
        this.mVm = Vm;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Local copy, so both listeners are built from the same proxy.
        SMSVerificationFragment.ClickProxy click = mClick;
        android.view.View.OnClickListener clickOnSendCodeClickAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnSubmitClickAndroidViewViewOnClickListener = null;

        // Worked case: after the constructor the flags are 0x4, and after setClick they are 0x5 or
        // 0x1. Each of these ANDs non-zero with 0x5, while 0x2 alone would not.
        if ((dirtyFlags & 0x5L) != 0) {
                // With a null proxy both locals stay null, so the buttons below get null listeners
                // and taps do nothing.
                if (click != null) {
                    // () -> click.onSendCodeClick()
                    clickOnSendCodeClickAndroidViewViewOnClickListener = (((mClickOnSendCodeClickAndroidViewViewOnClickListener == null) ? (mClickOnSendCodeClickAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnSendCodeClickAndroidViewViewOnClickListener).setValue(click));
                    // () -> click.onSubmitClick()
                    clickOnSubmitClickAndroidViewViewOnClickListener = (((mClickOnSubmitClickAndroidViewViewOnClickListener == null) ? (mClickOnSubmitClickAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickOnSubmitClickAndroidViewViewOnClickListener).setValue(click));
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {
            // Runs whenever the listener block ran, attaching either the reused listener or null.
            this.sendCodeButton.setOnClickListener(clickOnSendCodeClickAndroidViewViewOnClickListener);
            this.submitButton.setOnClickListener(clickOnSubmitClickAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private SMSVerificationFragment.ClickProxy value;
        /**
         * Returns null for a null proxy so the caller attaches no listener; otherwise it returns
         * this, so the same instance is reused across passes with only its target changed.
         */
        public OnClickListenerImpl setValue(SMSVerificationFragment.ClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // setValue is only called above with a non-null proxy, so value is set whenever this
            // listener is attached.
            this.value.onSendCodeClick();
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private SMSVerificationFragment.ClickProxy value;
        public OnClickListenerImpl1 setValue(SMSVerificationFragment.ClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            // Same reuse rule as OnClickListenerImpl, but it forwards to onSubmitClick.
            this.value.onSubmitClick();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): click
        flag 1 (0x2L): vm
        flag 2 (0x4L): null
    flag mapping end*/
}
