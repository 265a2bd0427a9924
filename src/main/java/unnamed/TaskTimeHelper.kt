package unnamed

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/** Time checks for the pages' daily interstitials: the hour of day and today's date. */
object TaskTimeHelper {

    /** True from [hour] o'clock on, to the end of the day. */
    @JvmStatic
    fun isAfterHour(hour: Int): Boolean = Calendar.getInstance().get(Calendar.HOUR_OF_DAY) >= hour

    /** Today as yyyy-MM-dd. */
    @JvmStatic
    fun getCurrentDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Date())
}
