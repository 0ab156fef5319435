/*
 * Declares getters for a country's code and name, both as non-null strings.
 */
package locale.info

interface CountryInfo {
    fun getCountryCode(): String
    fun getCountryName(): String
}
