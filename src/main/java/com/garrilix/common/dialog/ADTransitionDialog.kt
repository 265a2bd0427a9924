/*
 * Shows a centred notice that back presses and outside taps can't close. It dismisses itself after
 * SHOW_MS and runs onNext. show builds the popup, onCreate sets its title, and onShow starts the
 * timer.
 */
package com.garrilix.common.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.widget.TextView
import com.brivalio.v.show.R
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/** A short "your reward is on its way" notice before an ad plays; [onNext] plays it. */
@SuppressLint("ViewConstructor")
class ADTransitionDialog(activity: Activity, private val title: String?, private val onNext: () -> Unit) :
    CenterPopupView(activity) {

    companion object {
        /**
         * 1500 ms, the time the notice stays up before onNext runs.
         */
        private const val SHOW_MS = 1500L

        @JvmStatic
        fun show(activity: Activity?, title: String? = null, onNext: () -> Unit) {
            // With a null or destroyed activity nothing is shown and onNext never runs.
            if (activity == null || activity.isDestroyed) return
            XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(ADTransitionDialog(activity, title, onNext)).show()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_ad_transition

    override fun onCreate() {
        super.onCreate()
        // A null or empty title falls back to the sending_award_for_you string.
        findViewById<TextView>(R.id.tv_transition_title).text =
            if (title.isNullOrEmpty()) context.getString(R.string.sending_award_for_you) else title
    }

    override fun onShow() {
        super.onShow()
        Handler(Looper.getMainLooper()).postDelayed({
            // If the popup is already closed when the 1.5 s elapse, onNext is skipped.
            if (isShow()) {
                dismiss()
                onNext()
            }
        }, SHOW_MS)
    }
}
