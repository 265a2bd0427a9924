/*
 * Draws a MagicIndicator page indicator as one centred row of circles, and turns taps into circle
 * indices. The pager calls onPageSelected, which stores the index and redraws. circleX serves both
 * drawing and touch, so a tap maps to the circle drawn nearest to it.
 */
package com.garrilix.qws.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.view.MotionEvent
import android.view.View
import net.lucode.hackware.magicindicator.abs.IPagerNavigator

/** Page indicator: a row of circles, the selected one larger and in its own colour; a tap on a circle reports its index. */
class CustomScaleCircleNavigator(context: Context) : View(context), IPagerNavigator {

    fun interface OnCircleClickListener {
        fun onClick(index: Int)
    }

    /**
     * Sizes are dp times density: at density 2 the radii are 6 and 8 px and the gap is 16 px.
     */
    private val density = context.resources.displayMetrics.density
    private val minRadius = 3 * density
    private val maxRadius = 4 * density
    private val spacing = 8 * density
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG)
    private var circleCount = 0
    private var normalCircleColor = 0xFFCCCCCC.toInt()
    private var selectedCircleColor = 0xFF666666.toInt()
    private var selectedIndex = 0
    private var circleClickListener: OnCircleClickListener? = null

    /**
     * This only stores the count; the view is measured and drawn again when notifyDataSetChanged
     * or another layout pass runs.
     */
    fun setCircleCount(count: Int) {
        circleCount = count
    }

    fun setNormalCircleColor(color: Int) {
        normalCircleColor = color
        invalidate()
    }

    fun setSelectedCircleColor(color: Int) {
        selectedCircleColor = color
        invalidate()
    }

    fun setCircleClickListener(listener: OnCircleClickListener?) {
        circleClickListener = listener
    }

    /** Centre x of circle [index], the row centred in the view. */
    private fun circleX(index: Int): Float {
        // Each circle gets a slot as wide as the largest diameter, so selecting a circle moves
        // none of them. At density 2 with 3 circles the row is 3·16 + 2·16 = 80; in a 200 px view
        // the centres are 68, 100 and 132.
        val rowWidth = circleCount * 2 * maxRadius + (circleCount - 1).coerceAtLeast(0) * spacing
        return (width - rowWidth) / 2 + maxRadius + index * (2 * maxRadius + spacing)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val wanted = (circleCount * (2 * maxRadius + spacing) + paddingLeft + paddingRight).toInt()
        setMeasuredDimension(resolveSize(wanted, widthMeasureSpec),
            resolveSize((2 * maxRadius).toInt() + paddingTop + paddingBottom, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        for (i in 0 until circleCount) {
            val selected = i == selectedIndex
            paint.color = if (selected) selectedCircleColor else normalCircleColor
            canvas.drawCircle(circleX(i), height / 2f, if (selected) maxRadius else minRadius, paint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // With no listener or no circles, the default View handling applies. Otherwise every event
        // is consumed, which is what lets ACTION_UP arrive after ACTION_DOWN.
        if (circleClickListener == null || circleCount == 0) return super.onTouchEvent(event)
        if (event.action == MotionEvent.ACTION_UP) {
            // The tapped circle is the one whose centre is nearest in x, so a tap anywhere in the
            // view picks some circle.
            val index = (0 until circleCount).minByOrNull { kotlin.math.abs(circleX(it) - event.x) } ?: return true
            circleClickListener?.onClick(index)
        }
        return true
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
    }

    override fun onPageSelected(position: Int) {
        selectedIndex = position
        invalidate()
    }

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onAttachToMagicIndicator() {
        requestLayout()
    }

    override fun onDetachFromMagicIndicator() {
    }

    override fun notifyDataSetChanged() {
        requestLayout()
        invalidate()
    }
}
