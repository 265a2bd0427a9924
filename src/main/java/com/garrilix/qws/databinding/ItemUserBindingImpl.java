/*
 * Binds one list row from a ToolUserBean.AboutListBean, setting the avatar image, label text and
 * visibility of a notice marker. setItem and invalidateAll set bits in mDirtyFlags under
 * synchronized(this). executeBindings snapshots and clears them, reads the item once, and decides
 * the marker from the item's id and notice flag. Extra bits 0x4 and 0x8 are set only inside a pass
 * to record which side of the id check was taken.
 */
package com.garrilix.qws.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qws.R;
import com.garrilix.qws.BR;

import unnamed.VisibilityBindingAdapter;
import unnamed.ImageBindingAdapter;

public class ItemUserBindingImpl extends ItemUserBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static  {
        sViewsWithIds = new SparseIntArray();
        // The right arrow has an id but no expression, so it takes slot 4.
        sViewsWithIds.put(R.id.iv_right_arrow, 4);
    }

    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;

    /**
     * Example: an item with id 7 and notice true sets 0x8, reads notice and shows the marker. An
     * item with id 3 sets 0x4 and the marker is hidden whatever its notice value.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }
        com.garrilix.common.bean.ToolUserBean.AboutListBean item = this.item;
        java.lang.Integer itemId = null;
        java.lang.String itemImg = null;
        java.lang.String itemText = null;
        boolean itemIdIs7 = false;
        boolean itemNotice = false;
        boolean noticeVisible = false;

        // 0x3 covers setItem (0x1) and full invalidation (0x2).
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                itemId = item.getId();
                itemImg = item.getImg();
                itemText = item.getText();
            }

            // safeUnbox turns a null id into 0, so a null item or null id counts as not 7.
            itemIdIs7 = (androidx.databinding.ViewDataBinding.safeUnbox(itemId)) == (7);
            // Records the branch so the notice getter is called only when the id is 7.
            if((dirtyFlags & 0x3L) != 0) {
                if(itemIdIs7) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        }

        if ((dirtyFlags & 0x8L) != 0) {
            // A null item or null notice unboxes to false.
            itemNotice = androidx.databinding.ViewDataBinding.safeUnbox(item != null ? item.getNotice() : null);
        }

        // the notice marker is only shown for the entry with id 7
        if ((dirtyFlags & 0x3L) != 0 && itemIdIs7) {
            noticeVisible = itemNotice;
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // A null itemImg falls back to the placeholder drawable passed here.
            ImageBindingAdapter.loadImage(this.ivAvatar, itemImg, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivAvatar.getContext(), R.drawable.layer_bg_shape_tool_study_top_circle));
            VisibilityBindingAdapter.setVisible(this.ivNotice, noticeVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvText, itemText);
        }
    }

    public ItemUserBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 binding slots, indices 0 to 4.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, includes, sViewsWithIds));
    }
    private ItemUserBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No observable fields. Slots: [1] avatar, [4] arrow, [3] notice, [2] text; the root, [0],
        // is kept in rootLayout below.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[4]
            , (com.hjq.shape.view.ShapeImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[2]
            );
        this.ivAvatar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.ivNotice.setTag(null);
        this.tvText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns only the full-refresh bit, replacing the all-ones start value.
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
        // Only BR.item is accepted; any other id returns false.
        if (BR.item == variableId) {
            setItem((com.garrilix.common.bean.ToolUserBean.AboutListBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setItem(@Nullable com.garrilix.common.bean.ToolUserBean.AboutListBean Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.item);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so this always returns false.
        switch (localFieldId) {
        }
        return false;
    }

    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.getId() != 7
        flag 3 (0x8L): item.getId() == 7
    flag mapping end*/
}
