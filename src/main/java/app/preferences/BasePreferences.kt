/*
 * Base for preference classes: it exposes the wrapped SharedPreferences and a string writer that
 * goes through the KTX edit block.
 */
package app.preferences

import android.content.SharedPreferences
import androidx.core.content.edit

abstract class BasePreferences(val preferences: SharedPreferences) {

    fun putString(key: String, value: String?) {
        preferences.edit {
            putString(key, value)
        }
    }

}
