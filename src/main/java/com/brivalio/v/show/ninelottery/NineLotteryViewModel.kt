/*
 * Drives a nine-cell lottery board. requestNineLottery fetches either the board (go_type "1") or a
 * draw result, turns each cjData URL into a selectable LotteryData, and publishes the two through
 * separate LiveData. startLottery needs both: it picks a stop position on the eight-cell ring from
 * the prize money, then runs a Timer that walks a single highlight around the ring, publishing
 * each step and finally a stop signal. The ring state (ringIndex, startIndex, lapCount, tickCount)
 * is changed on the timer thread, and stopLottery leaves startIndex where the walk ended for the
 * next run. Event-bus handlers and a countdown cover binding, verification and auto-jump.
 */
package com.brivalio.v.show.ninelottery

import android.os.CountDownTimer
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.garrilix.common.bean.LotteryData
import com.garrilix.common.bean.NineLotteryBean
import com.garrilix.common.bean.caige.CaigeRedInfoBean
import com.garrilix.common.event.EventCodes
import com.garrilix.common.event.MessageAuthEvent
import com.garrilix.common.event.VerifyEvent
import com.garrilix.common.network.mvvm.RequestManagerFailKT
import com.garrilix.common.network.mvvm.ResultCallback
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import java.util.Timer
import java.util.TimerTask
import unnamed.AppConfigCache
import unnamed.JsonUtil
import unnamed.LotteryTracker
import unnamed.MainThread
import unnamed.RequestManager
import unnamed.WechatAuthEvent

class NineLotteryViewModel() : WithdrawBaseViewModel() {
    private val startLiveData = MutableLiveData<Boolean>()
    private val nineLotteryDataLiveData = MutableLiveData<NineLotteryBean>()
    private val prizeLiveData = MutableLiveData<NineLotteryBean>()
    private val stopLiveData = MutableLiveData<Boolean>()
    private var lotteryTimer: Timer? = null
    private var countDownTimer: CountDownTimer? =null
    private var countdownLiveData = MutableLiveData<Long>()
    /**
     * Milliseconds, overwritten from config in startAutoJumpCountdown.
     */
    private var autoJumpTime = 4 * 1000L
    private var redInfoLiveData = MutableLiveData<CaigeRedInfoBean>()
    private var startIndex: Int = 0
    /**
     * Ring position (an index into ringOrder, not a grid cell) the walk must end on; -1 until
     * startLottery chooses one.
     */
    private var stopIndex: Int = -1
    /**
     * Ring position the next tick highlights.
     */
    private var ringIndex = startIndex
    // Grid cell indices visited clockwise around the 3x3 board
    private var ringOrder: Array<Int> = arrayOf(0, 1, 2, 5, 8, 7, 6, 3)
    private var lapCount = 0
    /**
     * Full laps required before the walk may stop.
     */
    private var lapLimit = 2
    /**
     * Ticks in the current lap, reset to 0 at each lap end and on stop.
     */
    private var tickCount = 0
    private var money: Double = 0.0

    @Subscribe(threadMode = ThreadMode.MAIN)
    public override fun onBindWxEvent(event: WechatAuthEvent?) {
        if (payPresenter == null) return
        // Only a non-empty code whose type is the bind type is forwarded; other auth results are
        // ignored.
        if (!TextUtils.isEmpty(event?.code) && TextUtils.equals(event?.type, EventCodes.WX_BIND.toString())) {
            payPresenter?.bindWechatCode(event?.code)
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public fun onCloseMessageAuthEvent(event: MessageAuthEvent?) {
        var enable = event?.isSuccess()
        // A null event or a null success flag counts as failure.
        if (enable != null && enable) {
            dismissListener?.onDismiss()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserVerityEvent(event: VerifyEvent?) {
        // Clears the extra value 300 ms later on the main looper.
        MainThread.postDelayed({
            getExtraLiveData().value = ""
        }, 300)
    }

    fun setRingIndex(index: Int) {
        ringIndex = index
    }

    fun startAutoJumpCountdown() {
        // Config gives seconds; missing config yields 0 ms, so the timer finishes almost at once
        // and posts -1.
        autoJumpTime = (AppConfigCache.appConfig?.auto_jump_time ?: 0) * 1000L
        countDownTimer = object : CountDownTimer(autoJumpTime, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                // Posts whole seconds left, rounded down, so 3999 ms gives 3.
                countdownLiveData.value = millisUntilFinished / 1000
            }

            override fun onFinish() {
                countDownTimer?.cancel()
                // -1 tells observers the countdown has ended.
                countdownLiveData.value = -1
            }
        }
        countDownTimer?.start()
    }

    fun getStopIndexValue(): Int {
        return stopIndex
    }

    fun cancelCountDown() {
        countDownTimer?.cancel()
        countDownTimer = null
    }

    fun getCountDownTimer() = countDownTimer

    fun requestNineLottery(is_cg: String, go_type: String) {
        RequestManager.getInstance(this).getNineLottery(is_cg, go_type, ResultCallback<NineLotteryBean>({
            it?.go_type = go_type
            Log.e("lottery_dev", "go_type:" + go_type)
            viewModelScope.launch {
                // Builds the list off the main thread; only the LiveData write switches back to
                // Main.
                withContext(Dispatchers.Default) {
                    val dataList = ArrayList<LotteryData>()
                    // One LotteryData per cjData URL; the cell of ring position stopIndex is
                    // pre-selected so the board shows the last result.
                    if (!it?.cjData.isNullOrEmpty()) {
                        it?.cjData?.indices?.forEach { index ->
                            val lotteryData = LotteryData().apply {
                                url = it?.cjData!![index]
                                // For example, stopIndex 5 marks cjData index ringOrder[5] = 8.
                                if (stopIndex != -1 && index == ringOrder[stopIndex]) {
                                    select = true
                                }
                            }
                            dataList.add(lotteryData)
                        }
                    }
                    // Replaces the bean's own dataList in place, so observers see only the freshly
                    // built entries.
                    it?.dataList?.clear()
                    it?.dataList?.addAll(dataList)
                    withContext(Dispatchers.Main){
                        // "1" fetches the board; any other value is treated as a draw result.
                        if (go_type == "1") {
                            Log.e("lottery_dev", "九宫格数据:" + JsonUtil.toJson(it))
                            nineLotteryDataLiveData.value = it
                        } else {
                            Log.e("lottery_dev", "九宫格抽奖结果:" + JsonUtil.toJson(it))
                            prizeLiveData.value = it
                        }
                    }
                }
            }
        }))
    }

    fun getMoney(): Double {
        return money
    }

    fun requestSetxStatus(){
        RequestManager.getInstance(this).setxStatus(RequestManagerFailKT({
        },{
        }))
    }

    fun checkWithdrawAmount(money: Float):Boolean{
        val value = prizeLiveData.value
        // The range is inclusive at both ends.
        val moneyRange = money >= 0.1 && money <= 200
        val bindWx = value?.bindWx ?: false
        val bindZfb = value?.bindZfb ?: false
        // True when the amount is in range and WeChat is bound, or when neither account is bound;
        // with only bindZfb set it is false, e.g. 50 with bindZfb true and bindWx false.
        return  moneyRange && bindWx || moneyRange && !bindWx && !bindZfb
    }

   private fun stopLottery(){
        lotteryTimer?.cancel()
        lotteryTimer = null
        // Wraps a ring index that ran past the last position.
        if (ringIndex >= ringOrder.size) {
            ringIndex = 0
        }
        // The next run measures its stop distance from where this one ended.
        startIndex = ringIndex
        lapCount = 0
        tickCount = 0
        viewModelScope.launch {
            withContext(Dispatchers.Main){
                stopLiveData.value = true
            }
        }
    }


    /**
     * Posts true once per finished walk.
     */
    fun getStopLiveData() = stopLiveData

    /**
     * Posts true on every tick, after the board selection has changed.
     */
    fun getStartLiveData() = startLiveData

    fun startLottery() {
        if (null!=nineLotteryDataLiveData.value && !nineLotteryDataLiveData.value?.cjData.isNullOrEmpty()){
            val dataList = nineLotteryDataLiveData.value?.dataList
            // A missing or empty money string is written back as "0.0" on the result bean.
            val lotteryMoney = if (prizeLiveData.value?.money.isNullOrEmpty()){
                prizeLiveData.value?.money = "0.0"
                prizeLiveData.value?.money
            }else{
                 prizeLiveData.value?.money
            }

            // Positive money ends on ring position 5 (grid cell 8), otherwise on 2 (grid cell 2);
            // money that does not parse counts as 0 here.
            stopIndex = if ((lotteryMoney!!.toFloatOrNull() ?: 0f) > 0f){
                5
            }else{
                2
            }
            money = prizeLiveData.value?.money!!.toDouble()
            // An existing timer is reused; stopLottery nulls it, so each run after a stop creates
            // a new one.
            if (null == lotteryTimer) {
                lotteryTimer = Timer()
            }
            LotteryTracker.getInstance().reset()
            // The first tick comes after 50 ms, then one every 30 ms on the timer's own thread.
            lotteryTimer?.scheduleAtFixedRate(object : TimerTask() {
                override fun run() {
                    Log.e("lottery_dev", "arrIndex66666:" + ringIndex)
                    // Read before the increment, so this tick highlights the current ring
                    // position.
                    val arrIndex = ringOrder[ringIndex]
                    viewModelScope.launch {
                        withContext(Dispatchers.Main){
                            // Only the cell at arrIndex stays selected, so the board shows a single
                            // highlighted cell per tick. Set on Main, where the board reads it.
                            dataList!!.forEachIndexed { index, data ->
                                data.select = index == arrIndex
                            }
                            startLiveData.value = true
                        }
                    }
                    setRingIndex(ringIndex + 1)
                    tickCount++
                    // The first lap covers 9 ticks, every later lap 8
                    if ((lapCount == 0 && tickCount > 0 && tickCount % 9 == 0) ||
                        (lapCount > 0 && tickCount > 0 && tickCount % 8 == 0)
                    ) {
                        // At a lap end the walk restarts at startIndex + 1, so tick k of the new
                        // lap highlights ring position (startIndex + k) mod 8.
                        lapCount++
                        tickCount = 0
                        setRingIndex(startIndex + 1)
                        Log.e("lottery_dev", "新增一圈-curCount:$lapCount")
                    }
                    if (lapCount >= lapLimit) {
                        // A lap that began at startIndex ends with the highlight on startIndex, so
                        // when that equals stopIndex the walk stops right at the lap end.
                        if (startIndex == stopIndex) {
                            stopLottery()
                            return
                        } else {
                            // Forward distance along the ring: with startIndex 6 and stopIndex 5
                            // it is 8 - 6 + 5 = 7, and the 7th tick highlights (6 + 7) mod 8 = 5.
                            val adjustIndex =
                                if (stopIndex > startIndex) {
                                    stopIndex - startIndex
                                } else {
                                    ringOrder.size - startIndex + stopIndex
                                }
                            if (tickCount == adjustIndex) {
                                stopLottery()
                                return
                            }
                        }
                    }
                    // Keeps ringIndex within 0..7 for the next tick's lookup.
                    if (ringIndex >= ringOrder.size) {
                        setRingIndex(0)
                    }
                }
            }, 50, 30)
        }
    }

    /**
     * Holds the latest draw result; startLottery and checkWithdrawAmount read it.
     */
    val prizeResult get() = prizeLiveData

    val countdown get() = countdownLiveData

    val redInfo get() = redInfoLiveData

    val nineLotteryData get() = nineLotteryDataLiveData

    fun getRingIndex() = ringIndex

    fun getRingOrder() = ringOrder
}
