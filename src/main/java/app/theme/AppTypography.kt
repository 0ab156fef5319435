/*
 * Builds one Material 3 Typography whose fifteen styles are the library defaults with only the
 * font family replaced, so sizes, weights and spacing stay the library's own.
 */
package app.theme

import androidx.compose.material3.Typography
import androidx.compose.ui.text.TextStyle
import design.theme.BrandTypography

/** Material type scale set in the brand font family. */
object AppTypography {
    /**
     * The default Material scale, used only as the source of the unchanged style attributes.
     */
    private val base = Typography()

    /**
     * copy keeps every other attribute of the style and swaps just the font family.
     */
    private fun TextStyle.brand() = copy(fontFamily = BrandTypography.brandFamily)

    /**
     * Built once, on first access of the object; a role left out of this call would keep the
     * default font.
     */
    val typography: Typography = Typography(
        displayLarge = base.displayLarge.brand(),
        displayMedium = base.displayMedium.brand(),
        displaySmall = base.displaySmall.brand(),
        headlineLarge = base.headlineLarge.brand(),
        headlineMedium = base.headlineMedium.brand(),
        headlineSmall = base.headlineSmall.brand(),
        titleLarge = base.titleLarge.brand(),
        titleMedium = base.titleMedium.brand(),
        titleSmall = base.titleSmall.brand(),
        bodyLarge = base.bodyLarge.brand(),
        bodyMedium = base.bodyMedium.brand(),
        bodySmall = base.bodySmall.brand(),
        labelLarge = base.labelLarge.brand(),
        labelMedium = base.labelMedium.brand(),
        labelSmall = base.labelSmall.brand(),
    )
}
