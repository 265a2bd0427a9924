package unnamed

import android.app.Activity
import android.widget.Toast
import com.brivalio.v.show.R

/** Tells the user that the calendar permission was refused, so no reminder can be set. */
object PermissionDeniedHelper {
    @JvmStatic
    fun showTips(activity: Activity?) {
        // No toast is shown for a missing or finishing page.
        if (activity == null || activity.isFinishing) return
        Toast.makeText(activity, R.string.clock_in_permission_denied, Toast.LENGTH_LONG).show()
    }
}
