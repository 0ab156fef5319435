package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Placeholder art for the location row of the sports page: a solid map pin. Built on the first
 * call and cached; callers tint it.
 */
object PinIcon {
    private var cached: ImageVector? = null

    fun pin(): ImageVector = cached ?: Builder(
        name = "Filled.Pin", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
        viewportWidth = 24.0f, viewportHeight = 24.0f,
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            // A round head of radius 6 around (12,9) narrowing to the point at (12,22).
            moveTo(12.0f, 22.0f)
            lineTo(6.8f, 12.0f)
            arcTo(6.0f, 6.0f, 0.0f, true, true, 17.2f, 12.0f)
            close()
        }
    }.build().also { cached = it }
}
