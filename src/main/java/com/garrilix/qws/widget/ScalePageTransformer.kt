package com.garrilix.qws.widget

import android.content.Context
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import kotlin.math.abs
import kotlin.math.min

/** Shrinks the pages beside the current one and pulls them in, so their edges show at its sides. */
class ScalePageTransformer(context: Context) : ViewPager2.PageTransformer {

    private val pullPx = 80 * context.resources.displayMetrics.density

    override fun transformPage(page: View, position: Float) {
        // The offset is clamped at 1, so a neighbour at ±1 and anything farther is drawn at 0.85.
        val scale = 1 - MIN_SCALE_DROP * min(abs(position), 1f)
        page.scaleX = scale
        page.scaleY = scale
        page.translationX = -position * pullPx
        // Pages nearer the centre get a higher z, so the current page draws above its neighbours.
        page.translationZ = -abs(position)
    }

    private companion object {
        const val MIN_SCALE_DROP = 0.15f
    }
}
