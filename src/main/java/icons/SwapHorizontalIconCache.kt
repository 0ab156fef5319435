/*
 * A shared slot for the swap-horizontal icon; null until set.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object SwapHorizontalIconCache {
    @JvmField var icon: ImageVector? = null
}
