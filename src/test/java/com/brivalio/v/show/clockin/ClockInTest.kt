/*
 * Tests the clock-in tab of MainActivity against a backend server created for each test. Before
 * points AppConfig at that server. open sets up the activity, selects the clock-in tab when needed
 * and waits for the first button text and all seven days. After destroys the activity, then stops
 * the server. One test follows the button through its three texts, from clock-in to claim to
 * earning, and the other sets the state directly to check the button and the toasts for taps on
 * grid days.
 */
package com.brivalio.v.show.clockin

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import com.brivalio.v.show.MainActivity
import com.brivalio.v.show.R
import com.brivalio.v.show.adapter.ClockInAdapter
import com.brivalio.v.show.ui.fragment.ClockInFragment
import com.brivalio.v.show.waitFor
import com.garrilix.common.app.AppConfig
import com.garrilix.common.app.appViewModel
import com.garrilix.splash.widget.MaxBottomNavigationView
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.BackendServer
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class ClockInTest {
    // A server of its own, so the page's answers (daka/index: state 0, then 1, then 2) start afresh.
    private val server = BackendServer.start(0)

    @Before
    fun setUp() {
        AppConfig.baseUrl = server.baseUrl()
    }

    /**
     * JUnit makes a new instance for each test, so this controller is set up once per test and
     * tearDown ends the same activity.
     */
    private val controller = Robolectric.buildActivity(MainActivity::class.java)

    @After
    fun tearDown() {
        // The activity is destroyed before the server stops, so the page no longer issues calls to
        // it.
        controller.pause().stop().destroy()
        server.stop()
    }

    private fun open(): ClockInFragment {
        val activity = controller.setup().get()
        val nav = activity.findViewById<MaxBottomNavigationView>(R.id.main_nav)
        // The tab is only set when another tab is selected.
        if (nav.selectedItemId != R.id.tab_clock_in) nav.selectedItemId = R.id.tab_clock_in
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.findFragmentById(R.id.main_container) as ClockInFragment
        // 去打卡 is the state-0 text, and seven items are the seven days of the grid.
        waitFor { page.mDatabind.btClockIn.text == "去打卡" && page.mDatabind.rvClockIn.adapter!!.itemCount == 7 }
        return page
    }

    @Test
    fun loadsTheGridThenClocksInAndClaimsTheReward() {
        val page = open()
        val db = page.mDatabind
        val adapter = db.rvClockIn.adapter as ClockInAdapter
        // Four columns with spans 1,1,1,1,1,1,2 fill two rows exactly: 4 days in the first, then 2
        // more days and the two-column last day. The last day also uses item type 1.
        assertEquals(4, (db.rvClockIn.layoutManager as GridLayoutManager).spanCount)
        assertEquals(listOf(1, 1, 1, 1, 1, 1, 2), adapter.data.map { it.spanSize })
        assertEquals(1, adapter.data.last().itemType)
        assertEquals("已经连续打卡 2 天", db.tvContinuousDays.text.toString())
        assertEquals("今日已有 12846 人打卡成功", db.tvSuccessNum.text.toString())
        // Progress 80 matches 4 of 5 on a scale of 100.
        assertEquals("4/5", db.tvProgress.text.toString())
        assertEquals(80, db.pbProgress.progress)

        // 去打卡: the reward video; a second after its reward the data is loaded again (state 1).
        db.btClockIn.performClick()
        // Runs what is due now, then moves the clock one second so that the delayed reload after
        // the reward runs; the reload brings state 1.
        shadowOf(Looper.getMainLooper()).idle()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        waitFor { db.btClockIn.text == "领取奖励" }

        // 领取奖励: the claim shows the reward dialog, and the state becomes 2.
        db.btClockIn.performClick()
        waitFor { db.btClockIn.text == "赚收益" }
        // The latest dialog is the reward dialog, showing +300 gold.
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("+300", dialog.findViewById<TextView>(R.id.tvClockInRewardGold).text.toString())
        // The day at index 2 turns to status 2 together with progress 5/5.
        waitFor { db.tvProgress.text == "5/5" && adapter.data[2].status == 2 }
        assertEquals("赚收益", db.btClockIn.text.toString())

        // 赚收益: back to the first tab.
        db.btClockIn.performClick()
        // The earn button sets tabIndex back to 0.
        assertEquals(0, appViewModel().tabIndex.value)
    }

    @Test
    fun stateSetsTheButtonAndGridTapsTellWhy() {
        val page = open()
        val db = page.mDatabind
        // Sets clockInState to 0, 1 and 2, idling after each, and records the button's text and
        // the background's constantState for each state.
        val state = page.mViewModel.clockInState()
        val backgrounds = (0..2).map { state.value = it; shadowOf(Looper.getMainLooper()).idle(); db.btClockIn.text.toString() to db.btClockIn.background.constantState }
        assertEquals(listOf("去打卡", "领取奖励", "赚收益"), backgrounds.map { it.first })
        // States 0 and 2 share one background, and state 1 has a different one.
        assertEquals(backgrounds[0].second, backgrounds[2].second)
        assertNotEquals(backgrounds[0].second, backgrounds[1].second)

        // Sets the state, taps the day at that position and returns the latest toast.
        fun tap(position: Int, inState: Int): String {
            state.value = inState
            db.rvClockIn.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
            return ShadowToast.getTextOfLatestToast()
        }
        // Day 1 claimed, day 2 expired, day 3 today, day 4 not reached.
        assertEquals("奖励已领取", tap(0, 0))
        assertEquals("奖励已过期，请及时领取", tap(1, 0))
        assertEquals("打卡天数不足，继续加油哦", tap(3, 0))
        // Today's cell answers according to the state: unfinished in state 0, already claimed in
        // state 2.
        assertEquals("任务未完成，继续加油哦", tap(2, 0))
        assertEquals("奖励已领取", tap(2, 2))
    }
}
