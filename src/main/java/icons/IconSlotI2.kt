/*
 * Stores one optional vector icon in a static mutable field that starts as null.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object IconSlotI2 {
    @JvmField var icon: ImageVector? = null
}
