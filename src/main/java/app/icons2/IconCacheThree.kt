/*
 * Shared ImageVector holder whose single field starts null until assigned.
 */
package app.icons2

import androidx.compose.ui.graphics.vector.ImageVector

object Apply {
    var subtitlesOff: ImageVector? = null
}
