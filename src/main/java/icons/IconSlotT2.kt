/*
 * Provides a static, writable holder for one vector icon, which starts out null.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object IconSlotT2 {
    @JvmField var icon: ImageVector? = null
}
