/*
 * Declares the base binding for the tool main page. The MagicIndicator and ViewPager2 are exposed
 * as final fields, and the ToolMainViewModel is held in mVm and supplied through the abstract
 * bindViewModel rather than a setVm setter. inflate and bind get an instance for
 * R.layout.fragment_tool_main through the default binding component; the explicit type argument
 * takes the place of a cast.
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
import androidx.viewpager2.widget.ViewPager2;

import com.brivalio.v.show.R;
import com.brivalio.v.show.tool.viewmodel.ToolMainViewModel;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * View holder for R.layout.fragment_tool_main: the channel indicator over the channel pager, plus
 * the page's view model.
 */
public abstract class FragmentToolMainBinding extends ViewDataBinding {
  @NonNull
  public final MagicIndicator magicIndicator;

  @NonNull
  public final ViewPager2 vpNews;

  /**
   * No getter is declared; the field is written only through bindViewModel.
   */
  @Bindable
  protected ToolMainViewModel mVm;

  protected FragmentToolMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MagicIndicator magicIndicator, ViewPager2 vpNews) {
    super(_bindingComponent, _root, _localFieldCount);
    this.magicIndicator = magicIndicator;
    this.vpNews = vpNews;
  }

  /**
   * Because this is named bindViewModel, a generic setVariable call with a vm id does not reach
   * it, so callers must call it directly.
   */
  public abstract void bindViewModel(@Nullable ToolMainViewModel vm);

  @NonNull
  public static FragmentToolMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return ViewDataBinding.<FragmentToolMainBinding>inflateInternal(inflater, R.layout.fragment_tool_main, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentToolMainBinding bind(@NonNull View view) {
    // Uses the same layout id as inflate, so bind accepts views inflated from fragment_tool_main.
    return ViewDataBinding.<FragmentToolMainBinding>bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_tool_main);
  }
}
