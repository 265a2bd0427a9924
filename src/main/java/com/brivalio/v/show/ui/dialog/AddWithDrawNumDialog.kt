package com.brivalio.v.show.ui.dialog

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.TextView
import com.brivalio.v.show.R
import com.garrilix.ad.msdk.presenter.RewardVideoPresenter
import com.garrilix.common.event.AdPosition
import com.lxj.xpopup.core.CenterPopupView

/**
 * Asks for more reward videos before a withdrawal: shows [dayVideoCount] of [needVideo] and plays
 * one more (ADD_WITHDRAW_NUM, shown as 16000), whose reward the red packet tab counts.
 */
class AddWithDrawNumDialog(context: Context, private val dayVideoCount: Int, private val needVideo: Int) :
    CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_add_withdraw_num

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tvProgress).text = "今日已观看视频 $dayVideoCount/$needVideo 次"
        findViewById<View>(R.id.btnWatch).setOnClickListener {
            // The context must be an Activity, or the cast throws.
            val activity = context as Activity
            val ad = RewardVideoPresenter.getInstance(activity)
            ad.setParams(AdPosition.ADD_WITHDRAW_NUM, "", "")
            // No listener is set, so this dialog does not react to the video's result.
            ad.setListener(null)
            ad.show(16000, activity)
            // Dismissed after the video is asked to show.
            dismiss()
        }
    }
}
