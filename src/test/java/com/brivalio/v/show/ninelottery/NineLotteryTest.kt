package com.brivalio.v.show.ninelottery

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

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    @Test
    fun boardDrawThenAlipayWithdrawOrNothingAndClose() {
        Backend.start()
        AppConfigCache.load()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        waitFor { AppConfigCache.appConfig != null }
        val reports = mutableListOf<Int>()
        fun open() = NineLotteryFragment { reports += it }.also {
            it.show(activity.supportFragmentManager, "nine")
            waitFor { it.isAdded && it.mViewModel.nineLotteryData.value != null }
        }

        // The board, then the countdown's end plays the ad and draws 0.30 for a bound Alipay account.
        val first = open()
        assertEquals(9, first.mDatabind.cjRecycler.adapter!!.itemCount)
        assertEquals(View.VISIBLE, first.mDatabind.lavShouzhi.visibility)
        idle(6000)
        waitFor { ShadowDialog.getLatestDialog()?.findViewById<View>(R.id.tv_pay_btn) != null }
        val board = first.mViewModel.nineLotteryData.value!!.dataList!!
        assertTrue(board.none { it.select })
        val popup = ShadowDialog.getLatestDialog()
        assertEquals("已打款至支付宝", popup.findViewById<TextView>(R.id.tv_pay_way).text)
        assertEquals("¥0.3", popup.findViewById<TextView>(R.id.tv_pay_money).text)
        popup.findViewById<View>(R.id.tv_pay_btn).performClick()
        assertEquals(listOf(1), reports)
        assertFalse(first.isAdded)

        // A tap on the start image draws nothing: 0 is reported and the dialog closes.
        val second = open()
        idle(1000)
        second.mDatabind.startImage.performClick()
        waitFor { second.mViewModel.getStopLiveData().value == true }
        idle(300)
        assertEquals(listOf(1, 0), reports)
        assertFalse(second.isAdded)
    }

    @Test
    fun withdrawAmountPicksWechatOnlyInRangeAndUnlessOnlyAlipayIsBound() {
        val vm = NineLotteryViewModel()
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
        val cells = List(9) { "cell$it" }
        vm.nineLotteryData.value = NineLotteryBean().apply {
            cjData = cells
            dataList!!.addAll(cells.map { LotteryData().apply { url = it } })
        }
        fun stopCell(money: String): Int {
            vm.getStopLiveData().value = false
            vm.prizeResult.value = NineLotteryBean().apply { this.money = money }
            vm.startLottery()
            waitFor { vm.getStopLiveData().value == true }
            return vm.nineLotteryData.value!!.dataList!!.indexOfFirst { it.select }
        }
        assertEquals(7, stopCell("0.30"))
        assertEquals(2, stopCell("0"))
        assertEquals(7, stopCell("1.5"))
    }
}
