package com.bratebex.network.features.sport.events.dtos

import androidx.annotation.Keep
import z5.k_2
import z5.m_2

@m_2(generateAdapter = true)
@Keep
data class SportCalendarPageResponse(
    @k_2(name = "type") val type: String?,
    @k_2(name = "pageType") val pageType: String?,
    @k_2(name = "sectionId") val sectionId: String?,
    @k_2(name = "sectionType") val sectionType: String?,
    @k_2(name = "title") val title: String?,
    @k_2(name = "description") val description: String?,
    @k_2(name = "styles") val styles: List<Any?>?,
    @k_2(name = "_links") val links: Links?,
    @k_2(name = "_embedded") val embedded: Embedded?,
    @k_2(name = "responseCode") val responseCode: ResponseCode?
) {

    /**
     * The block list's elements are non-null, unlike the curies, sections and days lists in the
     * page-level Links, whose elements may each be null.
     */
    @m_2(generateAdapter = true)
    @Keep
    data class Embedded(
        @k_2(name = "bratebex:blocks") val bratebexBlocks: List<BratebexBlock>?
    ) {


        /**
         * Inside this class the bare name Links resolves to the nested block-level Links below,
         * not the page-level Links, because Kotlin picks the nearest nested class first. Renaming
         * or moving either class would silently change which type the links property has. Here
         * styles is a list of strings, while the page-level styles is List<Any?> and Client.styles
         * is a single String, so the same key carries three different types.
         */
        @m_2(generateAdapter = true)
        @Keep
        data class BratebexBlock(
            @k_2(name = "id") val id: String?,
            @k_2(name = "type") val type: String?,
            @k_2(name = "client") val client: Client?,
            @k_2(name = "styles") val styles: List<String>?,
            @k_2(name = "title") val title: String?,
            @k_2(name = "_links") val links: Links?
        ) {

            /**
             * styles is one nullable String here, not a list, so code shared with the block or
             * page styles cannot treat them alike.
             */
            @m_2(generateAdapter = true)
            @Keep
            data class Client(
                @k_2(name = "module") val module: String?,
                @k_2(name = "template") val template: String?,
                @k_2(name = "styles") val styles: String?
            )

            /**
             * Carries only the races data link and shares nothing with the page-level Links apart
             * from its simple name.
             */
            @m_2(generateAdapter = true)
            @Keep
            data class Links(
                @k_2(name = "races:data") val racesData: RacesData?
            ) {


                /**
                 * href is kept as a raw string. Nothing here checks that it is present, absolute
                 * or a valid URL.
                 */
                @m_2(generateAdapter = true)
                @Keep
                data class RacesData(
                    @k_2(name = "href") val href: String?
                )
            }
        }
    }

    /**
     * Page-level link table. Each entry is its own class even where the fields match, and a data
     * class's equals rejects other types, so two entries with identical values still never compare
     * equal. curies, sections and days are lists whose elements may each be null, so filter nulls
     * before iterating.
     */
    @m_2(generateAdapter = true)
    @Keep
    data class Links(
        @k_2(name = "curies") val curies: List<Cury?>?,
        @k_2(name = "self") val self: Self?,
        @k_2(name = "bratebex:root") val bratebexRoot: BratebexRoot?,
        @k_2(name = "bratebex:editorial") val bratebexEditorial: BratebexEditorial?,
        @k_2(name = "bratebex:search") val bratebexSearch: BratebexSearch?,
        @k_2(name = "bratebex:autocomplete") val bratebexAutocomplete: BratebexAutocomplete?,
        @k_2(name = "bratebex:byGuid") val bratebexByGuid: BratebexByGuid?,
        @k_2(name = "bratebex:searchSuggestions") val bratebexSearchSuggestions: BratebexSearchSuggestions?,
        @k_2(name = "bratebex:validateSession") val bratebexValidateSession: BratebexValidateSession?,
        @k_2(name = "bratebex:translations") val bratebexTranslations: BratebexTranslations?,
        @k_2(name = "bratebex:evbevia") val bratebexEvbevia: BratebexEvbevia?,
        @k_2(name = "bratebex:sections") val bratebexSections: List<BratebexSection?>?,
        @k_2(name = "bratebex:geolocation") val bratebexGeolocation: BratebexGeolocation?,
        @k_2(name = "bratebex:retrieveUserInformation") val bratebexRetrieveUserInformation: BratebexRetrieveUserInformation?,
        @k_2(name = "bratebex:localizationLanguages") val bratebexLocalizationLanguages: BratebexLocalizationLanguages?,
        @k_2(name = "bratebex:localizationCountry") val bratebexLocalizationCountry: BratebexLocalizationCountry?,
        @k_2(name = "bratebex:userJourneyGetJourney") val bratebexUserJourneyGetJourney: BratebexUserJourneyGetJourney?,
        @k_2(name = "bratebex:days") val bratebexDays: List<BratebexDay?>?,
        @k_2(name = "termsAndConditions") val termsAndConditions: TermsAndConditions?,
        @k_2(name = "privacyPolicy") val privacyPolicy: PrivacyPolicy?,
        @k_2(name = "cookiePolicy") val cookiePolicy: CookiePolicy?,
        @k_2(name = "bratebex:login") val bratebexLogin: BratebexLogin?,
        @k_2(name = "bratebex:tokenLogin") val bratebexTokenLogin: BratebexTokenLogin?,
        @k_2(name = "bratebex:tokenRefresh") val bratebexTokenRefresh: BratebexTokenRefresh?,
        @k_2(name = "bratebex:setParentalControl") val bratebexSetParentalControl: BratebexSetParentalControl?,
        @k_2(name = "bratebex:userPwdUpdate") val bratebexUserPwdUpdate: BratebexUserPwdUpdate?,
        @k_2(name = "bratebex:userPwdLoginRequest") val bratebexUserPwdLoginRequest: BratebexUserPwdLoginRequest?,
        @k_2(name = "bratebex:passwordToken") val bratebexPasswordToken: BratebexPasswordToken?,
        @k_2(name = "bratebex:resetPassword") val bratebexResetPassword: BratebexResetPassword?,
        @k_2(name = "bratebex:retrieveUserEmail") val bratebexRetrieveUserEmail: BratebexRetrieveUserEmail?,
        @k_2(name = "bratebex:universalLinkResolver") val bratebexUniversalLinkResolver: BratebexUniversalLinkResolver?,
        @k_2(name = "bratebex:userExperiments") val bratebexUserExperiments: BratebexUserExperiments?,
        @k_2(name = "bratebex:tracking") val bratebexTracking: BratebexTracking?,
        @k_2(name = "bratebex:multiPartial") val bratebexMultiPartial: BratebexMultiPartial?
    ) {

        @m_2(generateAdapter = true)
        @Keep
        data class Self(
            @k_2(name = "href") val href: String?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexRoot(
            @k_2(name = "id") val id: String?,
            @k_2(name = "title") val title: String?,
            @k_2(name = "href") val href: String?
        )

        // date is an unparsed String. No format is checked here, so sorting or comparing days
        // needs it parsed first. A plain string sort only matches date order if every value shares
        // one fixed-width layout.
        @m_2(generateAdapter = true)
        @Keep
        data class BratebexDay(
            @k_2(name = "date") val date: String?,
            @k_2(name = "href") val href: String?
        )

        // templated is Boolean?, so null is a third state apart from false. A check like templated
        // == true treats null as false, and templated!! throws on null.
        @m_2(generateAdapter = true)
        @Keep
        data class BratebexMultiPartial(
            @k_2(name = "id") val id: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "method") val method: String?,
            @k_2(name = "templated") val templated: Boolean?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexResetPassword(
            @k_2(name = "id") val id: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "method") val method: String?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexEvbevia(
            @k_2(name = "id") val id: String?,
            @k_2(name = "href") val href: String?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class TermsAndConditions(
            @k_2(name = "id") val id: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "method") val method: String?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexValidateSession(
            @k_2(name = "id") val id: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "templated") val templated: Boolean?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexSetParentalControl(
            @k_2(name = "id") val id: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "method") val method: String?,
            @k_2(name = "templated") val templated: Boolean?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexRetrieveUserEmail(
            @k_2(name = "id") val id: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "method") val method: String?,
            @k_2(name = "templated") val templated: Boolean?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexLocalizationLanguages(
            @k_2(name = "id") val id: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "method") val method: String?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexUserExperiments(
            @k_2(name = "id") val id: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "method") val method: String?,
            @k_2(name = "templated") val templated: Boolean?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class Cury(
            @k_2(name = "name") val name: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "templated") val templated: Boolean?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexAutocomplete(
            @k_2(name = "title") val title: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "templated") val templated: Boolean?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexSearchSuggestions(
            @k_2(name = "title") val title: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "templated") val templated: Boolean?
        )

        // Unlike most link classes, this one has no id field.
        @m_2(generateAdapter = true)
        @Keep
        data class BratebexTokenLogin(
            @k_2(name = "href") val href: String?,
            @k_2(name = "method") val method: String?,
            @k_2(name = "templated") val templated: Boolean?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexRetrieveUserInformation(
            @k_2(name = "id") val id: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "method") val method: String?,
            @k_2(name = "templated") val templated: Boolean?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexUserPwdUpdate(
            @k_2(name = "id") val id: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "method") val method: String?,
            @k_2(name = "templated") val templated: Boolean?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexUserPwdLoginRequest(
            @k_2(name = "id") val id: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "method") val method: String?,
            @k_2(name = "templated") val templated: Boolean?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexPasswordToken(
            @k_2(name = "id") val id: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "method") val method: String?,
            @k_2(name = "templated") val templated: Boolean?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexUserJourneyGetJourney(
            @k_2(name = "id") val id: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "method") val method: String?,
            @k_2(name = "templated") val templated: Boolean?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexLocalizationCountry(
            @k_2(name = "id") val id: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "method") val method: String?,
            @k_2(name = "templated") val templated: Boolean?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexEditorial(
            @k_2(name = "id") val id: String?,
            @k_2(name = "href") val href: String?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexByGuid(
            @k_2(name = "title") val title: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "templated") val templated: Boolean?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexTracking(
            @k_2(name = "id") val id: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "method") val method: String?,
            @k_2(name = "templated") val templated: Boolean?
        )

        // The only link class with type, name and active. active is Boolean?, so null is neither
        // active nor inactive, and an active == true filter drops it.
        @m_2(generateAdapter = true)
        @Keep
        data class BratebexSection(
            @k_2(name = "id") val id: String?,
            @k_2(name = "title") val title: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "type") val type: String?,
            @k_2(name = "name") val name: String?,
            @k_2(name = "templated") val templated: Boolean?,
            @k_2(name = "active") val active: Boolean?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexGeolocation(
            @k_2(name = "href") val href: String?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class PrivacyPolicy(
            @k_2(name = "id") val id: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "method") val method: String?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexLogin(
            @k_2(name = "title") val title: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "templated") val templated: Boolean?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexSearch(
            @k_2(name = "title") val title: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "templated") val templated: Boolean?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class CookiePolicy(
            @k_2(name = "id") val id: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "method") val method: String?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexTranslations(
            @k_2(name = "id") val id: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "templated") val templated: Boolean?
        )

        @m_2(generateAdapter = true)
        @Keep
        data class BratebexUniversalLinkResolver(
            @k_2(name = "id") val id: String?,
            @k_2(name = "href") val href: String?,
            @k_2(name = "method") val method: String?,
            @k_2(name = "templated") val templated: Boolean?
        )

        // Like the token login class, this one has no id field.
        @m_2(generateAdapter = true)
        @Keep
        data class BratebexTokenRefresh(
            @k_2(name = "href") val href: String?,
            @k_2(name = "method") val method: String?,
            @k_2(name = "templated") val templated: Boolean?
        )
    }

    /**
     * Three separate Int? fields. Null differs from 0: httpStatus == 200 is false when it is null,
     * and range checks such as httpStatus >= 400 need a null check first.
     */
    @m_2(generateAdapter = true)
    @Keep
    data class ResponseCode(
        @k_2(name = "httpStatus") val httpStatus: Int?,
        @k_2(name = "statusCode") val statusCode: Int?,
        @k_2(name = "code") val code: Int?
    )
}
