/*
 * Maps a page request's status onto the default page's views through dirty bits. The constructor
 * marks everything dirty once. Each setter stores its value, sets its bit and requests a rebind.
 * executeBindings then reads and clears the bits and updates only what they cover. The retry
 * listener reads pageState when it is tapped, so it never needs re-binding.
 */
package com.garrilix.common.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;
import com.garrilix.common.network.Status;

import unnamed.VisibilityBindingAdapter;

/**
 * Shows the page while the request is loading, empty or failed, and hides it on success (or before
 * any request). The retry button calls the page state's reloadData.
 */
public class LayoutDefaultPageBindingImpl extends LayoutDefaultPageBinding {

    /**
     * No included layouts and no extra ids, so mapBindings finds only the four views that carry
     * binding tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.FrameLayout rootLayout;
    // listeners
    @NonNull
    private final android.view.View.OnClickListener mCallback1 = v -> {
        // pageState is read at tap time, so a state set after binding is still the one reloaded;
        // with none set, a tap does nothing.
        com.garrilix.common.network.PageState pageState = this.pageState;
        if (pageState != null) {
            pageState.reloadData();
        }
    };

    public LayoutDefaultPageBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 4 slots are the root FrameLayout, progress bar, text and button, at indices 0 to 3
        // in that order.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, includes, sViewsWithIds));
    }
    private LayoutDefaultPageBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            , (android.widget.Button) bindings[3]
            );
        this.rootLayout = (android.widget.FrameLayout) bindings[0];
        // Clearing the binding tags marks these views as already bound.
        this.rootLayout.setTag(null);
        this.pbLoading.setTag(null);
        this.tvMessage.setTag(null);
        this.btnRetry.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone reaches both branches of executeBindings, since 0x4 & 0x6 and 0x4 &
                // 0x4 are both non-zero.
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
        // No variable id is accepted here; values come in only through setPageState and
        // setPageEvents.
        return false;
    }

    @Override
    public void setPageState(@Nullable com.garrilix.common.network.PageState PageState) {
        this.pageState = PageState;
        synchronized(this) {
            // Bit 0x1 is outside the 0x6 mask, so a new pageState triggers no view update.
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }
    @Override
    public void setPageEvents(@Nullable com.garrilix.common.network.PageEvents PageEvents) {
        this.pageEvents = PageEvents;
        synchronized(this) {
            // Bit 0x2 falls inside the 0x6 mask, so a new pageEvents redraws visibility and text
            // but leaves the listener alone.
            mDirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing inside the bound objects is observed; a changed status shows only after
        // setPageEvents is called again.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The bits are read and cleared under the lock, so a setter that runs during binding
            // marks a fresh pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.common.network.PageEvents pageEvents = this.pageEvents;
        Status pageEventsStatus = null;
        java.lang.String pageEventsMessage = null;

        // Example: status LOADING shows the root and spinner. EMPTY shows the root and message.
        // ERROR shows the root, message and retry. SUCCESS or no events hides the root.
        if ((dirtyFlags & 0x6L) != 0) {
            if (pageEvents != null) {
                pageEventsStatus = pageEvents.getStatus();
                pageEventsMessage = pageEvents.getMessage();
            }
            // No events yet, or a success, leaves the page's own content in view.
            VisibilityBindingAdapter.setVisible(this.rootLayout, pageEventsStatus != null && pageEventsStatus != Status.SUCCESS);
            VisibilityBindingAdapter.setVisible(this.pbLoading, pageEventsStatus == Status.LOADING);
            VisibilityBindingAdapter.setVisible(this.tvMessage, pageEventsStatus == Status.EMPTY || pageEventsStatus == Status.ERROR);
            VisibilityBindingAdapter.setVisible(this.btnRetry, pageEventsStatus == Status.ERROR);
            // With ERROR, a non-empty message is shown as is; a null or empty one falls back to
            // default_page_error. Any other status sets the empty-page text, visible only with
            // EMPTY.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvMessage,
                pageEventsStatus == Status.ERROR
                    ? (pageEventsMessage != null && !pageEventsMessage.isEmpty() ? pageEventsMessage : this.tvMessage.getResources().getString(R.string.default_page_error))
                    : this.tvMessage.getResources().getString(R.string.default_page_empty));
        }
        // The listener is set only on the full pass that invalidateAll marks, not on each events
        // change.
        if ((dirtyFlags & 0x4L) != 0) {
            this.btnRetry.setOnClickListener(mCallback1);
        }
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): pageState
        flag 1 (0x2L): pageEvents
        flag 2 (0x4L): null
    flag mapping end*/
}
