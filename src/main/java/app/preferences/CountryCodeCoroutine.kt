/*
 * Suspends until the shared Preferences singleton is ready, then returns it.
 */
package app.preferences

import android.content.Context

internal suspend fun countryCodeCoroutine(context: Context): Preferences {
    return Preferences.getInstance(context)
}
