package extensions

import android.content.Context
import android.view.LayoutInflater
import androidx.annotation.StyleRes
import androidx.appcompat.view.ContextThemeWrapper

/**
 * An inflater whose views take [theme] on top of this inflater's context theme.
 */
fun LayoutInflater.withTheme(@StyleRes theme: Int): LayoutInflater =
    cloneInContext(ContextThemeWrapper(context, theme))

/**
 * This context with [theme] on top of its own theme.
 */
fun Context.withTheme(@StyleRes theme: Int): Context = ContextThemeWrapper(this, theme)
