/*
 * Drives the settings screen binding: it watches the view model's cache-size LiveData and writes
 * that value plus an "MB" suffix into the clear-cache content text. State lives in mDirtyFlags,
 * where 0x1 marks a LiveData change, 0x2 a new view model and 0x4 a full invalidation.
 * setViewModel, LiveData callbacks arriving through onFieldChange, and invalidateAll each set
 * their bit and request a rebind. executeBindings then takes and clears the flags under the lock,
 * re-registers the observer on the current LiveData and updates the text.
 */
package com.garrilix.qws.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.garrilix.qws.BR;
import com.garrilix.qws.R;

public class ToolFragmentSettingBindingImpl extends ToolFragmentSettingBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    @NonNull
    private final ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

    static {
        // Slots 2 to 9 are found by id. Slot 1, the clear-cache content text, carries a binding
        // expression and is mapped by its layout tag instead.
        sViewsWithIds.put(R.id.flTranslucent, 2);
        sViewsWithIds.put(R.id.TitleBar, 3);
        sViewsWithIds.put(R.id.tv_title_clear_cache, 4);
        sViewsWithIds.put(R.id.v_line_one, 5);
        sViewsWithIds.put(R.id.tv_title_destroy_account, 6);
        sViewsWithIds.put(R.id.tv_content_destroy_account, 7);
        sViewsWithIds.put(R.id.v_line_two, 8);
        sViewsWithIds.put(R.id.tv_title_recall_auth, 9);
    }


    public ToolFragmentSettingBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: the root at 0, the bound text at 1 and the eight id-mapped views.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private ToolFragmentSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // One local field: the cache-size LiveData, watched as field 0.
        super(bindingComponent, root, 1
                , (com.hjq.bar.TitleBar) bindings[3]
                , (android.widget.FrameLayout) bindings[2]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[1]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[7]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[4]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[6]
                , (androidx.appcompat.widget.AppCompatTextView) bindings[9]
                , (android.view.View) bindings[5]
                , (android.view.View) bindings[8]
        );
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Clears the tag that mapBindings used to find this view.
        this.tvContentClearCache.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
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
        // Accepts only the viewModel variable id; any other id returns false, so callers know it
        // was not applied.
        if (BR.viewModel == variableId) {
            setViewModel((com.garrilix.qws.viewmodel.ToolSettingViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.garrilix.qws.viewmodel.ToolSettingViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            // ORs in 0x2 so that bits already pending are kept.
            mDirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the viewModel property changed before the rebind is
        // requested.
        notifyPropertyChanged(BR.viewModel);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the LiveData registered in executeBindings; any other id reports no
        // change.
        switch (localFieldId) {
            case 0:
                return onChangeViewModelData((androidx.lifecycle.MutableLiveData<java.lang.Integer>) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModelData(androidx.lifecycle.MutableLiveData<java.lang.Integer> ViewModelData, int fieldId) {
        switch (fieldId) {
            // Only the whole-value change id sets 0x1; returning true makes the base class
            // schedule a rebind.
            case BR._all: {
                synchronized (this) {
                    mDirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        java.lang.Integer viewModelGetCacheSizeLiveDataValue = null;
        java.lang.String cacheSizeText = null;
        java.lang.String javaLangStringViewModelCacheSizeLiveDataValue = null;
        androidx.lifecycle.MutableLiveData<java.lang.Integer> viewModelCacheSizeLiveData = null;

        synchronized (this) {
            // Copying and then zeroing under the lock means flags set during this update stay for
            // the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.garrilix.qws.viewmodel.ToolSettingViewModel viewModel = this.viewModel;


        // The mask 0x7 covers all three bits, so any change recomputes the text. For example,
        // setViewModel alone leaves 0x2, and 0x2 & 0x7 is nonzero.
        if ((dirtyFlags & 0x7L) != 0) {


            // read viewModel.cacheSizeLiveData
            if (viewModel != null) {
                viewModelCacheSizeLiveData = viewModel.getCacheSizeLiveData();
            }
            // Registering as field 0 moves the observer to the current LiveData; with no view
            // model, null is passed and nothing is watched.
            updateLiveDataRegistration(0, viewModelCacheSizeLiveData);

            // read viewModel.cacheSizeLiveData.value
            if (viewModelCacheSizeLiveData != null) {
                viewModelGetCacheSizeLiveDataValue = viewModelCacheSizeLiveData.getValue();
            }


            // read ("") + (viewModel.cacheSizeLiveData.value)
            javaLangStringViewModelCacheSizeLiveDataValue = ("") + (viewModelGetCacheSizeLiveDataValue);


            // read (("") + (viewModel.cacheSizeLiveData.value)) + ("MB")
            cacheSizeText = (javaLangStringViewModelCacheSizeLiveDataValue) + ("MB");
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.tvContentClearCache, cacheSizeText);
        }
    }
}
