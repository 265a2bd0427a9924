/*
 * Binds a layout holding two buttons, a root ConstraintLayout and a title bar, and routes button
 * clicks to the bound fragment. Each button gets its own click callback carrying id 1 or 2; a
 * click comes back through _internalCallbackOnClick, which calls openCaigeMode with that id on
 * whatever fragment is held at that moment. mDirtyFlags is shared state guarded by
 * synchronized(this). Setters and invalidateAll set bits in it, and executeBindings takes the
 * flags, clears them, and attaches the listeners only on a full invalidation.
 */
package com.garrilix.qws.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qws.R;
import com.garrilix.qws.BR;

public class FragmentToolCaigeCateBindingImpl extends FragmentToolCaigeCateBinding implements com.garrilix.qws.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static  {
        sViewsWithIds = new SparseIntArray();
        // The title bar has an id but no binding expression, so it gets slot 3 of the bindings
        // array that mapBindings fills.
        sViewsWithIds.put(R.id.titleBar, 3);
    }

    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Copying and clearing the flags in one locked step means bits set by another thread
        // during this pass are kept for the next pass instead of being wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only the full-invalidation bit 0x2 reattaches listeners. setFragment sets only 0x1, so
        // 0x1 & 0x2 is 0 and nothing is reattached; the callbacks read mFragment at click time
        // anyway.
        if ((dirtyFlags & 0x2L) != 0) {
            this.primaryButton.setOnClickListener(mCallback2);
            this.secondaryButton.setOnClickListener(mCallback1);
        }
    }

    public FragmentToolCaigeCateBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the number of binding slots, indices 0 to 3.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }
    private FragmentToolCaigeCateBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observable fields are tracked. Slot mapping: bindings[2] is the primary button, [1]
        // the secondary button, [0] the root layout and [3] the title bar.
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[2]
            , (android.widget.Button) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.hjq.bar.TitleBar) bindings[3]
            );
        this.primaryButton.setTag(null);
        this.secondaryButton.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.garrilix.qws.generated.callback.OnClickListener(this, 2);
        mCallback1 = new com.garrilix.qws.generated.callback.OnClickListener(this, 1);
        // Schedules the first binding pass, which attaches the click listeners.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so it also replaces the all-ones starting value.
                mDirtyFlags = 0x2L;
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
        // Only BR.click is accepted, and it sets the fragment. Any other id returns false so the
        // caller knows nothing was applied.
        if (BR.click == variableId) {
            setFragment((com.garrilix.qws.ui.fragment.ToolCaigeCateFragment) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setFragment(@Nullable com.garrilix.qws.ui.fragment.ToolCaigeCateFragment Fragment) {
        this.mFragment = Fragment;
        synchronized(this) {
            // Bit 0x1 marks the fragment as changed. executeBindings does not test it, because the
            // click path reads the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.click);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment
        com.garrilix.qws.ui.fragment.ToolCaigeCateFragment fragment = this.mFragment;

        // The fragment is read once into a local, so a concurrent setFragment(null) cannot clear
        // it between the check and the call. When it is null, the click is ignored.
        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {
            switch(sourceId) {
                case 1: {
                    fragment.openCaigeMode(1);
                    break;
                }
                case 2: {
                    fragment.openCaigeMode(2);
                    break;
                }
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): fragment
        flag 1 (0x2L): null
    flag mapping end*/
}
