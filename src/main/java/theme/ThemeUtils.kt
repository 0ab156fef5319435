package theme

import android.view.LayoutInflater
import androidx.annotation.StyleRes
import extensions.withTheme

/** The theme helpers as the TV grid fragments call them. */
object ThemeUtils {
    fun themedInflater(inflater: LayoutInflater, @StyleRes theme: Int): LayoutInflater = inflater.withTheme(theme)
}
