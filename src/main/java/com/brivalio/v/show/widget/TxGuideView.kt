package com.brivalio.v.show.widget

import android.content.Context
import android.util.AttributeSet
import android.view.animation.Animation
import android.view.animation.ScaleAnimation
import androidx.appcompat.widget.AppCompatImageView
import com.garrilix.common.app.AppKT

/** The hint that points at the withdraw button; it pulses while shown, and a tap dismisses it for good. */
class TxGuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatImageView(context, attrs) {

    init {
        // Only posts 1 to txGuideEvent; hiding the view is left to whoever observes it.
        setOnClickListener { AppKT.txGuideEvent.value = 1 }
    }

    fun startGuideAnim() {
        // Scales from 1 to 1.15 about the view's centre; with REVERSE at 600 ms each way, one full
        // pulse takes 1.2 s.
        val pulse = ScaleAnimation(1f, 1.15f, 1f, 1.15f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f)
        pulse.duration = 600
        pulse.repeatCount = Animation.INFINITE
        pulse.repeatMode = Animation.REVERSE
        startAnimation(pulse)
    }

    fun stopGuideAnim() {
        clearAnimation()
    }
}
