/*
 * Shows a centered popup that sums up an answer session from its right and wrong counts. onCreate
 * looks up the rows and buttons, wires both buttons to onClick and fills the rows according to
 * type. onClick maps the tapped button to an index and passes it to onButtonClick together with
 * the popup itself.
 */
package com.garrilix.qws.ui.dialog

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView

import com.hjq.shape.view.ShapeButton
import com.garrilix.qws.R
import com.garrilix.qws.util.QwsUtil
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.core.CenterPopupView

import me.hgj.jetpackmvvm.ext.view.gone

/**
 * answerResult must hold at least two counts: [0] right and [1] wrong. onButtonClick gets 1 for the
 * home button and 2 for continue. A type other than 1 or 2 leaves the layout's own text.
 */
class ToolAnswerResultDialog(
    context: Context,
    var type: Int,
    var answerResult: IntArray,
    var onButtonClick: (popup: BasePopupView, index: Int) -> Unit
) : CenterPopupView(context), View.OnClickListener {

    override fun getImplLayoutId(): Int {
        return R.layout.dialog_tool_answer_result
    }

    override fun onClick(v: View?) {
        // If v is null, id is null and matches neither button, so nothing is reported.
        val id = v?.id

        if (id == R.id.btn_gohome) {
            onButtonClick(this, 1)
        } else if (id == R.id.btn_continue) {
            onButtonClick(this, 2)
        }
    }

    override fun onCreate() {
        super.onCreate()

        val tvKey1 = findViewById<TextView>(R.id.tv_key1)
        val tvKey2 = findViewById<TextView>(R.id.tv_key2)
        val tvKey3 = findViewById<TextView>(R.id.tv_key3)
        val tvKey4 = findViewById<TextView>(R.id.tv_key4)
        val tvValue1 = findViewById<TextView>(R.id.tv_value1)
        val tvValue2 = findViewById<TextView>(R.id.tv_value2)
        val tvValue3 = findViewById<TextView>(R.id.tv_value3)
        val tvValue4 = findViewById<TextView>(R.id.tv_value4)
        val btnGohome = findViewById<ShapeButton>(R.id.btn_gohome)
        val btnContinue = findViewById<ShapeButton>(R.id.btn_continue)

        // Both buttons share this popup as their listener, so onClick tells them apart by view id.
        btnGohome.setOnClickListener(this)
        btnContinue.setOnClickListener(this)

        if (type == 1) {
            val rightCount = answerResult[0]
            val errorCount = answerResult[1]
            val totalCount = rightCount + errorCount
            var rightRate = 0f
            // This guards against 0/0, which in float would give NaN. With 7 right out of 10, the
            // rate is 0.7 and 70 is passed to formatNumber below.
            if (totalCount != 0) {
                rightRate = rightCount * 1f / totalCount
            }

            tvValue1.text = "${totalCount}题"
            tvValue2.text = "${rightCount}题"
            tvValue3.text = "${errorCount}题"

            tvValue4.text = "${QwsUtil.formatNumber(rightRate * 100)}%"
        } else if (type == 2) {
            // Type 2 hides the rate row and the continue button, which leaves home as the only
            // button. Home is restyled with a solid fill and white text.
            tvKey4.gone()
            tvValue4.gone()
            btnContinue.gone()

            btnGohome.shapeDrawableBuilder.setSolidColor(Color.parseColor("#37D195")).intoBackground()

            btnGohome.textColorBuilder.setTextColor(Color.parseColor("#ffffff")).intoTextColor()

            val rightCount = answerResult[0]
            val errorCount = answerResult[1]
            val totalCount = rightCount + errorCount

            tvValue1.text = "${totalCount}首"
            tvValue2.text = "${rightCount}题"
            tvValue3.text = "${errorCount}题"
        }

    }

}
