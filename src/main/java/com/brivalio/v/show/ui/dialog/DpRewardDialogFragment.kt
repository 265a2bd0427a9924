/*
 * A non-cancelable DialogFragment that shows a finished round's gold and yb and reports which of
 * its three buttons was tapped. The caller sets the listener, then calls the three-argument show,
 * which stores the bean before the framework calls onCreateView to fill the texts. The showing
 * flag goes up in show and comes down when a button is tapped or the fragment is destroyed, and
 * isShowing reports it.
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
import com.garrilix.common.bean.HomeCircleRedBean

/** The red packet of a finished round: 1 watch a video for more, 2 claim it, 3 close. */
class DpRewardDialogFragment : DialogFragment() {

    fun interface OnChoiceListener {
        fun onChoice(choice: Int)
    }

    private var listener: OnChoiceListener? = null
    private var bean: HomeCircleRedBean? = null
    private var showing = false

    fun setListener(listener: OnChoiceListener?) {
        this.listener = listener
    }

    fun isShowing(): Boolean = showing

    /**
     * Call this rather than the framework's show so the bean is set before the view is built; with
     * isCancelable false, back and outside taps do nothing, so only the three buttons close it.
     */
    fun show(manager: FragmentManager, tag: String?, bean: HomeCircleRedBean?) {
        this.bean = bean
        showing = true
        isCancelable = false
        show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        val view = inflater.inflate(R.layout.dialog_dp_reward, container, false)
        view.findViewById<TextView>(R.id.tvDpRewardGold).text = "+" + bean?.gold
        view.findViewById<TextView>(R.id.tvDpRewardYb).text = "+" + bean?.yb
        view.findViewById<View>(R.id.btnDpRewardVideo).setOnClickListener { choose(1) }
        view.findViewById<View>(R.id.btnDpRewardClaim).setOnClickListener { choose(2) }
        view.findViewById<View>(R.id.btnDpRewardClose).setOnClickListener { choose(3) }
        return view
    }

    private fun choose(choice: Int) {
        // Dismissing with state loss allowed keeps a tap after the activity saved its state from
        // throwing; the flag is cleared before the listener runs, so a listener that reopens the
        // dialog sees it as not showing.
        dismissAllowingStateLoss()
        showing = false
        listener?.onChoice(choice)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Also clears the flag when the fragment goes away without a button tap.
        showing = false
    }

    companion object {
        @JvmStatic
        fun newInstance() = DpRewardDialogFragment()
    }
}
