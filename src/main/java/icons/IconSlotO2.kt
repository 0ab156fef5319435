/*
 * Holds one nullable vector icon in a static field that is open to reads and writes.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object IconSlotO2 {
    @JvmField var icon: ImageVector? = null
}
