/*
 * Maps the JSON body of a sport calendar page onto immutable Kotlin value types that Moshi decodes
 * through generated adapters. The root holds page metadata, a `_links` object of named endpoints,
 * an `_embedded` list of content blocks and a response code, and the nested classes mirror the
 * nesting of the JSON objects. The types have no behaviour beyond data-class equality and copy and
 * share no state, so decoding is one pass from the raw body into this tree. Every property is
 * nullable, so a key that is absent or null yields null rather than a decoding failure, and
 * callers must null-check each step of a path such as embedded?.bratebexBlocks.
 */
package com.bratebex.network.features.sport.events.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SportCalendarPageResponse(
    @Json(name = "type") val type: String?,
    @Json(name = "pageType") val pageType: String?,
    @Json(name = "sectionId") val sectionId: String?,
    @Json(name = "sectionType") val sectionType: String?,
    @Json(name = "title") val title: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "styles") val styles: List<Any?>?,
    @Json(name = "_links") val links: Links?,
    @Json(name = "_embedded") val embedded: Embedded?,
    @Json(name = "responseCode") val responseCode: ResponseCode?
) {

    /**
     * The single list is read from the prefixed key `bratebex:blocks`; an empty array gives an
     * empty list while a missing key gives null, so the two cases stay distinguishable.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Embedded(
        @Json(name = "bratebex:blocks") val bratebexBlocks: List<BratebexBlock?>?
    ) {


        /**
         * The links property here resolves to the nested BratebexBlock.Links declared below, not
         * the page-level Links, because the nearer nested class shadows the outer one. A block
         * therefore exposes only the races:data link, and code needing page links must go through
         * the root object. Block styles is a list of non-null strings, unlike the page-level list
         * of untyped entries.
         */
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexBlock(
            @Json(name = "id") val id: String?,
            @Json(name = "type") val type: String?,
            @Json(name = "client") val client: Client?,
            @Json(name = "styles") val styles: List<String>?,
            @Json(name = "title") val title: String?,
            @Json(name = "_links") val links: Links?
        ) {

            /**
             * Here styles is one string rather than a list; module and template are passed through
             * as raw strings with no parsing.
             */
            @JsonClass(generateAdapter = true)
            @Keep
            data class Client(
                @Json(name = "module") val module: String?,
                @Json(name = "template") val template: String?,
                @Json(name = "styles") val styles: String?
            )

            /**
             * Only the races:data relation is mapped; by default the generated adapter skips any
             * other keys in a block's `_links`, so supporting another relation means adding a
             * property with its exact key.
             */
            @JsonClass(generateAdapter = true)
            @Keep
            data class Links(
                @Json(name = "races:data") val racesData: RacesData?
            ) {


                /**
                 * Holds just the href; no templated flag is mapped, so whether the href needs
                 * expansion cannot be learned from this value.
                 */
                @JsonClass(generateAdapter = true)
                @Keep
                data class RacesData(
                    @Json(name = "href") val href: String?
                )
            }
        }
    }

    /**
     * Mirrors a HAL-style `_links` object: each key names a relation, most values are single link
     * objects, and three (curies, bratebex:sections, bratebex:days) are arrays. Keys with the
     * `bratebex:` prefix are compact relation names whose prefix is defined by the curies entries,
     * while self and the three policy links use plain keys. The small classes below differ only in
     * which of id, title, href, method and templated they map, so a field sent in the JSON but
     * absent from a class is dropped.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Links(
        @Json(name = "curies") val curies: List<Cury?>?,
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
        @Json(name = "bratebex:sections") val bratebexSections: List<BratebexSection?>?,
        @Json(name = "bratebex:geolocation") val bratebexGeolocation: BratebexGeolocation?,
        @Json(name = "bratebex:retrieveUserInformation") val bratebexRetrieveUserInformation: BratebexRetrieveUserInformation?,
        @Json(name = "bratebex:localizationLanguages") val bratebexLocalizationLanguages: BratebexLocalizationLanguages?,
        @Json(name = "bratebex:localizationCountry") val bratebexLocalizationCountry: BratebexLocalizationCountry?,
        @Json(name = "bratebex:userJourneyGetJourney") val bratebexUserJourneyGetJourney: BratebexUserJourneyGetJourney?,
        @Json(name = "bratebex:days") val bratebexDays: List<BratebexDay?>?,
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

        // The page's own URL, from the standard self relation; only href is mapped.
        @JsonClass(generateAdapter = true)
        @Keep
        data class Self(
            @Json(name = "href") val href: String?
        )

        // Maps id and title alongside href but neither method nor templated, so those are
        // unavailable to callers.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexRoot(
            @Json(name = "id") val id: String?,
            @Json(name = "title") val title: String?,
            @Json(name = "href") val href: String?
        )

        // One entry of the bratebex:days array; date stays a raw string, so parsing and time-zone
        // handling fall to the caller, and two entries with the same date are both kept in list
        // order.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexDay(
            @Json(name = "date") val date: String?,
            @Json(name = "href") val href: String?
        )

        // When templated is true, HAL treats href as a URI Template that must be expanded before
        // it is requested. method is a plain string, not an enum, so an unexpected verb decodes
        // without error.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexMultiPartial(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
        )

        // Maps method but not templated, so a templated flag sent for this relation is discarded
        // and the href is used as given.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexResetPassword(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?
        )

        // Only id and href, with no method or templated flag.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexEvbevia(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?
        )

        // Read from the unprefixed key termsAndConditions; PrivacyPolicy and CookiePolicy have the
        // identical id, href and method shape, yet as separate types a value of one cannot be
        // passed where another is expected.
        @JsonClass(generateAdapter = true)
        @Keep
        data class TermsAndConditions(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?
        )

        // Maps templated but not method, so the HTTP verb for this link is not carried in the
        // decoded value.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexValidateSession(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "templated") val templated: Boolean?
        )

        // One of several link types with the four-field id, href, method and templated shape;
        // data-class equality also compares the class, so equal field values in two different link
        // types are not equal.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexSetParentalControl(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
        )

        // templated is a nullable Boolean, so absent, false and true are three states; a check
        // should compare with true rather than negate the value.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexRetrieveUserEmail(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
        )

        // Maps id, href and method; templated is not read.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexLocalizationLanguages(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?
        )

        // Same four-field shape as the other account-related links.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexUserExperiments(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
        )

        // One curies entry: name is the prefix seen in keys such as bratebex:root, and in HAL its
        // templated href yields documentation for a relation when expanded with the part of the
        // key after the colon.
        @JsonClass(generateAdapter = true)
        @Keep
        data class Cury(
            @Json(name = "name") val name: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "templated") val templated: Boolean?
        )

        // Uses title instead of id; when templated is true the href must be expanded as a URI
        // Template before use.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexAutocomplete(
            @Json(name = "title") val title: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "templated") val templated: Boolean?
        )

        // Shares the title, href and templated shape with Autocomplete, ByGuid, Login and Search.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexSearchSuggestions(
            @Json(name = "title") val title: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "templated") val templated: Boolean?
        )

        // TokenLogin and TokenRefresh are the only link types mapping exactly href, method and
        // templated, with neither id nor title.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexTokenLogin(
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
        )

        // Four-field shape; method arrives as a raw string, so callers pick the HTTP verb from
        // data instead of a constant.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexRetrieveUserInformation(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
        )

        // Four-field shape like the neighbouring password and login links.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexUserPwdUpdate(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
        )

        // Four-field shape; templated may be null when the key is absent.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexUserPwdLoginRequest(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
        )

        // Four-field shape; nothing checks that href is non-empty.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexPasswordToken(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
        )

        // Four-field shape; decoded values are not validated.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexUserJourneyGetJourney(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
        )

        // Four-field shape; differs from BratebexLocalizationLanguages only by also mapping
        // templated.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexLocalizationCountry(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
        )

        // Only id and href, like BratebexEvbevia.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexEditorial(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?
        )

        // title, href and templated; an unexpanded templated href still holds its placeholders.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexByGuid(
            @Json(name = "title") val title: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "templated") val templated: Boolean?
        )

        // Four-field shape; method is a raw string.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexTracking(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
        )

        // One element of the bratebex:sections array and the only link type mapping name and
        // active. active is a nullable Boolean, so absent differs from false, and nothing here
        // checks how many sections are active.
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

        // Only href is mapped, like Self and RacesData.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexGeolocation(
            @Json(name = "href") val href: String?
        )

        // Same id, href and method shape as TermsAndConditions and CookiePolicy.
        @JsonClass(generateAdapter = true)
        @Keep
        data class PrivacyPolicy(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?
        )

        // title, href and templated, matching the search-style links.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexLogin(
            @Json(name = "title") val title: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "templated") val templated: Boolean?
        )

        // title, href and templated; the href may need template expansion before use.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexSearch(
            @Json(name = "title") val title: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "templated") val templated: Boolean?
        )

        // Third of the policy links, read from the plain key cookiePolicy.
        @JsonClass(generateAdapter = true)
        @Keep
        data class CookiePolicy(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?
        )

        // id, href and templated, with no method.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexTranslations(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "templated") val templated: Boolean?
        )

        // Four-field shape; the resolver target is in href.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexUniversalLinkResolver(
            @Json(name = "id") val id: String?,
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
        )

        // Same three fields as BratebexTokenLogin; id and title are not mapped.
        @JsonClass(generateAdapter = true)
        @Keep
        data class BratebexTokenRefresh(
            @Json(name = "href") val href: String?,
            @Json(name = "method") val method: String?,
            @Json(name = "templated") val templated: Boolean?
        )
    }

    /**
     * Three independent nullable Ints from httpStatus, statusCode and code; nothing here checks
     * that they agree with each other or with the transport status. A fractional or out-of-range
     * number in any of them makes Moshi's Int reading fail the whole decode.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class ResponseCode(
        @Json(name = "httpStatus") val httpStatus: Int?,
        @Json(name = "statusCode") val statusCode: Int?,
        @Json(name = "code") val code: Int?
    )
}
