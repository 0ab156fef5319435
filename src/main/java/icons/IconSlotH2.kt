/*
 * Holds one nullable ImageVector as a static field, empty until a caller stores an icon.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object IconSlotH2 {
    @JvmField var icon: ImageVector? = null
}
