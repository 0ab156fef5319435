/*
 * Holds fixed dp sizes for buttons: wide and compact inner padding, a minimum height, and the icon
 * size and gap.
 */
package app.design.buttons

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.dp

/** Dimensiones de los botones. */
object ButtonDimens {
    val wideContentPadding = PaddingValues(horizontal = 48.dp, vertical = 12.dp)
    val compactContentPadding = PaddingValues(horizontal = 12.dp, vertical = 12.dp)
    val minHeight = 48.dp
    val iconSize = 24.dp
    val iconSpacing = 8.dp
}
