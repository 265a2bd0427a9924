/*
 * Holds typed references to the views of the fragment_draw_video layout and the bindable
 * HomeDrawVideoViewModel, while the Impl subclass handles how data reaches the views. inflate
 * builds the view tree and its binding in one step, and bind wraps a view tree already inflated
 * from the same layout; both use the default binding component. The view fields are set once in
 * the constructor and are final, so callers can keep them for the binding's whole life. The view
 * model is written only through setVm, which the subclass implements so that a change marks the
 * binding dirty, and getVm just reads the stored field.
 */
package com.brivalio.v.show.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.brivalio.v.show.R;
import com.brivalio.v.show.viewmodel.HomeDrawVideoViewModel;
import com.brivalio.v.show.widget.BarrageView;
import com.brivalio.v.show.widget.TxGuideView;

/**
 * Abstract binding for fragment_draw_video. The Impl subclass supplies setVm and executeBindings.
 */
public abstract class FragmentDrawVideoBinding extends ViewDataBinding {

    @NonNull
    public final BarrageView barrageView;
    @NonNull
    public final ImageView goldFlyEnd;
    @NonNull
    public final ImageView goldFlyStart;
    @NonNull
    public final LinearLayout goldRewardLay;
    @NonNull
    public final LinearLayout goldTotalLay;
    @NonNull
    public final FrameLayout rewardAnimLay;
    @NonNull
    public final View rewardMaskView;
    @NonNull
    public final LinearLayout signInLay;
    @NonNull
    public final TextView tvSignMoney;
    @NonNull
    public final TxGuideView txGuideView;
    @NonNull
    public final TextView withdrawBtn;
    @NonNull
    public final ImageView ybFlyEnd;
    @NonNull
    public final ImageView ybFlyStart;
    @NonNull
    public final LinearLayout ybRewardLay;
    @NonNull
    public final LinearLayout ybTotalLay;

    /**
     * Read by getVm and by the subclass during a rebind, and written in the subclass setVm;
     * assigning it directly would skip the dirty flag, so no rebind would follow.
     */
    @Bindable
    protected HomeDrawVideoViewModel mVm;

    /**
     * _localFieldCount sizes the slots the base class keeps for observed fields; the Impl passes
     * ten, one for each LiveData of the view model.
     */
    protected FragmentDrawVideoBinding(Object _bindingComponent, View _root, int _localFieldCount
            , BarrageView barrageView
            , ImageView goldFlyEnd
            , ImageView goldFlyStart
            , LinearLayout goldRewardLay
            , LinearLayout goldTotalLay
            , FrameLayout rewardAnimLay
            , View rewardMaskView
            , LinearLayout signInLay
            , TextView tvSignMoney
            , TxGuideView txGuideView
            , TextView withdrawBtn
            , ImageView ybFlyEnd
            , ImageView ybFlyStart
            , LinearLayout ybRewardLay
            , LinearLayout ybTotalLay
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.barrageView = barrageView;
        this.goldFlyEnd = goldFlyEnd;
        this.goldFlyStart = goldFlyStart;
        this.goldRewardLay = goldRewardLay;
        this.goldTotalLay = goldTotalLay;
        this.rewardAnimLay = rewardAnimLay;
        this.rewardMaskView = rewardMaskView;
        this.signInLay = signInLay;
        this.tvSignMoney = tvSignMoney;
        this.txGuideView = txGuideView;
        this.withdrawBtn = withdrawBtn;
        this.ybFlyEnd = ybFlyEnd;
        this.ybFlyStart = ybFlyStart;
        this.ybRewardLay = ybRewardLay;
        this.ybTotalLay = ybTotalLay;
    }

    public abstract void setVm(@Nullable HomeDrawVideoViewModel vm);

    @Nullable
    public HomeDrawVideoViewModel getVm() {
        return mVm;
    }

    /**
     * Passing a root with attachToRoot false uses the parent only for layout params, and the
     * caller then adds the returned binding's root view itself.
     */
    @NonNull
    public static FragmentDrawVideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_draw_video, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from fragment_draw_video, because the lookup is keyed by that layout id.
     */
    public static FragmentDrawVideoBinding bind(@NonNull View view) {
        return (FragmentDrawVideoBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_draw_video);
    }
}
