/*
 * Holds one optional vector icon in a static mutable field, null until something assigns it.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object IconSlotF {
    @JvmField var icon: ImageVector? = null
}
