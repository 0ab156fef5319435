/*
 * Supplies the default bar height and colors; colors() reads MaterialTheme, so it must be called
 * during composition.
 */
package design.components

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

object LinearProgressIndicatorDefaults {
    val defaultHeight = 4.dp

    /**
     * The default track is onPrimary at half alpha, so the fully opaque progress line stands out
     * against a fainter track of the same hue.
     */
    @Composable
    fun colors(
        progressColor: Color = MaterialTheme.colorScheme.onPrimary,
        trackColor: Color = MaterialTheme.colorScheme.onPrimary.copy(alpha = 0.5f),
    ) = LinearProgressIndicatorColors(
        progressColor = progressColor,
        trackColor = trackColor,
    )
}
