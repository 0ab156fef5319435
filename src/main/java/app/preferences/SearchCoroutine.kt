/*
 * Returns the shared Preferences singleton, suspending while it is first created.
 */
package app.preferences

import android.content.Context

internal suspend fun searchCoroutine(dependency: Context): Preferences {
    return Preferences.getInstance(dependency)
}
