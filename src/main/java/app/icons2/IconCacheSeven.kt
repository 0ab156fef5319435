/*
 * Keeps one nullable ImageVector shared across the process, initially empty.
 */
package app.icons2

import androidx.compose.ui.graphics.vector.ImageVector

object SubstringBetween {
    var wifi1: ImageVector? = null
}
