package icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.ImageVector.Builder
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

/**
 * Placeholder art for the commentators row of the sports page: a solid microphone capsule on a
 * stand. Built on the first call and cached; callers tint it.
 */
object MicIcon {
    private var cached: ImageVector? = null

    fun mic(): ImageVector = cached ?: Builder(
        name = "Filled.Mic", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
        viewportWidth = 24.0f, viewportHeight = 24.0f,
    ).apply {
        path(fill = SolidColor(Color.Black)) {
            // The capsule: 6 wide from (9,2) to (15,15), with round ends.
            moveTo(9.0f, 5.0f)
            arcTo(3.0f, 3.0f, 0.0f, false, true, 15.0f, 5.0f)
            lineTo(15.0f, 12.0f)
            arcTo(3.0f, 3.0f, 0.0f, false, true, 9.0f, 12.0f)
            close()
            // The stand: a bar below the capsule.
            moveTo(11.0f, 17.0f)
            lineTo(13.0f, 17.0f)
            lineTo(13.0f, 22.0f)
            lineTo(11.0f, 22.0f)
            close()
        }
    }.build().also { cached = it }
}
