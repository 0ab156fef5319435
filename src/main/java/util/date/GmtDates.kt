/*
 * Turns a millisecond instant, or the current time, into a GMTDate by reading each field from a
 * GMT Calendar and mapping weekday and month onto Ktor's enums.
 */
package util.date

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import java.util.Calendar
import java.util.Locale
import java.util.TimeZone

object GmtDates {
    val gmtZone: TimeZone = TimeZone.getTimeZone("GMT")

    fun dateFromMillis(millis: Long? = null): GMTDate {
        // The fixed GMT zone keeps every field independent of the device's default time zone.
        val calendar = Calendar.getInstance(gmtZone, Locale.ROOT)
        // A null argument leaves the calendar at the current time.
        millis?.let { calendar.timeInMillis = it }

        // In GMT both offsets are 0, so dateFromMillis(0L) gives timestamp 0.
        val timestamp = calendar.timeInMillis +
            calendar.get(Calendar.ZONE_OFFSET) +
            calendar.get(Calendar.DST_OFFSET)

        return GMTDate(
            seconds = calendar.get(Calendar.SECOND),
            minutes = calendar.get(Calendar.MINUTE),
            hours = calendar.get(Calendar.HOUR_OF_DAY),
            // Calendar counts days from Sunday = 1; this shifts Monday to index 0
            dayOfWeek = WeekDay.entries[(calendar.get(Calendar.DAY_OF_WEEK) + 5) % 7],
            dayOfMonth = calendar.get(Calendar.DAY_OF_MONTH),
            dayOfYear = calendar.get(Calendar.DAY_OF_YEAR),
            month = Month.entries[calendar.get(Calendar.MONTH)],
            year = calendar.get(Calendar.YEAR),
            timestamp = timestamp,
        )
    }
}
