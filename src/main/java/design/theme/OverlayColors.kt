/*
 * Gives a scrim, which is Palette white at alpha 0.07, and an opaque white overlay surface.
 */
package design.theme

object OverlayColors {
    val scrim = Palette.white.copy(alpha = 0.07f)
    val surface = Palette.white
}
