/*
 * Immutable Compose UI state holding a list of schedule dates.
 */
package sports

import androidx.compose.runtime.Immutable
import androidx.compose.runtime.Stable

@Immutable
@Stable
data class CalendarState(
    val dates: List<ScheduleDate>
)
