/*
 * Lets a Context get Preferences through Preferences.getInstance from inside a coroutine.
 */
package app.preferences

import android.content.Context

internal suspend fun Context.getEvbeviaPreferences() = Preferences.getInstance(this)
