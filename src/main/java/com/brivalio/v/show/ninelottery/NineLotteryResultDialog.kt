/*
 * Shows a centered popup over a dimmed window with a bottom ad and two buttons, and reports the
 * user's choice through the callback passed to the constructor. setupWindowAndBinding sets the dim
 * and background, binds the already-inflated content view, and wires the buttons.
 * adjustContentHeight then overrides the content height.
 */
package com.brivalio.v.show.ninelottery

import android.annotation.SuppressLint
import android.content.Context
import android.view.WindowManager
import androidx.databinding.DataBindingUtil
import com.garrilix.common.app.AppConfig
import com.garrilix.common.bean.BottomADParam
import com.garrilix.common.util.ScreenUtils
import com.brivalio.v.show.R
import com.brivalio.v.show.databinding.DialogNineLotteryResultBinding
import com.brivalio.v.show.ui.dialog.BaseCenterPopup

@SuppressLint("ViewConstructor")
class NineLotteryResultDialog(context: Context, private val callback: (Int) -> Unit) :
    BaseCenterPopup(context, null) {

    override fun getImplLayoutId(): Int = R.layout.dialog_nine_lottery_result

    override fun getMaxWidth(): Int =
        ScreenUtils.maxWidth(AppConfig.screenWidth)

    @SuppressLint("SetTextI18n")
    override fun setupWindowAndBinding() {
        super.setupWindowAndBinding()
        dialog?.let {
            val params = it.window?.getAttributes()!!
            // This dim value takes effect only together with the FLAG_DIM_BEHIND added below.
            params.dimAmount = 0.7f
            dialog?.window?.attributes = params
            dialog?.window?.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND)
        }
        setBackgroundColor(context.resources.getColor(R.color.color2190A0))
        val binding = DataBindingUtil.bind<DialogNineLotteryResultBinding>(contentView)
        binding?.run {
            loadBottomAd(adView, BottomADParam(true, "九宫格-下次再来", ""))
            // Both buttons dismiss first and then invoke the callback with 0, so the caller gets
            // the same value whichever button was pressed.
            btnPrimary.setOnClickListener {
                dismiss()
                callback.invoke(0)
            }
            btnSecondary.setOnClickListener {
                dismiss()
                callback.invoke(0)
            }
        }
    }

    override fun adjustContentHeight() {
        super.adjustContentHeight()
        val params = popupContentView.layoutParams
        // The height is the screen-width-based content height plus 100. For example, a
        // contentHeight of 600 gives a final height of 700.
        params.height = ScreenUtils.contentHeight(AppConfig.screenWidth) + 100
        popupContentView.layoutParams = params
    }
}
