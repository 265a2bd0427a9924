/*
 * Pushes the avatar URL, page state and page events into the tool users layout, and forwards work
 * to the included default-page binding. Setters store a value, set one bit in mDirtyFlags under
 * synchronized(this) and request a rebind. executeBindings then snapshots and clears the flags and
 * updates only the views whose bits are set, always finishing with the included binding. The
 * included binding is registered as observable field 0, so its own invalidations come back through
 * onFieldChange. invalidateAll, hasPendingBindings and setLifecycleOwner each cover the included
 * binding as well as this one.
 */
package com.garrilix.qws.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.qws.BR;

import unnamed.ImageBindingAdapter;
import unnamed.UserSession;

public class FragmentToolUsersBindingImpl extends FragmentToolUsersBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static  {
        // 11 binding slots. The default-page include sits inside slot 1 (layoutRoot) and its
        // binding occupies slot 5.
        includes = new ViewDataBinding.IncludedLayouts(11);
        includes.setIncludes(1, 
            new String[] {"layout_default_page"},
            new int[] {5},
            new int[] {R.layout.layout_default_page});
        sViewsWithIds = new SparseIntArray();
        // Views with ids but no expressions take slots 6 to 10.
        sViewsWithIds.put(com.garrilix.qws.R.id.tv_name, 6);
        sViewsWithIds.put(com.garrilix.qws.R.id.v_line_one, 7);
        sViewsWithIds.put(com.garrilix.qws.R.id.dati_exploits, 8);
        sViewsWithIds.put(com.garrilix.qws.R.id.caige_exploits, 9);
        sViewsWithIds.put(com.garrilix.qws.R.id.rv_list, 10);
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
                dirtyFlags = mDirtyFlags;
                mDirtyFlags = 0;
        }
        java.lang.String avatarUrl = this.avatarUrl;
        com.garrilix.common.network.PageState pageState = this.pageState;
        com.garrilix.common.network.PageEvents pageEvents = this.pageEvents;

        // 0x14 is 0x10 | 0x4, so page state is pushed on a full invalidation or after
        // setPageState. For example, flags 0x04 & 0x14 is nonzero and the state is pushed.
        if ((dirtyFlags & 0x14L) != 0) {

            this.defaultPage.setPageState(pageState);
        }
        // 0x18 is 0x10 | 0x8: page events are pushed on full invalidation or after setPageEvents.
        if ((dirtyFlags & 0x18L) != 0) {

            this.defaultPage.setPageEvents(pageEvents);
        }
        // Only a full invalidation refreshes these. The top image gets a null URL and so shows its
        // default drawable, and the ID text reads UserSession at bind time; a later user id change
        // appears only after invalidateAll.
        if ((dirtyFlags & 0x10L) != 0) {

                ImageBindingAdapter.loadImage(this.ivHeadTop, null, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivHeadTop.getContext(), com.garrilix.qws.R.drawable.ic_default_head_top));
                androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvId, "ID:" + UserSession.getInstance().getUserId());
        }
        // 0x12 is 0x10 | 0x2: full invalidation or setAvatarUrl.
        if ((dirtyFlags & 0x12L) != 0) {

                ImageBindingAdapter.loadImage(this.ivHead, avatarUrl, androidx.appcompat.content.res.AppCompatResources.getDrawable(this.ivHead.getContext(), com.garrilix.qws.R.drawable.ic_default_head));
        }
            // Runs on every pass regardless of flags, so changes pending inside the included
            // layout are flushed along with this one.
            executeBindingsOn(defaultPage);
    }

    public FragmentToolUsersBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, includes, sViewsWithIds));
    }
    private FragmentToolUsersBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 1 observable field is tracked, the included binding. Slot order: [9] caige, [1]
        // layoutRoot, [8] dati, [5] include, [2] head top, [3] head, [0] scroll view, [10] list,
        // [4] ID text, [6] name, [7] divider.
        super(bindingComponent, root, 1
            , (com.garrilix.qws.widget.AnswerExploitsView) bindings[9]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (com.garrilix.qws.widget.AnswerExploitsView) bindings[8]
            , (com.garrilix.common.databinding.LayoutDefaultPageBinding) bindings[5]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (com.google.android.material.imageview.ShapeableImageView) bindings[3]
            , (androidx.core.widget.NestedScrollView) bindings[0]
            , (com.hjq.shape.layout.ShapeRecyclerView) bindings[10]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
            , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
            , (android.view.View) bindings[7]
            );
        this.layoutRoot.setTag(null);
        // Registers the include as local field 0 and makes it part of this binding's lifecycle.
        setContainedBinding(this.defaultPage);
        this.ivHeadTop.setTag(null);
        this.ivHead.setTag(null);
        this.scrollView.setTag(null);
        this.tvId.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-refresh bit, and the included binding is invalidated too.
                mDirtyFlags = 0x10L;
        }
        defaultPage.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include also counts as pending for this binding.
        if (defaultPage.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids map as BR.headUrl to the avatar URL, BR.callback to page state and BR.pageEvents to
        // events. Others return false.
        if (BR.headUrl == variableId) {
            setAvatarUrl((java.lang.String) variable);
        }
        else if (BR.callback == variableId) {
            setPageState((com.garrilix.common.network.PageState) variable);
        }
        else if (BR.pageEvents == variableId) {
            setPageEvents((com.garrilix.common.network.PageEvents) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAvatarUrl(@Nullable java.lang.String AvatarUrl) {
        this.avatarUrl = AvatarUrl;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(BR.headUrl);
        super.requestRebind();
    }
    @Override
    public void setPageState(@Nullable com.garrilix.common.network.PageState PageState) {
        this.pageState = PageState;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.callback);
        super.requestRebind();
    }
    @Override
    public void setPageEvents(@Nullable com.garrilix.common.network.PageEvents PageEvents) {
        this.pageEvents = PageEvents;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(BR.pageEvents);
        super.requestRebind();
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeDefaultPage((com.garrilix.common.databinding.LayoutDefaultPageBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeDefaultPage(LayoutDefaultPageBinding DefaultPage, int fieldId) {
        // Only a whole-object change (BR._all) of the include is recorded. Returning true asks the
        // base class to rebind.
        if (fieldId == BR._all) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setLifecycleOwner(@Nullable androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwarded so LiveData in the include observes the same owner.
        this.defaultPage.setLifecycleOwner(lifecycleOwner);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): defaultPage
        flag 1 (0x2L): avatarUrl
        flag 2 (0x4L): pageState
        flag 3 (0x8L): pageEvents
        flag 4 (0x10L): null
    flag mapping end*/
}
