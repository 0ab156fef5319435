/*
 * Holds one shared ImageVector slot, null until some caller assigns it.
 */
package app.icons2

import androidx.compose.ui.graphics.vector.ImageVector

object Matched {
    var wifi2: ImageVector? = null
}
