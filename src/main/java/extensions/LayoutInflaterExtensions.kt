package extensions

import android.view.LayoutInflater
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper

/**
 * An inflater whose views take [theme] on top of this inflater's context theme.
 */
fun LayoutInflater.withTheme(@StyleRes theme: Int): LayoutInflater =
    cloneInContext(ContextThemeWrapper(context, theme))
