/*
 * Holds the popup's ad container and two text buttons as final fields. The subclass passes them in
 * after it maps the layout's views, and callers reach the views through the binding.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding of the nine-grid "next time" popup (no variables).
 */
public abstract class DialogNineLotteryResultBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final TextView btnPrimary;

  @NonNull
  public final TextView btnSecondary;

  protected DialogNineLotteryResultBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adView, TextView btnPrimary, TextView btnSecondary) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
  }
}
