/*
 * Wraps Compose UI in the app theme: composition locals first supply the app's own colour scheme
 * and a ripple colour, then MaterialTheme receives a light Material 3 scheme and the app
 * typography for the same content. The object of the same name reads the app scheme back from that
 * composition local, so callers get whatever the nearest enclosing provider set.
 */
package app.theme

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.LocalRippleConfiguration
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.RippleConfiguration
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.ReadOnlyComposable
import app.lazy.BratebexColorScheme
import app.lazy.BratebexColorSchemeFactory
import app.lazy.ThemeColor
import app.lazy.ThemeLocals
import design.theme.ColorRoles
import design.theme.ContentColors
import design.theme.StatusColors

/**
 * The opt-in is required because LocalRippleConfiguration and RippleConfiguration are marked
 * experimental in Material 3.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    // BratebexColorSchemeFactory.create() is not remembered, so it runs again each time AppTheme
    // recomposes.
    CompositionLocalProvider(
            ThemeLocals.LocalColorScheme provides BratebexColorSchemeFactory.create(),
            LocalRippleConfiguration provides RippleConfiguration(color = ThemeColor.TertiaryColor.DEFAULT.value),
    ) {
        // Roles not listed here keep the lightColorScheme defaults, and every surfaceContainer
        // tier maps to surfaceMuted, so containers at any level get the same colour.
        MaterialTheme(
                colorScheme = lightColorScheme(
                        primary = ContentColors.contentColor,
                        onPrimary = StatusColors.statusSuccess,
                        background = ColorRoles.surfaceStrong,
                        onBackground = StatusColors.statusSuccess,
                        surface = ColorRoles.surfaceMuted,
                        onSurface = StatusColors.statusSuccess,
                        surfaceVariant = ColorRoles.surfaceSubtle,
                        onSurfaceVariant = StatusColors.statusSuccess,
                        surfaceContainer = ColorRoles.surfaceMuted,
                        surfaceContainerHigh = ColorRoles.surfaceMuted,
                        surfaceContainerHighest = ColorRoles.surfaceMuted,
                        surfaceContainerLow = ColorRoles.surfaceMuted,
                        surfaceContainerLowest = ColorRoles.surfaceMuted,
                ),
                typography = AppTypography.typography,
                content = content
        )
    }
}

/** Reads the colour scheme that [AppTheme] provides, as `AppTheme.colorScheme`. */
object AppTheme {
    /**
     * Marked read-only composable because the getter only reads a composition local, which also
     * means it can only be called from composable code.
     */
    val colorScheme: BratebexColorScheme
        @Composable
        @ReadOnlyComposable
        get() = ThemeLocals.LocalColorScheme.current
}
