/*
 * Tests the news tab: ToolMainFragment's channel indicator and pager, the list page for each
 * channel, and the like and favourite buttons kept in the SharedPreferences files news_like and
 * news_favor. all() collects views of a type from a tree, button() walks a fixed path into the
 * first row, and stored() reads a preferences file. Two tests go through MainActivity against the
 * backend, one of them across a recreation. The third hosts a NewsTypeListFragment alone in a
 * plain AppCompatActivity and does not start the backend.
 */
package com.brivalio.v.show.tool

import android.content.Context
import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.RecyclerView
import com.brivalio.v.show.Backend
import com.brivalio.v.show.MainActivity
import com.brivalio.v.show.R
import com.brivalio.v.show.tool.fragment.NewsTypeListFragment
import com.brivalio.v.show.tool.fragment.ToolMainFragment
import com.brivalio.v.show.waitFor
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class NewsTabTest {

    /**
     * Depth-first in child order. A view that matches is returned without searching inside it, so
     * first() gives the earliest match in layout order.
     */
    private fun <T : View> View.all(type: Class<T>): List<T> = when {
        type.isInstance(this) -> listOf(type.cast(this)!!)
        this is ViewGroup -> (0 until childCount).flatMap { getChildAt(it).all(type) }
        else -> emptyList()
    }

    /** The first news row's like (0) or favourite (1) button in a channel page's widget. */
    private fun button(page: Fragment, index: Int): Button {
        val list = page.requireView().all(RecyclerView::class.java).first()
        // Depends on the row layout: its second child holds the buttons, like at index 0 and
        // favourite at 1. Any change to that layout breaks this cast chain.
        return ((list.getChildAt(0) as ViewGroup).getChildAt(1) as ViewGroup).getChildAt(index) as Button
    }

    /**
     * Returns an empty map when nothing is stored, which is how the toggles back off are checked.
     */
    private fun stored(name: String) =
        RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE).all

    @Test
    fun newsItemShowsTheBackendChannelsAndStoresLikes() {
        Backend.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.tab_news).performClick()
        lateinit var main: ToolMainFragment
        waitFor {
            main = activity.supportFragmentManager.findFragmentById(R.id.main_container) as ToolMainFragment
            // Five pages appear only after the channels arrive from the backend.
            main.mDatabind.vpNews.adapter?.itemCount == 5
        }
        val titles = main.mDatabind.magicIndicator.all(SimplePagerTitleView::class.java)
        assertEquals(listOf("推荐", "热点", "科技", "体育", "财经"), titles.map { it.text.toString() })

        // Tapping the fourth title moves the pager to page 3.
        titles[3].performClick()
        waitFor { main.mDatabind.vpNews.currentItem == 3 }
        // Setting the pager directly must update the titles too: the selected one turns black and
        // the others gray.
        main.mDatabind.vpNews.currentItem = 1
        waitFor { titles[1].currentTextColor == Color.BLACK && titles[3].currentTextColor == Color.GRAY }

        lateinit var page: Fragment
        waitFor {
            // Each channel page is found by its TYPE argument rather than by position.
            page = main.childFragmentManager.fragments.first { it.arguments?.getString("TYPE") == "news_hot" }
            page.view?.all(RecyclerView::class.java)?.firstOrNull()?.childCount ?: 0 > 0
        }
        assertEquals(true, page.requireView().all(TextView::class.java).first().text.startsWith("[news_hot]"))
        // The first tap stores id 8001 and the second removes it, so the button toggles.
        button(page, 0).performClick()
        waitFor { stored("news_like").keys == setOf("8001") }
        button(page, 0).performClick()
        waitFor { stored("news_like").isEmpty() }
    }

    @Test
    fun aRecreatedPageKeepsOneTabPerChannel() {
        Backend.start()
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<View>(R.id.tab_news).performClick()
        val main = { controller.get().supportFragmentManager.findFragmentById(R.id.main_container) as ToolMainFragment }
        waitFor { main().mDatabind.vpNews.adapter?.itemCount == 5 }
        var deliveries = 0 // the first load, then the recreated page's reload (the view model is kept)
        // observeForever needs no lifecycle, so this observer outlives the recreation. It sees the
        // value already present and then the reload.
        main().mViewModel.newsTypes.observeForever { deliveries++ }
        // Recreation rebuilds the fragment views while the view model keeps its data.
        controller.recreate()
        waitFor { deliveries == 2 }
        // After the reload, the indicator and the pager still hold five entries each, one per
        // channel.
        assertEquals(5, main().mDatabind.magicIndicator.all(SimplePagerTitleView::class.java).size)
        assertEquals(5, main().mDatabind.vpNews.adapter?.itemCount)
    }

    @Test
    fun favouriteTapsFollowTheWidgetState() {
        // A plain activity without MainActivity or a backend call.
        val activity = Robolectric.buildActivity(AppCompatActivity::class.java).setup().get()
        val page = NewsTypeListFragment.newInstance("news_tech")
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, page).commitNow()
        waitFor { page.requireView().all(RecyclerView::class.java).firstOrNull()?.childCount ?: 0 > 0 }

        button(page, 1).performClick()
        // The favourite file maps the id to the news title, while the like file stays empty; the
        // two buttons write to separate files.
        waitFor { stored("news_favor") == mapOf("8001" to "本地公园新添一片花海") }
        button(page, 1).performClick()
        waitFor { stored("news_favor").isEmpty() }
        assertEquals(emptyMap<String, Any>(), stored("news_like"))
    }
}
