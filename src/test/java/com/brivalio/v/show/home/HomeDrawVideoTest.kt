package com.brivalio.v.show.home

import android.animation.ValueAnimator
import android.os.Bundle
import android.os.Looper
import android.view.View
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.MutableLiveData
import com.brivalio.v.show.MainActivity
import com.brivalio.v.show.R
import com.brivalio.v.show.ui.dialog.DpRewardDialogFragment
import com.brivalio.v.show.ui.dialog.YbRewardDialogFragment
import com.brivalio.v.show.ui.fragment.HomeDrawVideoFragment
import com.brivalio.v.show.waitFor
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.AppKT
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.event.RefreshEvent
import com.garrilix.splash.widget.MaxBottomNavigationView
import com.google.gson.Gson
import com.google.gson.JsonObject
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import unnamed.AdSwitchConfig
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeDrawVideoTest {

    private lateinit var page: HomeDrawVideoFragment
    /**
     * Counts RefreshEvents on the default bus. It is registered before each test and unregistered
     * after.
     */
    private val refreshes = Refreshes()
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun freshBackend() {
        EventBus.getDefault().register(refreshes)
        // A server of its own, so the home data's list starts from its first answer.
        AppConfig.baseUrl = BackendServer.start(0).baseUrl()
        // A fresh ad switch config per test, so no switch set earlier carries over.
        AdSwitchConfig.instance = AdSwitchConfig()
        // Animators end at once: under Robolectric a barrage's 8 s slide would move the clock on its own.
        ValueAnimator.setDurationScale(0f)
    }

    /** Opens the app on its home page; [onPageView] runs once the page observes, before any answer comes. */
    private fun openHome(onPageView: () -> Unit = {}) {
        // create() alone, so the callback below is registered before any fragment view exists.
        controller = Robolectric.buildActivity(MainActivity::class.java).create()
        val activity = controller.get()
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(object : FragmentManager.FragmentLifecycleCallbacks() {
            override fun onFragmentViewCreated(fm: FragmentManager, f: Fragment, v: View, savedInstanceState: Bundle?) = onPageView()
        }, false)
        controller.start().postCreate(null).resume().visible()
        activity.findViewById<MaxBottomNavigationView>(R.id.main_nav).selectedItemId = R.id.tab_home
        waitFor {
            val shown = activity.supportFragmentManager.findFragmentById(R.id.main_container)
            (shown as? HomeDrawVideoFragment)?.takeIf { it.isResumed }?.also { page = it } != null
        }
        waitFor { page.mViewModel.goldText.value != null }
        // The RTA answer (not a target) is in and made the first popup call, so no check holds a popup back.
        waitFor { page.isFirstCall }
    }

    private fun idle(seconds: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))

    /**
     * Both reward dialogs use this tag, so the cast tells them apart.
     */
    private fun dpDialog() = page.childFragmentManager.findFragmentByTag("首页短视频界面") as? DpRewardDialogFragment

    /**
     * observeForever fires at once for a value already set. Subtracting [start] leaves only later
     * changes.
     */
    private fun <T> count(live: MutableLiveData<T>): () -> Int {
        var n = 0
        live.observeForever { n++ }
        val start = n
        return { n - start }
    }

    private fun feed(change: JsonObject.() -> Unit) {
        val gson = Gson()
        // Needs home data already loaded: for null, toJsonTree gives JsonNull and asJsonObject
        // throws.
        val json = gson.toJsonTree(page.mViewModel.homePageLive.value).asJsonObject.apply(change)
        page.mViewModel.homePageLive.value = gson.fromJson(json, HomePageBean::class.java)
    }

    @After
    fun close() {
        EventBus.getDefault().unregister(refreshes)
        controller.pause().stop().destroy()
    }

    @Test
    fun headerFromTheDataThenAFinishedTaskRoundAddsItsRedPacketToTheTotals() {
        openHome()
        val vm = page.mViewModel
        // The home data lists totals 1000, 1090, 1180 (each answer adds one red packet of 90).
        val gold = vm.goldText.value!!.removeSuffix("金币").toInt()
        // Either of the first two answers may already have arrived.
        assertTrue(gold in listOf(1000, 1090))
        assertEquals("20元宝", vm.ybText.value)
        assertEquals(View.VISIBLE, page.mDatabind.signInLay.visibility)
        assertEquals("0.3元", page.mDatabind.tvSignMoney.text.toString())

        // A round of 5 s of watching ends: its red packet is offered, and claiming it adds its 90.
        idle(6)
        waitFor { dpDialog()?.view != null }
        dpDialog()!!.requireView().findViewById<View>(R.id.btnDpRewardClaim).performClick()
        waitFor { vm.goldGainText.value == "+90" }
        idle(3)
        // The total shows the gain only after a delay, so the clock is moved on first.
        waitFor { vm.goldText.value == "${gold + 90}金币" }

        // Tapping the yb total offers the yb reward; its video earns the yb (5).
        page.mDatabind.ybTotalLay.performClick()
        var yb: YbRewardDialogFragment? = null
        waitFor { yb = page.childFragmentManager.findFragmentByTag("首页短视频界面") as? YbRewardDialogFragment; yb?.view != null }
        yb!!.requireView().findViewById<View>(R.id.btnYbRewardVideo).performClick()
        waitFor { vm.ybGainText.value == "+5" }
    }

    class Refreshes {
        var count = 0

        @Subscribe
        fun on(event: RefreshEvent) {
            count++
        }
    }

    @Test
    fun popupChainFirstCallOnlyRefreshesThenTheSignPopupOnceBeforeAPendingRedPacket() {
        // Interrupted from the start: a finished round's red packet waits.
        openHome { AppKT.tabSwitch.value = 2 }
        val signChecks = count(page.mViewModel.sevenSignLive)
        // The first popup call only asked for a refresh.
        val refreshed = refreshes.count
        assertTrue(refreshed >= 1)
        AppKT.tabSwitch.value = 4
        idle(1)
        // Back on tab 4 with the sign popup off, there is no sign-in check.
        assertEquals(0, signChecks())

        page.onTaskResumed() // the feed plays on: the task counts
        idle(6)
        waitFor { page.mViewModel.circleRedLive.value != null }
        // The red packet is ready (circleRedLive set) but waits for the next popup call.
        assertNull(dpDialog())

        // With the sign popup on, the next call asks for the sign-in first; the red packet comes after.
        feed { addProperty("sign_pop_switch", true) }
        AppKT.tabSwitch.value = 3
        waitFor { signChecks() == 1 }
        assertNull(dpDialog())
        // After the sign-in check, the next call shows the waiting red packet.
        AppKT.tabSwitch.value = 4
        waitFor { dpDialog() != null }
        // A further call must ask for the sign-in no more than once and send no more refreshes.
        AppKT.tabSwitch.value = 4
        idle(1)
        assertEquals(1, signChecks())
        assertEquals(refreshed, refreshes.count)
    }

    @Test
    fun popupCallsBeforeTheHomeDataComesShowNothing() {
        // Nothing answers there, so the home data never comes.
        AppConfig.baseUrl = BackendServer.start(0).also { it.stop() }.baseUrl()
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        controller.get().findViewById<MaxBottomNavigationView>(R.id.main_nav).selectedItemId = R.id.tab_home
        waitFor { (controller.get().supportFragmentManager.findFragmentById(R.id.main_container) as? HomeDrawVideoFragment)?.also { page = it }?.isResumed == true }
        AppKT.tabSwitch.value = 4
        AppKT.tabSwitch.value = 4
        idle(1)
        assertNull(page.mViewModel.homePageLive.value)
        assertNull(dpDialog())
    }

    @Test
    fun countdownsYbCountdownShowsAndEndsAtZeroOtherwiseTheLookupCountdownOnlyReloads() {
        openHome()
        val vm = page.mViewModel
        val loads = count(vm.homePageLive)
        // is_view 1 with ybjl_time 2 starts a 2 s yb countdown: "00:02", with viewFlag true until
        // "00:00", then exactly one reload.
        feed { addProperty("is_view", 1); addProperty("ybjl_time", 2) }
        assertEquals("00:02", vm.countdownText.value)
        assertEquals(true, vm.viewFlag.value)
        waitFor(8000) { vm.countdownText.value == "00:00" }
        assertEquals(false, vm.viewFlag.value)
        val before = loads()
        idle(1)
        waitFor { loads() == before + 1 }

        // is_view 0 with ybjlcx_time 2: the lookup countdown reloads the data but leaves the shown
        // text unchanged.
        feed { addProperty("is_view", 0); addProperty("ybjlcx_time", 2) }
        val shown = vm.countdownText.value
        val fed = loads()
        // Idles a second on each pass, since the countdown ticks on looper time.
        waitFor(8000) { idle(1); loads() > fed }
        assertEquals(shown, vm.countdownText.value)
    }
}
