/*
 * Holds one mutable, nullable icon vector, which stays null until assigned.
 */
package app.icons

import androidx.compose.ui.graphics.vector.ImageVector

object PrimaryIcons {

	var icon: ImageVector? = null

}
