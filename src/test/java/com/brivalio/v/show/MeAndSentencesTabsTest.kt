/*
 * Drives the Me and Sentences tabs of MainActivity against the shared test backend under
 * Robolectric. open selects a tab on the bottom bar, idles the main looper, and returns whatever
 * fragment sits in main_container. openMe also waits until the fifth user row is bound. The tests
 * read data-bound views, set view-model LiveData directly and idle the looper to see the UI react.
 * They also drive the default page through its states, and send JSON messages to the Sentences
 * page's JavaScript bridge to check which one finishes the activity.
 */
package com.brivalio.v.show

import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.Fragment
import com.chad.library.adapter.base.viewholder.BaseDataBindingHolder
import com.garrilix.common.bean.UpdateInfoBean
import com.garrilix.common.databinding.LayoutDefaultPageBinding
import com.garrilix.common.network.PageEvents
import com.garrilix.common.network.PageState
import com.garrilix.common.network.Status
import com.garrilix.common.webview.JsBridge
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qws.databinding.ItemUserBinding
import com.garrilix.qws.ui.fragment.ToolSettingFragment
import com.garrilix.qws.ui.fragment.ToolUserFragment
import com.garrilix.qws.ui.fragment.ToolWebFragment
import com.garrilix.qws.util.QwsUtil
import com.garrilix.splash.widget.MaxBottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast
import unnamed.AppVersionUtil
import unnamed.UpdateDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class MeAndSentencesTabsTest {

    private fun open(tab: Int): Pair<MainActivity, Fragment> {
        Backend.start()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Setting selectedItemId acts like a tap on the bar. Idling the main looper lets pending
        // fragment work run before main_container is read, and the !! then fails the test if
        // nothing was placed there.
        activity.findViewById<MaxBottomNavigationView>(R.id.main_nav).selectedItemId = tab
        ShadowLooper.idleMainLooper()
        return activity to activity.supportFragmentManager.findFragmentById(R.id.main_container)!!
    }

    /**
     * Returns null while the row at that adapter position has no view holder yet, which is the
     * condition openMe polls on. The cast is unchecked because the holder's binding type is erased
     * at runtime.
     */
    private fun ToolUserFragment.row(position: Int): ItemUserBinding? {
        @Suppress("UNCHECKED_CAST")
        val holder = mDatabind.rvList.findViewHolderForAdapterPosition(position) as BaseDataBindingHolder<ItemUserBinding>?
        return holder?.dataBinding
    }

    private fun openMe(): Pair<MainActivity, ToolUserFragment> {
        val (activity, page) = open(R.id.tab_me)
        page as ToolUserFragment
        // Row 4 is the last of the five rows, so once it is bound the whole list can be read.
        waitFor { page.row(4) != null }
        return activity to page
    }

    private fun click(page: ToolUserFragment, position: Int) {
        // Moves the main looper's clock one second ahead and runs whatever comes due, so delayed
        // work queued earlier has run before the click.
        shadowOf(page.requireActivity().mainLooper).idleFor(Duration.ofSeconds(1))
        page.row(position)!!.root.performClick()
    }

    @Test
    fun meTabShowsRowsAndTotalsAndOpensSettingsAndTheUpdate() {
        // Results are recorded before the page opens, so the totals come from them. 7 correct of 9
        // shows 77.78%, which is 7/9 to two decimal places, and 1 of 4 shows 25% with no trailing
        // zeros.
        QwsUtil.addDatiResult(9, 7)
        QwsUtil.addCaigeResult(4, 1)
        val (activity, page) = openMe()
        assertEquals("游客小明", page.mDatabind.tvName.text.toString())
        assertEquals(listOf("用户协议", "隐私政策", "设置", "关于我们", "检查更新"), (0..4).map { page.row(it)!!.tvText.text.toString() })
        with(page.mDatabind.datiExploits) { assertEquals(listOf("9", "7", "77.78%"), listOf(total, correct, rate)) }
        with(page.mDatabind.caigeExploits) { assertEquals(listOf("4", "1", "25%"), listOf(total, correct, rate)) }
        // Once the data is in, the default page (loading, empty or error) is hidden.
        assertEquals(View.GONE, page.mDatabind.defaultPage.root.visibility)

        // Row 2 starts an activity. Robolectric only records the intent, so the test builds
        // BaseReplaceFragmentActivity from it itself.
        click(page, 2)
        val intent = shadowOf(activity).nextStartedActivity
        val settings = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        val setting = settings.supportFragmentManager.fragments.single() as ToolSettingFragment
        // The cache size is filled in after the page opens, so it is polled rather than read at
        // once.
        waitFor { setting.mDatabind.tvContentClearCache.text.toString() == "0MB" }

        // Before the update check the notice dot on row 4 is hidden. Clicking row 4 asks the
        // backend, and an offered version both shows the dot and adds an UpdateDialog under
        // UpdateDialog.TAG.
        assertEquals(View.GONE, page.row(4)!!.ivNotice.visibility)
        click(page, 4)
        waitFor { page.row(4)!!.ivNotice.visibility == View.VISIBLE }
        assertTrue(page.childFragmentManager.findFragmentByTag(UpdateDialog.TAG) is UpdateDialog)
    }

    @Test
    fun versionCheckOffersAnyOtherVersionAndElseSaysItIsTheLatest() {
        val (_, page) = openMe()
        // Values are set on updateInfoData directly, skipping the network, to drive each branch of
        // the version comparison.
        val updates = page.mViewModel.updateInfoData
        fun offered() = page.childFragmentManager.findFragmentByTag(UpdateDialog.TAG) != null
        // The same version code as the app gives the latest-version toast, with neither the dot
        // nor the dialog.
        updates.value = UpdateInfoBean().apply { version = AppVersionUtil.versionCode() }
        ShadowLooper.idleMainLooper()
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())
        assertFalse(page.toolUserAdapterRow4Notice() || offered())

        // One below the app's own code is still offered, with the dot and the dialog.
        updates.value = UpdateInfoBean().apply { version = AppVersionUtil.versionCode() - 1 }
        ShadowLooper.idleMainLooper()
        assertTrue(page.toolUserAdapterRow4Notice() && offered())

        // The toasts are reset so that the next assertion cannot pass on the earlier toast. A null
        // value is handled like an up-to-date answer.
        ShadowToast.reset()
        updates.value = null
        ShadowLooper.idleMainLooper()
        assertEquals("当前已是最新版本", ShadowToast.getTextOfLatestToast())
        assertFalse(page.toolUserAdapterRow4Notice())
    }

    /**
     * Throws through !! if row 4 is not bound.
     */
    private fun ToolUserFragment.toolUserAdapterRow4Notice() = row(4)!!.ivNotice.visibility == View.VISIBLE

    @Test
    fun defaultPageShowsLoadingEmptyAndErrorWithRetry() {
        // Inflates the default-page layout with no parent or activity, so that its data binding is
        // tested on its own.
        val page = LayoutDefaultPageBinding.inflate(LayoutInflater.from(RuntimeEnvironment.getApplication()), null, false)
        var reloads = 0
        page.setPageState(object : PageState {
            override fun reloadData() { reloads++ }
        })
        // Applies a status (null clears the events) and runs the bindings at once. It returns a
        // four-digit mask for root, progress bar, message and retry button, where 1 means VISIBLE.
        // For example, ERROR gives 1011: root, message and retry are shown, and the progress bar
        // is hidden.
        fun show(status: Status?, message: String? = null): String {
            page.setPageEvents(status?.let { PageEvents<Any>(it, message = message) })
            page.executePendingBindings()
            return listOf(page.root, page.pbLoading, page.tvMessage, page.btnRetry)
                .joinToString("") { if (it.visibility == View.VISIBLE) "1" else "0" }
        }
        // With no events, and with SUCCESS below, only the root's digit is checked, because the
        // root itself is then hidden.
        assertEquals("0", show(null).take(1))
        assertEquals("1100", show(Status.LOADING))
        // EMPTY with no message passed still shows a default text.
        assertEquals("1010" to "暂无数据", show(Status.EMPTY) to page.tvMessage.text.toString())
        assertEquals("1011" to "网络错误", show(Status.ERROR, "网络错误") to page.tvMessage.text.toString())
        // The retry button calls reloadData on the PageState set above, once per click.
        page.btnRetry.performClick()
        assertEquals(1, reloads)
        assertEquals("0", show(Status.SUCCESS).take(1))
    }

    @Test
    fun sentencesPageExitMessageFinishesIt() {
        val (activity, page) = open(R.id.tab_sentences)
        // The WebView's shadow records the last URL loaded and the JavaScript interfaces added to
        // it.
        val web = shadowOf((page as ToolWebFragment).getWebView()!!)
        assertEquals("file:///android_asset/h5/index.html#/pages/sentences/index", web.lastLoadedUrl)
        // Reads the bundled page to confirm that it calls the android bridge and uses EXIT_GAME,
        // so the message tested below is one the page itself can send.
        val html = activity.assets.open("h5/index.html").bufferedReader().readText()
        assertTrue("android.callNative" in html && "EXIT_GAME" in html)

        // The interface registered under the name android is taken from the shadow and called
        // directly with JSON, as page script would call it. Idling after each call lets any posted
        // handling run.
        val bridge = web.getJavascriptInterface("android") as JsBridge
        // A message type other than EXIT_GAME leaves the activity running.
        bridge.callNative("""{"msgType":"SHOW_REDPACKET"}""")
        ShadowLooper.idleMainLooper()
        assertFalse(activity.isFinishing)
        bridge.callNative("""{"msgType":"EXIT_GAME"}""")
        ShadowLooper.idleMainLooper()
        assertTrue(activity.isFinishing)
    }
}
