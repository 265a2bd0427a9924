/*
 * play adds an ImageView that copies the source's drawable, or its background, into the container
 * at the source's size. It places the copy over the source, animates it to the target's position
 * while scaling it, and removes it when the animation ends.
 */
package unnamed

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

/** Flies a copy of one view's picture to another view inside a container. */
object ViewAnimHelper {
    private const val DURATION = 800L

    @JvmStatic
    fun play(from: View, to: View, activity: Activity, container: ViewGroup, scale: Float) {
        if (activity.isFinishing) return
        // All three positions are window coordinates, and subtracting the container's origin gives
        // container coordinates. For example, a source at 300,500 in a container at 0,200 puts the
        // copy at 300,300.
        val start = IntArray(2).also { from.getLocationInWindow(it) }
        val end = IntArray(2).also { to.getLocationInWindow(it) }
        val origin = IntArray(2).also { container.getLocationInWindow(it) }
        val flyer = ImageView(activity)
        if (from is ImageView) flyer.setImageDrawable(from.drawable) else flyer.background = from.background
        // At least 1 px in each direction, so a source that has not been measured yet still gives
        // the copy a non-zero size.
        container.addView(flyer, ViewGroup.LayoutParams(from.width.coerceAtLeast(1), from.height.coerceAtLeast(1)))
        flyer.x = (start[0] - origin[0]).toFloat()
        flyer.y = (start[1] - origin[1]).toFloat()
        // The scale pivots on the copy's centre, so it shrinks around its middle while its
        // unscaled top-left moves to the target's top-left.
        flyer.animate()
            .x((end[0] - origin[0]).toFloat())
            .y((end[1] - origin[1]).toFloat())
            .scaleX(scale).scaleY(scale)
            .setDuration(DURATION)
            .withEndAction { container.removeView(flyer) }
            .start()
    }
}
