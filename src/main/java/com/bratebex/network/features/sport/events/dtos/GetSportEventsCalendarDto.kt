/*
 * Describes the JSON body of a sport events calendar response as nested Moshi data classes: a data
 * section holding a season and its races, and a links section of templates and hrefs. Moshi
 * adapters generated from generateAdapter = true map each @Json key onto a property. Every
 * property is nullable and defaults to null, so a missing key yields null rather than a decoding
 * failure. @Keep stops code shrinking from stripping these classes.
 */
package com.bratebex.network.features.sport.events.dtos

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The root of the response; either section may be null, so readers must check it before going
 * deeper.
 */
@Keep
@JsonClass(generateAdapter = true)
public data class GetSportEventsCalendarDto(
    @Json(name = "data") val data: Data? = null,
    @Json(name = "links") val links: Links? = null,
) {
    /**
     * Both the list and its elements are nullable: a JSON array like [null, {...}] decodes to a
     * two-element list whose first entry is null.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    public data class Data(
        @Json(name = "races") val races: List<Race?>? = null,
        @Json(name = "season") val season: String? = null,
    ) {
        /**
         * The start and end dates stay raw strings, and no date parsing happens in these classes.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        public data class Race(
            @Json(name = "endDate") val endDate: String? = null,
            @Json(name = "id") val id: String? = null,
            @Json(name = "name") val name: String? = null,
            @Json(name = "startDate") val startDate: String? = null,
            @Json(name = "venue") val venue: Venue? = null,
        ) {
            /**
             * When venue is null, the nested country is unreachable too.
             */
            @Keep
            @JsonClass(generateAdapter = true)
            public data class Venue(
                @Json(name = "country") val country: Country? = null,
                @Json(name = "id") val id: String? = null,
                @Json(name = "location") val location: String? = null,
                @Json(name = "name") val name: String? = null,
            ) {
                @Keep
                @JsonClass(generateAdapter = true)
                public data class Country(
                    @Json(name = "id") val id: String? = null,
                    @Json(name = "name") val name: String? = null,
                )
            }
        }
    }

    /**
     * Five entries carry a "template" field and two carry an "href" field, each read from its own
     * JSON key.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    public data class Links(
        @Json(name = "circuitDetailedImage") val circuitDetailedImage: CircuitDetailedImage? = null,
        @Json(name = "circuitLogoImage") val circuitLogoImage: CircuitLogoImage? = null,
        @Json(name = "circuitSimpleImage") val circuitSimpleImage: CircuitSimpleImage? = null,
        @Json(name = "countryImage") val countryImage: CountryImage? = null,
        @Json(name = "raceById") val raceById: RaceById? = null,
        @Json(name = "races") val races: Races? = null,
        @Json(name = "self") val self: Self? = null,
    ) {
        /**
         * Each single-field template class is a separate type, bound only to its own key in Links.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        public data class CircuitDetailedImage(
            @Json(name = "template") val template: String? = null,
        )

        @Keep
        @JsonClass(generateAdapter = true)
        public data class CircuitLogoImage(
            @Json(name = "template") val template: String? = null,
        )

        @Keep
        @JsonClass(generateAdapter = true)
        public data class CircuitSimpleImage(
            @Json(name = "template") val template: String? = null,
        )

        @Keep
        @JsonClass(generateAdapter = true)
        public data class CountryImage(
            @Json(name = "template") val template: String? = null,
        )

        @Keep
        @JsonClass(generateAdapter = true)
        public data class RaceById(
            @Json(name = "template") val template: String? = null,
        )

        /**
         * Reads "href" rather than "template", like Self below.
         */
        @Keep
        @JsonClass(generateAdapter = true)
        public data class Races(
            @Json(name = "href") val href: String? = null,
        )

        @Keep
        @JsonClass(generateAdapter = true)
        public data class Self(
            @Json(name = "href") val href: String? = null,
        )
    }
}
