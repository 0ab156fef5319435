/*
 * One global ImageVector field that reads as null until something assigns it.
 */
package app.icons2

import androidx.compose.ui.graphics.vector.ImageVector

object IconCacheNine {
    var icon: ImageVector? = null
}
