/*
 * Declares the default page's binding: the three views it drives and the two bound variables,
 * pageState and pageEvents. The layout_default_page layout gives it its views. inflate and bind
 * both build it from that layout through the default binding component. A subclass stores each
 * variable in its setter and requests a rebind.
 */
package com.garrilix.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.garrilix.common.R;
import com.garrilix.common.network.PageEvents;
import com.garrilix.common.network.PageState;

/**
 * Base binding for the default page: loading, empty and error states of a page's request, with a
 * retry that asks the page to load again.
 */
public abstract class LayoutDefaultPageBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar pbLoading;

  @NonNull
  public final TextView tvMessage;

  @NonNull
  public final Button btnRetry;

  /**
   * Only read when the retry button is tapped; its reloadData asks the page to load again.
   */
  @Bindable
  protected PageState pageState;

  /**
   * Its status and message decide which of the three views are visible and what the text says.
   */
  @Bindable
  protected PageEvents pageEvents;

  protected LayoutDefaultPageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar pbLoading, TextView tvMessage, Button btnRetry) {
    super(_bindingComponent, _root, _localFieldCount);
    this.pbLoading = pbLoading;
    this.tvMessage = tvMessage;
    this.btnRetry = btnRetry;
  }

  /**
   * Setting pageState alone changes nothing on screen; it is read only when retry is tapped.
   */
  public abstract void setPageState(@Nullable PageState pageState);

  public abstract void setPageEvents(@Nullable PageEvents pageEvents);

  @NonNull
  public static LayoutDefaultPageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_default_page, root,
        attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from layout_default_page, or the cast and lookup fail.
   */
  public static LayoutDefaultPageBinding bind(@NonNull View view) {
    return (LayoutDefaultPageBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.layout_default_page);
  }
}
