/*
 * Declares the base binding for the withdraw deposit layout. It exposes the SmartRefreshLayout,
 * the ivHead image and the switchView container, plus two bindable variables, a
 * WithdrawDepositFragment.ClickProxy and a WithdrawDepositViewModel. setClick and setVm are
 * abstract, so the concrete binding decides which flags and views each one refreshes. The getters
 * return the last value set, possibly null. inflate builds the tree from
 * R.layout.fragment_withdraw_deposit, and bind wraps a view already inflated from it; both use the
 * default binding component.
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

import com.brivalio.v.show.R;

public abstract class FragmentWithdrawDepositBinding extends ViewDataBinding {

    @NonNull
    public final com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout;
    @NonNull
    public final android.widget.ImageView ivHead;
    @NonNull
    public final android.widget.LinearLayout switchView;

    /**
     * Read by the concrete binding to route taps; null until setClick is called.
     */
    @Bindable
    protected com.brivalio.v.show.ui.fragment.WithdrawDepositFragment.ClickProxy mClick;
    /**
     * Null until setVm runs, and getVm returns null before then.
     */
    @Bindable
    protected com.brivalio.v.show.viewmodel.WithdrawDepositViewModel mVm;

    /**
     * Views arrive in refresh, head, switch order, and a subclass must pass its slots in that same
     * order.
     */
    protected FragmentWithdrawDepositBinding(Object _bindingComponent, View _root, int _localFieldCount
            , com.scwang.smart.refresh.layout.SmartRefreshLayout refreshLayout
            , android.widget.ImageView ivHead
            , android.widget.LinearLayout switchView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.refreshLayout = refreshLayout;
        this.ivHead = ivHead;
        this.switchView = switchView;
    }

    public abstract void setClick(@Nullable com.brivalio.v.show.ui.fragment.WithdrawDepositFragment.ClickProxy click);

    @Nullable
    public com.brivalio.v.show.ui.fragment.WithdrawDepositFragment.ClickProxy getClick() {
        return mClick;
    }

    public abstract void setVm(@Nullable com.brivalio.v.show.viewmodel.WithdrawDepositViewModel vm);

    @Nullable
    public com.brivalio.v.show.viewmodel.WithdrawDepositViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentWithdrawDepositBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // root, when given, supplies layout parameters, and attachToRoot decides whether the new
        // tree is added to it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_withdraw_deposit, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentWithdrawDepositBinding bind(@NonNull View view) {
        // The cast relies on the default component returning this type for the
        // fragment_withdraw_deposit layout id.
        return (FragmentWithdrawDepositBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_withdraw_deposit);
    }
}
