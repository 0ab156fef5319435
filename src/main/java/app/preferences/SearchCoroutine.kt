package app.preferences

import app.hilt.h_2

/**
 * Returns the same process-wide Preferences instance every getInstance caller shares.
 */
internal suspend fun searchCoroutine(dependency: h_2): Preferences {
    return Preferences.getInstance(dependency)
}
