/*
 * Draws a horizontal progress bar on a Canvas: a full-width track line, then a progress line over
 * it from the left edge to width times progress. Both lines are as thick as the canvas and use
 * round caps.
 */
package design.components

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.unit.Dp

@Composable
fun LinearProgressIndicator(
    progress: Float,
    modifier: Modifier = Modifier,
    height: Dp = LinearProgressIndicatorDefaults.defaultHeight,
    colors: LinearProgressIndicatorColors = LinearProgressIndicatorDefaults.colors(),
) {
    // Clipping to CircleShape rounds the bar's outline and trims the round caps, which reach half
    // a stroke beyond each line end.
    Canvas(
        modifier = modifier
            .clip(CircleShape)
            .height(height),
    ) {
        // Background bar
        val yCenter = size.height / 2
        // The track is drawn first so the progress line paints over it; on a 200 px wide canvas,
        // progress 0.5 ends the line at x = 100.
        drawLine(
            color = colors.trackColor,
            start = Offset(0f, yCenter),
            end = Offset(size.width, yCenter),
            strokeWidth = size.height,
            cap = StrokeCap.Round,
        )

        // Progress bar
        drawLine(
            color = colors.progressColor,
            start = Offset(0f, yCenter),
            end = Offset(size.width * progress, yCenter),
            strokeWidth = size.height,
            cap = StrokeCap.Round,
        )
    }
}
