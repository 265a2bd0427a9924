/*
 * Shared helpers for the quiz screens: forwarding ViewPager2 page events to a MagicIndicator,
 * formatting times and numbers, mapping option indexes to letters, and keeping two running score
 * tallies stored as JSON through SpHelper under separate keys.
 */
package com.garrilix.qws.util

import androidx.viewpager2.widget.ViewPager2

import java.text.NumberFormat

import net.lucode.hackware.magicindicator.MagicIndicator

import unnamed.JsonUtil
import unnamed.ScoreResult
import unnamed.SpHelper
import unnamed.SpKeys

object QwsUtil {
    fun bind(magicIndicator: MagicIndicator, viewPager: ViewPager2) {
        // Each call registers a new callback and none is removed here, so binding the same pager
        // twice forwards every event twice.
        viewPager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageScrollStateChanged(state: Int) {
                magicIndicator.onPageScrollStateChanged(state)
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
                magicIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels)
            }

            override fun onPageSelected(position: Int) {
                magicIndicator.onPageSelected(position)
            }
        })
    }

    fun formatDuration(millis: Long): String {
        // Only seconds and hundredths are shown, and seconds are not capped at 60: 12345 ms gives
        // 12 and 345 / 10 = 34, so "12:34", while 125000 ms gives "125:00".
        val seconds = millis / 1000
        val milliseconds = millis % 1000 / 10
        return String.format("%02d:%02d", seconds, milliseconds)
    }

    fun formatNumber(number: Float): String {
        // The default locale decides the decimal separator, and trailing zeros are dropped, so
        // 3.14159 gives "3.14" and 2.5 gives "2.5".
        return with(NumberFormat.getNumberInstance()) {
            maximumFractionDigits = 2
            isGroupingUsed = false
            format(number)
        }
    }

    fun addCaigeResult(total: Int, correct: Int) {
        // This is a read-modify-write on the stored tally, so counts add up across calls; for
        // example, a stored 10 total / 7 correct plus (5, 3) is saved as 15 / 10.
        val scoreResult: ScoreResult = getCaigeResult()
        scoreResult.total = scoreResult.total + total
        scoreResult.correct = scoreResult.correct + correct
        SpHelper.putString(
            SpKeys.caigeResultKey(),
            JsonUtil.toJson(scoreResult))
    }

    fun getCaigeResult(): ScoreResult {
        val scoreResult = JsonUtil.fromJson(
            SpHelper.getString(SpKeys.caigeResultKey()),
            ScoreResult::class.java
        )
        // When nothing parses from the stored string, a fresh ScoreResult with its default values
        // is used, so the first add starts from those values.
        return scoreResult ?: ScoreResult()
    }

    /**
     * 答题
     */
    fun addDatiResult(total: Int, correct: Int) {
        // This uses the same accumulation as the caige tally but under the dati key, so the two
        // tallies never mix.
        val scoreResult: ScoreResult = getDatiResult()
        scoreResult.total = scoreResult.total + total
        scoreResult.correct = scoreResult.correct + correct
        SpHelper.putString(
            SpKeys.datiResultKey(),
            JsonUtil.toJson(scoreResult))
    }

    fun getDatiResult(): ScoreResult {
        val scoreResult = JsonUtil.fromJson(
            SpHelper.getString(SpKeys.datiResultKey()),
            ScoreResult::class.java
        )
        return scoreResult ?: ScoreResult()
    }

    /**
     * Indexes 0 to 3 map to A to D, and any other index, negatives included, gives an empty
     * string.
     */
    fun toOptionLabel(index: Int) = when (index) {
        0 -> "A"
        1 -> "B"
        2 -> "C"
        3 -> "D"
        else -> ""
    }

}
