/*
 * Builds the news tab pager, in which each channel from the view model becomes one title and one
 * NewsTypeListFragment page. initView hands the titles and fragments lists to the pager and the
 * indicator while they are still empty. Once the view model's newsTypes delivers,
 * onNewsTypesLoaded refills those same lists in place and notifies the indicator and the pager
 * adapter. initData starts that load, and results reach the fragment only through the observer.
 */
package com.brivalio.v.show.tool.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.fragment.app.Fragment
import com.garrilix.common.model.videoshow.NewsTypeNameModel
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ext.setupMagicIndicator
import com.garrilix.mvvm.ext.setupViewPager
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.FragmentToolMainBinding
import com.brivalio.v.show.tool.viewmodel.ToolMainViewModel
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import unnamed.StatusBarUtil

class ToolMainFragment : BaseDbFragment<ToolMainViewModel, FragmentToolMainBinding>() {

    /**
     * The list is refilled rather than reassigned, because the pager was given this instance in
     * initView.
     */
    private var fragments = ArrayList<Fragment>()
    private var titles = ArrayList<String>()

    override fun layoutId() = R.layout.fragment_tool_main

    /**
     * 获取新闻类型
     */
    private fun onNewsTypesLoaded(list: List<NewsTypeNameModel.Result.Tap>){
        if (!isFragmentInvalid()){
            // A second delivery (the kept view model's value, then the reload) replaces the tabs.
            titles.clear()
            fragments.clear()
            for (i in list.indices){
                titles.add(list[i].name.toString())
                fragments.add(NewsTypeListFragment.newInstance(list[i].key))
            }
            mDatabind.magicIndicator.navigator.notifyDataSetChanged()
            mDatabind.vpNews.adapter?.notifyDataSetChanged()
            // Keeps every other page alive; for example, 5 channels give a limit of 4, and with 0
            // or 1 channel the value is raised to 1.
            mDatabind.vpNews.offscreenPageLimit = (fragments.size - 1).coerceAtLeast(1)
        }
    }

    @SuppressLint("NotifyDataSetChanged")
    override fun createObserver() {
        super.createObserver()
        // Observing with viewLifecycleOwner stops delivery once the view is destroyed, so
        // mDatabind is not touched afterwards.
        mViewModel.newsTypes.observe(viewLifecycleOwner) {
            onNewsTypesLoaded(it)
        }
    }

    override fun initData() {
        mViewModel.loadNewsTypes()
    }

    override fun initView(savedInstanceState: Bundle?) {
        mDatabind.bindViewModel(mViewModel)
        StatusBarUtil.setTransparent(activity)
        mDatabind.vpNews.setupViewPager(this, fragments)
        mDatabind.magicIndicator.setupMagicIndicator(mDatabind.vpNews, titles, false, LinePagerIndicator.MODE_EXACTLY)
    }
}
