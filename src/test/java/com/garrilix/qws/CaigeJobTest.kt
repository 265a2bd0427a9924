/*
 * Robolectric tests of the caige quiz modes opened from MainActivity's tab. openMode starts the
 * backend, taps one of the tab's two buttons and builds BaseReplaceFragmentActivity from the
 * intent it started. The secondary button gives a timed round with a countdown and a result dialog
 * at time-up; the primary one gives a score round that saves its totals when left. Quiz pages are
 * reached through the ViewPager2 in the host's container and its inner RecyclerView.
 * QwsUtil.getCaigeResult is read before and after a round, so only the change is checked.
 */
package com.garrilix.qws

import android.os.Looper
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.airbnb.lottie.LottieAnimationView
import com.brivalio.v.show.Backend
import com.brivalio.v.show.MainActivity
import com.brivalio.v.show.waitFor
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qws.util.QwsUtil
import com.garrilix.qws.util.ToastHelper2
import com.garrilix.splash.widget.MaxBottomNavigationView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.time.Duration

/** Videos of the content SDK stand-in (assets/dpsdk/draw.json): page 0 answer 1 with subtitles, page 1 answer 0 without. */
@RunWith(RobolectricTestRunner::class)
class CaigeJobTest {

    private fun openMode(button: Int): BaseReplaceFragmentActivity {
        Backend.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<MaxBottomNavigationView>(R.id.main_nav).selectedItemId = R.id.tab_caige
        // The mode buttons exist only once the tab's fragment has been created.
        waitFor { main.findViewById<View>(button) != null }
        main.findViewById<View>(button).performClick()
        // The mode opens in a new activity, which Robolectric only records, so it is built here
        // from that intent.
        val intent = shadowOf(main).nextStartedActivity
        return Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
    }

    /**
     * The pager must be the container's first child, or the cast fails.
     */
    private fun pager(host: BaseReplaceFragmentActivity) =
        host.findViewById<FrameLayout>(R.id.fragment_container).getChildAt(0) as ViewPager2

    /** The quiz view of video [i], once the widget shows it. */
    private fun quiz(host: BaseReplaceFragmentActivity, i: Int): View {
        // Advances the clock 700 ms first, so a pending page change can settle before the lookup.
        idle(700)
        var page: View? = null
        // Child 0 of a ViewPager2 is its internal RecyclerView. The holder for position i is null
        // until that page is bound.
        waitFor { page = ((pager(host).getChildAt(0) as RecyclerView).findViewHolderForAdapterPosition(i))?.itemView; page != null }
        return page!!
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    /**
     * Returns the resource id of the shown mark, or 0 when it is hidden. One comparison checks
     * both whether a mark shows and which icon it is.
     */
    private fun mark(quiz: View, i: Int) = quiz.findViewById<ImageView>(if (i == 0) R.id.quiz_result_iv0 else R.id.quiz_result_iv1)
        .let { if (it.visibility == View.VISIBLE) shadowOf(it.drawable).createdFromResId else 0 }

    private fun option(quiz: View, i: Int) = quiz.findViewById<TextView>(if (i == 0) R.id.quiz_option0 else R.id.quiz_option1)

    /**
     * Returns the toast's Lottie composition once loaded, so answers can be told apart by
     * identity.
     */
    private fun toastAnimation(): Any {
        val lottie = ShadowToast.getLatestToast().view!!.findViewById<LottieAnimationView>(R.id.lottie)
        waitFor { lottie.composition != null }
        return lottie.composition!!
    }

    @Test
    fun timedRoundMarksAnswersAndShowsTheResultAtTimeUp() {
        val host = openMode(R.id.secondaryButton)
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.layout_countdown).visibility)
        assertEquals(View.GONE, host.findViewById<View>(R.id.layout_score).visibility)

        val first = quiz(host, 0)
        assertEquals(listOf("后来", "晴天"), listOf(option(first, 0).text, option(first, 1).text).map { it.toString() })
        option(first, 1).performClick()
        // Per the header, page 0's answer is 1, so only option 1 gets the right mark and option 0
        // stays hidden.
        assertEquals(listOf(0, R.drawable.icon_dadui), listOf(mark(first, 0), mark(first, 1)))
        // Both options lose their listeners after one answer, so a page cannot be answered twice.
        assertFalse(option(first, 0).hasOnClickListeners() || option(first, 1).hasOnClickListeners())
        val right = toastAnimation()
        // the answer's view was for its own toast: a later text toast shows its text
        ToastHelper2.show("下一首")
        // A plain text toast after the answer's animated toast still shows its own text.
        assertEquals("下一首", ShadowToast.getTextOfLatestToast())

        // Reaching page 1 means the pager moved on by itself after the answer.
        val second = quiz(host, 1)
        assertEquals(1, pager(host).currentItem)
        option(second, 1).performClick()
        assertEquals(R.drawable.icon_dacuo, mark(second, 1))
        // A wrong answer loads a different composition from the right one.
        assertNotSame(right, toastAnimation())

        // Sixty fake seconds end the timed round. The dialog shows 2 songs and the counts of right
        // and wrong answers, 1 each.
        idle(60_000)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals(listOf("2首", "1题", "1题"),
            listOf(R.id.tv_value1, R.id.tv_value2, R.id.tv_value3).map { dialog.findViewById<TextView>(it).text.toString() })
        // The continue button is hidden on this dialog.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.btn_continue).visibility)
        // Back is ignored while the result dialog is showing.
        dialog.onBackPressed()
        assertTrue(dialog.isShowing)
        // Go-home closes the dialog and finishes the host.
        dialog.findViewById<View>(R.id.btn_gohome).performClick()
        assertTrue(!dialog.isShowing && host.isFinishing)
    }

    @Test
    fun scoreRoundShowsTheScoreAndLeavingStoresTheRound() {
        // Totals are read first, so the check counts only what this round adds.
        val before = QwsUtil.getCaigeResult()
        val host = openMode(R.id.primaryButton)
        assertEquals(View.GONE, host.findViewById<View>(R.id.layout_countdown).visibility)
        val first = quiz(host, 0)
        // Page 0 carries subtitles, page 1 none, as its text shows below.
        assertEquals("#有字幕 ", first.findViewById<TextView>(R.id.cap).text)
        option(first, 1).performClick()
        // One right answer gives 1; the wrong answer on page 1 leaves it at 1.
        assertEquals("1", host.findViewById<TextView>(R.id.tv_score).text)
        option(quiz(host, 1), 1).performClick()
        assertEquals("1", host.findViewById<TextView>(R.id.tv_score).text)

        // Leaving by the image button saves the round: two answered, one right.
        host.findViewById<View>(R.id.imageView).performClick()
        assertTrue(host.isFinishing)
        val after = QwsUtil.getCaigeResult()
        assertEquals(listOf(before.total + 2, before.correct + 1), listOf(after.total, after.correct))

        // A second round with one wrong answer, left by the back dispatcher, adds one to total and
        // nothing to correct.
        val back = openMode(R.id.primaryButton)
        option(quiz(back, 0), 0).performClick()
        back.onBackPressedDispatcher.onBackPressed()
        assertTrue(back.isFinishing)
        assertEquals(listOf(after.total + 1, after.correct), QwsUtil.getCaigeResult().let { listOf(it.total, it.correct) })
    }

    @Test
    fun aSwipeWithinTheDelayStaysAndAnsweredPagesAreReadOnlyWhenRevisited() {
        val host = openMode(R.id.primaryButton)
        val first = quiz(host, 0)
        // A wrong answer on page 0, then an immediate move to page 1 before the automatic advance
        // would run.
        option(first, 0).performClick()
        pager(host).currentItem = 1
        val second = quiz(host, 1)
        assertEquals("#无字幕 ", second.findViewById<TextView>(R.id.cap).text)
        // The pager stays on 1, so the delayed advance does not push it further.
        assertEquals(1, pager(host).currentItem)

        pager(host).currentItem = 0
        val again = quiz(host, 0)
        // Going back to page 0 shows its earlier wrong mark, and both options stay without
        // listeners.
        assertEquals(R.drawable.icon_dacuo, mark(again, 0))
        assertFalse(option(again, 0).hasOnClickListeners() || option(again, 1).hasOnClickListeners())
    }
}
