/*
 * Maps a JSON links object into Kotlin values with Moshi. Each property is its own one-field
 * wrapper class, and every field is nullable, so an absent key or missing inner string decodes as
 * null.
 */
package com.bratebex.network.features.sport.events.models.newModels

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Links(
    @Json(name = "self") val self: Self?,
    @Json(name = "circuitLogoImage") val circuitLogoImage: CircuitLogoImage?,
    @Json(name = "circuitDetailedImage") val circuitDetailedImage: CircuitDetailedImage?,
    @Json(name = "circuitSimpleImage") val circuitSimpleImage: CircuitSimpleImage?,
    @Json(name = "circuitPhotoImage") val circuitPhotoImage: CircuitPhotoImage?,
    @Json(name = "races") val races: Races?,
    @Json(name = "raceById") val raceById: RaceById?,
    @Json(name = "countryImage") val countryImage: CountryImage?,
    @Json(name = "teamSymbolImage") val teamSymbolImage: TeamSymbolImage?,
    @Json(name = "driverHeadshotImage") val driverHeadshotImage: DriverHeadshotImage?,
) {
    /**
     * Self and Races read an "href" key, while the other eight wrappers read "template", so
     * callers use .template on those.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class Self(@Json(name = "href") val href: String?)

    @JsonClass(generateAdapter = true)
    @Keep
    data class CircuitLogoImage(@Json(name = "template") val template: String?)

    @JsonClass(generateAdapter = true)
    @Keep
    data class CircuitDetailedImage(@Json(name = "template") val template: String?)

    @JsonClass(generateAdapter = true)
    @Keep
    data class CircuitSimpleImage(@Json(name = "template") val template: String?)

    @JsonClass(generateAdapter = true)
    @Keep
    data class CircuitPhotoImage(@Json(name = "template") val template: String?)

    @JsonClass(generateAdapter = true)
    @Keep
    data class Races(@Json(name = "href") val href: String?)

    /**
     * Unlike Races beside it, this entry reads "template", not "href".
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class RaceById(@Json(name = "template") val template: String?)

    @JsonClass(generateAdapter = true)
    @Keep
    data class CountryImage(@Json(name = "template") val template: String?)

    @JsonClass(generateAdapter = true)
    @Keep
    data class TeamSymbolImage(@Json(name = "template") val template: String?)

    /**
     * The generated adapter reads only "template" and skips any other keys in the object.
     */
    @JsonClass(generateAdapter = true)
    @Keep
    data class DriverHeadshotImage(@Json(name = "template") val template: String?)
}
