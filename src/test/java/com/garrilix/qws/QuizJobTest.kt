/*
 * Drives the quiz tab end to end under Robolectric: it starts Backend, opens MainActivity, moves
 * to the quiz tab and selects the last of four category pages, then builds the round's host
 * activity from the intent fired by the start button. In the round it answers the first question
 * right and the second wrong, checking the result texts and the tick and cross icons. It then runs
 * the clock until the summary dialog shows and checks the dialog's counts, that the dialog stays
 * open, the stored totals and the go-home button. The right answers come from tool/question.json,
 * keyed by question text.
 */
package com.garrilix.qws

import android.os.Looper
import android.view.MotionEvent
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.brivalio.v.show.Backend
import com.brivalio.v.show.MainActivity
import com.brivalio.v.show.waitFor
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.garrilix.qws.util.QwsUtil
import com.garrilix.splash.widget.MaxBottomNavigationView
import com.google.gson.JsonParser
import com.lxj.xpopup.core.BasePopupView
import net.lucode.hackware.magicindicator.MagicIndicator
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class QuizJobTest {

    /** Right answer of each question in the backend stand-in's data. */
    private val rightAnswers = JsonParser.parseString(dataFile("tool/question.json").readText()).asJsonArray
        .map { it.asJsonObject["data"].asJsonObject["questions"].asJsonObject }
        .associate { it["question"].asString to it["right_anser"].asString }

    @Test
    fun quizTabRunsATimedRoundAndStoresItsTotals() {
        Backend.start()
        // Earlier runs may have stored totals, so the end checks only the growth from this
        // reading.
        val before = QwsUtil.getDatiResult()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<MaxBottomNavigationView>(R.id.main_nav).findViewById<View>(R.id.tab_quiz).performClick()
        idle(0)
        val pager = main.findViewById<ViewPager2>(R.id.vp_answer_cate)
        // The categories load asynchronously, so the count is checked only after the adapter has
        // items.
        waitFor { pager.adapter!!.itemCount > 0 }
        assertEquals(4, pager.adapter!!.itemCount)
        waitFor { main.findViewById<TextView>(R.id.tv_text)?.text == "历史常识" }
        val navigator = main.findViewById<MagicIndicator>(R.id.indicator).navigator as View
        // A lone ACTION_UP one pixel from the navigator's right edge lands on its last tab, index
        // 3 of the four pages.
        navigator.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, navigator.width - 1f, 1f, 0))
        idle(0)
        assertEquals(3, pager.currentItem)

        main.findViewById<Button>(R.id.button).performClick()
        // Robolectric records the started intent instead of opening it, so the host is built from
        // that intent by hand.
        val intent = shadowOf(main).nextStartedActivity
        val host = Robolectric.buildActivity(BaseReplaceFragmentActivity::class.java, intent).setup().get()
        assertEquals("古诗词", host.findViewById<TextView>(R.id.tv_text).text)
        val question = host.findViewById<TextView>(R.id.tv_question)
        val choices = host.findViewById<RecyclerView>(R.id.rv_answer)
        val result = host.findViewById<TextView>(R.id.tv_answer_result)

        waitFor { question.text.isNotEmpty() && choices.childCount == 4 }
        val first = question.text.toString()
        row(choices, rightAnswers.getValue(first)).performClick()
        idle(20)
        assertTrue(result.text.startsWith("回答正确："))
        assertEquals(R.drawable.icon_dadui, mark(choices, rightAnswers.getValue(first)))

        idle(400)
        // Requiring a different question text proves the round moved on rather than showing the
        // first question again.
        waitFor { question.text.toString() != first && choices.childCount == 4 }
        val second = question.text.toString()
        // Takes the first shown choice that differs from the right answer, so the wrong pick is a
        // row on screen.
        val wrong = (0 until 4).map { text(choices, it) }.first { it != rightAnswers.getValue(second) }
        row(choices, wrong).performClick()
        idle(20)
        assertTrue(result.text.startsWith("回答错误："))
        assertTrue(host.findViewById<TextView>(R.id.tv_answer_right).text.startsWith("正确答案："))
        assertEquals(R.drawable.icon_dacuo, mark(choices, wrong))
        assertEquals(R.drawable.icon_dadui, mark(choices, rightAnswers.getValue(second)))

        // 61 seconds of looper time let the timed round end and its summary dialog appear.
        idle(61_000)
        val dialog = ShadowDialog.getLatestDialog()
        val popup = generateSequence(dialog.findViewById<View>(R.id.tv_value1)) { it.parent as? View }
            .filterIsInstance<BasePopupView>().first()
        // One right out of two answered gives counts of 2, 1 and 1 and a rate of 1/2 = 50%.
        assertEquals(listOf("2题", "1题", "1题", "50%"),
            listOf(R.id.tv_value1, R.id.tv_value2, R.id.tv_value3, R.id.tv_value4).map { dialog.findViewById<TextView>(it).text.toString() })
        dialog.onBackPressed()
        popup.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        assertTrue(dialog.isShowing)
        val after = QwsUtil.getDatiResult()
        assertEquals(listOf(before.total + 2, before.correct + 1), listOf(after.total, after.correct))

        dialog.findViewById<Button>(R.id.btn_gohome).performClick()
        assertTrue(!dialog.isShowing && host.isFinishing)
    }

    private fun idle(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

    private fun text(list: RecyclerView, i: Int) = list.getChildAt(i).findViewById<TextView>(R.id.tv_item_text).text.toString()

    /**
     * first throws NoSuchElementException if none of the first four rows shows choice.
     */
    private fun row(list: RecyclerView, choice: String) = list.getChildAt((0 until 4).first { text(list, it) == choice })

    private fun mark(list: RecyclerView, choice: String) =
        shadowOf(row(list, choice).findViewById<ImageView>(R.id.iv_choice).drawable).createdFromResId

    /**
     * Looks relative to the working directory and to its parent, so either working directory
     * works; first throws when neither path exists.
     */
    private fun dataFile(path: String) =
        listOf("stubs/server/data", "../stubs/server/data").map { File(it, path) }.first { it.exists() }
}
