/*
 * Shows short toasts: plain text, or a given view centred on screen.
 */
package unnamed

import android.app.Activity
import android.view.Gravity
import android.view.View
import android.widget.Toast
import com.garrilix.common.app.AppConfig

/** Short messages to the user. */
object MessageHelper {
    @JvmStatic
    fun showToast(text: String) {
        // Uses the application context, so no activity is needed.
        Toast.makeText(AppConfig.application, text, Toast.LENGTH_SHORT).show()
    }

    /** A toast that shows [view], centred. */
    @JvmStatic
    fun showCustomView(activity: Activity, view: View) {
        // The custom-view toast is built on the activity's context, not the application's.
        val toast = Toast(activity)
        toast.view = view
        toast.duration = Toast.LENGTH_SHORT
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
