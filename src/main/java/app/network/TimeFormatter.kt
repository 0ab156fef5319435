/*
 * Formats a millisecond duration as hours:minutes:seconds, dropping hours when they are zero and
 * shortening zero hours and minutes to a single leading 0.
 */
package app.network

import kotlin.time.Duration.Companion.hours
import kotlin.time.Duration.Companion.milliseconds
import kotlin.time.Duration.Companion.minutes

object TimeFormatter {
    fun formatDuration(milli: Long): String {
        val duration = milli.milliseconds
        val hours = duration.inWholeHours
        val minutes = (duration - hours.hours).inWholeMinutes
        val seconds = (duration - hours.hours - minutes.minutes).inWholeSeconds
        var formated = String.format("%02d:%02d:%02d", hours, minutes, seconds)

        // For example, 5000 ms gives 00:00:05, which becomes 0:05, and 65000 ms gives 00:01:05,
        // which becomes 01:05.
        if (formated.startsWith("00:00:")) {
            formated = formated.replace("00:00:", "0:")
        } else if (formated.startsWith("00:")) {
            formated = formated.replace("00:", "")
        }
        return formated
    }
}
