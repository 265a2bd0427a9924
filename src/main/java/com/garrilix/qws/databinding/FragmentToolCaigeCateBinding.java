/*
 * Abstract binding for the fragment_tool_caige_cate layout, exposing the primary and secondary
 * buttons, the root ConstraintLayout and a bindable fragment reference. The static factories pass
 * the same layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, which pick the
 * concrete binding for that layout. The deprecated overloads take an explicit component; the plain
 * ones use the default.
 */
package com.garrilix.qws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.garrilix.qws.R;
import com.garrilix.qws.ui.fragment.ToolCaigeCateFragment;

public abstract class FragmentToolCaigeCateBinding extends ViewDataBinding {
  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ConstraintLayout rootLayout;

  /**
   * Bindable so that setting it is announced under a property id; null is allowed by the setter.
   */
  @Bindable
  protected ToolCaigeCateFragment mFragment;

  /**
   * The titleBar argument is accepted but not stored, so it is reachable only through the root
   * view.
   */
  protected FragmentToolCaigeCateBinding(Object _bindingComponent, View _root,
      int _localFieldCount, Button primaryButton, Button secondaryButton,
      ConstraintLayout rootLayout, TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.rootLayout = rootLayout;
  }

  public abstract void setFragment(@Nullable ToolCaigeCateFragment fragment);

  @NonNull
  public static FragmentToolCaigeCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true with a null root leaves the view detached, following
    // LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentToolCaigeCateBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolCaigeCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentToolCaigeCateBinding>inflateInternal(inflater, R.layout.fragment_tool_caige_cate, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentToolCaigeCateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a root view with no layout params from a parent.
    return ViewDataBinding.<FragmentToolCaigeCateBinding>inflateInternal(inflater, R.layout.fragment_tool_caige_cate, null, false, component);
  }

  public static FragmentToolCaigeCateBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolCaigeCateBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_tool_caige_cate; its root tag must match this
    // layout for the library to accept it.
    return ViewDataBinding.<FragmentToolCaigeCateBinding>bind(component, view, R.layout.fragment_tool_caige_cate);
  }
}
