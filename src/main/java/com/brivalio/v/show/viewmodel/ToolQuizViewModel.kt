/*
 * Fetches quiz, home-page and red-packet data through CaigeApi and publishes each non-null result
 * into its own LiveData for screens to observe, while any failure posts its message to the shared
 * error LiveData. Answering a question with requestDati publishes the result and then re-fetches
 * the home page, whose response overwrites the reward counters cgFbNum, skipDoubleRewardNum and
 * fbJlTime. A reward claim lowers cgFbNum locally until the next home-page refresh. Per-question
 * views and answer history are cached in maps keyed by id.
 */
package com.brivalio.v.show.viewmodel

import android.util.Log
import android.view.View

import androidx.collection.ArraySet
import androidx.lifecycle.MutableLiveData

import com.garrilix.common.bean.caige.CaigeDatiBean
import com.garrilix.common.bean.caige.CaigeHomePageBean
import com.garrilix.common.bean.caige.CaigeRedInfoBean
import com.garrilix.common.bean.caige.CaigeSmallRedBean
import com.garrilix.common.bean.caige.DatiCache
import com.garrilix.common.network.mvvm.CaigeRequestManager
import com.garrilix.common.network.mvvm.RequestManagerFailKT

import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

import unnamed.CaigeApi
import java.lang.ref.WeakReference

class ToolQuizViewModel : BaseViewModel() {

    /**
     * These values belong to the class, not to one instance, so they are shared by every
     * ToolQuizViewModel and outlive any single one.
     */
    companion object {

        var redId = ""
        var savedRedId = ""
        var pageIndex = 1
    }

    private var answerCount = 0

    /**
     * With the defaults (threshold 5, cgFbNum 8), this turns true after five incrementAnswerCount
     * calls and turns false again once claims bring cgFbNum to 0.
     */
    val isRewardReady get() = answerCount >= skipDoubleRewardNum && cgFbNum > 0

    /**
     * Nothing in this class changes answerCount on its own, so callers decide when it is counted
     * and reset.
     */
    fun resetAnswerCount() {
        answerCount = 0
    }

    fun incrementAnswerCount() {
        answerCount++
    }

    private val request by lazy { CaigeRequestManager() }

    //首页
    private var homePageLiveData = MutableLiveData<CaigeHomePageBean>()
    val homePage: MutableLiveData<CaigeHomePageBean>
        get() = homePageLiveData

    // View缓存: held weakly, so the views of a destroyed screen are not kept by this ViewModel
    val viewCache = HashMap<Long, WeakReference<View>>()

    /**
     * Returns null when no view was cached for this id, or it is gone.
     */
    fun getView(id: Long): View? = viewCache[id]?.get()

    // 答题历史记录缓存
    val datiCache = HashMap<Long, DatiCache>()

    /**
     * Returns null when no history was stored for this id.
     */
    fun getDatiCache(id: Long): DatiCache? = datiCache[id]

    /**
     * Changes only an entry that already exists; for an unknown id, no entry is created and the
     * answer is dropped.
     */
    fun recordAnswer(id: Long, answer: Int) {
        datiCache[id]?.let {
            it.lastAnswer = answer
        }
    }

    //答题
    private var datiLiveData = MutableLiveData<CaigeDatiBean>()
    val dati: MutableLiveData<CaigeDatiBean>
        get() = datiLiveData

    //小红包
    private var smallRedLiveData = MutableLiveData<CaigeSmallRedBean>()
    val smallRed: MutableLiveData<CaigeSmallRedBean>
        get() = smallRedLiveData

    private var redInfoLiveData = MutableLiveData<CaigeRedInfoBean>()
    val redInfo: MutableLiveData<CaigeRedInfoBean>
        get() = redInfoLiveData

    private var redInfoDetailLiveData = MutableLiveData<CaigeRedInfoBean>()
    val redInfoDetail: MutableLiveData<CaigeRedInfoBean>
        get() = redInfoDetailLiveData

    private var errorLiveData = MutableLiveData<String>()
    val error: MutableLiveData<String>
        get() = errorLiveData

    /**
     * Holds this default until requestHomePage replaces it with the server's
     * skip_doublereward_num.
     */
    var skipDoubleRewardNum: Int = 5

    val redLimit = 5

    /**
     * Lowered by one on each successful claim and replaced by the server's value on each home-page
     * load.
     */
    var cgFbNum = 8        //剩余领取答题资讯次数
    var fbJlTime = 10

    val fcSet = ArraySet<String>()

    var pendingId: Long = -1L

    //答题
    fun requestDati(right: Boolean, gj_id: String) {
        // The answer's correctness is sent as "1" or "0"; on success the home page is reloaded so
        // the reward counters match the new state.
        CaigeApi.of(this).caigeDati(if (right) "1" else "0", gj_id, RequestManagerFailKT({

            it?.run {
                dati.value = it
                requestHomePage()
            }

        },
            { error.value = it.errorMessage }))
    }

    //领取答题红包
    fun requestFbRedReward(red_id: String, fc: String, i: Int) {
        Log.d("TAG+++", "requestGetCaiGeFbLqRed() called with: red_id = $red_id, fc = $fc")
        // The count is lowered only when the response is non-null, so a failed claim leaves
        // cgFbNum unchanged.
        CaigeApi.of(this).caigeFbLqRed(red_id, fc, i.toString(), RequestManagerFailKT({
            it?.run {
                redInfoDetail.value = it
                cgFbNum -= 1
            }
        },
            { error.value = it.errorMessage }))
    }

    //小红包
    fun requestSmallRed() {
        CaigeApi.of(this).caigeZqjXiaoeRedNew(RequestManagerFailKT({
            it?.run {
                smallRed.value = it
            }
        },
            { error.value = it.errorMessage }))
    }

    //红包详情
    fun requestRedInfo(fc: String) {
        CaigeApi.of(this).caigeRedInfo(fc, RequestManagerFailKT({
            it?.run {
                // Because savedRedId lives in the companion, the id is stored before redInfo is
                // posted and stays readable from other instances.
                savedRedId = it.red_id
                redInfo.value = it
            }
        }, { error.value = it.errorMessage }))
    }

    fun requestHomePage() {
        // The counters are assigned before homePage is posted, so observers that read
        // isRewardReady see the new limits.
        CaigeApi.of(this).caigeHomePage(null, RequestManagerFailKT({
            it?.run {
                cgFbNum = cg_fb_num
                skipDoubleRewardNum = skip_doublereward_num
                fbJlTime = fb_jl_time
                homePage.value = it
            }
        }, { error.value = it.errorMessage }))
    }

}
