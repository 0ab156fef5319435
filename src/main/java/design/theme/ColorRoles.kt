/*
 * Maps role names for surfaces, accents, text, icons, brand shadows and errors onto entries of the
 * internal Palette, so callers choose colors by role rather than by raw value.
 */
package design.theme

object ColorRoles {
    // Surfaces
    val surfaceStrong = Palette.black
    val surfaceMuted = Palette.gray700
    val surfaceSubtle = Palette.gray600
    val borderStrong = Palette.gray500

    val accentPrimary = Palette.white
    val accentSecondary = Palette.gray050
    val accentTertiary = Palette.gray900
    val textAccent = Palette.navy
    val textMuted = Palette.blue

    // Icons
    val iconDefault = Palette.whiteMuted
    val iconMuted = Palette.whiteFaint

    // Brand / shadows
    val brandPrimary = Palette.shadowStrong
    val brandSecondary = Palette.shadowSoft

    // Status / errors
    val statusError = Palette.gray400
}
