/*
 * Keeps a single nullable ImageVector as a static field that callers fill or replace.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object IconSlotR2 {
    @JvmField var icon: ImageVector? = null
}
