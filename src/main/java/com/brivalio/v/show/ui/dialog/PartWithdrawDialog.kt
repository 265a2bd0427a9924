/*
 * A centered XPopup dialog showing a partial withdrawal's amount and what today's sign-in still
 * allows, with null amounts shown as 0.00. Its button dismisses and then calls onNext; the close
 * icon only dismisses, without any callback.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.brivalio.v.show.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/** Part of the sign-in balance was withdrawn: shows [money] and today's remaining sign-in money; [onNext] goes on withdrawing. */
@SuppressLint("ViewConstructor")
class PartWithdrawDialog(
    activity: Activity,
    private val money: String?,
    private val todayLeftMoney: String?,
    private val onNext: () -> Unit,
) : CenterPopupView(activity) {

    companion object {
        fun show(activity: Activity?, money: String?, todayLeftMoney: String?, onNext: () -> Unit): BasePopupView? {
            // Also accepts a null activity and returns null for it or for a destroyed one.
            if (activity == null || activity.isDestroyed) return null
            return XPopup.Builder(activity).dismissOnTouchOutside(false)
                .asCustom(PartWithdrawDialog(activity, money, todayLeftMoney, onNext)).show()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_part_withdraw

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_part_money).text = "¥${money ?: "0.00"}"
        findViewById<TextView>(R.id.tv_part_left).text = "今日签到还可提现${todayLeftMoney ?: "0.00"}元"
        findViewById<TextView>(R.id.tv_part_btn).setOnClickListener {
            dismiss()
            onNext()
        }
        findViewById<android.view.View>(R.id.iv_part_close).setOnClickListener { dismiss() }
    }
}
