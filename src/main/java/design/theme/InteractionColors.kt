/*
 * Derives translucent overlays for interaction states from Palette colors.
 */
package design.theme

object InteractionColors {
    /**
     * Each copy sets alpha outright rather than scaling it, so this ends at alpha 0.15 and the
     * next line at 0.38.
     */
    val pressedOverlay = Palette.white.copy(alpha = 0.05f).copy(alpha = 0.15f)
    val disabledOverlay = Palette.black.copy(alpha = 0.18f).copy(alpha = 0.38f)
    val focusOverlay = Palette.white.copy(alpha = 0.15f)
}
