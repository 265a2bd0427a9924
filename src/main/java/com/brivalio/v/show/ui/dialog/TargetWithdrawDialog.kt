/*
 * A plain non-cancelable Dialog whose button posts to home/rtaWithdraw and, on success, closes and
 * passes the paid amount on. A local withdrawn flag, set before the dismiss, decides whether the
 * dismiss listener reports a plain close through onDismiss.
 */
package com.brivalio.v.show.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.brivalio.v.show.R
import com.garrilix.common.network.ApiRequest
import unnamed.MessageHelper

/** The RTA target's withdraw offer: withdrawing asks the backend and gives the amount paid. */
object TargetWithdrawDialog {

    class Result {
        var money: String? = null
    }

    @JvmStatic
    fun show(activity: Activity, onWithdrawSuccess: (String) -> Unit, onDismiss: () -> Unit) {
        if (activity.isFinishing) return
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.dialog_target_withdraw)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        var withdrawn = false
        dialog.findViewById<View>(R.id.btnTargetWithdraw).setOnClickListener { button ->
            button.isEnabled = false
            // The button is disabled before the request so repeated taps send only one request; a
            // failure enables it again and toasts the message.
            ApiRequest().post<Result>("home/rtaWithdraw", emptyMap(), Result::class.java, { result ->
                withdrawn = true
                dialog.dismiss()
                // A null result or a null money passes an empty string.
                onWithdrawSuccess(result?.money ?: "")
            }, { _, msg ->
                button.isEnabled = true
                MessageHelper.showToast(msg)
            })
        }
        dialog.findViewById<TextView>(R.id.btnTargetClose).setOnClickListener { dialog.dismiss() }
        // Runs on every dismiss; after a success withdrawn is already true, so onDismiss is
        // skipped and only onWithdrawSuccess fires.
        dialog.setOnDismissListener { if (!withdrawn) onDismiss() }
        dialog.show()
    }
}
