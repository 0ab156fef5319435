/*
 * Single shared, mutable ImageVector reference whose value starts out null.
 */
package app.icons2

import androidx.compose.ui.graphics.vector.ImageVector

object Maybe {
    var renegotiation: ImageVector? = null
}
