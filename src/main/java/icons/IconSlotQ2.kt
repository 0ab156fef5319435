/*
 * Stores one optional ImageVector in a static mutable field whose initial value is null.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object IconSlotQ2 {
    @JvmField var icon: ImageVector? = null
}
