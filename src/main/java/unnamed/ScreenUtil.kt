/*
 * Reads the pixel width or height from the display metrics of the given context, or of the
 * application context when the context is null.
 */
package unnamed

import android.content.Context
import com.garrilix.common.app.AppConfig

/** The screen's size in pixels. */
object ScreenUtil {
    @JvmStatic
    fun getScreenWidth(context: Context?) = (context ?: AppConfig.application).resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context?) = (context ?: AppConfig.application).resources.displayMetrics.heightPixels
}
