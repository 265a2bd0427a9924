/*
 * Keeps at most one clock-in reminder per title in the calendar provider. setReminder first
 * deletes every event whose title equals the localized reminder title. When enable is true,
 * addEvent then inserts a daily event in the first calendar the provider lists and links an alert
 * to it. runCatching swallows any provider exception, so a failed delete or insert reports nothing
 * to the caller.
 */
package unnamed

import android.content.ContentResolver
import android.content.ContentUris
import android.content.ContentValues
import android.provider.CalendarContract.Calendars
import android.provider.CalendarContract.Events
import android.provider.CalendarContract.Reminders
import androidx.fragment.app.Fragment
import com.brivalio.v.show.R
import java.util.Calendar
import java.util.TimeZone

/**
 * The daily clock-in reminder in the user's calendar: a daily event at 20:00 with an alert. Without
 * the calendar permission, switching it on asks for the permission with [setReminder]'s request code;
 * the fragment's permission result calls back in here.
 */
class ReminderHelper {

    fun setReminder(requestCode: Int, fragment: Fragment, enable: Boolean) {
        val activity = fragment.activity ?: return
        if (!PermissionChecker.isPermissionGranted(activity)) {
            if (enable) fragment.requestPermissions(PermissionChecker.CALENDAR, requestCode)
            return
        }
        val resolver = activity.contentResolver
        val title = activity.getString(R.string.clock_in_remind_title)
        runCatching {
            // Deleting by title first stops repeated enables from stacking duplicate events, and
            // disabling is only this delete.
            resolver.delete(Events.CONTENT_URI, "${Events.TITLE}=?", arrayOf(title))
            if (enable) addEvent(resolver, title)
        }
    }

    private fun addEvent(resolver: ContentResolver, title: String) {
        // Uses the first calendar id in the provider's order; with a null cursor or no calendars,
        // no event is added.
        val calendarId = resolver.query(Calendars.CONTENT_URI, arrayOf(Calendars._ID), null, null, null)
            ?.use { if (it.moveToFirst()) it.getLong(0) else null } ?: return
        // Today at 20:00:00 local time with milliseconds left as they are; after 20:00 the first
        // occurrence still starts today.
        val start = Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, 20)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
        }.timeInMillis
        val event = ContentValues().apply {
            put(Events.CALENDAR_ID, calendarId)
            put(Events.TITLE, title)
            put(Events.DTSTART, start)
            // A recurring event takes DURATION instead of DTEND: ten minutes, repeated every day
            // by the RRULE.
            put(Events.DURATION, "PT10M")
            put(Events.RRULE, "FREQ=DAILY")
            put(Events.EVENT_TIMEZONE, TimeZone.getDefault().id)
        }
        // Without the new event's uri there is no id to link a reminder to, so it stops here.
        val eventUri = resolver.insert(Events.CONTENT_URI, event) ?: return
        resolver.insert(Reminders.CONTENT_URI, ContentValues().apply {
            put(Reminders.EVENT_ID, ContentUris.parseId(eventUri))
            // Zero minutes before the start, so the alert fires at 20:00.
            put(Reminders.MINUTES, 0)
            put(Reminders.METHOD, Reminders.METHOD_ALERT)
        })
    }
}
