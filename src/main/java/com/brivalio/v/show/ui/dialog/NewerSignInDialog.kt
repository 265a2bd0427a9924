/*
 * A centered XPopup dialog that builds one text cell per sign-in day from the bean, marks today's
 * unsigned day, and lets the user claim it or close. The companion's show refuses destroyed
 * activities and turns off back and outside dismissal. Only the button or the close icon end it,
 * and each one dismisses before its callback runs.
 */
package com.brivalio.v.show.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView
import com.brivalio.v.show.R
import com.garrilix.common.bean.NewerSevenSignInBean
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

/**
 * The new user's 7 sign-in days with their money. The button takes today's (still unsigned) day
 * and hands it to [onPick]; the close icon ends with [onClose].
 */
@SuppressLint("ViewConstructor")
class NewerSignInDialog(
    activity: Activity,
    private val bean: NewerSevenSignInBean?,
    private val onPick: (NewerSevenSignInBean.DailyGold?) -> Unit,
    private val onClose: () -> Unit,
) : CenterPopupView(activity) {

    companion object {
        fun show(activity: Activity, bean: NewerSevenSignInBean?, onPick: (NewerSevenSignInBean.DailyGold?) -> Unit,
                 onClose: () -> Unit): BasePopupView? {
            if (activity.isDestroyed) return null
            return XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(NewerSignInDialog(activity, bean, onPick, onClose)).show()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_newer_sign_in

    override fun onCreate() {
        super.onCreate()
        val days = findViewById<LinearLayout>(R.id.ll_sign_days)
        // Today is the first entry marked is_today and still unsigned (is_signed 0). If today is
        // already signed, or the bean or its list is null, today is null and the button hands null
        // to onPick.
        val today = bean?.daily_gold?.firstOrNull { it.is_today == true && it.is_signed == 0 }
        // A null bean or list adds no cells, leaving the row empty.
        bean?.daily_gold?.forEach { gold ->
            days.addView(TextView(context).apply {
                text = "第${gold.day}天\n${gold.money}元"
                gravity = Gravity.CENTER
                textSize = 11f
                // Signed days (is_signed 1) are grey and all others are red.
                setTextColor(if (gold.is_signed == 1) Color.parseColor("#999999") else Color.parseColor("#E5322D"))
                // Compared by identity, so only the exact entry chosen as today gets the darker
                // background.
                setBackgroundColor(Color.parseColor(if (gold === today) "#FFD86B" else "#FFF3D6"))
            }, LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f).apply { setMargins(2, 0, 2, 0) })
        }
        findViewById<TextView>(R.id.tv_sign_btn).apply {
            // With no today the amount is blank, and the button shows its fixed text with nothing
            // before 元.
            text = "领取今日${today?.money ?: ""}元"
            setOnClickListener {
                dismiss()
                onPick(today)
            }
        }
        findViewById<android.view.View>(R.id.iv_sign_close).setOnClickListener {
            dismiss()
            onClose()
        }
    }
}
