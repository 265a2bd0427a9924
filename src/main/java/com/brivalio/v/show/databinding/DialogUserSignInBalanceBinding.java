/*
 * Abstract binding base for a popup with eight named views and three variables: a close flag, a
 * sign type and a click proxy. The subclass supplies the views through the constructor and
 * implements the setters, which decide what rebinding each change causes. The getters here return
 * the last stored value.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.ui.dialog.UserSignInBalanceDialog;

/**
 * Base binding of the sign-in balance popup; its buttons call the click proxy.
 */
public abstract class DialogUserSignInBalanceBinding extends ViewDataBinding {
  @NonNull
  public final ImageView ivBg;

  @NonNull
  public final ImageView ivBtn;

  @NonNull
  public final ImageView ivCloseOne;

  @NonNull
  public final ImageView ivCloseTwo;

  @NonNull
  public final TextView tvAmount;

  @NonNull
  public final TextView tvBtn;

  @NonNull
  public final TextView tvCountDownNum;

  @NonNull
  public final TextView tvGoRule;

  /**
   * May be null. The getter returns whatever the subclass setter last stored.
   */
  @Bindable
  protected Boolean mShowClose;

  @Bindable
  protected Integer mSignType;

  @Bindable
  protected UserSignInBalanceDialog.ClickProxy mClick;

  /**
   * The argument order must match the subclass call, which takes each view from a fixed slot of
   * the mapped bindings array.
   */
  protected DialogUserSignInBalanceBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView ivBg, ImageView ivBtn, ImageView ivCloseOne, ImageView ivCloseTwo, TextView tvAmount,
      TextView tvBtn, TextView tvCountDownNum, TextView tvGoRule) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivBg = ivBg;
    this.ivBtn = ivBtn;
    this.ivCloseOne = ivCloseOne;
    this.ivCloseTwo = ivCloseTwo;
    this.tvAmount = tvAmount;
    this.tvBtn = tvBtn;
    this.tvCountDownNum = tvCountDownNum;
    this.tvGoRule = tvGoRule;
  }

  public abstract void setShowClose(@Nullable Boolean showClose);

  @Nullable
  public Boolean getShowClose() {
    return mShowClose;
  }

  public abstract void setSignType(@Nullable Integer signType);

  @Nullable
  public Integer getSignType() {
    return mSignType;
  }

  /**
   * May be null; with no proxy the subclass installs null click listeners, so taps do nothing.
   */
  public abstract void setClick(@Nullable UserSignInBalanceDialog.ClickProxy click);

  @Nullable
  public UserSignInBalanceDialog.ClickProxy getClick() {
    return mClick;
  }
}
