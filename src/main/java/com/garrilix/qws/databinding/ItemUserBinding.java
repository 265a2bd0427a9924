/*
 * Declares the view references and the single item variable for the item_user row layout, plus
 * inflate and bind factories. The short overloads pass DataBindingUtil's default component, and
 * each path ends at the base class with R.layout.item_user. setItem is abstract and is implemented
 * by the concrete binding, which marks the item dirty and schedules a rebind.
 */
package com.garrilix.qws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeImageView;
import com.garrilix.common.bean.ToolUserBean;
import com.garrilix.qws.R;

public abstract class ItemUserBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivAvatar;

  @NonNull
  public final ShapeImageView ivNotice;

  @NonNull
  public final AppCompatTextView tvText;

  /**
   * Row data; its id, image, text and notice values drive the avatar, notice marker and label.
   */
  @Bindable
  protected ToolUserBean.AboutListBean item;

  /**
   * The avatar, notice and text views are stored in fields; ivRightArrow is received, but no field
   * holds it.
   */
  protected ItemUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView ivAvatar, AppCompatImageView ivRightArrow, ShapeImageView ivNotice,
      AppCompatTextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivAvatar = ivAvatar;
    this.ivNotice = ivNotice;
    this.tvText = tvText;
  }

  public abstract void setItem(@Nullable ToolUserBean.AboutListBean item);

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the row to root; a list adapter normally passes false and lets the
    // list attach it.
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_user, root, attachToRoot,
        component);
  }

  @Deprecated
  @NonNull
  public static ItemUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.item_user, null, false, component);
  }

  public static ItemUserBinding bind(@NonNull View view) {
    // Wraps an already inflated item_user view.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemUserBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view came from item_user.
    return (ItemUserBinding)bind(component, view, R.layout.item_user);
  }
}
