/*
 * Builds one Compose FontFamily from four font resources, each registered under a weight and style
 * pair. Compose then picks the resource whose pair best matches what a text style asks for when it
 * uses brandFamily.
 */
package design.theme

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import app.resources3.FontIds

object BrandTypography {
    /**
     * Text with a weight or style that is not listed falls back to the nearest registered entry.
     */
    val brandFamily =
        FontFamily(
            Font(
                resId = FontIds.mtgsans_regular,
                weight = FontWeight.W400,
                style = FontStyle.Normal,
            ),
            Font(
                resId = FontIds.mtgsans_light,
                weight = FontWeight.W400,
                style = FontStyle.Italic,
            ),
            Font(
                resId = FontIds.mtgsans_bold,
                weight = FontWeight.W700,
                style = FontStyle.Normal,
            ),
            Font(
                resId = FontIds.mtgsans_black,
                weight = FontWeight.W900,
                style = FontStyle.Normal,
            ),
        )
}
