/*
 * Contract for reading and writing one non-null name string.
 */
package app.preferences

interface NameStore {
    fun getName(): String
    fun setName(name: String)
}
