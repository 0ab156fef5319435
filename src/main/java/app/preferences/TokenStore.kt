/*
 * Contract for a single non-null string value with getter and setter.
 */
package app.preferences

interface TokenStore {
    fun getValue(): String
    fun setValue(value: String)
}
