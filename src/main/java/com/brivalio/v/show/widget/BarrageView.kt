/*
 * A FrameLayout whose Controller places each added view in one of three rows in turn and slides it
 * with a linear 8-second ObjectAnimator, removing it when done. The controller keeps the running
 * animators so pause and resume act on all of them. It also keeps a paused flag so items added
 * while paused start paused.
 */
package com.brivalio.v.show.widget

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.FrameLayout

/** Barrage: each added item slides across the view from right to left, rows taken in turn. */
class BarrageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    private val controller = Controller()

    fun getController(): Controller? = controller

    inner class Controller {
        private val running = ArrayList<Animator>()
        private var row = 0
        private var paused = false

        fun addBarrage(item: View) {
            val rows = ROWS
            val params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
            // Rows cycle 0, 1, 2: with a height of 300, the third item (row 2) gets a top margin
            // of 100*2=200. Before layout, width and height are 0, so every item lands in the top
            // row and starts at the left edge.
            params.topMargin = (height / rows) * (row++ % rows)
            addView(item, params)
            item.translationX = width.toFloat()
            // The slide ends at minus the item width minus the view width, past the left edge;
            // with a width of 1000 and an item of 200 it runs from 1000 to -1200. measuredWidth is
            // 0 if the item has not been measured yet.
            val animator = ObjectAnimator.ofFloat(item, View.TRANSLATION_X, width.toFloat(), -item.measuredWidth.toFloat() - width)
            animator.duration = DURATION
            animator.interpolator = LinearInterpolator()
            animator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Drops the finished animator from the list so later pause and resume calls
                    // skip it, then removes its item from the layout.
                    running.remove(animation)
                    removeView(item)
                }
            })
            running.add(animator)
            animator.start()
            // Started and then paused at once while the controller is paused, so the next resume
            // moves it along with the rest.
            if (paused) animator.pause()
        }

        fun pause() {
            paused = true
            running.forEach { it.pause() }
        }

        fun resume() {
            paused = false
            running.forEach { it.resume() }
        }
    }

    companion object {
        private const val ROWS = 3
        private const val DURATION = 8000L
    }
}
