/*
 * Builds the default BratebexColorScheme by filling each slot with a token from the design.theme
 * color objects. ThemeLocals calls create as its fallback, so this mapping decides what
 * composables see when no scheme is provided higher in the tree.
 */
package app.lazy

import design.theme.ColorRoles
import design.theme.ContentColors
import design.theme.OverlayColors
import design.theme.StatusColors
import design.theme.TextColors

public object BratebexColorSchemeFactory {

    /**
     * Returns a new instance on each call. The scheme's constructor has no default values, so
     * adding a field to it will not compile until the new field is mapped here.
     */
    public fun create(): BratebexColorScheme {
        // Slots are matched by named argument, not by position, so each slot gets exactly the
        // token written beside it, even where the names differ, as with textIconAccent taking
        // TextColors.divider.
        return BratebexColorScheme(
            // Accent Color
            accentBratebexMagenta = ContentColors.contentColor,
            
            // Text Colors
            textIconPrimary = TextColors.onSurface,
            textIconSecondary = TextColors.textHigh,
            textIconTertiary = TextColors.textMedium,
            textIconDisabled = TextColors.textLow,
            textIconInverse = TextColors.textInverse,
            textIconAccent = TextColors.divider,
            textIconSuccess = TextColors.outline,
            textIconWarning = TextColors.highlight,
            textIconError = TextColors.linkColor,
            
            // Text And Icons Colors
            textAndIconsPrimary = StatusColors.statusSuccess,
            textAndIconsSecondary = StatusColors.statusWarning,
            textAndIconsTertiary = StatusColors.statusInfo,
            textAndIconsDisabled = StatusColors.statusDanger,
            textAndIconsError = StatusColors.statusNeutral,
            
            // Background Colors
            backgroundLevel0 = ColorRoles.surfaceStrong,
            backgroundLevel1 = ColorRoles.surfaceMuted,
            backgroundLevel2 = ColorRoles.surfaceSubtle,
            backgroundLevel3 = ColorRoles.borderStrong,
            backgroundInverse = ColorRoles.accentPrimary,
            backgroundAccent = ColorRoles.accentSecondary,
            backgroundSuccess = ColorRoles.accentTertiary,
            backgroundWarning = ColorRoles.textAccent,
            backgroundAlphaLighter = ColorRoles.textMuted,
            backgroundAlphaLight = ColorRoles.iconDefault,
            backgroundAlphaDark = ColorRoles.iconMuted,
            backgroundAlphaDarker = ColorRoles.brandPrimary,
            backgroundError = ColorRoles.brandSecondary,
            backgroundDisabled = ColorRoles.statusError,
            
            // Border Colors
            borderNeutral = OverlayColors.surface,
            borderInverse = OverlayColors.scrim,
        )
    }
}
