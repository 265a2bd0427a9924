/*
 * Settings screen that binds its view model and asks it for the total cache size when data is set
 * up. It wires four debounced taps: back finishes the host activity, clear-cache hands the context
 * to the view model, destroy-account opens LogOutFragment in a replace-fragment activity, and
 * recall-auth shows a dialog. The status bar is made transparent once at view setup, and
 * setupStatusBar runs again on every resume.
 */
package com.garrilix.qws.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import com.garrilix.common.destroy.LogOutFragment
import com.garrilix.common.destroy.RecallAuthDialog
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qws.R
import com.garrilix.qws.databinding.ToolFragmentSettingBinding
import com.garrilix.qws.viewmodel.ToolSettingViewModel
import unnamed.StatusBarUtil
import unnamed.setDebouncedClick
import unnamed.setPaddingTop

class ToolSettingFragment : BaseDbFragment<ToolSettingViewModel, ToolFragmentSettingBinding>() {

    override fun initData() {
        mDatabind.setViewModel(mViewModel)
        mViewModel.getTotalCache(requireContext())
    }

    private fun initStatusBar() {
        StatusBarUtil.setTransparent(activity)
        // Padding flTranslucent by the status bar height keeps its content out from under the now
        // transparent bar.
        mDatabind.flTranslucent.setPaddingTop(StatusBarUtil.getStatusBarHeight(activity))
    }

    private fun initListeners() {
        mDatabind.titleBar.leftView.setDebouncedClick {
            activity?.finish()
        }
        mDatabind.tvTitleClearCache.setDebouncedClick {
            mViewModel.clearTotalCache(requireContext())
        }
        mDatabind.tvTitleDestroyAccount.setDebouncedClick {
            BaseReplaceFragmentActivity.start(LogOutFragment(), activity)
        }
        mDatabind.tvTitleRecallAuth.setDebouncedClick {
            RecallAuthDialog.show(requireContext())
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        initStatusBar()
        initListeners()
    }

    override fun layoutId(): Int {
        return R.layout.tool_fragment_setting
    }

    override fun onResume() {
        super.onResume()
        StatusBarUtil.setupStatusBar(activity)
    }

    @SuppressLint("SetTextI18n")
    override fun createObserver() {
    }


}
