/*
 * A centre popup listing the coupons. It closes only through its two buttons, each of which
 * dismisses the popup and then runs its callback. The double button is hidden when isDouble is
 * set.
 */
package com.brivalio.v.show.plays.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.brivalio.v.show.R
import com.garrilix.common.bean.redenvelope.GlobBean
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.CenterPopupView

/**
 * The coupons an envelope gave. Unless they are already the doubled ones ([isDouble]) the user may
 * watch a video to double them ([onDouble]); taking them calls [onClose].
 */
@SuppressLint("ViewConstructor")
class RedCouponResultDialog(
    activity: Activity,
    private val isDouble: Boolean,
    private val coupons: List<GlobBean.Coupon>?,
    private val onDouble: () -> Unit,
    private val onClose: () -> Unit,
) : CenterPopupView(activity) {

    companion object {
        @JvmStatic
        fun show(activity: Activity?, isDouble: Boolean, coupons: List<GlobBean.Coupon>?, onDouble: () -> Unit, onClose: () -> Unit) {
            // A null or destroyed activity shows nothing and runs no callback.
            if (activity == null || activity.isDestroyed) return
            // With back press and outside touch disabled, the user must pick one of the buttons.
            XPopup.Builder(activity).dismissOnBackPressed(false).dismissOnTouchOutside(false)
                .asCustom(RedCouponResultDialog(activity, isDouble, coupons, onDouble, onClose)).show()
        }
    }

    override fun getImplLayoutId() = R.layout.dialog_red_coupon_result

    override fun onCreate() {
        super.onCreate()
        findViewById<TextView>(R.id.tv_coupon_title)
            .setText(if (isDouble) R.string.red_coupon_double_title else R.string.red_coupon_title)
        val list = findViewById<LinearLayout>(R.id.ll_coupon_list)
        // A null list shows no rows. Each coupon becomes a row whose text is built from its name
        // and money.
        coupons?.forEach { coupon ->
            list.addView(TextView(context).apply {
                text = context.getString(R.string.red_coupon_item, coupon.name, coupon.money)
                textSize = 16f
                setTextColor(0xFF333333.toInt())
                // The padding is raw pixels.
                setPadding(0, 8, 0, 8)
            })
        }
        val double = findViewById<View>(R.id.tv_coupon_double)
        // Coupons that are already doubled cannot be doubled again.
        double.visibility = if (isDouble) View.GONE else View.VISIBLE
        double.setOnClickListener {
            dismiss()
            onDouble()
        }
        findViewById<View>(R.id.tv_coupon_close).setOnClickListener {
            dismiss()
            onClose()
        }
    }
}
