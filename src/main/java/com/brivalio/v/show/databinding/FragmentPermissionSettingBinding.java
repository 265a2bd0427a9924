/*
 * Holds direct references to the status bar frame, title bar and recycler view of the permission
 * settings layout, and offers two ways to get the binding. inflate builds the view tree from
 * R.layout.fragment_permission_setting, while bind wraps a view that is already inflated from it.
 * Both pass the default binding component.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.R;

public abstract class FragmentPermissionSettingBinding extends ViewDataBinding {

    @NonNull
    public final android.widget.FrameLayout flStatusBar;
    @NonNull
    public final com.hjq.bar.TitleBar titleBar;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;


    /**
     * Subclasses pass in the views they have located, and _localFieldCount tells the base class
     * how many observable fields it must track.
     */
    protected FragmentPermissionSettingBinding(Object _bindingComponent, View _root, int _localFieldCount
            , android.widget.FrameLayout flStatusBar
            , com.hjq.bar.TitleBar titleBar
            , androidx.recyclerview.widget.RecyclerView recyclerView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.flStatusBar = flStatusBar;
        this.titleBar = titleBar;
        this.recyclerView = recyclerView;
    }

    @NonNull
    public static FragmentPermissionSettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root, when given, supplies layout parameters, and attachToRoot decides whether the new
        // tree is added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_permission_setting, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentPermissionSettingBinding bind(@NonNull View view) {
        // The cast relies on the binding returned for R.layout.fragment_permission_setting being
        // this type.
        return (FragmentPermissionSettingBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_permission_setting);
    }
}
