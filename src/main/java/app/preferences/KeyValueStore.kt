/*
 * Contract for reading a string by key and for removing it.
 */
package app.preferences

interface KeyValueStore {
    fun getString(key: String): String?
    fun removeString(key: String)
}
