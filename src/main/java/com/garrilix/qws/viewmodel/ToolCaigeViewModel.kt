package com.garrilix.qws.viewmodel

import androidx.lifecycle.MutableLiveData

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

class ToolCaigeViewModel : BaseViewModel() {
    /** 1: timed round, 2: running score. */
    var page = 1

    /** Length of a timed round. */
    val intervalMillis = 60_000L

    /**
     * Only the right count reaches countLiveData. The wrong count can be read only through
     * getCounts.
     */
    private var rightCount = 0
    private var wrongCount = 0

    /** The running score: right answers so far. */
    val countLiveData = MutableLiveData(0)

    /** Right then wrong counts, as a new array. */
    fun getCounts() = intArrayOf(rightCount, wrongCount)

    /** A right answer. */
    fun recordRight() {
        // The count goes up before it is published, so the first right answer shows 1.
        // LiveData.setValue must run on the main thread.
        rightCount++
        countLiveData.value = rightCount
    }

    /** A wrong answer. */
    fun recordWrong() {
        wrongCount++
    }
}
