/*
 * Suspends until the shared Preferences singleton exists, then returns it.
 */
package app.preferences

import android.content.Context

internal suspend fun reminderCoroutine(context: Context): Preferences {
    return Preferences.getInstance(context)
}
