/*
 * Keeps a single nullable ImageVector in a static field that callers may read or overwrite.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object IconSlotG {
    @JvmField var icon: ImageVector? = null
}
