/*
 * A shared slot for the right chevron icon; null until set.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object ChevronRightCache {
    @JvmField var icon: ImageVector? = null
}
