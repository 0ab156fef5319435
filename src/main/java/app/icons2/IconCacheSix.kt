/*
 * Holds a single global ImageVector, null until a caller stores one.
 */
package app.icons2

import androidx.compose.ui.graphics.vector.ImageVector

object TrimMargin {
    var wifi: ImageVector? = null
}
