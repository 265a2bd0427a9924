/*
 * Binds a quiz layout that has no values to bind, so the binding only maps its views and keeps a
 * dirty flag. The constructor maps seven slots from the root view and hands slots 1 to 6 to the
 * base class. It keeps slot 0 as the root layout, then schedules a first rebind. executeBindings
 * only clears the flag, because nothing is copied into the views.
 */
package com.garrilix.qws.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qws.R;

public class LayoutCaigeQuizBindingImpl extends LayoutCaigeQuizBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final ConstraintLayout rootLayout;
    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long mDirtyFlags = -1L;

    static {
        // Each id maps to its slot in the array built by mapBindings; slot 0 is the root, which is
        // why the numbering starts at 1.
        sViewsWithIds.put(R.id.title, 1);
        sViewsWithIds.put(R.id.cap, 2);
        sViewsWithIds.put(R.id.quiz_option0, 3);
        sViewsWithIds.put(R.id.quiz_option1, 4);
        sViewsWithIds.put(R.id.quiz_result_iv0, 5);
        sViewsWithIds.put(R.id.quiz_result_iv1, 6);
    }


    public LayoutCaigeQuizBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private LayoutCaigeQuizBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, since nothing observable is watched. The slot order here must match
        // the base constructor's parameter order: slot 1, the title id, is passed last.
        super(bindingComponent, root, 0
                , (android.widget.TextView) bindings[2]
                , (com.hjq.shape.view.ShapeTextView) bindings[3]
                , (com.hjq.shape.view.ShapeTextView) bindings[4]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[6]
                , (com.hjq.shape.view.ShapeTextView) bindings[1]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        // Clears the tag that mapBindings used to identify the root; setRootTag then records this
        // binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Overwrites rather than ORs the flags; requestRebind then schedules executeBindings.
            mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }


    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
