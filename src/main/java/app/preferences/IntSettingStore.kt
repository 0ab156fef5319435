/*
 * Contract for reading and storing a single integer level setting.
 */
package app.preferences

interface IntSettingStore {
    fun getLevel(): Int
    fun setLevel(level: Int)
}
