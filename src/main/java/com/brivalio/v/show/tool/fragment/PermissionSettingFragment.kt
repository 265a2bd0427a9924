/*
 * Shows a list of permission entries together with a text supplied by the view model, and sends
 * the user to the system settings on tap. initView sets up the status bar padding, the list and
 * the listeners. initData triggers the first fetch, and createObserver pushes each rsText value
 * into the adapter. A tap that passes SportRedChecker.check() sets needReload before opening
 * settings, so the next onResume refetches the text once and clears the flag.
 */
package com.brivalio.v.show.tool.fragment

import android.os.Bundle
import android.view.View
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar
import com.garrilix.common.bean.userbean.PermissionSettingBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.PermissionSettingAdapter
import com.brivalio.v.show.databinding.FragmentPermissionSettingBinding
import com.brivalio.v.show.tool.viewmodel.PermissionSettingViewModel
import unnamed.PermissionNavigator
import unnamed.SportRedChecker
import unnamed.StatusBarUtil
import unnamed.setPaddingTop

class PermissionSettingFragment : BaseDbFragment<PermissionSettingViewModel, FragmentPermissionSettingBinding>()
{
    private val permissionSettingAdapter by lazy { PermissionSettingAdapter() }
    /**
     * This is set when the user leaves for system settings. onResume consumes it, so the text is
     * refetched exactly once on return.
     */
    private var needReload = false

    private fun showRsText(bean: PermissionSettingBean?)
    {
        // A null bean clears the adapter text, because the safe call yields null.
        permissionSettingAdapter.rsText = bean?.rs_text
    }

    private fun initStatusBar()
    {
        StatusBarUtil.setTransparent(activity)
        // Pads the header area by the status bar height so its content clears the now transparent
        // status bar.
        mDatabind.flStatusBar.setPaddingTop(StatusBarUtil.getStatusBarHeight(activity))
    }

    private fun loadData()
    {
        mViewModel.fetchRsText()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int)
    {
        // When the check fails, the tap does nothing and needReload stays unchanged.
        if (!SportRedChecker.check())
        {
            return
        }
        val data = permissionSettingAdapter.getItem(position)
        // The flag is set before navigating so that it is already in place when the fragment
        // resumes.
        needReload = true
        PermissionNavigator.openSettings(mActivity)
    }

    private fun initListeners()
    {
        mDatabind.titleBar.setOnTitleBarListener(object : OnTitleBarListener
        {
            override fun onLeftClick(titleBar: TitleBar?)
            {
                activity?.finish()
            }
        })

        permissionSettingAdapter.setOnItemClickListener(::onItemClick)
    }

    private fun initRecyclerView()
    {
        mDatabind.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            adapter = permissionSettingAdapter
        }
    }

    override fun createObserver()
    {
        mViewModel.rsText.observe(this, Observer(::showRsText))
    }

    override fun initView(savedInstanceState: Bundle?)
    {
        initStatusBar()
        initRecyclerView()
        initListeners()
    }

    override fun initData()
    {
        loadData()
    }

    override fun layoutId() = R.layout.fragment_permission_setting

    override fun onResume()
    {
        super.onResume()
        StatusBarUtil.setupStatusBar(mActivity)
        // The guard means ordinary resumes do not refetch; only a return after an item tap does.
        if (needReload)
        {
            needReload = false
            loadData()
        }
    }
}
