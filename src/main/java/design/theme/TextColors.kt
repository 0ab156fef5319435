/*
 * Collects text, divider, outline, highlight and link colors from the Palette.
 */
package design.theme

object TextColors {
    val onSurface = Palette.white
    /**
     * These shades change only alpha, so they keep onSurface's hue, and lower alpha gives weaker
     * emphasis.
     */
    val textHigh = onSurface.copy(alpha = 0.87f)
    val textMedium = onSurface.copy(alpha = 0.74f)
    val textLow = onSurface.copy(alpha = 0.55f)
    val textInverse = Palette.black
    val divider = Palette.gray050
    val outline = Palette.gray100
    val highlight = Palette.pink
    val linkColor = Palette.red
}
