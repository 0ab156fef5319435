/*
 * Converts between JSON objects and SportCalendarPageResponse.Links values by handing each of 34
 * keys to a Moshi adapter for that property's type, looked up once in the constructor. Reading
 * walks the object one key at a time, turns each key into an index through a fixed option table,
 * stores the decoded value in a local variable, and builds Links only after the closing brace has
 * been read. Writing emits the same keys in the same order, each followed by its property's value.
 * The option table, the when branches in fromJson and the string literals in toJson are matched
 * only by position and spelling, so all three must be changed together.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types
import com.bratebex.network.features.sport.events.dtos.SportCalendarPageResponse.Links

/**
 * Reads and writes Links as a JSON object with 34 fixed keys. Every property is nullable, so a
 * missing key, an explicit JSON null and an unknown key all still produce a Links. Keys with the
 * "bratebex:" prefix map to camel-case properties, for example "bratebex:byGuid" to bratebexByGuid.
 */
class SportCalendarPageResponse_LinksJsonAdapter(moshi: Moshi): JsonAdapter<Links>() {

    /**
     * The position of each name here is the index that selectName returns and that the when in
     * fromJson matches, so "curies" is 0 and "bratebex:multiPartial" is 33. Inserting, removing or
     * reordering a name shifts every later index. The branches in fromJson must change with it, or
     * values land in the wrong property. Matching is exact and case-sensitive, so a key such as
     * "Bratebex:root" is treated as unknown.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("curies",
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
            "bratebex:multiPartial")

    /**
     * Built from a parameterized List<Cury> type so that Moshi resolves an element adapter and
     * reads a JSON array into a list. The Kotlin nullable markers on the declared type do not
     * exist at runtime, because newParameterizedType receives only the List and Cury classes. All
     * adapters are looked up eagerly when this class is constructed, so a nested type with no
     * adapter makes the constructor throw, not a later read.
     */
    private val nullableListOfNullableCuryAdapter: JsonAdapter<List<Links.Cury?>?> =
            moshi.adapter<List<Links.Cury?>?>(Types.newParameterizedType(List::class.java, Links
                    .Cury::class.java), emptySet(), "curies")

    /**
     * Self is a single object rather than an array, so a plain class lookup is enough. Each
     * adapter field is created once per instance of this class and reused by every fromJson and
     * toJson call.
     */
    private val nullableSelfAdapter: JsonAdapter<Links.Self?> = moshi.adapter(Links.Self::class
            .java, emptySet(), "self")

    /**
     * From here on the third argument is the camel-case property name, while options holds the
     * "bratebex:" key. When adding a field, each name goes in its own place and the two must not be
     * swapped.
     */
    private val nullableBratebexRootAdapter: JsonAdapter<Links.BratebexRoot?> = moshi.adapter(
        Links.BratebexRoot::class.java, emptySet(), "bratebexRoot")

    private val nullableBratebexEditorialAdapter: JsonAdapter<Links.BratebexEditorial?> =
            moshi.adapter(
        Links.BratebexEditorial::class.java, emptySet(), "bratebexEditorial")

    private val nullableBratebexSearchAdapter: JsonAdapter<Links.BratebexSearch?> = moshi.adapter(
        Links.BratebexSearch::class.java, emptySet(), "bratebexSearch")

    private val nullableBratebexAutocompleteAdapter: JsonAdapter<Links.BratebexAutocomplete?> =
            moshi.adapter(
        Links.BratebexAutocomplete::class.java, emptySet(), "bratebexAutocomplete")

    private val nullableBratebexByGuidAdapter: JsonAdapter<Links.BratebexByGuid?> = moshi.adapter(
        Links.BratebexByGuid::class.java, emptySet(), "bratebexByGuid")

    private val nullableBratebexSearchSuggestionsAdapter:
            JsonAdapter<Links.BratebexSearchSuggestions?> = moshi.adapter(
        Links.BratebexSearchSuggestions::class.java, emptySet(), "bratebexSearchSuggestions")

    private val nullableBratebexValidateSessionAdapter:
            JsonAdapter<Links.BratebexValidateSession?> = moshi.adapter(
        Links.BratebexValidateSession::class.java, emptySet(), "bratebexValidateSession")

    private val nullableBratebexTranslationsAdapter: JsonAdapter<Links.BratebexTranslations?> =
            moshi.adapter(
        Links.BratebexTranslations::class.java, emptySet(), "bratebexTranslations")

    private val nullableBratebexEvbeviaAdapter: JsonAdapter<Links.BratebexEvbevia?> =
            moshi.adapter(
        Links.BratebexEvbevia::class.java, emptySet(), "bratebexEvbevia")

    /**
     * The second of three list adapters, alongside curies and bratebexDays. An array under
     * "bratebex:sections" becomes a list with one element per array entry, in array order.
     */
    private val nullableListOfNullableBratebexSectionAdapter:
            JsonAdapter<List<Links.BratebexSection?>?> =
            moshi.adapter<List<Links.BratebexSection?>?>(
        Types.newParameterizedType(List::class.java,
        Links.BratebexSection::class.java), emptySet(), "bratebexSections")

    private val nullableBratebexGeolocationAdapter:
            JsonAdapter<Links.BratebexGeolocation?> = moshi.adapter(
        Links.BratebexGeolocation::class.java, emptySet(), "bratebexGeolocation")

    private val nullableBratebexRetrieveUserInformationAdapter:
            JsonAdapter<Links.BratebexRetrieveUserInformation?> = moshi.adapter(
        Links.BratebexRetrieveUserInformation::class.java, emptySet(),
        "bratebexRetrieveUserInformation")

    private val nullableBratebexLocalizationLanguagesAdapter:
            JsonAdapter<Links.BratebexLocalizationLanguages?> = moshi.adapter(
        Links.BratebexLocalizationLanguages::class.java, emptySet(),
        "bratebexLocalizationLanguages")

    private val nullableBratebexLocalizationCountryAdapter:
            JsonAdapter<Links.BratebexLocalizationCountry?> = moshi.adapter(
        Links.BratebexLocalizationCountry::class.java, emptySet(), "bratebexLocalizationCountry")

    private val nullableBratebexUserJourneyGetJourneyAdapter:
            JsonAdapter<Links.BratebexUserJourneyGetJourney?> =
            moshi.adapter(
        Links.BratebexUserJourneyGetJourney::class.java, emptySet(),
        "bratebexUserJourneyGetJourney")

    /**
     * The third list adapter. Because it expects an array, a JSON object sent under
     * "bratebex:days" makes this adapter fail rather than be skipped as an unknown value.
     */
    private val nullableListOfNullableBratebexDayAdapter:
            JsonAdapter<List<Links.BratebexDay?>?> =
            moshi.adapter<List<Links.BratebexDay?>?>(
        Types.newParameterizedType(List::class.java,
        Links.BratebexDay::class.java), emptySet(), "bratebexDays")

    /**
     * This key and the two after it have no prefix, so the JSON key and the property name are the
     * same string, as they are for curies and self.
     */
    private val nullableTermsAndConditionsAdapter:
            JsonAdapter<Links.TermsAndConditions?> = moshi.adapter(
        Links.TermsAndConditions::class.java, emptySet(), "termsAndConditions")

    private val nullablePrivacyPolicyAdapter: JsonAdapter<Links.PrivacyPolicy?> = moshi.adapter(
        Links.PrivacyPolicy::class.java, emptySet(), "privacyPolicy")

    private val nullableCookiePolicyAdapter: JsonAdapter<Links.CookiePolicy?> = moshi.adapter(
        Links.CookiePolicy::class.java, emptySet(), "cookiePolicy")

    private val nullableBratebexLoginAdapter: JsonAdapter<Links.BratebexLogin?> = moshi.adapter(
        Links.BratebexLogin::class.java, emptySet(), "bratebexLogin")

    private val nullableBratebexTokenLoginAdapter: JsonAdapter<Links.BratebexTokenLogin?> =
            moshi.adapter(
        Links.BratebexTokenLogin::class.java, emptySet(), "bratebexTokenLogin")

    private val nullableBratebexTokenRefreshAdapter: JsonAdapter<Links.BratebexTokenRefresh?> =
            moshi.adapter(
        Links.BratebexTokenRefresh::class.java, emptySet(), "bratebexTokenRefresh")

    private val nullableBratebexSetParentalControlAdapter:
            JsonAdapter<Links.BratebexSetParentalControl?> = moshi.adapter(
        Links.BratebexSetParentalControl::class.java, emptySet(), "bratebexSetParentalControl")

    private val nullableBratebexUserPwdUpdateAdapter: JsonAdapter<Links.BratebexUserPwdUpdate?> =
            moshi.adapter(
        Links.BratebexUserPwdUpdate::class.java, emptySet(), "bratebexUserPwdUpdate")

    private val nullableBratebexUserPwdLoginRequestAdapter:
            JsonAdapter<Links.BratebexUserPwdLoginRequest?> = moshi.adapter(
        Links.BratebexUserPwdLoginRequest::class.java, emptySet(), "bratebexUserPwdLoginRequest")

    private val nullableBratebexPasswordTokenAdapter:
            JsonAdapter<Links.BratebexPasswordToken?> = moshi.adapter(
        Links.BratebexPasswordToken::class.java, emptySet(), "bratebexPasswordToken")

    private val nullableBratebexResetPasswordAdapter:
            JsonAdapter<Links.BratebexResetPassword?> = moshi.adapter(
        Links.BratebexResetPassword::class.java, emptySet(), "bratebexResetPassword")

    private val nullableBratebexRetrieveUserEmailAdapter:
            JsonAdapter<Links.BratebexRetrieveUserEmail?> =
            moshi.adapter(
        Links.BratebexRetrieveUserEmail::class.java, emptySet(), "bratebexRetrieveUserEmail")

    private val nullableBratebexUniversalLinkResolverAdapter:
            JsonAdapter<Links.BratebexUniversalLinkResolver?> = moshi.adapter(
        Links.BratebexUniversalLinkResolver::class.java, emptySet(),
        "bratebexUniversalLinkResolver")

    private val nullableBratebexUserExperimentsAdapter:
            JsonAdapter<Links.BratebexUserExperiments?> = moshi.adapter(
        Links.BratebexUserExperiments::class.java, emptySet(), "bratebexUserExperiments")

    private val nullableBratebexTrackingAdapter: JsonAdapter<Links.BratebexTracking?> = moshi.adapter(
        Links.BratebexTracking::class.java, emptySet(), "bratebexTracking")

    /**
     * The last of 34 adapter fields, which match the 34 options one for one. This one serves index
     * 33.
     */
    private val nullableBratebexMultiPartialAdapter:
            JsonAdapter<Links.BratebexMultiPartial?> = moshi.adapter(
        Links.BratebexMultiPartial::class.java, emptySet(), "bratebexMultiPartial")

    /**
     * Expects the reader to be at the start of a JSON object. beginObject throws if the next token
     * is anything else, for example an array or a bare null, so a null Links needs a nullSafe
     * wrapper. A failure in any nested adapter propagates out of this method and no Links is
     * returned.
     */
    override fun fromJson(reader: JsonReader): Links {
        // Each local changes only when its key is read. If a key appears twice, the later
        // assignment wins. For example, {"self": A, "self": B} ends with self holding the value
        // decoded from B.
        var curies: List<Links.Cury?>? = null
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
        var bratebexSections: List<Links.BratebexSection?>? = null
        var bratebexGeolocation: Links.BratebexGeolocation? = null
        var bratebexRetrieveUserInformation: Links.BratebexRetrieveUserInformation? = null
        var bratebexLocalizationLanguages: Links.BratebexLocalizationLanguages? = null
        var bratebexLocalizationCountry: Links.BratebexLocalizationCountry? = null
        var bratebexUserJourneyGetJourney: Links.BratebexUserJourneyGetJourney? = null
        var bratebexDays: List<Links.BratebexDay?>? = null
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

        // Consumes the opening brace. hasNext then returns false at the matching closing brace, so
        // each pass of the loop handles exactly one name-value pair.
        reader.beginObject()
        // Every branch must consume the value as well as the name. A value left unread would be
        // taken as the next name and break the parse.
        while (reader.hasNext()) {
            // On a match, selectName consumes the name and returns its index. Otherwise it returns
            // -1 and leaves the name unread, which is why the -1 branch must skip the name before
            // the value.
            when (reader.selectName(this.options)) {
                // The key "curies" gives index 0, so its array goes through the list adapter. The
                // key "bratebex:root" gives index 2 and fills bratebexRoot.
                0 -> curies = this.nullableListOfNullableCuryAdapter.fromJson(reader)
                1 -> self = this.nullableSelfAdapter.fromJson(reader)
                2 -> bratebexRoot = this.nullableBratebexRootAdapter.fromJson(reader)
                3 -> bratebexEditorial = this.nullableBratebexEditorialAdapter.fromJson(reader)
                4 -> bratebexSearch = this.nullableBratebexSearchAdapter.fromJson(reader)
                5 -> bratebexAutocomplete = this.nullableBratebexAutocompleteAdapter.fromJson(reader)
                6 -> bratebexByGuid = this.nullableBratebexByGuidAdapter.fromJson(reader)
                7 -> bratebexSearchSuggestions = this.nullableBratebexSearchSuggestionsAdapter.fromJson(reader)
                8 -> bratebexValidateSession = this.nullableBratebexValidateSessionAdapter.fromJson(reader)
                9 -> bratebexTranslations = this.nullableBratebexTranslationsAdapter.fromJson(reader)
                10 -> bratebexEvbevia = this.nullableBratebexEvbeviaAdapter.fromJson(reader)
                // The list-valued keys sit at indexes 0, 11 and 17. All other indexes decode a
                // single object.
                11 -> bratebexSections = this.nullableListOfNullableBratebexSectionAdapter.fromJson(reader)
                12 -> bratebexGeolocation = this.nullableBratebexGeolocationAdapter.fromJson(reader)
                13 -> bratebexRetrieveUserInformation = this.nullableBratebexRetrieveUserInformationAdapter.fromJson(reader)
                14 -> bratebexLocalizationLanguages = this.nullableBratebexLocalizationLanguagesAdapter.fromJson(reader)
                15 -> bratebexLocalizationCountry = this.nullableBratebexLocalizationCountryAdapter.fromJson(reader)
                16 -> bratebexUserJourneyGetJourney = this.nullableBratebexUserJourneyGetJourneyAdapter.fromJson(reader)
                17 -> bratebexDays = this.nullableListOfNullableBratebexDayAdapter.fromJson(reader)
                // Indexes 18 to 20 are the unprefixed keys "termsAndConditions", "privacyPolicy"
                // and "cookiePolicy", placed between "bratebex:days" and "bratebex:login".
                18 -> termsAndConditions = this.nullableTermsAndConditionsAdapter.fromJson(reader)
                19 -> privacyPolicy = this.nullablePrivacyPolicyAdapter.fromJson(reader)
                20 -> cookiePolicy = this.nullableCookiePolicyAdapter.fromJson(reader)
                21 -> bratebexLogin = this.nullableBratebexLoginAdapter.fromJson(reader)
                22 -> bratebexTokenLogin = this.nullableBratebexTokenLoginAdapter.fromJson(reader)
                23 -> bratebexTokenRefresh = this.nullableBratebexTokenRefreshAdapter.fromJson(reader)
                24 -> bratebexSetParentalControl = this.nullableBratebexSetParentalControlAdapter.fromJson(reader)
                25 -> bratebexUserPwdUpdate = this.nullableBratebexUserPwdUpdateAdapter.fromJson(reader)
                26 -> bratebexUserPwdLoginRequest = this.nullableBratebexUserPwdLoginRequestAdapter.fromJson(reader)
                27 -> bratebexPasswordToken = this.nullableBratebexPasswordTokenAdapter.fromJson(reader)
                28 -> bratebexResetPassword = this.nullableBratebexResetPasswordAdapter.fromJson(reader)
                29 -> bratebexRetrieveUserEmail = this.nullableBratebexRetrieveUserEmailAdapter.fromJson(reader)
                30 -> bratebexUniversalLinkResolver = this.nullableBratebexUniversalLinkResolverAdapter.fromJson(reader)
                31 -> bratebexUserExperiments = this.nullableBratebexUserExperimentsAdapter.fromJson(reader)
                32 -> bratebexTracking = this.nullableBratebexTrackingAdapter.fromJson(reader)
                // The when has no else branch and no gaps from 0 to 33, so every result selectName
                // can return is handled. An option added without a branch would leave its value
                // unconsumed.
                33 -> bratebexMultiPartial = this.nullableBratebexMultiPartialAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue discards the whole value, including nested objects and arrays, so
                    // an unknown key of any shape is passed over. If the reader was set to fail on
                    // unknown input, skipValue throws instead.
                    reader.skipValue()
                }
            }

        }
        // Consumes the closing brace, leaving the reader just past this object so that an
        // enclosing adapter can go on with the next token.
        reader.endObject()
        // Construction waits until the whole object has been read, so key order in the input does
        // not matter. For example, "self" arriving after "bratebex:days" still lands in self.
        return Links(
                curies = curies,
                self = self,
                bratebexRoot = bratebexRoot,
                bratebexEditorial = bratebexEditorial,
                bratebexSearch = bratebexSearch,
                bratebexAutocomplete = bratebexAutocomplete,
                bratebexByGuid = bratebexByGuid,
                bratebexSearchSuggestions = bratebexSearchSuggestions,
                bratebexValidateSession = bratebexValidateSession,
                bratebexTranslations = bratebexTranslations,
                bratebexEvbevia = bratebexEvbevia,
                bratebexSections = bratebexSections,
                bratebexGeolocation = bratebexGeolocation,
                bratebexRetrieveUserInformation = bratebexRetrieveUserInformation,
                bratebexLocalizationLanguages = bratebexLocalizationLanguages,
                bratebexLocalizationCountry = bratebexLocalizationCountry,
                bratebexUserJourneyGetJourney = bratebexUserJourneyGetJourney,
                bratebexDays = bratebexDays,
                termsAndConditions = termsAndConditions,
                privacyPolicy = privacyPolicy,
                cookiePolicy = cookiePolicy,
                bratebexLogin = bratebexLogin,
                bratebexTokenLogin = bratebexTokenLogin,
                bratebexTokenRefresh = bratebexTokenRefresh,
                bratebexSetParentalControl = bratebexSetParentalControl,
                bratebexUserPwdUpdate = bratebexUserPwdUpdate,
                bratebexUserPwdLoginRequest = bratebexUserPwdLoginRequest,
                bratebexPasswordToken = bratebexPasswordToken,
                bratebexResetPassword = bratebexResetPassword,
                bratebexRetrieveUserEmail = bratebexRetrieveUserEmail,
                bratebexUniversalLinkResolver = bratebexUniversalLinkResolver,
                bratebexUserExperiments = bratebexUserExperiments,
                bratebexTracking = bratebexTracking,
                bratebexMultiPartial = bratebexMultiPartial
        )
    }

    /**
     * Writes one JSON object that names all 34 keys in option order, whichever of them were
     * present when the value was read. A Links read from an object with three keys is therefore
     * written with 34 names. The nested adapter decides what a null property writes. When that is
     * a JSON null and the writer does not serialize nulls, Moshi drops the pending name as well.
     */
    override fun toJson(writer: JsonWriter,
                        value_: Links?) {
        // A null Links is rejected rather than written as JSON null. A nullSafe wrapper writes the
        // null itself and never passes null to this method.
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write " +
                    "nullable values.")
        }
        // The names below are string literals repeated from options, not read from it. Renaming a
        // key in only one place makes reading and writing use different keys.
        writer.beginObject()
        // Keys are written in the same order as options, starting with "curies" at index 0 and
        // ending with "bratebex:multiPartial" at index 33.
        writer.name("curies")
        this.nullableListOfNullableCuryAdapter.toJson(writer, value_.curies)
        writer.name("self")
        this.nullableSelfAdapter.toJson(writer, value_.self)
        writer.name("bratebex:root")
        this.nullableBratebexRootAdapter.toJson(writer, value_.bratebexRoot)
        writer.name("bratebex:editorial")
        this.nullableBratebexEditorialAdapter.toJson(writer, value_.bratebexEditorial)
        writer.name("bratebex:search")
        this.nullableBratebexSearchAdapter.toJson(writer, value_.bratebexSearch)
        writer.name("bratebex:autocomplete")
        this.nullableBratebexAutocompleteAdapter.toJson(writer, value_.bratebexAutocomplete)
        writer.name("bratebex:byGuid")
        this.nullableBratebexByGuidAdapter.toJson(writer, value_.bratebexByGuid)
        writer.name("bratebex:searchSuggestions")
        this.nullableBratebexSearchSuggestionsAdapter.toJson(writer, value_.bratebexSearchSuggestions)
        writer.name("bratebex:validateSession")
        this.nullableBratebexValidateSessionAdapter.toJson(writer, value_.bratebexValidateSession)
        writer.name("bratebex:translations")
        this.nullableBratebexTranslationsAdapter.toJson(writer, value_.bratebexTranslations)
        writer.name("bratebex:evbevia")
        this.nullableBratebexEvbeviaAdapter.toJson(writer, value_.bratebexEvbevia)
        writer.name("bratebex:sections")
        // This is one of the three properties written through a list adapter, which produces a
        // JSON array whose elements follow list order.
        this.nullableListOfNullableBratebexSectionAdapter.toJson(writer, value_.bratebexSections)
        writer.name("bratebex:geolocation")
        this.nullableBratebexGeolocationAdapter.toJson(writer, value_.bratebexGeolocation)
        writer.name("bratebex:retrieveUserInformation")
        this.nullableBratebexRetrieveUserInformationAdapter.toJson(writer,
                value_.bratebexRetrieveUserInformation)
        writer.name("bratebex:localizationLanguages")
        this.nullableBratebexLocalizationLanguagesAdapter.toJson(writer,
                value_.bratebexLocalizationLanguages)
        writer.name("bratebex:localizationCountry")
        this.nullableBratebexLocalizationCountryAdapter.toJson(writer,
                value_.bratebexLocalizationCountry)
        writer.name("bratebex:userJourneyGetJourney")
        this.nullableBratebexUserJourneyGetJourneyAdapter.toJson(writer,
                value_.bratebexUserJourneyGetJourney)
        writer.name("bratebex:days")
        this.nullableListOfNullableBratebexDayAdapter.toJson(writer, value_.bratebexDays)
        // Like "privacyPolicy" and "cookiePolicy" below, this key is written without the
        // "bratebex:" prefix, exactly as it is spelled in options.
        writer.name("termsAndConditions")
        this.nullableTermsAndConditionsAdapter.toJson(writer, value_.termsAndConditions)
        writer.name("privacyPolicy")
        this.nullablePrivacyPolicyAdapter.toJson(writer, value_.privacyPolicy)
        writer.name("cookiePolicy")
        this.nullableCookiePolicyAdapter.toJson(writer, value_.cookiePolicy)
        writer.name("bratebex:login")
        this.nullableBratebexLoginAdapter.toJson(writer, value_.bratebexLogin)
        writer.name("bratebex:tokenLogin")
        this.nullableBratebexTokenLoginAdapter.toJson(writer, value_.bratebexTokenLogin)
        writer.name("bratebex:tokenRefresh")
        this.nullableBratebexTokenRefreshAdapter.toJson(writer, value_.bratebexTokenRefresh)
        writer.name("bratebex:setParentalControl")
        this.nullableBratebexSetParentalControlAdapter.toJson(writer,
                value_.bratebexSetParentalControl)
        writer.name("bratebex:userPwdUpdate")
        this.nullableBratebexUserPwdUpdateAdapter.toJson(writer, value_.bratebexUserPwdUpdate)
        writer.name("bratebex:userPwdLoginRequest")
        this.nullableBratebexUserPwdLoginRequestAdapter.toJson(writer,
                value_.bratebexUserPwdLoginRequest)
        writer.name("bratebex:passwordToken")
        this.nullableBratebexPasswordTokenAdapter.toJson(writer, value_.bratebexPasswordToken)
        writer.name("bratebex:resetPassword")
        this.nullableBratebexResetPasswordAdapter.toJson(writer, value_.bratebexResetPassword)
        writer.name("bratebex:retrieveUserEmail")
        this.nullableBratebexRetrieveUserEmailAdapter.toJson(writer,
                value_.bratebexRetrieveUserEmail)
        writer.name("bratebex:universalLinkResolver")
        this.nullableBratebexUniversalLinkResolverAdapter.toJson(writer,
                value_.bratebexUniversalLinkResolver)
        writer.name("bratebex:userExperiments")
        this.nullableBratebexUserExperimentsAdapter.toJson(writer, value_.bratebexUserExperiments)
        writer.name("bratebex:tracking")
        this.nullableBratebexTrackingAdapter.toJson(writer, value_.bratebexTracking)
        writer.name("bratebex:multiPartial")
        this.nullableBratebexMultiPartialAdapter.toJson(writer, value_.bratebexMultiPartial)
        // Closes the object opened at the top. Every name written above has been followed by
        // exactly one value from its adapter, and the writer needs that before it accepts the
        // closing brace.
        writer.endObject()
    }

    /**
     * Returns "GeneratedJsonAdapter(SportCalendarPageResponse.Links)", which names the outer and
     * nested class for logs and error messages. The 42 passed to buildString is only an initial
     * capacity, and the builder grows to fit all 53 characters.
     */
    override fun toString(): String = buildString(42) {
        append("GeneratedJsonAdapter(").append("SportCalendarPageResponse.Links")
        append(')')
    }
}
