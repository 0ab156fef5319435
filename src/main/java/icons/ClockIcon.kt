package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Placeholder art for the start-time row of the sports page: a clock face outline with its two
 * hands. Built on the first call and cached; callers tint it.
 */
object ClockIcon {
    private var cached: ImageVector? = null

    fun clock(): ImageVector = cached ?: Builder(
        name = "Outlined.Clock", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
        viewportWidth = 24.0f, viewportHeight = 24.0f,
    ).apply {
        path(stroke = SolidColor(Color.Black), strokeLineWidth = 2.0f) {
            // The face: a circle of radius 9 around (12,12), drawn as two half arcs.
            moveTo(3.0f, 12.0f)
            arcTo(9.0f, 9.0f, 0.0f, true, true, 21.0f, 12.0f)
            arcTo(9.0f, 9.0f, 0.0f, true, true, 3.0f, 12.0f)
            // The hands: up to twelve and across to three.
            moveTo(12.0f, 7.0f)
            lineTo(12.0f, 12.0f)
            lineTo(16.0f, 12.0f)
        }
    }.build().also { cached = it }
}
