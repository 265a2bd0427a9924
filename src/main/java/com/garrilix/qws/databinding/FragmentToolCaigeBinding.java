/*
 * Abstract binding for the fragment_tool_caige layout, holding the image view, the score and
 * countdown rows with their text views, the root ConstraintLayout, and a bindable fragment
 * reference. The static factories pass the same layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, which return the concrete binding. In FragmentToolCaigeBindingImpl a tap
 * on imageView calls exitQuiz on the fragment given to setFragment.
 */
package com.garrilix.qws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.hjq.shape.view.ShapeImageView;
import com.garrilix.qws.R;
import com.garrilix.qws.ui.fragment.ToolCaigeFragment;

public abstract class FragmentToolCaigeBinding extends ViewDataBinding {
  /**
   * May be null. FragmentToolCaigeBindingImpl then ignores taps on imageView, because it reads
   * this field on each click.
   */
  @Bindable
  protected ToolCaigeFragment mFragment;

  @NonNull
  public final ShapeImageView imageView;

  @NonNull
  public final ShapeLinearLayout layoutCountdown;

  /**
   * In FragmentToolCaigeBindingImpl this is slot 0, the layout root itself, not a child view.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ShapeLinearLayout layoutScore;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvScore;

  /**
   * fragmentContainer and ivNaozhong are accepted but not stored, so they can only be reached
   * through the root view.
   */
  protected FragmentToolCaigeBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout fragmentContainer, ShapeImageView imageView, ImageView ivNaozhong,
      ShapeLinearLayout layoutCountdown, ConstraintLayout rootLayout,
      ShapeLinearLayout layoutScore, TextView tvCountdown, TextView tvScore) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.layoutCountdown = layoutCountdown;
    this.rootLayout = rootLayout;
    this.layoutScore = layoutScore;
    this.tvCountdown = tvCountdown;
    this.tvScore = tvScore;
  }

  /**
   * FragmentToolCaigeBindingImpl also reaches this setter from setVariable when given the BR.click
   * id.
   */
  public abstract void setFragment(@Nullable ToolCaigeFragment fragment);

  @NonNull
  public static FragmentToolCaigeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true with a null root leaves the view detached, following
    // LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentToolCaigeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolCaigeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentToolCaigeBinding>inflateInternal(inflater, R.layout.fragment_tool_caige, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentToolCaigeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentToolCaigeBinding>inflateInternal(inflater, R.layout.fragment_tool_caige, null, false, component);
  }

  public static FragmentToolCaigeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolCaigeBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_tool_caige; the view's root tag must match this
    // layout.
    return ViewDataBinding.<FragmentToolCaigeBinding>bind(component, view, R.layout.fragment_tool_caige);
  }
}
