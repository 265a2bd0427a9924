/*
 * A centered XPopup dialog that fills its layout with the claimed gold and closes itself from its
 * single button, returning nothing to the caller.
 */
package com.brivalio.v.show.ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.brivalio.v.show.R
import com.lxj.xpopup.core.CenterPopupView

/** Shows the [gold] a claimed clock-in reward gave; its button closes it. */
class ClockInRewardDialog(context: Context, private val gold: String) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_clock_in_reward

    override fun onCreate() {
        super.onCreate()
        // The plus sign is put in front as is, so a gold of "50" shows "+50".
        findViewById<TextView>(R.id.tvClockInRewardGold).text = "+$gold"
        findViewById<View>(R.id.tvClockInRewardOk).setOnClickListener { dismiss() }
    }
}
