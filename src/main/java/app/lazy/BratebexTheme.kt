package app.lazy

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable

public object BratebexTheme {
    
    @Composable
    @ReadOnlyComposable
    public fun getColorScheme(): BratebexColorScheme {
        return ThemeLocals.LocalColorScheme.current
    }
}
