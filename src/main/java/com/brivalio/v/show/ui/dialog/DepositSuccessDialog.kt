/*
 * A centered XPopup dialog with a fixed layout whose one button, btnKnow, dismisses it; nothing is
 * passed back to the caller.
 */
package com.brivalio.v.show.ui.dialog

import android.content.Context
import android.view.View
import com.brivalio.v.show.R
import com.lxj.xpopup.core.CenterPopupView

/** Tells that the withdrawal was accepted. */
class DepositSuccessDialog(context: Context) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.dialog_deposit_success

    override fun onCreate() {
        super.onCreate()
        findViewById<View>(R.id.btnKnow).setOnClickListener { dismiss() }
    }
}
