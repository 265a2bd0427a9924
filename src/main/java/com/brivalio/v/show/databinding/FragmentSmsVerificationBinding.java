/*
 * Sets the contract for the SMS verification binding: public final references to the code and
 * phone inputs, the send-code and submit buttons and the title bar, assigned once by the subclass
 * constructor. It also holds click and vm variables whose setters are abstract. Unlike the other
 * base bindings here, it declares no inflate or bind factory of its own.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.ui.fragment.SMSVerificationFragment;
import com.brivalio.v.show.viewmodel.SMSVerificationViewModel;
import com.hjq.bar.TitleBar;

/** Base binding of the SMS verification page: the number and code fields, the send and submit taps. */
public abstract class FragmentSmsVerificationBinding extends ViewDataBinding {
  @NonNull
  public final EditText codeEdit;

  @NonNull
  public final EditText phoneEdit;

  @NonNull
  public final TextView sendCodeButton;

  @NonNull
  public final TextView submitButton;

  @NonNull
  public final TitleBar titleBar;

  /**
   * Set through setClick; the concrete binding turns it into the two button listeners.
   */
  @Bindable
  protected SMSVerificationFragment.ClickProxy mClick;

  @Bindable
  protected SMSVerificationViewModel mVm;

  /**
   * The argument order is code, phone, send, submit, title. The subclass passes its bindings slots
   * in exactly this order, so any reordering here needs a matching change there.
   */
  protected FragmentSmsVerificationBinding(Object _bindingComponent, View _root, int _localFieldCount,
      EditText codeEdit, EditText phoneEdit, TextView sendCodeButton, TextView submitButton,
      TitleBar titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.codeEdit = codeEdit;
    this.phoneEdit = phoneEdit;
    this.sendCodeButton = sendCodeButton;
    this.submitButton = submitButton;
    this.titleBar = titleBar;
  }

  public abstract void setClick(@Nullable SMSVerificationFragment.ClickProxy click);

  @Nullable
  public SMSVerificationFragment.ClickProxy getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable SMSVerificationViewModel vm);

  @Nullable
  public SMSVerificationViewModel getVm() {
    return mVm;
  }
}
