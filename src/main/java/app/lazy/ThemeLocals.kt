/*
 * Holds the color scheme composition local, which falls back to a factory-built scheme when
 * nothing provides one.
 */
package app.lazy

import android.annotation.SuppressLint
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf

public object ThemeLocals {
    
    @SuppressLint("ComposeCompositionLocalUsage")
    public val LocalColorScheme: ProvidableCompositionLocal<BratebexColorScheme> = 
        staticCompositionLocalOf<BratebexColorScheme> { 
            // Static local: providing a new value recomposes the whole subtree, not just readers.
            BratebexColorSchemeFactory.create() 
        }
}
