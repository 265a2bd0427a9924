package com.garrilix.common.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.widget.TextView
import com.brivalio.v.show.R
import com.garrilix.common.event.ZfbBindEvent
import com.lxj.xpopup.core.CenterPopupView
import org.greenrobot.eventbus.EventBus
import unnamed.WithdrawBindListener
import unnamed.WithdrawHelper

/**
 * Asks the user to bind an account for a withdraw of type [withdrawType] (1 WeChat, 2 Alipay).
 * Picking WeChat reports showType 1 (the caller starts its bind); picking Alipay reports 2 and
 * binds Alipay here, the result posted as a [ZfbBindEvent]. [onDismiss] runs when the popup closes.
 */
@SuppressLint("ViewConstructor")
class PayBindDialog(
    private val activity: Activity,
    private val withdrawType: Int,
    private val bindCallBack: (showType: Int) -> Unit,
    private val onDismiss: () -> Unit,
) : CenterPopupView(activity) {

    override fun getImplLayoutId() = R.layout.dialog_pay_bind

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_pay_bind_title)
            .setText(if (withdrawType == 1) R.string.pay_bind_wx_tip else R.string.pay_bind_zfb_tip)
        findViewById<TextView>(R.id.btn_bind_wx).setOnClickListener { bindCallBack(1) }
        findViewById<TextView>(R.id.btn_bind_zfb).setOnClickListener {
            // The caller hears 2 before the bind starts; the bind's outcome arrives later, only as
            // a ZfbBindEvent.
            bindCallBack(2)
            // The popup stays open while binding, and each tap makes a new WithdrawHelper.
            WithdrawHelper(activity, object : WithdrawBindListener {
                override fun onBindFailed(msg: String) = EventBus.getDefault().post(ZfbBindEvent(false, msg))

                override fun onBindSuccess() = EventBus.getDefault().post(ZfbBindEvent(true, null))
            }).bindAli()
        }
        findViewById<TextView>(R.id.btn_pay_bind_close).setOnClickListener { dismiss() }
    }

    /**
     * Runs on every close, whichever button or path closed the popup.
     */
    override fun onDismiss() = onDismiss.invoke()
}
