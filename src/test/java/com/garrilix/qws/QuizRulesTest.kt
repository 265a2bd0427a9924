/*
 * Checks QwsUtil's formatting helpers and its stored per-game totals, and how
 * ToolAnswerQuestionAdapter marks picks and reports them once. Every mark check binds fresh
 * holders, so it sees only what the adapter's current state draws.
 */
package com.garrilix.qws

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import org.robolectric.RuntimeEnvironment
import com.garrilix.qws.ui.adapter.ToolAnswerQuestionAdapter
import com.garrilix.qws.util.QwsUtil
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class QuizRulesTest {

    @Test
    fun formatsTimesRatesAndOptionLetters() {
        // 75000 giving 75:00 shows that minutes are not carried into an hour field, and 0 pads
        // both fields to 00:00.
        assertEquals(listOf("12:34", "75:00", "00:00"), listOf(12345L, 75000L, 0L).map { QwsUtil.formatDuration(it) })
        // A whole value loses its fraction (50f gives 50), while 100/3 is shown with two decimals
        // as 33.33.
        assertEquals(listOf("50", "33.33"), listOf(50f, 100f / 3).map { QwsUtil.formatNumber(it) })
        // Indexes 0 to 3 give A to D, and 4, past the letters, gives an empty string.
        assertEquals(listOf("A", "B", "C", "D", ""), (0..4).map { QwsUtil.toOptionLabel(it) })
    }

    @Test
    fun storesRunningTotalsOfAnsweredAndRightPerGame() {
        assertEquals(0 to 0, QwsUtil.getDatiResult().let { it.total to it.correct })
        QwsUtil.addDatiResult(5, 3)
        QwsUtil.addDatiResult(2, 1)
        QwsUtil.addCaigeResult(4, 4)
        // The dati totals add up to 5+2 = 7 answered and 3+1 = 4 right, and the caige add leaves
        // them unchanged.
        assertEquals(7 to 4, QwsUtil.getDatiResult().let { it.total to it.correct })
        assertEquals(4 to 4, QwsUtil.getCaigeResult().let { it.total to it.correct })
    }

    @Test
    fun marksThePickAndTheAnswerOnlyOnce() {
        val adapter = ToolAnswerQuestionAdapter(RuntimeEnvironment.getApplication())
        val picks = mutableListOf<List<Any>>()
        adapter.setListener(object : ToolAnswerQuestionAdapter.OnAnswerListener {
            override fun onAnswerSelected(selected: Boolean, selectCurr: Int, answerIndex: Int) {
                picks += listOf(selected, selectCurr, answerIndex)
            }
        })
        val parent = FrameLayout(RuntimeEnvironment.getApplication())
        fun rows() = (0 until adapter.itemCount).map { i ->
            adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, i) }.itemView
        }
        fun marks() = rows().map { mark(it) }

        adapter.setData(listOf("上海", "北京", "广州"), "北京")
        assertEquals(listOf(0, 0, 0), marks())
        rows()[0].performClick()
        // Picking 上海 while 北京 is right puts a cross on the pick, a tick on 北京 and no mark on 广州.
        assertEquals(listOf(R.drawable.icon_dacuo, R.drawable.icon_dadui, 0), marks())
        rows()[1].performClick()
        // The later click on the right row adds no report, so there is one report: not selected,
        // pick 0, answer 1.
        assertEquals(listOf(listOf<Any>(false, 0, 1)), picks)
        // a holder that showed the wrong pick, bound again to a row that is neither, looks neutral
        val reused = adapter.onCreateViewHolder(parent, 0).also { adapter.onBindViewHolder(it, 0); adapter.onBindViewHolder(it, 2) }
        assertEquals(0, mark(reused.itemView))

        adapter.setData(listOf("90", "100"), "100")
        // New data clears the earlier pick's marks.
        assertEquals(listOf(0, 0), marks())
        rows()[1].performClick()
        assertEquals(listOf(0, R.drawable.icon_dadui), marks())
        assertEquals(listOf<Any>(true, 1, 1), picks.last())
    }

    private fun mark(row: View): Int {
        val icon = row.findViewById<ImageView>(R.id.iv_choice)
        // A hidden icon counts as no mark, 0, whatever drawable it still holds.
        return if (icon.visibility == View.VISIBLE) shadowOf(icon.drawable).createdFromResId else 0
    }
}
