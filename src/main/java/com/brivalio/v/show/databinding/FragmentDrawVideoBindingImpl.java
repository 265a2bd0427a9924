/*
 * Wires ten LiveData fields of HomeDrawVideoViewModel to seven text views of the draw-video
 * layout, and updates each view only when its own source changed. The constructor maps the layout
 * by id, hands the named views to the base class and calls invalidateAll, which sets a dirty bit
 * and requests a rebind. LiveData changes arrive through onFieldChange, and setVm sets its own
 * bit; both write the shared mDirtyFlags under the object's monitor. executeBindings then takes
 * and clears the flags in one step and refreshes only the views whose bits are set.
 */
package com.brivalio.v.show.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.MutableLiveData;

import com.brivalio.v.show.BR;
import com.brivalio.v.show.R;

public class FragmentDrawVideoBindingImpl extends FragmentDrawVideoBinding {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    /**
     * Maps each view id to its index in the array that mapBindings fills; indices 0 to 7 stay for
     * the root and the seven bound text views, and 8 to 23 hold the views with ids.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.drawVideoLay, 8);
        sViewsWithIds.put(R.id.goldTotalLay, 9);
        sViewsWithIds.put(R.id.goldFlyEnd, 10);
        sViewsWithIds.put(R.id.ybTotalLay, 11);
        sViewsWithIds.put(R.id.ybFlyEnd, 12);
        sViewsWithIds.put(R.id.withdrawBtn, 13);
        sViewsWithIds.put(R.id.signInLay, 14);
        sViewsWithIds.put(R.id.tvSignMoney, 15);
        sViewsWithIds.put(R.id.barrageView, 16);
        sViewsWithIds.put(R.id.txGuideView, 17);
        sViewsWithIds.put(R.id.rewardAnimLay, 18);
        sViewsWithIds.put(R.id.rewardMaskView, 19);
        sViewsWithIds.put(R.id.goldRewardLay, 20);
        sViewsWithIds.put(R.id.goldFlyStart, 21);
        sViewsWithIds.put(R.id.ybRewardLay, 22);
        sViewsWithIds.put(R.id.ybFlyStart, 23);
    }

    @NonNull
    private final android.widget.FrameLayout mboundView0;
    // Slots 1..7 carry binding expressions: gold total, yb total, countdown, gl and yb withdraw
    // hints, gold and yb gains.
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;
    @NonNull
    private final TextView mboundView4;
    @NonNull
    private final TextView mboundView5;
    @NonNull
    private final TextView mboundView6;
    @NonNull
    private final TextView mboundView7;

    /**
     * Starts as all ones, but the constructor's invalidateAll replaces it with 0x800 before any
     * pass runs.
     */
    private long mDirtyFlags = -1L;

    public FragmentDrawVideoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 24 is the size of the bindings array: the root, seven bound text views and the sixteen
        // views listed in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 24, sIncludes, sViewsWithIds));
    }

    private FragmentDrawVideoBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Local fields 0..9 are the view model's LiveData, in the order of liveData().
        super(bindingComponent, root, 10
                , (com.brivalio.v.show.widget.BarrageView) bindings[16]
                , (android.widget.ImageView) bindings[10]
                , (android.widget.ImageView) bindings[21]
                , (android.widget.LinearLayout) bindings[20]
                , (android.widget.LinearLayout) bindings[9]
                , (android.widget.FrameLayout) bindings[18]
                , (android.view.View) bindings[19]
                , (android.widget.LinearLayout) bindings[14]
                , (android.widget.TextView) bindings[15]
                , (com.brivalio.v.show.widget.TxGuideView) bindings[17]
                , (android.widget.TextView) bindings[13]
                , (android.widget.ImageView) bindings[12]
                , (android.widget.ImageView) bindings[23]
                , (android.widget.LinearLayout) bindings[22]
                , (android.widget.LinearLayout) bindings[11]
        );
        // The layout tags only served to find these views, so each one is cleared once its
        // reference is kept.
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        this.mboundView4 = (TextView) bindings[4];
        this.mboundView4.setTag(null);
        this.mboundView5 = (TextView) bindings[5];
        this.mboundView5.setTag(null);
        this.mboundView6 = (TextView) bindings[6];
        this.mboundView6.setTag(null);
        this.mboundView7 = (TextView) bindings[7];
        this.mboundView7.setTag(null);
        setRootTag(root);
        // invalidateAll comes last, after every view field is assigned, because it requests the
        // first full bind.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Dirty bits: 0x1..0x200 one per LiveData field, 0x400 vm set, 0x800 invalidateAll.
            mDirtyFlags = 0x800L;
        }
        // requestRebind runs outside the lock and only schedules executeBindings, so several calls
        // before the next frame collapse into one pass.
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit means a pass is still pending, including the 0x800 left by construction
            // until the first executeBindings.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only the vm id is accepted; any other id returns false and changes nothing, so generic
        // code can tell whether this layout declares the variable.
        if (BR.vm == variableId) {
            setVm((com.brivalio.v.show.viewmodel.HomeDrawVideoViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setVm(@Nullable com.brivalio.v.show.viewmodel.HomeDrawVideoViewModel Vm) {
        this.mVm = Vm;
        synchronized (this) {
            // This bit makes the next pass re-register all ten LiveData fields against the new
            // view model and refresh every view.
            mDirtyFlags |= 0x400L;
        }
        // Observers of this binding learn that vm changed; the rebind is scheduled separately on
        // the next line.
        notifyPropertyChanged(BR.vm);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Every field is a LiveData of the vm; any change marks its own bit.
        if (localFieldId >= 0 && localFieldId < 10 && fieldId == BR._all) {
            synchronized (this) {
                mDirtyFlags |= 1L << localFieldId;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and zeroing the flags under the lock means a change during this pass sets fresh
        // bits and gets its own rebind rather than being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.brivalio.v.show.viewmodel.HomeDrawVideoViewModel vm = mVm;
        // With a null vm every slot stays null, so each dirty registration is dropped, the texts
        // are set to null and the three toggled views become GONE.
        MutableLiveData<?>[] liveData = new MutableLiveData<?>[10];
        if (vm != null) {
            liveData[0] = vm.getGoldText();
            liveData[1] = vm.getYbText();
            liveData[2] = vm.getCountdownText();
            liveData[3] = vm.getViewFlag();
            liveData[4] = vm.getGlTixianText();
            liveData[5] = vm.getZfbTxVisible();
            liveData[6] = vm.getYbTixianText();
            liveData[7] = vm.getYbTxVisible();
            liveData[8] = vm.getGoldGainText();
            liveData[9] = vm.getYbGainText();
        }
        Object[] values = new Object[10];
        for (int i = 0; i < 10; i++) {
            // A field is re-registered only when its own bit or one of 0xc00 is set: flags 0x4
            // touch index 2 alone, while a new vm (0x400) touches all ten. Values are read for
            // every index, and the checks below pick which to apply.
            if ((dirtyFlags & ((1L << i) | 0xc00L)) != 0) {
                updateLiveDataRegistration(i, liveData[i]);
            }
            values[i] = liveData[i] != null ? liveData[i].getValue() : null;
        }
        // read vm.goldText.value, vm.ybText.value
        if ((dirtyFlags & 0xc01L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, (CharSequence) values[0]);
        }
        if ((dirtyFlags & 0xc02L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView2, (CharSequence) values[1]);
        }
        // read vm.countdownText.value, visible while vm.viewFlag.value
        if ((dirtyFlags & 0xc04L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView3, (CharSequence) values[2]);
        }
        if ((dirtyFlags & 0xc08L) != 0) {
            // The Boolean is unboxed with null read as false, so a view model that has not posted
            // viewFlag yet leaves the countdown hidden.
            this.mboundView3.setVisibility(safeUnbox((Boolean) values[3]) ? View.VISIBLE : View.GONE);
        }
        // read vm.glTixianText.value, visible while vm.zfbTxVisible.value
        if ((dirtyFlags & 0xc10L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView4, (CharSequence) values[4]);
        }
        if ((dirtyFlags & 0xc20L) != 0) {
            this.mboundView4.setVisibility(safeUnbox((Boolean) values[5]) ? View.VISIBLE : View.GONE);
        }
        // read vm.ybTixianText.value, visible while vm.ybTxVisible.value
        if ((dirtyFlags & 0xc40L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView5, (CharSequence) values[6]);
        }
        if ((dirtyFlags & 0xc80L) != 0) {
            this.mboundView5.setVisibility(safeUnbox((Boolean) values[7]) ? View.VISIBLE : View.GONE);
        }
        // read vm.goldGainText.value, vm.ybGainText.value
        if ((dirtyFlags & 0xd00L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView6, (CharSequence) values[8]);
        }
        if ((dirtyFlags & 0xe00L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView7, (CharSequence) values[9]);
        }
    }
}
