/*
 * Declares a lookup that maps a country code to a non-null language string.
 */
package locale.info

interface CountryLanguageLookup {
    fun getLanguageForCountry(countryCode: String): String
}
