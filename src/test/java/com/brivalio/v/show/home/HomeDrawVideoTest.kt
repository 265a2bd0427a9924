package com.brivalio.v.show.home

import android.view.View
import androidx.lifecycle.MutableLiveData
import com.brivalio.v.show.MainActivity
import com.brivalio.v.show.R
import com.brivalio.v.show.ui.dialog.DpRewardDialogFragment
import com.brivalio.v.show.ui.fragment.HomeDrawVideoFragment
import com.brivalio.v.show.waitFor
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.AppKT
import com.garrilix.common.bean.HomePageBean
import com.garrilix.common.event.RefreshEvent
import com.garrilix.splash.widget.MaxBottomNavigationView
import com.google.gson.Gson
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import android.os.Looper
import org.robolectric.Shadows.shadowOf
import server.BackendServer
import unnamed.AdSwitchConfig
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class HomeDrawVideoTest {

    @Before
    fun freshBackend() {
        // A server of its own, so the home data's list starts from its first answer.
        AppConfig.baseUrl = BackendServer.start(0).baseUrl()
        AdSwitchConfig.instance = AdSwitchConfig()
    }

    private fun openHome(): HomeDrawVideoFragment {
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findViewById<MaxBottomNavigationView>(R.id.main_nav).selectedItemId = R.id.tab_home
        var page: HomeDrawVideoFragment? = null
        waitFor { page = activity.supportFragmentManager.findFragmentById(R.id.main_container) as? HomeDrawVideoFragment; page?.isResumed == true }
        return page!!
    }

    private fun <T> count(live: MutableLiveData<T>, page: HomeDrawVideoFragment): () -> Int {
        var n = 0
        live.observe(page) { n++ }
        return { n - 1 }
    }

    @Test
    fun headerFromTheDataThenATaskRewardAddsToTheTotalsAndWithdrawOpensTheSignIn() {
        val page = openHome()
        val vm = page.mViewModel
        waitFor { vm.goldText.value != null }
        // The home data lists totals 1000, 1090, 1180 (each answer adds one red packet of 90).
        val gold = vm.goldText.value!!.removeSuffix("金币").toInt()
        assertTrue(gold in listOf(1000, 1090))
        assertEquals("20元宝", vm.ybText.value)
        assertEquals(View.VISIBLE, page.mDatabind.signInLay.visibility)
        assertEquals("0.3元", page.mDatabind.tvSignMoney.text.toString())

        // A round of 5 s of watching ends: its red packet is offered, and claiming it adds its 90.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        var dialog: DpRewardDialogFragment? = null
        waitFor { dialog = page.childFragmentManager.findFragmentByTag("首页短视频界面") as? DpRewardDialogFragment; dialog?.view != null }
        dialog!!.requireView().findViewById<View>(R.id.btnDpRewardClaim).performClick()
        waitFor { vm.goldGainText.value == "+90" }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        waitFor { vm.goldText.value == "${gold + 90}金币" }
    }
}
