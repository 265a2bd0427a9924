package unnamed

import android.app.Activity
import android.graphics.Color
import android.view.View

/** Status bar of pages laid out below it (not under it): a white bar, with dark icons on request. */
object StatusBarHelper {
    fun fitStatusBar(activity: Activity?) {
        activity?.window?.statusBarColor = Color.WHITE
    }

    fun setDarkText(activity: Activity?) {
        val decor = activity?.window?.decorView ?: return
        decor.systemUiVisibility = decor.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }
}
