package unnamed

import android.Manifest
import android.app.Activity
import android.content.pm.PackageManager
import androidx.core.content.ContextCompat

/** Whether the calendar may be written, which the sign-in reminder needs. */
object PermissionChecker {
    /**
     * Both are requested together: the reminder reads the calendar list and writes events.
     */
    val CALENDAR = arrayOf(Manifest.permission.READ_CALENDAR, Manifest.permission.WRITE_CALENDAR)

    @JvmStatic
    fun isPermissionGranted(activity: Activity) = CALENDAR.all {
        ContextCompat.checkSelfPermission(activity, it) == PackageManager.PERMISSION_GRANTED
    }
}
