/*
 * Holds one nullable ImageVector in a static field that any caller can replace.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object IconSlotL2 {
    @JvmField var icon: ImageVector? = null
}
