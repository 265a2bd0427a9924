/*
 * A settings fragment whose layout is passed to the Fragment constructor; onViewCreated wires the
 * title bar's left button and the permission row.
 */
package com.brivalio.v.show.ui.fragment

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.brivalio.v.show.R
import com.brivalio.v.show.tool.fragment.PermissionSettingFragment
import com.garrilix.mvvm.ui.BaseReplaceFragmentActivity
import com.hjq.bar.OnTitleBarListener
import com.hjq.bar.TitleBar

/** The user's settings: a title bar with back, and the row that opens the permission settings. */
class UserSettingFragment : Fragment(R.layout.fragment_user_setting) {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        view.findViewById<TitleBar>(R.id.titleBar).setOnTitleBarListener(object : OnTitleBarListener {
            override fun onLeftClick(titleBar: TitleBar?) {
                // Back finishes the whole hosting activity, not just this fragment; with a null
                // activity it does nothing.
                activity?.finish()
            }
        })
        view.findViewById<View>(R.id.rowPermission).setOnClickListener {
            // Opens the permission settings as a new fragment inside BaseReplaceFragmentActivity,
            // started from this fragment's activity.
            BaseReplaceFragmentActivity.start(PermissionSettingFragment(), activity)
        }
    }
}
