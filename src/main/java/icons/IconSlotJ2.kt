/*
 * Provides a static, writable slot for one ImageVector, which stays null until it is set.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object IconSlotJ2 {
    @JvmField var icon: ImageVector? = null
}
