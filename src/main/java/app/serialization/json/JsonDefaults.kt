package app.serialization.json

import kotlinx.serialization.json.Json

/**
 * Builds the default Json configuration when this holder is initialised.
 */
internal object JsonDefaults {
    /**
     * This runs on first access to the object, not when the program starts.
     */
    init {
        Json(builderAction = JsonConfigBlock())
    }
}
