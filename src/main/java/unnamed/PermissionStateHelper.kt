package unnamed

import android.app.Activity
import androidx.core.app.NotificationManagerCompat

/** Whether the app's notifications are switched off. */
object PermissionStateHelper {
    @JvmStatic
    fun isPermissionClosed(activity: Activity?): Boolean =
        activity == null || !NotificationManagerCompat.from(activity).areNotificationsEnabled()
}
