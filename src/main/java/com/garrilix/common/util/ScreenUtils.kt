package com.garrilix.common.util

/** Sizes of a centre popup, from the screen's width in pixels. */
object ScreenUtils {
    /**
     * Integer maths: a width of 1080 gives 864, and contentHeight gives 864 * 6 / 5 = 1036.
     */
    fun maxWidth(screenWidth: Int) = screenWidth * 4 / 5

    fun contentHeight(screenWidth: Int) = maxWidth(screenWidth) * 6 / 5
}
