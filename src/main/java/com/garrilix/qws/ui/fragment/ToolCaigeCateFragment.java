/*
 * Shows the category screen and opens the chosen mode in a new screen. initView links the binding
 * to this fragment and pads the root below the status bar. openCaigeMode passes the mode in a
 * bundle under "mode" and starts ToolCaigeFragment. A cache of views found by id is emptied when
 * the view is destroyed.
 */
package com.garrilix.qws.ui.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.garrilix.mvvm.base.BaseDbFragment;
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity;
import com.garrilix.qws.R;
import com.garrilix.qws.databinding.FragmentToolCaigeCateBinding;
import com.garrilix.qws.viewmodel.ToolCaigeCateViewModel;

import java.util.LinkedHashMap;
import java.util.Map;

import unnamed.StatusBarUtil;

public final class ToolCaigeCateFragment extends BaseDbFragment<ToolCaigeCateViewModel, FragmentToolCaigeCateBinding> {

    public Map<Integer, View> findViewCache = new LinkedHashMap<>();

    @Override
    public int layoutId() {
        return R.layout.fragment_tool_caige_cate;
    }

    @Override
    public void initView(@Nullable Bundle bundle) {
        // Makes this fragment available to the layout's binding expressions.
        getMDatabind().setFragment(this);
        int statusBarHeight = StatusBarUtil.getStatusBarHeight(requireContext());
        // Top padding equal to the status bar height keeps the content from sitting under it.
        getMDatabind().rootLayout.setPadding(0, statusBarHeight, 0, 0);
    }

    public final void openCaigeMode(int mode) {
        Bundle bundle = new Bundle();
        bundle.putInt("mode", mode);
        BaseReplaceFragmentActivity.start(new ToolCaigeFragment(), requireActivity(), bundle);
    }

    @Override
    public void clearFindViewByIdCache() {
        findViewCache.clear();
    }

    @Override
    public View findCachedViewById(int id) {
        // Cache hits return at once. Misses search the current view tree and store only found
        // views, so a missing id returns null and is searched again next time.
        View view = findViewCache.get(id);
        if (view == null) {
            View root = getView();
            if (root != null) {
                view = root.findViewById(id);
                if (view != null) {
                    findViewCache.put(id, view);
                    return view;
                }
            }
        }
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cached views belong to the destroyed tree, so the cache must be emptied before a new
        // view is created.
        clearFindViewByIdCache();
    }
}
