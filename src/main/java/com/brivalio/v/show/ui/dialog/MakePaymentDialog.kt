/*
 * A centered XPopup dialog telling the user a payout was sent, opened through the companion's
 * show, which skips destroyed activities and ignores outside taps over a dark shadow. onCreate
 * fills the amount, the payout target chosen by payType and the source title. It wires the main
 * button and the optional close icon to one close path, which dismisses first and then hands the
 * caller 1 or 0.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.TextView
import com.brivalio.v.show.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * "The money is on its way": [money] paid to Alipay ([payType] 0) or WeChat (1), titled by
 * [source]. [onDismiss] gets 1 for the button and 0 for the close icon (shown when [showClose]).
 * [from] and [extra] are what the opening page passes about itself.
 */
@SuppressLint("ViewConstructor")
class MakePaymentDialog(
    activity: Activity,
    private val money: String,
    private val payType: Int,
    private val btnText: String?,
    private val source: String,
    private val showClose: Boolean,
    private val from: Int = 0,
    private val extra: Boolean? = null,
    private val onDismiss: (Int) -> Unit = {},
) : CenterPopupView(activity) {

    companion object {
        fun show(activity: Activity, money: String, payType: Int, btnText: String?, source: String, showClose: Boolean,
                 from: Int, extra: Boolean?, onDismiss: (Int) -> Unit): BasePopupView? {
            // Returns null instead of showing when the activity is already destroyed, so callers
            // must handle a null popup.
            if (activity.isDestroyed) return null
            return XPopup.Builder(activity).shadowBgColor(Color.parseColor("#cc000000")).dismissOnTouchOutside(false)
                .asCustom(MakePaymentDialog(activity, money, payType, btnText, source, showClose, from, extra, onDismiss))
                .show()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_make_payment

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_pay_money).text = "¥$money"
        // Only payType 1 picks the WeChat text; 0 and any other value fall through to the Alipay
        // text.
        findViewById<TextView>(R.id.tv_pay_way).text = if (payType == 1) "已打款至微信" else "已打款至支付宝"
        findViewById<TextView>(R.id.tv_pay_source).text = source
        val button = findViewById<TextView>(R.id.tv_pay_btn)
        // A null or empty btnText keeps the text set in the layout.
        if (!btnText.isNullOrEmpty()) button.text = btnText
        button.setOnClickListener { close(1) }
        val closeIcon = findViewById<View>(R.id.iv_pay_close)
        // The close icon gets its listener even when hidden; GONE keeps it from being tapped and
        // from taking space.
        closeIcon.visibility = if (showClose) View.VISIBLE else View.GONE
        closeIcon.setOnClickListener { close(0) }
    }

    private fun close(type: Int) {
        dismiss()
        onDismiss(type)
    }
}
