/*
 * Keeps one optional icon as a static mutable field, starting null until something assigns it.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object IconSlotM2 {
    @JvmField var icon: ImageVector? = null
}
