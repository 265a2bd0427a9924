package unnamed

import android.app.Activity
import android.graphics.Color
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import com.brivalio.v.show.R
import com.garrilix.common.bean.HomePageBean

/**
 * The home page's red-packet task: while it runs (state 1) it counts the seconds of watching, and
 * every zqj_time seconds a round ends (state 3): every zqj_num-th round is a bonus round
 * ([HomeVideoListener.onBonusStart]), the others hand in their red packet
 * ([HomeVideoListener.onRewardVideoComplete]). State 0 is paused, 4 shows a bonus's gold, -1 has no
 * data. Its red packet floats at the screen's edge; tapping it while it shows a bonus asks for the
 * video bonus.
 */
class TaskManager(private val activity: Activity, private val listener: HomeVideoListener) {

    private var state = -1
    /**
     * Starts at 1 so the percentage in showState never divides by zero. bindData keeps it at least
     * 1.
     */
    private var roundSeconds = 1
    private var bonusRounds = 0
    private var elapsed = 0
    private var rounds = 0
    private var paused = false
    private var gold: String? = null
    private var packetView: TextView? = null
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Reposts itself every second whatever the state, until release. Seconds are counted only in
     * state 1 while not paused.
     */
    private val tick = object : Runnable {
        override fun run() {
            if (state == 1 && !paused) {
                // finishRound sets state 3, so counting stops until something sets state 1 again.
                elapsed++
                if (elapsed >= roundSeconds) finishRound()
                showState()
            }
            handler.postDelayed(this, 1000)
        }
    }

    fun getState(): Int = state

    fun setState(state: Int) {
        this.state = state
        // Going back to -1 clears the round's progress.
        if (state == -1) elapsed = 0
        showState()
    }

    fun setGold(gold: String?) {
        this.gold = gold
        showState()
    }

    fun bindData(bean: HomePageBean) {
        // A zqj_time of 0 or less becomes 1 second.
        roundSeconds = bean.zqj_time.coerceAtLeast(1)
        // A zqj_num of 0 or less means no round is a bonus.
        bonusRounds = bean.zqj_num
        elapsed = 0
        attachView()
        // Removing the tick before posting it keeps a rebind from running two ticks a second.
        handler.removeCallbacks(tick)
        handler.postDelayed(tick, 1000)
    }

    fun pause() {
        paused = true
    }

    /**
     * The activity argument is not used; the constructor's activity stays.
     */
    fun resume(activity: Activity) {
        paused = false
    }

    fun release() {
        handler.removeCallbacks(tick)
        packetView?.let { (it.parent as? ViewGroup)?.removeView(it) }
        packetView = null
        state = -1
        elapsed = 0
    }

    private fun finishRound() {
        elapsed = 0
        rounds++
        state = 3
        // With zqj_num 3, rounds 3, 6 and 9 are bonuses; the others hand in red packets.
        if (bonusRounds > 0 && rounds % bonusRounds == 0) {
            listener.onBonusStart()
        } else {
            listener.onRewardVideoComplete()
        }
    }

    private fun attachView() {
        // Attached only once; later bindData calls reuse the view.
        if (packetView != null) return
        val content = activity.findViewById<ViewGroup>(android.R.id.content) ?: return
        val view = TextView(activity)
        view.id = R.id.taskRedPacket
        view.setBackgroundResource(R.drawable.home_btn_red)
        view.setTextColor(Color.WHITE)
        view.gravity = Gravity.CENTER
        // Padding in raw pixels, not dp.
        view.setPadding(24, 12, 24, 12)
        view.setOnClickListener { if (state == 4) listener.onVideoBonusRequest() }
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,
            Gravity.END or Gravity.CENTER_VERTICAL)
        content.addView(view, params)
        packetView = view
        showState()
    }

    private fun showState() {
        // Integer percent: 15 of 60 seconds shows "红包 25%".
        packetView?.text = if (state == 4) "+$gold" else "红包 ${elapsed * 100 / roundSeconds}%"
    }
}
