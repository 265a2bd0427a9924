/*
 * Shows the answer categories as swipeable, scaled pages with a circle indicator, and opens the
 * question screen for the category on the current page. initView builds the adapter and pager, and
 * initData installs the click handler and asks the view model for categories. Each category list
 * that arrives through cateLiveData is added to the adapter, and then the indicator is rebuilt.
 * currentPosition is written by the page-change callback and read by the open handler, and it
 * stays -1 until a page has been selected.
 */
package com.garrilix.qws.ui.fragment

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import androidx.viewpager2.widget.ViewPager2
import com.garrilix.common.bean.ToolTopicLibPageBean
import com.garrilix.mvvm.base.BaseDbFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qws.R
import com.garrilix.qws.databinding.FragmentToolAnswerBinding
import com.garrilix.qws.ui.adapter.ToolAnswerAdapter
import com.garrilix.qws.util.QwsUtil
import com.garrilix.qws.viewmodel.ToolAnswerViewModel
import com.garrilix.qws.widget.CustomScaleCircleNavigator
import com.garrilix.qws.widget.ScalePageTransformer

class ToolAnswerCateFragment : BaseDbFragment<ToolAnswerViewModel, FragmentToolAnswerBinding>() {
    val logTag = "ToolAnswerFragment"

    // 当前页位置
    var currentPosition = -1
    /**
     * Assigned only in setupPager. onCatesLoaded, setupNavigator and openQuestion all use it, so
     * they rely on initView having run first.
     */
    lateinit var adapter: ToolAnswerAdapter


    /**
     * 设置 Pager 指示器
     */
    fun setupNavigator() {
        val navigation = CustomScaleCircleNavigator(requireContext())
        // The circle count is read from the adapter when this runs, so it must run after addCates.
        // Each load builds and installs a fresh navigator.
        navigation.setCircleCount(adapter.itemCount)
        navigation.setNormalCircleColor(Color.parseColor("#70FFFFFF"))
        navigation.setSelectedCircleColor(Color.WHITE)
        // Tapping a circle moves the pager to that index. The page callback then updates
        // currentPosition, so the indicator and the open action stay in step.
        navigation.setCircleClickListener { index -> selectPage(index) }
        mDatabind.indicator.navigator = navigation
        QwsUtil.bind(mDatabind.indicator,mDatabind.vpAnswerCate)
    }


    override fun createObserver() {
        super.createObserver()
        mViewModel.cateLiveData.observe(this) { resp -> onCatesLoaded(resp) }
    }

    /**
     * 答题分类加载完成
     */
    private fun onCatesLoaded(list: List<ToolTopicLibPageBean.CateBean>?) {
        adapter.addCates(list)
        setupNavigator()
    }

    override fun initData() {
        super.initData()
        mDatabind.setClickHandler(OpenQuestionHandler())
        mViewModel.requestToolTopicLib()
    }

    override fun initView(savedInstanceState: Bundle?) {
        setupPager()
    }

    private fun setupPager() {
        adapter = ToolAnswerAdapter(requireContext())
        mDatabind.vpAnswerCate.adapter = adapter
        // ViewPager2 keeps up to two pages on each side of the current one created and laid out.
        // This lets neighbouring pages show beside the selected one while the scale transformer is
        // applied.
        mDatabind.vpAnswerCate.offscreenPageLimit = 2
        mDatabind.vpAnswerCate.setPageTransformer(ScalePageTransformer(requireContext()))
        mDatabind.vpAnswerCate.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                // This is the only place currentPosition is updated, so openQuestion always opens
                // the page the user last settled on, whether by swipe or by circle tap.
                currentPosition = position
                Log.d(logTag, "onPageSelected() called with: position = $position")
            }
        })
    }

    override fun layoutId(): Int {
        return R.layout.fragment_tool_answer
    }

    /**
     * Passed to the data binding in initData, so the layout's click calls openQuestion on this
     * fragment's live state.
     */
    inner class OpenQuestionHandler {
        fun openQuestion() {
            // While no page has been selected, currentPosition is -1 and the tap is ignored rather
            // than reading the adapter at an invalid index.
            if (currentPosition >= 0) {
                val item = adapter.getItem(currentPosition)
                val params = Bundle()
                // The id is stored as a string because ToolAnswerQuestionFragment reads it back
                // with getString("cateId").
                params.putString("cateId", item.id.toString())
                params.putString("text", item.text)
                BaseReplaceFragmentActivity.start(ToolAnswerQuestionFragment(), requireActivity(), params)
            }
        }

    }

    private fun selectPage(index: Int) {
        mDatabind.vpAnswerCate.currentItem = index
    }
}
