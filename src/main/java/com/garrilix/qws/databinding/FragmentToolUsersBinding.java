/*
 * Declares the typed view references and bindable variables for the fragment_tool_users layout,
 * together with the static entry points that create or attach such a binding. Every inflate
 * overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_tool_users, and every
 * bind overload ends in the base bind with the same layout. The two-argument overloads fill in
 * DataBindingUtil's default component. The three variable setters are abstract; the concrete
 * binding stores each value, marks it dirty and schedules a rebind.
 */
package com.garrilix.qws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.hjq.shape.layout.ShapeRecyclerView;
import com.garrilix.common.databinding.LayoutDefaultPageBinding;
import com.garrilix.common.network.PageState;
import com.garrilix.common.network.PageEvents;
import com.garrilix.qws.R;
import com.garrilix.qws.widget.AnswerExploitsView;

public abstract class FragmentToolUsersBinding extends ViewDataBinding {
  @NonNull
  public final AnswerExploitsView caigeExploits;

  @NonNull
  public final ConstraintLayout layoutRoot;

  @NonNull
  public final AnswerExploitsView datiExploits;

  /**
   * Binding of the included default-page layout, through which page state and page events reach
   * that sub-layout.
   */
  @NonNull
  public final LayoutDefaultPageBinding defaultPage;

  @NonNull
  public final AppCompatImageView ivHeadTop;

  @NonNull
  public final ShapeableImageView ivHead;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final ShapeRecyclerView rvList;

  /**
   * The image URL for the head avatar; null leaves the view to its placeholder drawable in the
   * implementing binding.
   */
  @Bindable
  protected String avatarUrl;

  @Bindable
  protected PageState pageState;

  @Bindable
  protected PageEvents pageEvents;

  @NonNull
  public final AppCompatTextView tvId;

  @NonNull
  public final AppCompatTextView tvName;

  /**
   * _localFieldCount tells the base class how many observable slots to track. Each view argument
   * is stored in the field of the same name, and vLineOne has no field here.
   */
  protected FragmentToolUsersBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AnswerExploitsView caigeExploits, ConstraintLayout layoutRoot,
      AnswerExploitsView datiExploits, LayoutDefaultPageBinding defaultPage,
      AppCompatImageView ivHeadTop, ShapeableImageView ivHead, NestedScrollView scrollView,
      ShapeRecyclerView rvList, AppCompatTextView tvId, AppCompatTextView tvName, View vLineOne) {
    super(_bindingComponent, _root, _localFieldCount);
    this.caigeExploits = caigeExploits;
    this.layoutRoot = layoutRoot;
    this.datiExploits = datiExploits;
    this.defaultPage = defaultPage;
    this.ivHeadTop = ivHeadTop;
    this.ivHead = ivHead;
    this.scrollView = scrollView;
    this.rvList = rvList;
    this.tvId = tvId;
    this.tvName = tvName;
  }

  public abstract void setAvatarUrl(@Nullable String avatarUrl);

  public abstract void setPageState(@Nullable PageState pageState);

  public abstract void setPageEvents(@Nullable PageEvents pageEvents);

  @NonNull
  public static FragmentToolUsersBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses DataBindingUtil's default component with no parent view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentToolUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; root may be null only when
    // attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the layout and returns its binding object, cast to this type by the
    // generic return.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tool_users, root,
        attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentToolUsersBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent, no parent layout params are applied to the inflated root.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_tool_users, null,
        false, component);
  }

  public static FragmentToolUsersBinding bind(@NonNull View view) {
    // Attaches a binding to an already inflated view of this layout instead of inflating a new
    // one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolUsersBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from fragment_tool_users.
    return (FragmentToolUsersBinding)bind(component, view, R.layout.fragment_tool_users);
  }
}
