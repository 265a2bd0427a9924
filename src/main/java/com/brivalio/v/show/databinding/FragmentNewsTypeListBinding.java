/*
 * Base binding for fragment_news_type_list, a layout with no variables and no named views, so the
 * class only offers the two ways to obtain a binding. inflate creates the views and the binding
 * together, and bind wraps a view already inflated from that layout; both use the default binding
 * component.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.R;

/**
 * View holder for R.layout.fragment_news_type_list, whose root is the frame that holds the news
 * widget.
 */
public abstract class FragmentNewsTypeListBinding extends ViewDataBinding {

  /**
   * Subclasses pass the count of observed fields, and the Impl passes zero.
   */
  protected FragmentNewsTypeListBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static FragmentNewsTypeListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentNewsTypeListBinding>inflateInternal(inflater, R.layout.fragment_news_type_list, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentNewsTypeListBinding bind(@NonNull View view) {
    return ViewDataBinding.<FragmentNewsTypeListBinding>bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_news_type_list);
  }
}
