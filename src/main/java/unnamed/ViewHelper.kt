package unnamed

import android.view.View

object ViewHelper {
    @JvmStatic
    fun setTopPadding(view: View, px: Int) {
        view.setPadding(view.paddingLeft, px, view.paddingRight, view.paddingBottom)
    }
}
