/*
 * Process-wide nullable ImageVector slot; nothing here fills it, so callers set it.
 */
package app.icons2

import androidx.compose.ui.graphics.vector.ImageVector

object Tokens {
    var wifiOff: ImageVector? = null
}
