/*
 * A dialog showing the sender's nickname and a title. The open button dismisses it and runs
 * onConfirm; the close button only dismisses. showDialog must set the item and callback before the
 * view is built, since onCreateView reads them once.
 */
package com.brivalio.v.show.plays.dialog

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager
import com.brivalio.v.show.R
import com.garrilix.common.bean.redenvelope.HongBaoBean

/** The sport red envelope: its sender and greeting with an open button; opening it calls [onConfirm]. */
class SportRedDialogFragment : DialogFragment() {

    private var item: HongBaoBean? = null
    private var onConfirm: Runnable? = null

    companion object {
        @JvmStatic
        fun newInstance() = SportRedDialogFragment()
    }

    /**
     * False before the dialog exists as well as after it closes.
     */
    fun isShowing(): Boolean = dialog?.isShowing == true

    fun showDialog(manager: FragmentManager, tag: String?, item: HongBaoBean?, onConfirm: Runnable) {
        this.item = item
        this.onConfirm = onConfirm
        show(manager, tag)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_sport_red, container, false)
        view.findViewById<TextView>(R.id.tv_sport_red_name).text = item?.nickname
        view.findViewById<TextView>(R.id.tv_sport_red_title).text = item?.title
        view.findViewById<View>(R.id.iv_sport_red_close).setOnClickListener { dismiss() }
        view.findViewById<View>(R.id.tv_sport_red_open).setOnClickListener {
            dismiss()
            // When the fragment is shown without showDialog, onConfirm is null and opening only
            // dismisses.
            onConfirm?.run()
        }
        return view
    }
}
