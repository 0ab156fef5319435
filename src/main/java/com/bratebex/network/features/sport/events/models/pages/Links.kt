/*
 * Turns a JSON object of named link entries into immutable Kotlin values through Moshi's generated
 * adapters. Links has one property per JSON key, each holding a small nested class built from href
 * plus some of id, title, templated, method, name, type, active and date. Three keys hold arrays
 * (curies, sections, days) and the rest hold single objects. Nothing here fetches or acts on the
 * links; the classes only carry parsed values.
 */
package com.bratebex.network.features.sport.events.models.pages

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Links(
        @Json(name = "curies") val curies: List<Cury>?,
        @Json(name = "self") val self: Self?,
        @Json(name = "bratebex:root") val bratebexRoot: BratebexRoot?,
        @Json(name = "bratebex:editorial") val bratebexEditorial: BratebexEditorial?,
        @Json(name = "bratebex:search") val bratebexSearch: BratebexSearch?,
        @Json(name = "bratebex:autocomplete") val bratebexAutocomplete: BratebexAutocomplete?,
        @Json(name = "bratebex:byGuid") val bratebexByGuid: BratebexByGuid?,
        @Json(name = "bratebex:searchSuggestions") val bratebexSearchSuggestions: BratebexSearchSuggestions?,
        @Json(name = "bratebex:validateSession") val bratebexValidateSession: BratebexValidateSession?,
        @Json(name = "bratebex:translations") val bratebexTranslations: BratebexTranslations?,
        @Json(name = "bratebex:evbevia") val bratebexEvbevia: BratebexEvbevia?,
        @Json(name = "bratebex:sections") val bratebexSections: List<BratebexSection>?,
        @Json(name = "bratebex:geolocation") val bratebexGeolocation: BratebexGeolocation?,
        @Json(name = "bratebex:retrieveUserInformation") val bratebexRetrieveUserInformation: BratebexRetrieveUserInformation?,
        @Json(name = "bratebex:localizationLanguages") val bratebexLocalizationLanguages: BratebexLocalizationLanguages?,
        @Json(name = "bratebex:localizationCountry") val bratebexLocalizationCountry: BratebexLocalizationCountry?,
        @Json(name = "bratebex:userJourneyGetJourney") val bratebexUserJourneyGetJourney: BratebexUserJourneyGetJourney?,
        @Json(name = "bratebex:days") val bratebexDays: List<BratebexDay>?,
        @Json(name = "termsAndConditions") val termsAndConditions: TermsAndConditions?,
        @Json(name = "privacyPolicy") val privacyPolicy: PrivacyPolicy?,
        @Json(name = "cookiePolicy") val cookiePolicy: CookiePolicy?,
        @Json(name = "bratebex:login") val bratebexLogin: BratebexLogin?,
        @Json(name = "bratebex:tokenLogin") val bratebexTokenLogin: BratebexTokenLogin?,
        @Json(name = "bratebex:tokenRefresh") val bratebexTokenRefresh: BratebexTokenRefresh?,
        @Json(name = "bratebex:setParentalControl") val bratebexSetParentalControl: BratebexSetParentalControl?,
        @Json(name = "bratebex:userPwdUpdate") val bratebexUserPwdUpdate: BratebexUserPwdUpdate?,
        @Json(name = "bratebex:userPwdLoginRequest") val bratebexUserPwdLoginRequest: BratebexUserPwdLoginRequest?,
        @Json(name = "bratebex:passwordToken") val bratebexPasswordToken: BratebexPasswordToken?,
        @Json(name = "bratebex:resetPassword") val bratebexResetPassword: BratebexResetPassword?,
        @Json(name = "bratebex:retrieveUserEmail") val bratebexRetrieveUserEmail: BratebexRetrieveUserEmail?,
        @Json(name = "bratebex:universalLinkResolver") val bratebexUniversalLinkResolver: BratebexUniversalLinkResolver?,
        @Json(name = "bratebex:userExperiments") val bratebexUserExperiments: BratebexUserExperiments?,
        @Json(name = "bratebex:tracking") val bratebexTracking: BratebexTracking?,
        @Json(name = "bratebex:multiPartial") val bratebexMultiPartial: BratebexMultiPartial?
) {
    // One element of the curies list. Each nested class needs its own @Keep, because the
    // annotation on Links does not reach the separately compiled nested classes. templated is a
    // three-state Boolean?, so a check written as templated == true treats an absent flag as
    // false.
    @JsonClass(generateAdapter = true)
    @Keep
    data class Cury(
            @Json(name = "name") val name: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "templated") val templated: Boolean?
    )

    // An empty object {"self":{}} gives Self(href = null), while a missing "self" key leaves the
    // outer property itself null.
    @JsonClass(generateAdapter = true)
    @Keep
    data class Self(
            @Json(name = "href") val href: String?
    )

    // Data class equality compares id, title and href together, so two roots with the same href
    // but different titles are unequal.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexRoot(
            @Json(name = "id") val id: String?,
            @Json(name = "title") val title: String?,
            @Json(name = "href") val href: String?
    )

    // Holds only id and href, so any title or templated sent for this entry is dropped during
    // parsing.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexEditorial(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?
    )

    // Has the same fields as the next three classes and BratebexLogin, but each is a distinct
    // type, so one cannot be passed where another is expected.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexSearch(
            @Json(name = "title") val title: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "templated") val templated: Boolean?
    )

    // href is stored as raw text, and nothing here substitutes values into it, whatever templated
    // says.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexAutocomplete(
            @Json(name = "title") val title: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "templated") val templated: Boolean?
    )

    // copy() yields a variant, for example with a changed href, without touching the parsed
    // instance.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexByGuid(
            @Json(name = "title") val title: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "templated") val templated: Boolean?
    )

    // If templated arrives as a number or a string instead of a boolean, Moshi throws
    // JsonDataException and the whole Links parse fails, not just this entry.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexSearchSuggestions(
            @Json(name = "title") val title: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "templated") val templated: Boolean?
    )

    // Carries id where the search-style entries carry title.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexValidateSession(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "templated") val templated: Boolean?
    )

    // Has the same three fields as BratebexValidateSession.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexTranslations(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "templated") val templated: Boolean?
    )

    // Holds id and href only.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexEvbevia(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?
    )

    // The widest entry, one element of the sections list, whose order follows the JSON array. type
    // and name stay plain strings rather than enums, so values not seen before still parse.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexSection(
            @Json(name = "id") val id: String?,
            @Json(name = "title") val title: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "type") val type: String?,
            @Json(name = "name") val name: String?,
            @Json(name = "templated") val templated: Boolean?,
            @Json(name = "active") val active: Boolean?
    )

    // Holds only href, like Self.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexGeolocation(
            @Json(name = "href") val href: String?
    )

    // method is kept as whatever string arrives, and no value is checked.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexRetrieveUserInformation(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
    )

    // Has id, href and method but no templated flag.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexLocalizationLanguages(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?
    )

    // Adds templated to the fields of BratebexLocalizationLanguages.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexLocalizationCountry(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
    )

    // Shares the four-field id, href, method and templated shape used by most classes below.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexUserJourneyGetJourney(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
    )

    // One element of the days list. date stays an unparsed string, so its format is neither
    // checked nor converted here.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexDay(
            @Json(name = "date") val date: String?,
            @Json(name = "href") val href: String?
    )

    // The key has no prefix, and the match is exact and case-sensitive, so "TermsAndConditions"
    // would leave the property null.
    @JsonClass(generateAdapter = true)
    @Keep
    data class TermsAndConditions(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?
    )

    // Has the same id, href and method fields as TermsAndConditions.
    @JsonClass(generateAdapter = true)
    @Keep
    data class PrivacyPolicy(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?
    )

    // Follows the same three-field shape as PrivacyPolicy.
    @JsonClass(generateAdapter = true)
    @Keep
    data class CookiePolicy(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?
    )

    // Has title, href and templated like the search entries, but no method.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexLogin(
            @Json(name = "title") val title: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "templated") val templated: Boolean?
    )

    // Has no id. Its fields are href, method and templated.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexTokenLogin(
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
    )

    // Same fields and order as BratebexTokenLogin.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexTokenRefresh(
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
    )

    // Destructuring uses declaration order (id, href, method, templated). Reordering the
    // parameters changes what destructuring yields, but not what JSON is read.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexSetParentalControl(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
    )

    // Has the four-field shape, and each field may be null on its own.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexUserPwdUpdate(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
    )

    // Has the four-field shape. hashCode covers all four fields, so instances with equal contents
    // collide as map keys.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexUserPwdLoginRequest(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
    )

    // Has the four-field shape, parsed independently of the other entries.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexPasswordToken(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
    )

    // Has id, href and method but no templated flag, unlike its neighbours.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexResetPassword(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?
    )

    // Has the four-field shape, and a missing id does not prevent href from being read.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexRetrieveUserEmail(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
    )

    // Has the four-field shape, and its href is kept unresolved as received.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexUniversalLinkResolver(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
    )

    // Has the four-field shape, and any extra keys inside the entry are skipped.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexUserExperiments(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
    )

    // Has the four-field shape, and its method is a free-form string.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexTracking(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
    )

    // Last nested type. Its toString prints every field, href included.
    @JsonClass(generateAdapter = true)
    @Keep
    data class BratebexMultiPartial(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
    )
}
