/*
 * One process-wide ImageVector reference, null by default, set by callers.
 */
package app.icons2

import androidx.compose.ui.graphics.vector.ImageVector

object TakeWhile {
    var displayOn: ImageVector? = null
}
