/*
 * Holds the two colors the indicator paints: the progress line and its track.
 */
package design.components

import androidx.compose.runtime.Stable
import androidx.compose.ui.graphics.Color

@Stable
data class LinearProgressIndicatorColors(
    val progressColor: Color,
    val trackColor: Color,
)
