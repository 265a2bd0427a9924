/*
 * Robolectric tests of the red envelope tab. openTab starts the backend, moves the fake clock on,
 * builds MainActivity, selects the tab and returns the single RedEnvelopesFragment. The first test
 * goes only through taps on the list and the dialogs it opens. The second feeds beans straight to
 * the page's callbacks to check the order of withdraw gates. The third feeds award results of each
 * ad type and looks at the log and the open dialog. shown() finds a view in whichever showing
 * dialog holds it, taking the last one listed.
 */
package com.brivalio.v.show.plays

import android.Manifest
import android.content.pm.PackageManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.brivalio.v.show.Backend
import com.brivalio.v.show.MainActivity
import com.brivalio.v.show.R
import com.brivalio.v.show.plays.fragment.RedEnvelopesFragment
import com.brivalio.v.show.waitFor
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.redenvelope.EnvelopeAwardResultBean
import com.garrilix.common.bean.redenvelope.EnvelopeWithdrawInfoBean
import com.garrilix.common.bean.redenvelope.HongBaoBean
import com.garrilix.splash.widget.MaxBottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class RedEnvelopesJobTest {

    @Test
    fun listsTheGroupOpensAnEnvelopeAndWithdraws() {
        val (main, _) = openTab()
        val list = main.findViewById<RecyclerView>(R.id.rv_hongbao)
        // Row indexes below depend on this order of exactly four rows; the fourth, the group
        // owner's, is the withdraw row.
        waitFor { list.childCount == 4 }
        assertEquals(android.graphics.Color.WHITE, main.window.statusBarColor)
        // The light-status-bar flag means dark icons on the white bar; the bitwise test is true
        // only if that flag is set.
        assertTrue(main.window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR != 0)
        assertEquals(listOf("跑步达人小王", "晨练的李阿姨", "快走小队长", "群主"),
            (0 until 4).map { list.getChildAt(it).findViewById<TextView>(R.id.tv_hongbao_name).text.toString() })
        assertEquals("¥0.30 去提现", list.getChildAt(3).findViewById<TextView>(R.id.tv_hongbao_state).text.toString())

        // Row 0 is a normal envelope. Tapping it opens the envelope dialog, whose open button then
        // leads to a coupon dialog with two entries.
        list.getChildAt(0).performClick()
        waitFor { shown(R.id.tv_sport_red_open) != null }
        assertEquals("恭喜发财，大吉大利", (shown(R.id.tv_sport_red_title) as TextView).text.toString())
        shown(R.id.tv_sport_red_open)!!.performClick()
        waitFor { shown(R.id.ll_coupon_list) != null }
        assertEquals("恭喜获得", (shown(R.id.tv_coupon_title) as TextView).text.toString())
        assertEquals(2, (shown(R.id.ll_coupon_list) as android.view.ViewGroup).childCount)
        // After the double reward is granted, the title changes and the double button is hidden,
        // so it cannot be taken twice.
        shown(R.id.tv_coupon_double)!!.performClick()
        waitFor { (shown(R.id.tv_coupon_title) as? TextView)?.text == "双倍奖励已到账" }
        assertEquals(View.GONE, shown(R.id.tv_coupon_double)!!.visibility)
        shown(R.id.tv_coupon_close)!!.performClick()
        // The row's state text updates only after the coupon dialog is closed.
        waitFor { list.getChildAt(0).findViewById<TextView>(R.id.tv_hongbao_state).text == "已领取" }

        // Row 3 skips the envelope dialog and opens the payment dialog with the amount and source
        // text.
        list.getChildAt(3).performClick()
        waitFor { shown(R.id.tv_pay_money) != null }
        assertEquals("¥0.30", (shown(R.id.tv_pay_money) as TextView).text.toString())
        assertEquals("同城红包群提现打款", (shown(R.id.tv_pay_source) as TextView).text.toString())
    }

    @Test
    fun withdrawGatesRunAlipayThenPhoneThenCaptcha() {
        val (main, page) = openTab()
        // Reset first so the final assertion proves this withdraw showed the captcha and not an
        // earlier test.
        AppConfig.captchaShowing = false
        val rule = EnvelopeWithdrawInfoBean.Rule().apply {
            is_verify_phone = true; is_verify_captcha = true; type = "1"; captcha_id = "hongbao_captcha"
        }
        val info = EnvelopeWithdrawInfoBean().apply { bind_zfb = false; money = "0.30"; tixian_gui_ze = rule }
        // is_tixian = 1 marks the tapped envelope as a withdraw one. The info loaded next then
        // starts the gate chain.
        page.onHongBaoClick(HongBaoBean().apply { hongbao_id = "hb1004"; is_tixian = 1 })
        page.onWithdrawInfoLoaded(info)

        // Alipay is bound first; the phone check then waits for its permission, nothing is withdrawn.
        waitFor { shadowOf(main).lastRequestedPermission != null }
        // The bean is changed in place: Alipay counts as bound while the phone flag stays set,
        // because the phone gate is still waiting for its permission.
        assertTrue(info.bind_zfb)
        assertEquals(true, rule.is_verify_phone)
        assertNull(shown(R.id.tv_pay_money))

        // The page's view is made again, as on the way back from a back stack: its events still come.
        main.supportFragmentManager.beginTransaction().detach(page).commitNow()
        // Detaching and attaching destroys and rebuilds the fragment's view but keeps the
        // instance, so the permission result below reaches the same page object.
        main.supportFragmentManager.beginTransaction().attach(page).commitNow()
        shadowOf(main).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS)
        // The result goes straight to the page with code 1000. Once granted, both verify flags are
        // cleared in the rule and the payment dialog appears.
        page.onRequestPermissionsResult(1000, arrayOf(Manifest.permission.READ_PHONE_NUMBERS),
            intArrayOf(PackageManager.PERMISSION_GRANTED))
        waitFor { shown(R.id.tv_pay_money) != null }
        assertEquals(false, rule.is_verify_phone)
        assertEquals(false, rule.is_verify_captcha)
        assertTrue(AppConfig.captchaShowing)
    }

    @Test
    fun anAdEnvelopeIsAwardedAfterItsVideoOrFullScreenAd() {
        val (_, page) = openTab()
        page.onHongBaoClick(HongBaoBean().apply { hongbao_id = "hb1002" })
        // Each pair is an ad type and the name its log line must carry: type 1 plays a reward
        // video, type 0 a full-screen ad.
        for ((adType, ad) in listOf(1 to "reward video 2006/20060", 0 to "full screen 10006")) {
            // Cleared each round, so the any-check sees only this round's ad.
            ShadowLog.clear()
            page.onAwardResult(EnvelopeAwardResultBean().apply { hongbao_type = 1; hongbao_ad_type = adType })
            // Two fake seconds let the ad run and the award dialog appear.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
            waitFor { shown(R.id.tv_sport_red_open) != null }
            assertTrue(ShadowLog.getLogs().any { it.msg == "$ad: shown" })
            // Closing the dialog keeps the next round's wait from passing on this one.
            shown(R.id.iv_sport_red_close)!!.performClick()
        }
        // Another ad type plays nothing and grants nothing.
        ShadowLog.clear()
        // Type 2 is neither of the handled types.
        page.onAwardResult(EnvelopeAwardResultBean().apply { hongbao_type = 1; hongbao_ad_type = 2 })
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        // The real-time sleep gives background work a chance to finish, and the idle after it runs
        // anything that work posted. Only then can the absence checks be trusted.
        Thread.sleep(300)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ShadowLog.getLogs().none { it.tag == "AdStandIn" })
        assertNull(shown(R.id.tv_sport_red_open))
    }

    private fun openTab(): Pair<MainActivity, RedEnvelopesFragment> {
        Backend.start()
        // The tap guard remembers earlier tests' taps on the same fake clock.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1))
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Selecting the item only schedules the fragment change; the idle that follows commits it
        // before the lookup.
        main.findViewById<MaxBottomNavigationView>(R.id.main_nav).selectedItemId = R.id.tab_red_envelopes
        shadowOf(Looper.getMainLooper()).idle()
        return main to main.supportFragmentManager.fragments.filterIsInstance<RedEnvelopesFragment>().single()
    }

    /**
     * The last showing dialog that holds the view wins, which is normally the one opened most
     * recently.
     */
    private fun shown(id: Int): View? =
        ShadowDialog.getShownDialogs().filter { it.isShowing }.mapNotNull { it.findViewById<View>(id) }.lastOrNull()
}
