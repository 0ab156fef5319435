/*
 * Holds one mutable ImageVector reference, initially null, shared by every caller.
 */
package app.icons2

import androidx.compose.ui.graphics.vector.ImageVector

object IconCacheFour {
    var icon: ImageVector? = null
}
