package app.icons

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.graphics.vector.path
import androidx.compose.ui.unit.dp

object SecondaryIcons {

	/**
	 * Shared mutable holder; stays null until some caller assigns an icon.
	 */
	var icon: ImageVector? = null

	/**
	 * The "previous" (start from the beginning) icon, kept in [icon] once built. Placeholder art: a
	 * bar at the left and a solid triangle pointing to it.
	 */
	val Previous: ImageVector
		get() = icon ?: ImageVector.Builder(
			name = "Secondary.Previous", defaultWidth = 24.0.dp, defaultHeight = 24.0.dp,
			viewportWidth = 24.0f, viewportHeight = 24.0f,
		).apply {
			path(fill = SolidColor(Color.Black)) {
				moveTo(6.0f, 6.0f)
				lineTo(8.0f, 6.0f)
				lineTo(8.0f, 18.0f)
				lineTo(6.0f, 18.0f)
				close()
				moveTo(18.0f, 6.0f)
				lineTo(18.0f, 18.0f)
				lineTo(9.5f, 12.0f)
				close()
			}
		}.build().also { icon = it }
}
