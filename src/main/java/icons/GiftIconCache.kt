/*
 * A shared slot for the gift icon; null until set.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object GiftIconCache {
    @JvmField var icon: ImageVector? = null
}
