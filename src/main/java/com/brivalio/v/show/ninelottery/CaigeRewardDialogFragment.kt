/*
 * Shows a reward amount with two buttons and reports the choice through resultCallback: 1 for the
 * video button, 0 for close, in each case after the dialog is dismissed. The bean must be passed
 * through the three-argument show, since onCreateView reads it only when the view is built.
 */
package com.brivalio.v.show.ninelottery

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.brivalio.v.show.R
import com.garrilix.common.bean.caige.CaigeRedInfoBean

/** A guess-the-song red packet: reports 1 when the user claims it by a video, 0 when closed. */
class CaigeRewardDialogFragment : DialogFragment() {
    /**
     * Starts as a no-op, so a choice made before setResultCallback is called goes nowhere.
     */
    private var resultCallback: (Int) -> Unit = {}
    private var bean: CaigeRedInfoBean? = null

    fun setResultCallback(callback: (Int) -> Unit) {
        resultCallback = callback
    }

    fun show(manager: FragmentManager, tag: String, bean: CaigeRedInfoBean) {
        this.bean = bean
        show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.dialog_caige_reward, container, false).apply {
            findViewById<TextView>(R.id.tv_caige_reward_money).text = bean?.money
            findViewById<View>(R.id.btn_caige_reward_video).setOnClickListener { close(1) }
            findViewById<View>(R.id.btn_caige_reward_close).setOnClickListener { close(0) }
        }

    private fun close(result: Int) {
        // The dismissal is allowed even after state has been saved; the result is reported after
        // it.
        dismissAllowingStateLoss()
        resultCallback(result)
    }
}
