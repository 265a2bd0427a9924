package com.brivalio.v.show.databinding;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.brivalio.v.show.ui.fragment.ClockInFragment;
import com.brivalio.v.show.viewmodel.ClockInViewModel;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

/**
 * Base binding of the clock-in page: the view model's texts and progress, the click proxy's rule,
 * reminder and action taps.
 */
public abstract class FragmentClockInBinding extends ViewDataBinding {
  /**
   * bannerContainer, rvClockIn and smartRefresh are only found by id. No expression in the layout
   * touches them.
   */
  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final TextView btClockIn;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final ProgressBar pbProgress;

  @NonNull
  public final RecyclerView rvClockIn;

  @NonNull
  public final SmartRefreshLayout smartRefresh;

  @NonNull
  public final TextView tvContinuousDays;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final TextView tvRule;

  @NonNull
  public final TextView tvSuccessNum;

  /**
   * Gives the rule text, the reminder checkbox and the action button their handlers: onRuleClick,
   * toSwitch and onActionClick.
   */
  @Bindable
  protected ClockInFragment.ProxyClick mClick;

  /**
   * Its five LiveData feed the texts and the progress bar. The Impl observes the LiveData of the
   * current vm only.
   */
  @Bindable
  protected ClockInViewModel mVm;

  /**
   * The Impl passes 5 for _localFieldCount, one slot for each LiveData it observes.
   */
  protected FragmentClockInBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout bannerContainer, TextView btClockIn, CheckBox checkbox, ProgressBar pbProgress,
      RecyclerView rvClockIn, SmartRefreshLayout smartRefresh, TextView tvContinuousDays,
      TextView tvProgress, TextView tvRule, TextView tvSuccessNum) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerContainer = bannerContainer;
    this.btClockIn = btClockIn;
    this.checkbox = checkbox;
    this.pbProgress = pbProgress;
    this.rvClockIn = rvClockIn;
    this.smartRefresh = smartRefresh;
    this.tvContinuousDays = tvContinuousDays;
    this.tvProgress = tvProgress;
    this.tvRule = tvRule;
    this.tvSuccessNum = tvSuccessNum;
  }

  public abstract void setClick(@Nullable ClockInFragment.ProxyClick click);

  @Nullable
  public ClockInFragment.ProxyClick getClick() {
    return mClick;
  }

  public abstract void setVm(@Nullable ClockInViewModel vm);

  @Nullable
  public ClockInViewModel getVm() {
    return mVm;
  }
}
