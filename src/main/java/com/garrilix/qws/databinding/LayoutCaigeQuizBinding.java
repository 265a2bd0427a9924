/*
 * Gives typed entry points for the layout_caige_quiz layout: inflate overloads that end at
 * ViewDataBinding.inflateInternal and bind overloads that end at the base bind. Both use
 * R.layout.layout_caige_quiz, with DataBindingUtil's default component when none is given. The
 * class keeps no view fields and no bindable variables.
 */
package com.garrilix.qws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.shape.view.ShapeTextView;
import com.garrilix.qws.R;

public abstract class LayoutCaigeQuizBinding extends ViewDataBinding {
  /**
   * The six view arguments are received but not stored, so these views are reachable only by
   * searching the root view.
   */
  protected LayoutCaigeQuizBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView cap, ShapeTextView quizOption0, ShapeTextView quizOption1, ImageView quizResultIv0,
      ImageView quizResultIv1, ShapeTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static LayoutCaigeQuizBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static LayoutCaigeQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutCaigeQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root may be null only when attachToRoot is false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_caige_quiz, root,
        attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static LayoutCaigeQuizBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates without a parent, so no parent layout params apply.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_caige_quiz, null,
        false, component);
  }

  public static LayoutCaigeQuizBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutCaigeQuizBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view was inflated from layout_caige_quiz.
    return (LayoutCaigeQuizBinding)bind(component, view, R.layout.layout_caige_quiz);
  }
}
