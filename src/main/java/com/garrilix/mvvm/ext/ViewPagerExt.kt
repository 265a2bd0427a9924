package com.garrilix.mvvm.ext

import android.content.Context
import android.graphics.Color
import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView

/**
 * Shows [fragments] as the pages of the pager, one page each. The adapter reads the list itself,
 * so pages added to it later appear after notifyDataSetChanged.
 */
fun ViewPager2.setupViewPager(fragment: Fragment, fragments: ArrayList<Fragment>): ViewPager2 {
    // Built on the fragment, so pages live in its child fragment manager.
    adapter = object : FragmentStateAdapter(fragment) {
        // Hands back the list's own instance for that position.
        override fun createFragment(position: Int) = fragments[position]

        override fun getItemCount() = fragments.size
    }
    return this
}

/**
 * Shows [titles] as the indicator's tabs over [viewPager]: tapping a title turns to its page and
 * turning the page moves the selection. [adjustMode] spreads the titles over the whole width;
 * [lineMode] is how wide the line under the selected title is (LinePagerIndicator's mode). The
 * navigator reads the list itself, so titles added later appear after notifyDataSetChanged.
 */
fun MagicIndicator.setupMagicIndicator(
    viewPager: ViewPager2,
    titles: List<String>,
    adjustMode: Boolean,
    lineMode: Int
): MagicIndicator {
    val commonNavigator = CommonNavigator(context)
    // Adjust mode spreads the titles over the whole width instead of letting them scroll.
    commonNavigator.isAdjustMode = adjustMode
    commonNavigator.setAdapter(object : CommonNavigatorAdapter() {
        override fun getCount() = titles.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView {
            val titleView = SimplePagerTitleView(context)
            titleView.text = titles[index]
            titleView.setNormalColor(Color.GRAY)
            titleView.setSelectedColor(Color.BLACK)
            // Tapping only turns the pager. The page callback below then moves the indicator.
            titleView.setOnClickListener { viewPager.currentItem = index }
            return titleView
        }

        override fun getIndicator(context: Context): IPagerIndicator {
            val indicator = LinePagerIndicator(context)
            // lineMode must be one of LinePagerIndicator's MODE_ constants.
            indicator.mode = lineMode
            indicator.setColors(Color.RED)
            return indicator
        }
    })
    navigator = commonNavigator
    // The indicator follows the pager only through these forwarded calls. Each call of this
    // function adds another callback, so setting up the same pager twice forwards every event
    // twice.
    viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrollStateChanged(state: Int) {
            this@setupMagicIndicator.onPageScrollStateChanged(state)
        }

        override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            this@setupMagicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
        }

        override fun onPageSelected(position: Int) {
            this@setupMagicIndicator.onPageSelected(position)
        }
    })
    return this
}
