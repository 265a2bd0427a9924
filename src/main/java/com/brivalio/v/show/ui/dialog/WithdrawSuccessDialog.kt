package com.brivalio.v.show.ui.dialog

import android.app.Activity
import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import com.brivalio.v.show.R

/**
 * Tells that [amount] yuan was withdrawn. [type] is the withdraw's kind (4: the RTA target
 * withdraw), [count] the withdraws still open. The result is true when it is taken ("开心收下").
 */
object WithdrawSuccessDialog {

    @JvmStatic
    fun show(activity: Activity, amount: String?, type: Int, count: Int, onResult: (Boolean) -> Unit) {
        if (activity.isFinishing) return
        val dialog = Dialog(activity)
        dialog.setContentView(R.layout.dialog_withdraw_success)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.setCancelable(false)
        dialog.findViewById<TextView>(R.id.tvWithdrawSuccessMoney).text = "¥$amount"
        // Only the OK button sets this; the close button and any other dismissal report false.
        var taken = false
        dialog.findViewById<View>(R.id.btnWithdrawSuccessOk).setOnClickListener {
            taken = true
            dialog.dismiss()
        }
        dialog.findViewById<View>(R.id.btnWithdrawSuccessClose).setOnClickListener { dialog.dismiss() }
        // Runs on every dismissal, whichever path closed it, so onResult hears both outcomes.
        dialog.setOnDismissListener { onResult(taken) }
        dialog.show()
    }
}
