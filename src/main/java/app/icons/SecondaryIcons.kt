package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

object SecondaryIcons {

	/**
	 * Shared mutable holder; stays null until some caller assigns an icon.
	 */
	var icon: ImageVector? = null
}
