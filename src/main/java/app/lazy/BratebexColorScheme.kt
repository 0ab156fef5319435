/*
 * Bundles the Compose theme's colors into one value, grouped into accent, text, text-and-icons,
 * background and border slots. Instances come from BratebexColorSchemeFactory.create and reach
 * composables through ThemeLocals.LocalColorScheme, read via BratebexTheme.colorScheme.
 */
package app.lazy

import androidx.compose.runtime.Immutable
import androidx.compose.ui.graphics.Color

@Immutable
public data class BratebexColorScheme(
    // Accent Color
    public val accentBratebexMagenta: Color,
    
    // Text Colors
    public val textIconPrimary: Color,
    public val textIconSecondary: Color,
    public val textIconTertiary: Color,
    public val textIconDisabled: Color,
    public val textIconInverse: Color,
    public val textIconAccent: Color,
    public val textIconSuccess: Color,
    public val textIconWarning: Color,
    public val textIconError: Color,
    
    // Text And Icons Colors
    public val textAndIconsPrimary: Color,
    public val textAndIconsSecondary: Color,
    public val textAndIconsTertiary: Color,
    public val textAndIconsDisabled: Color,
    public val textAndIconsError: Color,
    
    // Background Colors
    public val backgroundLevel0: Color,
    public val backgroundLevel1: Color,
    public val backgroundLevel2: Color,
    public val backgroundLevel3: Color,
    public val backgroundInverse: Color,
    public val backgroundAccent: Color,
    public val backgroundSuccess: Color,
    public val backgroundWarning: Color,
    public val backgroundAlphaLighter: Color,
    public val backgroundAlphaLight: Color,
    public val backgroundAlphaDark: Color,
    public val backgroundAlphaDarker: Color,
    public val backgroundError: Color,
    public val backgroundDisabled: Color,
    
    // Border Colors
    public val borderNeutral: Color,
    public val borderInverse: Color,
) {
    /** Button roles, read under these names by the design buttons. */
    public val primaryContainer: Color get() = accentBratebexMagenta
    /**
     * These role getters are declared in the class body, so each read recomputes them from
     * constructor fields, and they take no part in equals, hashCode, copy or toString.
     */
    public val secondaryContainer: Color get() = backgroundLevel1
    public val onContainer: Color get() = textIconPrimary
    public val disabledContent: Color get() = textIconDisabled
}
