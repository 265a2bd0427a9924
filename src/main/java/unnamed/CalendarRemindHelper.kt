/*
 * Puts a reminder event for 9:00 tomorrow into the device calendar, or asks for calendar
 * permission first. Without permission, addRemind only starts the request and returns, so whoever
 * handles the answer must call addRemind again. With permission, insertReminder writes an event
 * and its alert, and the outcome may be posted on EventBus.
 */
package unnamed

import android.app.Activity
import android.content.ContentUris
import android.content.ContentValues
import android.content.Context
import android.provider.CalendarContract
import androidx.core.app.ActivityCompat
import androidx.fragment.app.Fragment
import com.garrilix.common.event.CalendarRemindEvent
import org.greenrobot.eventbus.EventBus
import java.util.Calendar
import java.util.TimeZone

/**
 * Puts a reminder to come back and sign in tomorrow into the user's calendar. Without the calendar
 * permission it asks for it first (with [requestCode], through the fragment when there is one);
 * the page that gets the answer calls back in here.
 */
class CalendarRemindHelper {

    /** [postResult]: report the outcome app-wide as a CalendarRemindEvent. */
    fun addRemind(requestCode: Int, activity: Activity, fragment: Fragment?, postResult: Boolean) {
        // This branch never posts a CalendarRemindEvent, even when postResult is true.
        if (!PermissionChecker.isPermissionGranted(activity)) {
            if (fragment != null) {
                fragment.requestPermissions(PermissionChecker.CALENDAR, requestCode)
            } else {
                ActivityCompat.requestPermissions(activity, PermissionChecker.CALENDAR, requestCode)
            }
            return
        }
        // Any exception thrown while writing, such as a SecurityException from the provider,
        // counts as not added.
        val added = runCatching { insertReminder(activity) }.getOrDefault(false)
        if (postResult) EventBus.getDefault().post(CalendarRemindEvent(added))
    }

    private fun insertReminder(context: Context): Boolean {
        val resolver = context.contentResolver
        // Uses the first calendar row the provider returns; no calendar, or a null cursor, gives
        // false.
        val calendarId = resolver.query(CalendarContract.Calendars.CONTENT_URI, arrayOf(CalendarContract.Calendars._ID),
            null, null, null)?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return false
        // Only the hour and minute are set, so seconds carry over: called at 21:30:45, the event
        // starts at 09:00:45 the next day.
        val start = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 9)
            set(Calendar.MINUTE, 0)
        }.timeInMillis
        val event = ContentValues().apply {
            put(CalendarContract.Events.CALENDAR_ID, calendarId)
            put(CalendarContract.Events.TITLE, "签到提现提醒")
            put(CalendarContract.Events.DTSTART, start)
            put(CalendarContract.Events.DTEND, start + 10 * 60 * 1000L)
            put(CalendarContract.Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        val eventUri = resolver.insert(CalendarContract.Events.CONTENT_URI, event) ?: return false
        val reminder = ContentValues().apply {
            // Ties the reminder to the new event through the id at the end of the event's URI.
            put(CalendarContract.Reminders.EVENT_ID, ContentUris.parseId(eventUri))
            // Zero minutes makes the alert fire at the event's start.
            put(CalendarContract.Reminders.MINUTES, 0)
            put(CalendarContract.Reminders.METHOD, CalendarContract.Reminders.METHOD_ALERT)
        }
        return resolver.insert(CalendarContract.Reminders.CONTENT_URI, reminder) != null
    }
}
