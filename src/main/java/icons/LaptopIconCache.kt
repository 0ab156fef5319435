/*
 * A shared slot for the laptop icon; null until set.
 */
package icons

import androidx.compose.ui.graphics.vector.ImageVector

object LaptopIconCache {
    @JvmField var icon: ImageVector? = null
}
