/*
 * Holds the RecyclerView of fragment_gold_coin plus two bindable variables, a
 * GoldCoinFragment.ClickHandler and a RedPaperViewModel, whose setters the subclass implements so
 * that a change marks the binding dirty. inflate builds the views and the binding together, and
 * bind wraps a view already inflated from that layout.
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

public abstract class FragmentGoldCoinBinding extends ViewDataBinding {

    @NonNull
    public final androidx.recyclerview.widget.RecyclerView rvRedPaper;

    /**
     * Read when a bound view is clicked; while it is null, clicks do nothing, so it may be set
     * before or after the view model.
     */
    @Bindable
    protected com.brivalio.v.show.ui.fragment.GoldCoinFragment.ClickHandler mClick;
    @Bindable
    protected com.brivalio.v.show.viewmodel.RedPaperViewModel mVm;

    protected FragmentGoldCoinBinding(Object _bindingComponent, View _root, int _localFieldCount
            , androidx.recyclerview.widget.RecyclerView rvRedPaper
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rvRedPaper = rvRedPaper;
    }

    /**
     * Implementations store the handler in mClick and request a rebind; getClick only returns what
     * was stored.
     */
    public abstract void setClick(@Nullable com.brivalio.v.show.ui.fragment.GoldCoinFragment.ClickHandler click);

    @Nullable
    public com.brivalio.v.show.ui.fragment.GoldCoinFragment.ClickHandler getClick() {
        return mClick;
    }

    public abstract void setVm(@Nullable com.brivalio.v.show.viewmodel.RedPaperViewModel vm);

    @Nullable
    public com.brivalio.v.show.viewmodel.RedPaperViewModel getVm() {
        return mVm;
    }

    @NonNull
    public static FragmentGoldCoinBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_gold_coin, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentGoldCoinBinding bind(@NonNull View view) {
        return (FragmentGoldCoinBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.fragment_gold_coin);
    }
}
