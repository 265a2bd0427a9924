/*
 * Robolectric tests for the nine-cell lottery dialog and its view model. The first test runs the
 * whole flow against the local backend. It clears and reloads the config cache and builds
 * MainActivity, then shows the fragment twice; a callback gathers each reported result, and the
 * main looper is advanced in 200 ms steps until the expected dialog or report appears. The other
 * two tests drive a bare view model. They write prizeResult or nineLotteryData straight into its
 * LiveData, then read checkWithdrawAmount or the selected cell after startLottery. Values persist
 * inside one view model, so every check overwrites them before it reads.
 */
package com.brivalio.v.show.ninelottery

import android.Manifest
import android.app.Dialog
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.brivalio.v.show.Backend
import com.brivalio.v.show.MainActivity
import com.brivalio.v.show.R
import com.brivalio.v.show.waitFor
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.NineLotteryBean
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import unnamed.AppConfigCache
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class NineLotteryTest {

    /**
     * Robolectric's main looper only runs posted work when its fake clock moves. Countdowns and
     * delays in the dialog therefore fire only while this advances the clock by ms.
     */
    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun boardDrawThenAlipayWithdrawOrNothingAndClose() {
        Backend.start()
        // With the value cleared before load, the wait below can only pass on a fresh load, not on
        // a config left over from an earlier test in the same process.
        AppConfigCache.appConfig = null
        AppConfigCache.load()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { AppConfigCache.appConfig != null }
        val reports = mutableListOf<Int>()
        // Each call builds a new fragment whose callback appends its int to reports, so the list
        // keeps the results of both draws in order.
        fun open() = NineLotteryFragment { reports += it }.apply { show(activity.supportFragmentManager, "nine") }

        // The board comes, the countdown's end plays the ad and draws 0.30 for a bound Alipay account.
        val first = open()
        // Set inside the polling block so the found dialog can be used after the loop ends.
        var paid: Dialog? = null
        waitFor {
            idle(200)
            // ShadowDialog also lists dismissed dialogs, so isShowing is required. The source text
            // then picks the payment dialog out of the others on screen.
            paid = ShadowDialog.getShownDialogs().firstOrNull {
                it.isShowing && it.findViewById<TextView>(R.id.tv_pay_source)?.text == "九宫格提现成功"
            }
            paid != null
        }
        assertEquals(9, first.mDatabind.cjRecycler.adapter!!.itemCount)
        // After the draw, no cell in the board data is left marked as selected.
        assertTrue(first.mViewModel.nineLotteryData.value!!.dataList!!.none { it.select })
        assertEquals("已打款至支付宝", paid!!.findViewById<TextView>(R.id.tv_pay_way).text)
        assertEquals("¥0.3", paid!!.findViewById<TextView>(R.id.tv_pay_money).text)
        // A phone check that was never asked for asks for the permission, not for the settings.
        first.mViewModel.requestPhoneVerify(activity)
        // The request holds exactly one permission; single() fails if it held none or several.
        assertEquals(Manifest.permission.READ_PHONE_NUMBERS, shadowOf(activity).lastRequestedPermission.requestedPermissions.single())
        // Clicking the payment button must report 1 to the callback and remove the lottery
        // fragment.
        paid!!.findViewById<View>(R.id.tv_pay_btn).performClick()
        assertEquals(listOf(1), reports)
        assertFalse(first.isAdded)

        // The next draw wins nothing: 0 is reported and the dialog closes.
        val second = open()
        waitFor { idle(200); reports.size == 2 }
        assertEquals(listOf(1, 0), reports)
        // Index 2 for a draw that wins nothing matches the ring test below, where a money of "0"
        // stops on cell 2.
        assertEquals(2, second.mViewModel.getStopIndexValue())
        assertFalse(second.isAdded)
    }

    @Test
    fun withdrawAmountPicksWechatOnlyInRangeAndUnlessOnlyAlipayIsBound() {
        // A view model built with no activity or fragment; only its LiveData values are set.
        val vm = NineLotteryViewModel()
        // The cases show the rule: 0.1 and 200 pass, so both bounds are inclusive; 0.09 and 200.5
        // fail; 0.3 fails when only Alipay is bound; null flags still pass.
        fun check(money: Float, wx: Boolean?, zfb: Boolean?): Boolean {
            vm.prizeResult.value = NineLotteryBean().apply { bindWx = wx; bindZfb = zfb }
            return vm.checkWithdrawAmount(money)
        }
        assertTrue(check(0.1f, true, true))
        assertTrue(check(200f, null, null))
        assertFalse(check(0.3f, false, true))
        assertFalse(check(0.09f, true, false))
        assertFalse(check(200.5f, false, false))
    }

    @Test
    fun ringStopsOnCellSevenForMoneyAndCellTwoWithout() {
        val vm = NineLotteryViewModel()
        // Nine distinct urls, so each LotteryData row can be told apart by position.
        val cells = List(9) { "cell$it" }
        vm.nineLotteryData.value = NineLotteryBean().apply {
            cjData = cells
            dataList!!.addAll(cells.map { LotteryData().apply { url = it } })
        }
        fun stopCell(money: String): Int {
            // Without resetting to false, the wait below would pass at once on the previous spin's
            // true.
            vm.getStopLiveData().value = false
            vm.prizeResult.value = NineLotteryBean().apply { this.money = money }
            vm.startLottery()
            waitFor { vm.getStopLiveData().value == true }
            // Returns -1 if no cell is selected. The expected results are 7 for "0.30" and "1.5",
            // and 2 for "0".
            return vm.nineLotteryData.value!!.dataList!!.indexOfFirst { it.select }
        }
        assertEquals(7, stopCell("0.30"))
        assertEquals(2, stopCell("0"))
        assertEquals(7, stopCell("1.5"))
    }
}
