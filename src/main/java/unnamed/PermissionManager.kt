package unnamed

import android.app.Activity
import android.content.pm.PackageManager
import androidx.fragment.app.Fragment
import com.garrilix.common.event.CalendarRemindEvent
import org.greenrobot.eventbus.EventBus

/** Takes the answer to the calendar permission that a sign-in reminder asked for (request code 39321). */
class PermissionManager {

    /** Granted: the reminder is added now; refused: the reminder is reported as not added. */
    fun onRequestResult(activity: Activity, fragment: Fragment?, grantResults: IntArray) {
        // An empty result, which is what a cancelled request gives, counts as refused.
        if (grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }) {
            // postResult is true, so listeners get the outcome just as they do after a refusal.
            CalendarRemindHelper().addRemind(39321, activity, fragment, true)
        } else {
            EventBus.getDefault().post(CalendarRemindEvent(false))
        }
    }

    companion object {
        @JvmField
        val instance = PermissionManager()
    }
}
