/*
 * Pairs palette colours with design token name strings, keyed by the colour value.
 */
package app.theme

import design.theme.Palette

/** Palette colours paired with their design token names. */
object ThemeColors {

    /**
     * mapOf keeps the last pair for a repeated key, so if two Palette entries hold an equal
     * colour, only the later name survives and the map has fewer entries.
     */
    val colors = mapOf(
        Palette.shadowStrong to "alpha-dark 50",
        Palette.shadowSoft to "alpha-dark 80",
        Palette.whiteFaint to "alpha-light 40",
        Palette.whiteMuted to "alpha-light 50",
        Palette.gray100 to "green 30",
        Palette.gray900 to "green 90",
        Palette.gray050 to "magenta 40",
        Palette.white to "neutral 10",
        Palette.gray025 to "neutral 20",
        Palette.gray200 to "neutral 30",
        Palette.gray300 to "neutral 40",
        Palette.gray400 to "neutral 60",
        Palette.gray500 to "neutral 70",
        Palette.gray600 to "neutral 80",
        Palette.gray700 to "neutral 90",
        Palette.black to "neutral 100",
        Palette.red to "red 30",
        Palette.blue to "red 90",
        Palette.pink to "yellow 30",
        Palette.navy to "yellow 90",
    )
}
