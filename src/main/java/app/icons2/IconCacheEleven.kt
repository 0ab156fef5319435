/*
 * Single global ImageVector holder; it starts null and stays null until assigned.
 */
package app.icons2

import androidx.compose.ui.graphics.vector.ImageVector

object IntoTheTippytopOfTheCloudsReallyExpensiveIcon {
    var subtitlesOff1: ImageVector? = null
}
