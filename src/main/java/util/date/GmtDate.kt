/*
 * Holds a GMT date broken into calendar fields along with its millisecond timestamp, serialized
 * under a fixed serial name; GmtDates.dateFromMillis builds instances.
 */
package util.date

import io.ktor.util.date.Month
import io.ktor.util.date.WeekDay
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("io.ktor.util.date.GMTDate")
data class GMTDate(
    val seconds: Int,
    val minutes: Int,
    val hours: Int,
    val dayOfWeek: WeekDay,
    val dayOfMonth: Int,
    val dayOfYear: Int,
    val month: Month,
    val year: Int,
    val timestamp: Long,
) : Comparable<GMTDate> {
    /**
     * Ordering uses only timestamp, so two dates with equal timestamps compare as 0 even if other
     * fields differ.
     */
    override fun compareTo(other: GMTDate): Int = timestamp.compareTo(other.timestamp)

    companion object {
        init {
            // Builds the epoch date once when the class is initialized
            GmtDates.dateFromMillis(0L)
        }
    }
}
