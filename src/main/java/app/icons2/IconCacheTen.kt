/*
 * Holds one nullable ImageVector; within app.icons2, unqualified Any names this object.
 */
package app.icons2

import androidx.compose.ui.graphics.vector.ImageVector

object Any {
    var displayOn1: ImageVector? = null
}
