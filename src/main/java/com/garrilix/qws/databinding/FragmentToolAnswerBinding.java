/*
 * Abstract binding for the fragment_tool_answer layout, holding typed references to its button,
 * page indicator and ViewPager2 plus a bindable click handler. Each static factory passes the same
 * layout id to ViewDataBinding.inflateInternal or ViewDataBinding.bind, and the library picks the
 * concrete binding from that id. Callers never construct it themselves. The two-argument and
 * four-argument overloads that take a component are kept only as deprecated entry points; the
 * plain ones forward to them with the default component.
 */
package com.garrilix.qws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.hjq.bar.TitleBar;
import com.garrilix.qws.R;
import com.garrilix.qws.ui.fragment.ToolAnswerCateFragment;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * View holder for R.layout.fragment_tool_answer. It exposes the button, indicator and vpAnswerCate,
 * plus a bindable click handler that the subclass reads when the button is clicked.
 */
public abstract class FragmentToolAnswerBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final MagicIndicator indicator;

  @NonNull
  public final ViewPager2 vpAnswerCate;

  /**
   * May be null. In FragmentToolAnswerBindingImpl a click is then ignored, because the handler is
   * read at click time rather than when bindings run.
   */
  @Bindable
  protected ToolAnswerCateFragment.OpenQuestionHandler mClickHandler;

  /**
   * The titleBar argument is accepted but not stored, so it can only be reached through the root
   * view.
   */
  protected FragmentToolAnswerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button button, MagicIndicator indicator, TitleBar titleBar, ViewPager2 vpAnswerCate) {
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.indicator = indicator;
    this.vpAnswerCate = vpAnswerCate;
  }

  /**
   * Implemented by FragmentToolAnswerBindingImpl, which also reaches this setter through
   * setVariable with the BR.ctrl id.
   */
  public abstract void setClickHandler(@Nullable ToolAnswerCateFragment.OpenQuestionHandler clickHandler);

  @NonNull
  public static FragmentToolAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true with a null root leaves the view detached, following
    // LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentToolAnswerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentToolAnswerBinding>inflateInternal(inflater, R.layout.fragment_tool_answer, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentToolAnswerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a root view with no layout params from a parent.
    return ViewDataBinding.<FragmentToolAnswerBinding>inflateInternal(inflater, R.layout.fragment_tool_answer, null, false, component);
  }

  public static FragmentToolAnswerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolAnswerBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_tool_answer; the view's root tag must match this
    // layout for the library to accept it.
    return ViewDataBinding.<FragmentToolAnswerBinding>bind(component, view, R.layout.fragment_tool_answer);
  }
}
