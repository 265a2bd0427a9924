/*
 * Binds the popup's click proxy to its four clickable views through data binding's dirty-flag
 * cycle. setClick stores the proxy, sets its bit in mDirtyFlags and requests a rebind.
 * executeBindings later takes and clears the flags under the lock. When the proxy bit or the
 * invalidate-all bit is set, it wraps the proxy in three reusable listener objects and installs
 * them. The showClose and signType setters only store their value.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;
import com.brivalio.v.show.ui.dialog.UserSignInBalanceDialog;

/**
 * Binds the sign-in balance popup: the button calls onClickBtn, both close icons onClickClose and
 * the rule text onClickRuleBtn.
 */
public class DialogUserSignInBalanceBindingImpl extends DialogUserSignInBalanceBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expressions get slots 5 to 8. Slots 1 to 4 are the tagged views
        // with click bindings and slot 0 is the root, so mapBindings needs 9 slots.
        sViewsWithIds.put(R.id.tv_btn, 5);
        sViewsWithIds.put(R.id.iv_bg, 6);
        sViewsWithIds.put(R.id.tv_count_down_num, 7);
        sViewsWithIds.put(R.id.tv_amount, 8);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    // listeners
    private OnClickListenerImpl mClickOnClickBtnAndroidViewViewOnClickListener;
    /**
     * One listener object per proxy method, created on first bind and reused afterwards; only its
     * target proxy changes.
     */
    private OnClickListenerImpl1 mClickOnClickCloseAndroidViewViewOnClickListener;
    private OnClickListenerImpl2 mClickOnClickRuleBtnAndroidViewViewOnClickListener;

    public DialogUserSignInBalanceBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private DialogUserSignInBalanceBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The bindings array is not in constructor order: ivBg comes from slot 6, tvAmount from 8,
        // tvBtn from 5, tvCountDownNum from 7 and tvGoRule from 4.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[6]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[5]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[4]
            );
        this.ivBtn.setTag(null);
        this.ivCloseOne.setTag(null);
        this.ivCloseTwo.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvGoRule.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 is the invalidate-all bit (flag 3). executeBindings treats it like a proxy
                // change, so the listeners are reinstalled.
                mDirtyFlags = 0x8L;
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
        // For example, setVariable(BR.click, proxy) calls setClick and returns true. An id this
        // layout does not use returns false and changes nothing, and a value of the wrong type
        // fails the cast with ClassCastException.
        if (BR.showClose == variableId) {
            setShowClose((java.lang.Boolean) variable);
        }
        else if (BR.signType == variableId) {
            setSignType((java.lang.Integer) variable);
        }
        else if (BR.click == variableId) {
            setClick((UserSignInBalanceDialog.ClickProxy) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setShowClose(@Nullable java.lang.Boolean ShowClose) {
        // Only stores the value. Unlike setClick, it sets no dirty bit and requests no rebind.
        this.mShowClose = ShowClose;
    }

    @Override
    public void setSignType(@Nullable java.lang.Integer SignType) {
        this.mSignType = SignType;
    }

    @Override
    public void setClick(@Nullable UserSignInBalanceDialog.ClickProxy Click) {
        this.mClick = Click;
        synchronized(this) {
            // Bit 0x4 marks the proxy as changed. The lock keeps this update from racing
            // executeBindings while it swaps the flags.
            mDirtyFlags |= 0x4L;
        }
        // notifyPropertyChanged tells observers of this binding about the new proxy. requestRebind
        // schedules executeBindings instead of running it now.
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are watched (the base gets 0 local fields), so a field change never
        // dirties this binding.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Flags are copied and zeroed under the lock, so a setter running meanwhile sets its
            // bit for the next pass and is not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        UserSignInBalanceDialog.ClickProxy click = mClick;
        android.view.View.OnClickListener clickOnClickBtnAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickCloseAndroidViewViewOnClickListener = null;
        android.view.View.OnClickListener clickOnClickRuleBtnAndroidViewViewOnClickListener = null;

        // 0xc is click (0x4) plus invalidate-all (0x8). The showClose and signType bits gate
        // nothing here.
        if ((dirtyFlags & 0xcL) != 0) {
                // With a null proxy all three listeners stay null, and the views below receive
                // null listeners.
                if (click != null) {
                    // click::onClickBtn
                    clickOnClickBtnAndroidViewViewOnClickListener = (((mClickOnClickBtnAndroidViewViewOnClickListener == null) ? (mClickOnClickBtnAndroidViewViewOnClickListener = new OnClickListenerImpl()) : mClickOnClickBtnAndroidViewViewOnClickListener).setValue(click));
                    // click::onClickClose
                    clickOnClickCloseAndroidViewViewOnClickListener = (((mClickOnClickCloseAndroidViewViewOnClickListener == null) ? (mClickOnClickCloseAndroidViewViewOnClickListener = new OnClickListenerImpl1()) : mClickOnClickCloseAndroidViewViewOnClickListener).setValue(click));
                    // click::onClickRuleBtn
                    clickOnClickRuleBtnAndroidViewViewOnClickListener = (((mClickOnClickRuleBtnAndroidViewViewOnClickListener == null) ? (mClickOnClickRuleBtnAndroidViewViewOnClickListener = new OnClickListenerImpl2()) : mClickOnClickRuleBtnAndroidViewViewOnClickListener).setValue(click));
                }
        }
        // batch finished
        if ((dirtyFlags & 0xcL) != 0) {
            this.ivBtn.setOnClickListener(clickOnClickBtnAndroidViewViewOnClickListener);
            this.ivCloseOne.setOnClickListener(clickOnClickCloseAndroidViewViewOnClickListener);
            this.ivCloseTwo.setOnClickListener(clickOnClickCloseAndroidViewViewOnClickListener);
            this.tvGoRule.setOnClickListener(clickOnClickRuleBtnAndroidViewViewOnClickListener);
        }
    }

    // Listener Stub Implementations
    public static class OnClickListenerImpl implements android.view.View.OnClickListener{
        private UserSignInBalanceDialog.ClickProxy value;
        /**
         * setValue returns this only for a non-null proxy, so the binding expression yields null
         * when no proxy is set. It is called only after the proxy has been checked for null, so
         * onClick always has a target.
         */
        public OnClickListenerImpl setValue(UserSignInBalanceDialog.ClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickBtn();
        }
    }
    public static class OnClickListenerImpl1 implements android.view.View.OnClickListener{
        private UserSignInBalanceDialog.ClickProxy value;
        public OnClickListenerImpl1 setValue(UserSignInBalanceDialog.ClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickClose();
        }
    }
    public static class OnClickListenerImpl2 implements android.view.View.OnClickListener{
        private UserSignInBalanceDialog.ClickProxy value;
        public OnClickListenerImpl2 setValue(UserSignInBalanceDialog.ClickProxy value) {
            this.value = value;
            return value == null ? null : this;
        }
        @Override
        public void onClick(android.view.View arg0) {
            this.value.onClickRuleBtn();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): showClose
        flag 1 (0x2L): signType
        flag 2 (0x4L): click
        flag 3 (0x8L): null
    flag mapping end*/
}
