/*
 * Gives composables the color scheme from the nearest ThemeLocals provider, or the factory
 * default.
 */
package app.lazy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

public object BratebexTheme {
    
    public val colorScheme: BratebexColorScheme
        @Composable
        @ReadOnlyComposable
        get() = ThemeLocals.LocalColorScheme.current
}
