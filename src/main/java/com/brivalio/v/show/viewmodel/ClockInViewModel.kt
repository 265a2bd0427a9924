/*
 * A view model that loads the clock-in page from daka/index and claims rewards through
 * daka/receive, posting the results to LiveData the page observes. Only the page data, the state
 * and the reward result get values here; the text and percent LiveData are exposed but never set
 * in this class. Failures toast the server message and leave every LiveData unchanged.
 */
package com.brivalio.v.show.viewmodel

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.garrilix.common.bean.ClockInBean
import com.garrilix.common.bean.ClockInRewardBean
import com.garrilix.common.network.ApiRequest
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import unnamed.MessageHelper

/** The clock-in page: its data, today's state (0 task not done, 1 claimable, 2 claimed) and the texts it shows. */
class ClockInViewModel : BaseViewModel() {

    private val api = ApiRequest()
    private val result = MutableLiveData<ClockInBean>()
    private val rewardResult = MutableLiveData<ClockInRewardBean>()
    private val state = MutableLiveData<Int>()
    private val continuousDays = MutableLiveData<String>()
    private val successNum = MutableLiveData<String>()
    private val progress = MutableLiveData<String>()
    private val percent = MutableLiveData<Int>()
    private val button = MutableLiveData<String>()

    fun clockInResult(): LiveData<ClockInBean> = result
    fun clockInRewardResult(): LiveData<ClockInRewardBean> = rewardResult
    /**
     * These getters return the mutable LiveData itself, so callers can write to it as well as
     * observe it.
     */
    fun clockInState() = state
    fun continuousDaysText() = continuousDays
    fun successNumText() = successNum
    fun progressText() = progress
    fun progressPercent() = percent
    fun buttonText() = button

    fun requestClockInData() {
        api.post<ClockInBean>("daka/index", emptyMap(), ClockInBean::class.java, {
            // A null body sets nothing, so observers keep their last values.
            if (it != null) {
                result.value = it
                // The state is copied out of the bean so the page can observe it on its own.
                state.value = it.state
            }
        }, { _, msg -> MessageHelper.showToast(msg) })
    }

    /** Claims the reward of the entry [id]. */
    fun receiveReward(id: String) {
        // Posts only a non-null reward; the page data and state are not reloaded here.
        api.post<ClockInRewardBean>("daka/receive", mapOf("id" to id), ClockInRewardBean::class.java,
            { if (it != null) rewardResult.value = it }, { _, msg -> MessageHelper.showToast(msg) })
    }
}
