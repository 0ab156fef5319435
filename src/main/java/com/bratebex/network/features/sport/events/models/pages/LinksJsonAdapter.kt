/*
 * Converts between the Links model and a JSON object of named links, in both directions, for
 * Moshi. The constructor asks Moshi once for one adapter per field and keeps them, so each
 * fromJson or toJson call reuses them without further lookups. Reading walks the object's keys and
 * maps each through the options table to a position. It then hands the value to the adapter at
 * that position and builds Links from the collected locals at the end. Writing emits the same keys
 * in a fixed order, each followed by its field's value through the matching adapter, so the
 * options table, the when branches and the toJson key sequence must stay aligned.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Moshi adapter for Links. It reads the JSON object whose keys are link names such as "self" and
 * "bratebex:search", and writes the object back with the same keys. All 34 fields are optional, and
 * a key that is absent from the input leaves its field null.
 */
class LinksJsonAdapter(moshi: Moshi) : JsonAdapter<Links>() {
        /**
         * Pre-encoded key table that selectName matches against without building a String per key.
         * A key's position here is the number the when branch in fromJson tests, so "curies" is 0
         * and "bratebex:multiPartial" is 33. Inserting or reordering an entry shifts every later
         * index and sends values to the wrong fields unless the when branches move with it.
         */
        private val options: JsonReader.Options = JsonReader.Options.of(
        "curies",
        "self",
        "bratebex:root",
        "bratebex:editorial",
        "bratebex:search",
        "bratebex:autocomplete",
        "bratebex:byGuid",
        "bratebex:searchSuggestions",
        "bratebex:validateSession",
        "bratebex:translations",
        "bratebex:evbevia",
        "bratebex:sections",
        "bratebex:geolocation",
        "bratebex:retrieveUserInformation",
        "bratebex:localizationLanguages",
        "bratebex:localizationCountry",
        "bratebex:userJourneyGetJourney",
        "bratebex:days",
        "termsAndConditions",
        "privacyPolicy",
        "cookiePolicy",
        "bratebex:login",
        "bratebex:tokenLogin",
        "bratebex:tokenRefresh",
        "bratebex:setParentalControl",
        "bratebex:userPwdUpdate",
        "bratebex:userPwdLoginRequest",
        "bratebex:passwordToken",
        "bratebex:resetPassword",
        "bratebex:retrieveUserEmail",
        "bratebex:universalLinkResolver",
        "bratebex:userExperiments",
        "bratebex:tracking",
        "bratebex:multiPartial"
        )

        /**
         * Built in the constructor like every adapter here, so a Moshi instance that cannot supply
         * an adapter for Cury makes the constructor throw rather than a later read. Handles the
         * "curies" key, index 0.
         */
        private val nullableListOfNullableCuryAdapter: JsonAdapter<List<Links.Cury>?> =
        moshi.adapter(
                Types.newParameterizedType(
                        List::class.java,
                        Links.Cury::class.java
                ),
                emptySet(),
                "curies"
        )

        /**
         * Serves the "self" key, index 1. The third argument only names the field for Moshi's
         * lookup error messages; it plays no part in matching JSON keys, which options does.
         */
        private val nullableSelfAdapter: JsonAdapter<Links.Self?> = moshi.adapter(
        Links.Self::class.java,
                emptySet(),
                "self"
        )

            /**
             * Serves "bratebex:root", index 2. The field name given to Moshi is the Kotlin
             * property name, without the prefix and colon that the JSON key carries.
             */
            private val nullableBratebexRootAdapter: JsonAdapter<Links.BratebexRoot?> = moshi.adapter(
        Links.BratebexRoot::class.java,
                emptySet(),
                "bratebexRoot"
        )

        /**
         * Serves "bratebex:editorial", index 3.
         */
        private val nullableBratebexEditorialAdapter: JsonAdapter<Links.BratebexEditorial?> = moshi.adapter(
        Links.BratebexEditorial::class.java,
                emptySet(),
                "bratebexEditorial"
        )

        /**
         * Serves "bratebex:search", index 4, and the same adapter is used to read it in fromJson
         * and to write it back in toJson.
         */
        private val nullableBratebexSearchAdapter: JsonAdapter<Links.BratebexSearch?> = moshi.adapter(
        Links.BratebexSearch::class.java,
                emptySet(),
                "bratebexSearch"
        )

        /**
         * Serves "bratebex:autocomplete", index 5.
         */
        private val nullableBratebexAutocompleteAdapter: JsonAdapter<Links.BratebexAutocomplete?> = moshi.adapter(
        Links.BratebexAutocomplete::class.java,
                emptySet(),
                "bratebexAutocomplete"
        )

        /**
         * Serves "bratebex:byGuid", index 6.
         */
        private val nullableBratebexByGuidAdapter: JsonAdapter<Links.BratebexByGuid?> = moshi.adapter(
        Links.BratebexByGuid::class.java,
                emptySet(),
                "bratebexByGuid"
        )

        /**
         * Serves "bratebex:searchSuggestions", index 7.
         */
        private val nullableBratebexSearchSuggestionsAdapter: JsonAdapter<Links.BratebexSearchSuggestions?> = moshi.adapter(
        Links.BratebexSearchSuggestions::class.java,
                emptySet(),
                "bratebexSearchSuggestions"
        )

        /**
         * Serves "bratebex:validateSession", index 8.
         */
        private val nullableBratebexValidateSessionAdapter: JsonAdapter<Links.BratebexValidateSession?> = moshi.adapter(
        Links.BratebexValidateSession::class.java,
                emptySet(),
                "bratebexValidateSession"
        )

        /**
         * Serves "bratebex:translations", index 9.
         */
        private val nullableBratebexTranslationsAdapter: JsonAdapter<Links.BratebexTranslations?> = moshi.adapter(
        Links.BratebexTranslations::class.java,
                emptySet(),
                "bratebexTranslations"
        )

        /**
         * Serves "bratebex:evbevia", index 10; the sections list adapter that follows takes index
         * 11.
         */
        private val nullableBratebexEvbeviaAdapter: JsonAdapter<Links.BratebexEvbevia?> = moshi.adapter(
        Links.BratebexEvbevia::class.java,
                emptySet(),
                "bratebexEvbevia"
        )

        /**
         * The parameterized List<BratebexSection> type lets Moshi build a collection adapter around
         * the element adapter. A plain List::class.java would lose the element type.
         */
        private val nullableListOfNullableBratebexSectionAdapter: JsonAdapter<List<Links.BratebexSection>?> =
        moshi.adapter(
                Types.newParameterizedType(
                        List::class.java,
                        Links.BratebexSection::class.java
                ),
                emptySet(),
                "bratebexSections"
        )

        /**
         * Serves "bratebex:geolocation", index 12.
         */
        private val nullableBratebexGeolocationAdapter: JsonAdapter<Links.BratebexGeolocation?> = moshi.adapter(
        Links.BratebexGeolocation::class.java,
                emptySet(),
                "bratebexGeolocation"
        )

        /**
         * Serves "bratebex:retrieveUserInformation", index 13.
         */
        private val nullableBratebexRetrieveUserInformationAdapter: JsonAdapter<Links.BratebexRetrieveUserInformation?> = moshi.adapter(
        Links.BratebexRetrieveUserInformation::class.java,
                emptySet(),
                "bratebexRetrieveUserInformation"
        )

        /**
         * Serves "bratebex:localizationLanguages", index 14.
         */
        private val nullableBratebexLocalizationLanguagesAdapter: JsonAdapter<Links.BratebexLocalizationLanguages?> = moshi.adapter(
        Links.BratebexLocalizationLanguages::class.java,
                emptySet(),
                "bratebexLocalizationLanguages"
        )

        /**
         * Serves "bratebex:localizationCountry", index 15.
         */
        private val nullableBratebexLocalizationCountryAdapter: JsonAdapter<Links.BratebexLocalizationCountry?> = moshi.adapter(
        Links.BratebexLocalizationCountry::class.java,
                emptySet(),
                "bratebexLocalizationCountry"
        )

        /**
         * Serves "bratebex:userJourneyGetJourney", index 16; the days list adapter below takes
         * index 17.
         */
        private val nullableBratebexUserJourneyGetJourneyAdapter: JsonAdapter<Links.BratebexUserJourneyGetJourney?> = moshi.adapter(
        Links.BratebexUserJourneyGetJourney::class.java,
                emptySet(),
                "bratebexUserJourneyGetJourney"
        )

        /**
         * This is built the same way as the sections adapter above and is read and written under
         * the "bratebex:days" key.
         */
        private val nullableListOfNullableBratebexDayAdapter: JsonAdapter<List<Links.BratebexDay>?> =
        moshi.adapter(
                Types.newParameterizedType(
                        List::class.java,
                        Links.BratebexDay::class.java
                ),
                emptySet(),
                "bratebexDays"
        )

        /**
         * Serves "termsAndConditions", index 18, one of the five keys in options that carry no
         * bratebex: prefix.
         */
        private val nullableTermsAndConditionsAdapter: JsonAdapter<Links.TermsAndConditions?> = moshi.adapter(
        Links.TermsAndConditions::class.java,
                emptySet(),
                "termsAndConditions"
        )

        /**
         * Holds the adapter for PrivacyPolicy and serves "privacyPolicy", index 19.
         */
        private val nullableTermsAndConditionsAdapterPrivacyPolicy: JsonAdapter<Links.PrivacyPolicy?> = moshi.adapter(
        Links.PrivacyPolicy::class.java,
                emptySet(),
                "privacyPolicy"
        )

        /**
         * Holds the adapter for CookiePolicy and serves "cookiePolicy", index 20.
         */
        private val nullableTermsAndConditionsAdapterCookiePolicy: JsonAdapter<Links.CookiePolicy?> = moshi.adapter(
        Links.CookiePolicy::class.java,
                emptySet(),
                "cookiePolicy"
        )

        /**
         * Serves "bratebex:login", index 21.
         */
        private val nullableBratebexLoginAdapter: JsonAdapter<Links.BratebexLogin?> = moshi.adapter(
        Links.BratebexLogin::class.java,
                emptySet(),
                "bratebexLogin"
        )

        /**
         * Serves "bratebex:tokenLogin", index 22.
         */
        private val nullableBratebexTokenLoginAdapter: JsonAdapter<Links.BratebexTokenLogin?> = moshi.adapter(
        Links.BratebexTokenLogin::class.java,
                emptySet(),
                "bratebexTokenLogin"
        )

        /**
         * Serves "bratebex:tokenRefresh", index 23.
         */
        private val nullableBratebexTokenRefreshAdapter: JsonAdapter<Links.BratebexTokenRefresh?> = moshi.adapter(
        Links.BratebexTokenRefresh::class.java,
                emptySet(),
                "bratebexTokenRefresh"
        )

        /**
         * Serves "bratebex:setParentalControl", index 24.
         */
        private val nullableBratebexSetParentalControlAdapter: JsonAdapter<Links.BratebexSetParentalControl?> = moshi.adapter(
        Links.BratebexSetParentalControl::class.java,
                emptySet(),
                "bratebexSetParentalControl"
        )

        /**
         * Serves "bratebex:userPwdUpdate", index 25.
         */
        private val nullableBratebexUserPwdUpdateAdapter: JsonAdapter<Links.BratebexUserPwdUpdate?> = moshi.adapter(
        Links.BratebexUserPwdUpdate::class.java,
                emptySet(),
                "bratebexUserPwdUpdate"
        )

        /**
         * Serves "bratebex:userPwdLoginRequest", index 26.
         */
        private val nullableBratebexUserPwdLoginRequestAdapter: JsonAdapter<Links.BratebexUserPwdLoginRequest?> = moshi.adapter(
        Links.BratebexUserPwdLoginRequest::class.java,
                emptySet(),
                "bratebexUserPwdLoginRequest"
        )

        /**
         * Serves "bratebex:passwordToken", index 27.
         */
        private val nullableBratebexPasswordTokenAdapter: JsonAdapter<Links.BratebexPasswordToken?> = moshi.adapter(
        Links.BratebexPasswordToken::class.java,
                emptySet(),
                "bratebexPasswordToken"
        )

        /**
         * Serves "bratebex:resetPassword", index 28.
         */
        private val nullableBratebexResetPasswordAdapter: JsonAdapter<Links.BratebexResetPassword?> = moshi.adapter(
        Links.BratebexResetPassword::class.java,
                emptySet(),
                "bratebexResetPassword"
        )

        /**
         * Serves "bratebex:retrieveUserEmail", index 29.
         */
        private val nullableBratebexRetrieveUserEmailAdapter: JsonAdapter<Links.BratebexRetrieveUserEmail?> = moshi.adapter(
        Links.BratebexRetrieveUserEmail::class.java,
                emptySet(),
                "bratebexRetrieveUserEmail"
        )

        /**
         * Serves "bratebex:universalLinkResolver", index 30.
         */
        private val nullableBratebexUniversalLinkResolverAdapter: JsonAdapter<Links.BratebexUniversalLinkResolver?> = moshi.adapter(
        Links.BratebexUniversalLinkResolver::class.java,
                emptySet(),
                "bratebexUniversalLinkResolver"
        )

        /**
         * Serves "bratebex:userExperiments", index 31.
         */
        private val nullableBratebexUserExperimentsAdapter: JsonAdapter<Links.BratebexUserExperiments?> = moshi.adapter(
        Links.BratebexUserExperiments::class.java,
                emptySet(),
                "bratebexUserExperiments"
        )

        /**
         * Serves "bratebex:tracking", index 32.
         */
        private val nullableBratebexTrackingAdapter: JsonAdapter<Links.BratebexTracking?> = moshi.adapter(
        Links.BratebexTracking::class.java,
                emptySet(),
                "bratebexTracking"
        )

        /**
         * Serves "bratebex:multiPartial", index 33, the last entry in options.
         */
        private val nullableBratebexMultiPartialAdapter: JsonAdapter<Links.BratebexMultiPartial?> = moshi.adapter(
        Links.BratebexMultiPartial::class.java,
                emptySet(),
                "bratebexMultiPartial"
        )

    /**
     * Gives a fixed label naming Links, shown when the adapter itself is printed, for example in
     * logs or while debugging.
     */
    override fun toString(): String {
        return "GeneratedJsonAdapter(" + "Links" + ")"
    }

    /**
     * Reads one JSON object into a new Links. Each call starts from its own locals, so the adapter
     * keeps no per-read state and one instance can serve repeated reads.
     */
    override fun fromJson(reader: JsonReader): Links? {
        // Assigned once, only after the whole object has been consumed; a read that throws partway
        // never reaches the assignment.
        var value: Links

                // One local per Links field. If a key appears twice, the later value overwrites
                // the earlier, so {"self":A,"self":B} ends with self built from B.
                var curies: List<Links.Cury>? = null
                var self: Links.Self? = null
                var bratebexRoot: Links.BratebexRoot? = null
                var bratebexEditorial: Links.BratebexEditorial? = null
                var bratebexSearch: Links.BratebexSearch? = null
                var bratebexAutocomplete: Links.BratebexAutocomplete? = null
                var bratebexByGuid: Links.BratebexByGuid? = null
                var bratebexSearchSuggestions: Links.BratebexSearchSuggestions? = null
                var bratebexValidateSession: Links.BratebexValidateSession? = null
                var bratebexTranslations: Links.BratebexTranslations? = null
                var bratebexEvbevia: Links.BratebexEvbevia? = null
                var bratebexSections: List<Links.BratebexSection>? = null
                var bratebexGeolocation: Links.BratebexGeolocation? = null
                var bratebexRetrieveUserInformation: Links.BratebexRetrieveUserInformation? = null
                var bratebexLocalizationLanguages: Links.BratebexLocalizationLanguages? = null
                var bratebexLocalizationCountry: Links.BratebexLocalizationCountry? = null
                var bratebexUserJourneyGetJourney: Links.BratebexUserJourneyGetJourney? = null
                var bratebexDays: List<Links.BratebexDay>? = null
                var termsAndConditions: Links.TermsAndConditions? = null
                var privacyPolicy: Links.PrivacyPolicy? = null
                var cookiePolicy: Links.CookiePolicy? = null
                var bratebexLogin: Links.BratebexLogin? = null
                var bratebexTokenLogin: Links.BratebexTokenLogin? = null
                var bratebexTokenRefresh: Links.BratebexTokenRefresh? = null
                var bratebexSetParentalControl: Links.BratebexSetParentalControl? = null
                var bratebexUserPwdUpdate: Links.BratebexUserPwdUpdate? = null
                var bratebexUserPwdLoginRequest: Links.BratebexUserPwdLoginRequest? = null
                var bratebexPasswordToken: Links.BratebexPasswordToken? = null
                var bratebexResetPassword: Links.BratebexResetPassword? = null
                var bratebexRetrieveUserEmail: Links.BratebexRetrieveUserEmail? = null
                var bratebexUniversalLinkResolver: Links.BratebexUniversalLinkResolver? = null
                var bratebexUserExperiments: Links.BratebexUserExperiments? = null
                var bratebexTracking: Links.BratebexTracking? = null
                var bratebexMultiPartial: Links.BratebexMultiPartial? = null
                // Throws if the next token is not an object start, so a JSON null or an array in
                // place of the object fails here instead of yielding a null Links.
                reader.beginObject()
                // Loops once per key in the object; for {} it ends at once and every local keeps
                // its starting value.
                while (reader.hasNext()) {
            // selectName returns the key's position in options and consumes the name, or returns
            // -1 without consuming it. For example, "bratebex:tracking" gives 32, so its value
            // goes to the tracking adapter.
            when (reader.selectName(options)) {
                    // Each branch hands the reader, positioned at the value, to one adapter, which
                    // must consume exactly that value so the next hasNext sees the following key.
                    0 -> curies = nullableListOfNullableCuryAdapter.fromJson(reader)
                    1 -> self = nullableSelfAdapter.fromJson(reader)
                    2 -> bratebexRoot = nullableBratebexRootAdapter.fromJson(reader)
                    3 -> bratebexEditorial = nullableBratebexEditorialAdapter.fromJson(reader)
                    4 -> bratebexSearch = nullableBratebexSearchAdapter.fromJson(reader)
                    5 -> bratebexAutocomplete = nullableBratebexAutocompleteAdapter.fromJson(reader)
                    6 -> bratebexByGuid = nullableBratebexByGuidAdapter.fromJson(reader)
                    7 -> bratebexSearchSuggestions = nullableBratebexSearchSuggestionsAdapter.fromJson(reader)
                    8 -> bratebexValidateSession = nullableBratebexValidateSessionAdapter.fromJson(reader)
                    9 -> bratebexTranslations = nullableBratebexTranslationsAdapter.fromJson(reader)
                    10 -> bratebexEvbevia = nullableBratebexEvbeviaAdapter.fromJson(reader)
                    // The sections value goes through the list adapter, which reads the whole
                    // array, elements included, in one call.
                    11 -> bratebexSections = nullableListOfNullableBratebexSectionAdapter.fromJson(reader)
                    12 -> bratebexGeolocation = nullableBratebexGeolocationAdapter.fromJson(reader)
                    13 -> bratebexRetrieveUserInformation = nullableBratebexRetrieveUserInformationAdapter.fromJson(reader)
                    14 -> bratebexLocalizationLanguages = nullableBratebexLocalizationLanguagesAdapter.fromJson(reader)
                    15 -> bratebexLocalizationCountry = nullableBratebexLocalizationCountryAdapter.fromJson(reader)
                    16 -> bratebexUserJourneyGetJourney = nullableBratebexUserJourneyGetJourneyAdapter.fromJson(reader)
                    // Days are read the same way as sections: one call consumes the full array.
                    17 -> bratebexDays = nullableListOfNullableBratebexDayAdapter.fromJson(reader)
                    18 -> termsAndConditions = nullableTermsAndConditionsAdapter.fromJson(reader)
                    // The value under "privacyPolicy" goes through the adapter field declared for
                    // PrivacyPolicy, whatever its name suggests.
                    19 -> privacyPolicy = nullableTermsAndConditionsAdapterPrivacyPolicy.fromJson(reader)
                    20 -> cookiePolicy = nullableTermsAndConditionsAdapterCookiePolicy.fromJson(reader)
                    21 -> bratebexLogin = nullableBratebexLoginAdapter.fromJson(reader)
                    22 -> bratebexTokenLogin = nullableBratebexTokenLoginAdapter.fromJson(reader)
                    23 -> bratebexTokenRefresh = nullableBratebexTokenRefreshAdapter.fromJson(reader)
                    24 -> bratebexSetParentalControl = nullableBratebexSetParentalControlAdapter.fromJson(reader)
                    25 -> bratebexUserPwdUpdate = nullableBratebexUserPwdUpdateAdapter.fromJson(reader)
                    26 -> bratebexUserPwdLoginRequest = nullableBratebexUserPwdLoginRequestAdapter.fromJson(reader)
                    27 -> bratebexPasswordToken = nullableBratebexPasswordTokenAdapter.fromJson(reader)
                    28 -> bratebexResetPassword = nullableBratebexResetPasswordAdapter.fromJson(reader)
                    29 -> bratebexRetrieveUserEmail = nullableBratebexRetrieveUserEmailAdapter.fromJson(reader)
                    30 -> bratebexUniversalLinkResolver = nullableBratebexUniversalLinkResolverAdapter.fromJson(reader)
                    31 -> bratebexUserExperiments = nullableBratebexUserExperimentsAdapter.fromJson(reader)
                    32 -> bratebexTracking = nullableBratebexTrackingAdapter.fromJson(reader)
                    // Index 33 is the last entry in options, so any key not listed there falls
                    // through to the -1 branch.
                    33 -> bratebexMultiPartial = nullableBratebexMultiPartialAdapter.fromJson(reader)
                    // Unknown name, skip it.
                    -1 -> {
                // Needed because an unmatched name is left in the reader. Skipping both the name
                // and the value passes over an unknown key whole, nested content included, e.g.
                // {"x":{"y":[1]}}. If the reader was set to fail on unknown names, these calls
                // throw instead.
                reader.skipName()
                reader.skipValue()
                }
            }
            }
                // Consumes the closing brace so that an enclosing adapter resumes after this
                // object; without it the caller's next read would see the brace.
                reader.endObject()
                // Arguments go by position, so this list must follow the order of the Links
                // constructor's parameters; here it lists the fields in the same order as options.
                value = Links(
                        curies,
                        self,
                        bratebexRoot,
                        bratebexEditorial,
                        bratebexSearch,
                        bratebexAutocomplete,
                        bratebexByGuid,
                        bratebexSearchSuggestions,
                        bratebexValidateSession,
                        bratebexTranslations,
                        bratebexEvbevia,
                        bratebexSections,
                        bratebexGeolocation,
                        bratebexRetrieveUserInformation,
                        bratebexLocalizationLanguages,
                        bratebexLocalizationCountry,
                        bratebexUserJourneyGetJourney,
                        bratebexDays,
                        termsAndConditions,
                        privacyPolicy,
                        cookiePolicy,
                        bratebexLogin,
                        bratebexTokenLogin,
                        bratebexTokenRefresh,
                        bratebexSetParentalControl,
                        bratebexUserPwdUpdate,
                        bratebexUserPwdLoginRequest,
                        bratebexPasswordToken,
                        bratebexResetPassword,
                        bratebexRetrieveUserEmail,
                        bratebexUniversalLinkResolver,
                        bratebexUserExperiments,
                        bratebexTracking,
                        bratebexMultiPartial
                )

        // Not null at this point even though the return type allows it; a read either returns a
        // built Links or throws.
        return value
     }

    /**
     * Writes every field under its JSON key in the fixed order below, whatever order the keys had
     * when they were read.
     */
    override fun toJson(writer: JsonWriter, value_: Links?) {
        // A null Links is rejected before anything is written, so the writer is left untouched.
        if (value_ == null) {
            // The message points callers at nullSafe(), the Moshi wrapper that writes a JSON null
            // for a null value before this method is reached.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Opens the object. Every name below must be followed by exactly one value write before
        // the next name, and each adapter call supplies it.
        writer.beginObject()
            // First of 34 name and value pairs. The names match the options strings exactly, so
            // output written here can be read back by fromJson.
            writer.name("curies")
            nullableListOfNullableCuryAdapter.toJson(writer, value_.curies)
            writer.name("self")
            nullableSelfAdapter.toJson(writer, value_.self)
            // Keys with the bratebex: prefix are written as they stand, colon included, as JSON
            // string keys.
            writer.name("bratebex:root")
            nullableBratebexRootAdapter.toJson(writer, value_.bratebexRoot)
            writer.name("bratebex:editorial")
            nullableBratebexEditorialAdapter.toJson(writer, value_.bratebexEditorial)
            writer.name("bratebex:search")
            nullableBratebexSearchAdapter.toJson(writer, value_.bratebexSearch)
            writer.name("bratebex:autocomplete")
            nullableBratebexAutocompleteAdapter.toJson(writer, value_.bratebexAutocomplete)
            writer.name("bratebex:byGuid")
            nullableBratebexByGuidAdapter.toJson(writer, value_.bratebexByGuid)
            writer.name("bratebex:searchSuggestions")
            nullableBratebexSearchSuggestionsAdapter.toJson(writer, value_.bratebexSearchSuggestions)
            writer.name("bratebex:validateSession")
            nullableBratebexValidateSessionAdapter.toJson(writer, value_.bratebexValidateSession)
            writer.name("bratebex:translations")
            nullableBratebexTranslationsAdapter.toJson(writer, value_.bratebexTranslations)
            writer.name("bratebex:evbevia")
            nullableBratebexEvbeviaAdapter.toJson(writer, value_.bratebexEvbevia)
            writer.name("bratebex:sections")
            // The sections list is written as one value through the list adapter, the array and
            // its elements together.
            nullableListOfNullableBratebexSectionAdapter.toJson(writer, value_.bratebexSections)
            writer.name("bratebex:geolocation")
            nullableBratebexGeolocationAdapter.toJson(writer, value_.bratebexGeolocation)
            writer.name("bratebex:retrieveUserInformation")
            nullableBratebexRetrieveUserInformationAdapter.toJson(writer, value_.bratebexRetrieveUserInformation)
            writer.name("bratebex:localizationLanguages")
            nullableBratebexLocalizationLanguagesAdapter.toJson(writer, value_.bratebexLocalizationLanguages)
            writer.name("bratebex:localizationCountry")
            nullableBratebexLocalizationCountryAdapter.toJson(writer, value_.bratebexLocalizationCountry)
            writer.name("bratebex:userJourneyGetJourney")
            nullableBratebexUserJourneyGetJourneyAdapter.toJson(writer, value_.bratebexUserJourneyGetJourney)
            writer.name("bratebex:days")
            // Days, like sections, are written as one array value under "bratebex:days".
            nullableListOfNullableBratebexDayAdapter.toJson(writer, value_.bratebexDays)
            writer.name("termsAndConditions")
            nullableTermsAndConditionsAdapter.toJson(writer, value_.termsAndConditions)
            writer.name("privacyPolicy")
            // Uses the adapter field declared for PrivacyPolicy, matching the reading branch for
            // index 19.
            nullableTermsAndConditionsAdapterPrivacyPolicy.toJson(writer, value_.privacyPolicy)
            writer.name("cookiePolicy")
            nullableTermsAndConditionsAdapterCookiePolicy.toJson(writer, value_.cookiePolicy)
            writer.name("bratebex:login")
            nullableBratebexLoginAdapter.toJson(writer, value_.bratebexLogin)
            writer.name("bratebex:tokenLogin")
            nullableBratebexTokenLoginAdapter.toJson(writer, value_.bratebexTokenLogin)
            writer.name("bratebex:tokenRefresh")
            nullableBratebexTokenRefreshAdapter.toJson(writer, value_.bratebexTokenRefresh)
            writer.name("bratebex:setParentalControl")
            nullableBratebexSetParentalControlAdapter.toJson(writer, value_.bratebexSetParentalControl)
            writer.name("bratebex:userPwdUpdate")
            nullableBratebexUserPwdUpdateAdapter.toJson(writer, value_.bratebexUserPwdUpdate)
            writer.name("bratebex:userPwdLoginRequest")
            nullableBratebexUserPwdLoginRequestAdapter.toJson(writer, value_.bratebexUserPwdLoginRequest)
            writer.name("bratebex:passwordToken")
            nullableBratebexPasswordTokenAdapter.toJson(writer, value_.bratebexPasswordToken)
            writer.name("bratebex:resetPassword")
            nullableBratebexResetPasswordAdapter.toJson(writer, value_.bratebexResetPassword)
            writer.name("bratebex:retrieveUserEmail")
            nullableBratebexRetrieveUserEmailAdapter.toJson(writer, value_.bratebexRetrieveUserEmail)
            writer.name("bratebex:universalLinkResolver")
            nullableBratebexUniversalLinkResolverAdapter.toJson(writer, value_.bratebexUniversalLinkResolver)
            writer.name("bratebex:userExperiments")
            nullableBratebexUserExperimentsAdapter.toJson(writer, value_.bratebexUserExperiments)
            writer.name("bratebex:tracking")
            nullableBratebexTrackingAdapter.toJson(writer, value_.bratebexTracking)
            writer.name("bratebex:multiPartial")
            nullableBratebexMultiPartialAdapter.toJson(writer, value_.bratebexMultiPartial)
        // Closes the object. Keys passed over by skipValue during a read are not kept, so reading
        // and writing again produces only these 34 keys.
        writer.endObject()
    }
    }
