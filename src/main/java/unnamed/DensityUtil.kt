/*
 * Converts dp to px, rounding half up: 3 dp at density 2.75 gives 8.
 */
package unnamed

import com.garrilix.common.app.AppConfig

object DensityUtil {
    @JvmStatic
    fun dpToPx(dp: Int) = (dp * AppConfig.application.resources.displayMetrics.density + 0.5f).toInt()
}
