/*
 * Abstract binding for the fragment_tool_answer_question layout. It exposes the title bar, the
 * choice list, and the text views for the question, countdown, result, right answer and extra
 * text. It declares no bindable variables. The static factories all pass the same layout id to
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind, which return the concrete binding for
 * that layout. Deprecated overloads take an explicit binding component, and the plain ones forward
 * to them with the default component.
 */
package com.garrilix.qws.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.hjq.bar.TitleBar;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.garrilix.qws.R;
import com.garrilix.qws.widget.NoScrollRecyclerView;

public abstract class FragmentToolAnswerQuestionBinding extends ViewDataBinding {
  /**
   * Filled from the constructor argument recyclerAnswer, which comes from the view whose id is
   * rv_answer.
   */
  @NonNull
  public final NoScrollRecyclerView rvChoice;

  @NonNull
  public final TitleBar titleBar;

  @NonNull
  public final TextView tvAnswerResult;

  @NonNull
  public final TextView tvAnswerRight;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvQuestion;

  @NonNull
  public final TextView tvText;

  /**
   * Ten views arrive, but ivNaozhong, layoutCountdown and layoutQuestion are not kept in fields,
   * so callers reach them only through the root view.
   */
  protected FragmentToolAnswerQuestionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView ivNaozhong, ShapeLinearLayout layoutCountdown,
      ConstraintLayout layoutQuestion, NoScrollRecyclerView recyclerAnswer, TitleBar titleBar,
      TextView tvAnswerResult, TextView tvAnswerRight, TextView tvCountdown, TextView tvQuestion,
      TextView tvText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rvChoice = recyclerAnswer;
    this.titleBar = titleBar;
    this.tvAnswerResult = tvAnswerResult;
    this.tvAnswerRight = tvAnswerRight;
    this.tvCountdown = tvCountdown;
    this.tvQuestion = tvQuestion;
    this.tvText = tvText;
  }

  @NonNull
  public static FragmentToolAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true with a null root leaves the view detached, following
    // LayoutInflater rules.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentToolAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentToolAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentToolAnswerQuestionBinding>inflateInternal(inflater, R.layout.fragment_tool_answer_question, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentToolAnswerQuestionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false gives a root view with no layout params from a parent.
    return ViewDataBinding.<FragmentToolAnswerQuestionBinding>inflateInternal(inflater, R.layout.fragment_tool_answer_question, null, false, component);
  }

  public static FragmentToolAnswerQuestionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentToolAnswerQuestionBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a view already inflated from fragment_tool_answer_question. The view's root tag must
    // match this layout for the library to accept it.
    return ViewDataBinding.<FragmentToolAnswerQuestionBinding>bind(component, view, R.layout.fragment_tool_answer_question);
  }
}
