package prefs

import android.content.SharedPreferences

/**
 * Stores one boolean under key; the write is applied in the background.
 */
fun putBoolean(preferences: SharedPreferences, key: String, value: Boolean) {
    preferences.edit().putBoolean(key, value).apply()
}
