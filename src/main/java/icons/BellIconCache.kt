/*
 * A shared slot for the bell icon; null until set.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object BellIconCache {
    @JvmField var icon: ImageVector? = null
}
