/*
 * Writes one value under a key. The runtime type of the value picks the typed put method, and
 * types it cannot store are logged.
 */
package app.preferences

import android.content.SharedPreferences
import androidx.core.content.edit
import app.logging2.AppLog

fun putValue(sharedPreferences: SharedPreferences, key: String, value: Any?) {
    when (value) {
        // A null value is cast to String? and passed to putString, which removes the key from
        // SharedPreferences.
        null, is String -> {
            sharedPreferences.edit {
                putString(key, value as String?)
            }
        }

        is Int -> {
            sharedPreferences.edit {
                putInt(key, value)
            }
        }

        is Boolean -> {
            sharedPreferences.edit {
                putBoolean(key, value)
            }
        }

        is Float -> {
            sharedPreferences.edit {
                putFloat(key, value)
            }
        }

        is Long -> {
            sharedPreferences.edit {
                putLong(key, value)
            }
        }

        else -> {
            // Other types, such as a Double or a boxed Short, are only logged. Nothing is written
            // and no exception is thrown.
            AppLog.errorTagged("SharedPreferences", "Unsupported Type: $value", null)
        }
    }
}
