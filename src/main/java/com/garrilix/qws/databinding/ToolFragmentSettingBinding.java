/*
 * Declares the typed view references and the view-model slot for the settings layout, plus static
 * factories that create them. Each inflate overload inflates that layout through
 * ViewDataBinding.inflateInternal, and each bind overload wraps an already inflated view. The
 * overloads without a component pass DataBindingUtil's default component. A concrete subclass
 * supplies the views in constructor order and implements setViewModel.
 */
package com.garrilix.qws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.qws.R;
import com.garrilix.qws.viewmodel.ToolSettingViewModel;

public abstract class ToolFragmentSettingBinding extends ViewDataBinding {

    @NonNull
    public final com.hjq.bar.TitleBar titleBar;
    @NonNull
    public final FrameLayout flTranslucent;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvContentClearCache;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitleClearCache;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitleDestroyAccount;
    @NonNull
    public final androidx.appcompat.widget.AppCompatTextView tvTitleRecallAuth;


    /**
     * Read by the subclass's executeBindings to fill the cache-size text; when it is null, no
     * cache size is read.
     */
    @Bindable
    protected ToolSettingViewModel viewModel;

    /**
     * Called by the generated subclass with views already pulled from the layout; _localFieldCount
     * is how many observable values the binding may watch. Only six of the views are stored in
     * fields.
     */
    protected ToolFragmentSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.hjq.bar.TitleBar titleBar
            , FrameLayout flTranslucent
            , androidx.appcompat.widget.AppCompatTextView tvContentClearCache
            , androidx.appcompat.widget.AppCompatTextView tvContentDestroyAccount
            , androidx.appcompat.widget.AppCompatTextView tvTitleClearCache
            , androidx.appcompat.widget.AppCompatTextView tvTitleDestroyAccount
            , androidx.appcompat.widget.AppCompatTextView tvTitleRecallAuth
            , View vLineOne
            , View vLineTwo
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleBar = titleBar;
        this.flTranslucent = flTranslucent;
        this.tvContentClearCache = tvContentClearCache;
        this.tvTitleClearCache = tvTitleClearCache;
        this.tvTitleDestroyAccount = tvTitleDestroyAccount;
        this.tvTitleRecallAuth = tvTitleRecallAuth;
    }

    /**
     * Implementations store the model, mark it dirty and schedule a rebind.
     */
    public abstract void setViewModel(@Nullable com.garrilix.qws.viewmodel.ToolSettingViewModel viewModel);


    @NonNull
    public static ToolFragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated tree is added to root; with false, root only
        // supplies layout parameters.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolFragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_setting, root, attachToRoot, component);
    }

    @NonNull
    public static ToolFragmentSettingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the returned root view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static ToolFragmentSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.tool_fragment_setting, null, false, component);
    }

    public static ToolFragmentSettingBinding bind(@NonNull View view) {
        // The view must be the root of the settings layout, since bind looks up the binding by
        // that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ToolFragmentSettingBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast assumes the layout id maps to a subclass of this type.
        return (ToolFragmentSettingBinding) bind(component, view, R.layout.tool_fragment_setting);
    }
}
