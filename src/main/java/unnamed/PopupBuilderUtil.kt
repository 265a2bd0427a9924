package unnamed

import android.app.Activity
import com.lxj.xpopup.XPopup

/** The builder the app's popups start from. */
object PopupBuilderUtil {
    /**
     * Returns a new builder on each call, so options never carry over from one popup to the next.
     */
    @JvmStatic
    fun newBuilder(activity: Activity): XPopup.Builder = XPopup.Builder(activity)
}
