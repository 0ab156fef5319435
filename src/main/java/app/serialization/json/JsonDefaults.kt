package app.serialization.json

import sn.x_2

/**
 * Builds the default Json configuration when this holder is initialised.
 */
internal object JsonDefaults {
    /**
     * This runs on first access to the object, not when the program starts.
     */
    init {
        x_2.a(JsonConfigBlock())
    }
}
