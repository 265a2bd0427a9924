/*
 * Exposes the views of the nine-grid lottery layout as final fields: an ad frame, a RecyclerView,
 * a countdown text, a Lottie animation, the root frame, and a start text and image. It declares no
 * bindable variables, so callers drive these views directly.
 */
package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.airbnb.lottie.LottieAnimationView;

/**
 * Base binding of the nine-grid lottery dialog (no variables).
 */
public abstract class FragmentNineLotteryBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final RecyclerView cjRecycler;

  @NonNull
  public final TextView countDownTv;

  @NonNull
  public final LottieAnimationView lavShouzhi;

  @NonNull
  public final FrameLayout rootLayout;

  @NonNull
  public final TextView startArea;

  @NonNull
  public final ImageView startImage;

  /**
   * Arguments are stored as given and can never be reassigned, because every field is final.
   */
  protected FragmentNineLotteryBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adLayout, RecyclerView cjRecycler, TextView countDownTv,
      LottieAnimationView lavShouzhi, FrameLayout rootLayout, TextView startArea, ImageView startImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adLayout = adLayout;
    this.cjRecycler = cjRecycler;
    this.countDownTv = countDownTv;
    this.lavShouzhi = lavShouzhi;
    this.rootLayout = rootLayout;
    this.startArea = startArea;
    this.startImage = startImage;
  }
}
