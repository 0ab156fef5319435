/*
 * One schedule date stored as separate text parts, with an optional schedule link.
 */
package sports

import androidx.compose.runtime.Stable

@Stable
data class ScheduleDate(
    val dayOfTheWeek: String,
    val day: String,
    val month: String,
    val year: String,
    val scheduleLink: String? = null
)
