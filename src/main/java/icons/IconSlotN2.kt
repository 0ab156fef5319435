/*
 * Provides a single static ImageVector slot, null until a value is stored there.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object IconSlotN2 {
    @JvmField var icon: ImageVector? = null
}
