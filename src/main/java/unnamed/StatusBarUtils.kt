package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View

/** Status bar helpers: a see-through status bar that the page draws under, and its height. */
object StatusBarUtils {

    @JvmStatic
    fun setTransparentStatusBar(activity: Activity?) {
        val window = activity?.window ?: return
        window.statusBarColor = Color.TRANSPARENT
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    @JvmStatic
    fun getStatusBarHeight(activity: Activity?): Int {
        val resources = activity?.resources ?: return 0
        val id = resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) resources.getDimensionPixelSize(id) else 0
    }

    /** Applies the see-through status bar again, e.g. after coming back from another screen. */
    @JvmStatic
    fun refreshStatusBar(activity: Activity) {
        setTransparentStatusBar(activity)
    }
}
