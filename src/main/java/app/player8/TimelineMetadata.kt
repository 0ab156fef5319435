/*
 * Duration, null by default, and a live flag, false by default.
 */
package app.player8

import androidx.compose.runtime.internal.StabilityInferred

@StabilityInferred(parameters = 1)
data class TimelineMetadata(
     val duration: Long? = null,
     val isLive: Boolean = false,
)
