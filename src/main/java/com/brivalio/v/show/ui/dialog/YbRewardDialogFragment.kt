/*
 * A non-cancelable DialogFragment showing a yb amount and a countdown, reporting 1 for the video
 * button or 0 for close. Values come in through the four-argument show before the framework builds
 * the view. The showing flag is set in show and cleared on a button tap or on destroy.
 */
package com.brivalio.v.show.ui.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.brivalio.v.show.R
import unnamed.TimeFormatter

/** The yb reward: its yb and the time until it; 1 watch the video for it, 0 close. */
class YbRewardDialogFragment : DialogFragment() {

    fun interface OnResultListener {
        fun onResult(result: Int)
    }

    private var listener: OnResultListener? = null
    private var ybNum: String? = null
    private var countdown = 0
    private var showing = false

    fun setListener(listener: OnResultListener?) {
        this.listener = listener
    }

    fun isShowing(): Boolean = showing

    /**
     * Stores the amount and seconds for onCreateView; isCancelable false leaves the two buttons as
     * the only way out.
     */
    fun show(manager: FragmentManager, tag: String?, ybNum: String?, countdownSeconds: Int) {
        this.ybNum = ybNum
        this.countdown = countdownSeconds
        showing = true
        isCancelable = false
        show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.dialog_yb_reward, container, false)
        view.findViewById<TextView>(R.id.tvYbRewardNum).text = "+" + ybNum
        // The countdown is formatted once from the stored seconds; nothing here updates it
        // afterwards.
        view.findViewById<TextView>(R.id.tvYbRewardTime).text = TimeFormatter.format(countdown)
        view.findViewById<View>(R.id.btnYbRewardVideo).setOnClickListener { finish(1) }
        view.findViewById<View>(R.id.btnYbRewardClose).setOnClickListener { finish(0) }
        return view
    }

    private fun finish(result: Int) {
        // Dismissing with state loss allowed keeps a late tap from throwing; the flag is cleared
        // before the listener runs.
        dismissAllowingStateLoss()
        showing = false
        listener?.onResult(result)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the flag when the fragment is destroyed without a button tap.
        showing = false
    }

    companion object {
        @JvmStatic
        fun newInstance() = YbRewardDialogFragment()
    }
}
