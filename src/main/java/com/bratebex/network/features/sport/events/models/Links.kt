/*
 * Maps a JSON links object onto Kotlin values through Moshi-generated adapters, with one nested
 * class per link shape. Each nested class wraps a single nullable string, read from either an
 * "href" or a "template" key. Several Links properties reuse one nested type when their inner
 * shape matches. @Keep holds these classes through code shrinking.
 */
package com.bratebex.network.features.sport.events.models

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Only driverProfile is declared non-null, so the generated adapter rejects a payload where that
 * key is missing or null. Every other link may be absent and then reads as null. Properties such
 * as teamCarAngleImage or carGridBoxImage reuse TeamLogoImage or TeamSymbolImage because the outer
 * JSON key, not the Kotlin type, selects the field; the type only fixes the expected inner shape.
 */
@JsonClass(generateAdapter = true)
@Keep
data class Links(
    @Json(name = "self")
    val self: Self?,
    @Json(name = "standings")
    val standings: Standings?,
    @Json(name = "teamProfile")
    val teamProfile: TeamProfile?,
    @Json(name = "driverProfile")
    val driverProfile: DriverProfile,
    @Json(name = "circuitLogoImage")
    val circuitLogoImage: CircuitLogoImage?,
    @Json(name = "circuitDetailedImage")
    val circuitDetailedImage: CircuitDetailedImage?,
    @Json(name = "circuitSimpleImage")
    val circuitSimpleImage: CircuitSimpleImage?,
    @Json(name = "circuitPhotoImage")
    val circuitPhotoImage: CircuitPhotoImage?,
    @Json(name = "races")
    val races: Races?,
    @Json(name = "raceById")
    val raceById: RaceById?,
    @Json(name = "countryImage")
    val countryImage: CountryImage?,
    @Json(name = "teamLogoImage")
    val teamLogoImage: TeamLogoImage?,
    @Json(name = "teamCarAngleImage")
    val teamCarAngleImage: TeamLogoImage?,
    @Json(name = "teamSymbolImage")
    val teamSymbolImage: TeamSymbolImage?,
    @Json(name = "teamCarFrontImage")
    val teamCarFrontImage: TeamSymbolImage?,
    @Json(name = "teamCarGridImage")
    val teamCarGridImage: TeamSymbolImage?,
    @Json(name = "carGridBoxImage")
    val carGridBoxImage: TeamSymbolImage?,
    @Json(name = "driverHeadshotImage")
    val driverHeadshotImage: DriverHeadshotImage?,
    @Json(name = "driverHeadProfileImage")
    val driverHeadProfileImage: DriverHeadProfileImage?,
    @Json(name = "driverCarNumberImage")
    val driverCarNumberImage: DriverProfile?,
    @Json(name = "teamCarVideoLandscape")
    val teamCarVideoLandscape: DriverProfile?,
    @Json(name = "teamCarVideoPortrait")
    val teamCarVideoPortrait: DriverProfile?
) {
    // Self, Standings and Races read an "href" key. An object that carries "template" instead
    // leaves href null rather than failing, since the adapter skips unknown names.
    @Keep
    @JsonClass(generateAdapter = true)
    data class Self(
        @Json(name = "href")
        val href: String?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Standings(
        @Json(name = "href")
        val href: String?
    )

    // This and the following nested classes read "template". Any other key inside them is skipped,
    // and template stays null.
    @Keep
    @JsonClass(generateAdapter = true)
    data class CircuitLogoImage(
        @Json(name = "template")
        val template: String?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class CircuitDetailedImage(
        @Json(name = "template")
        val template: String?
    )

    @JsonClass(generateAdapter = true)
    @Keep
    data class CircuitSimpleImage(
        @Json(name = "template")
        val template: String?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class CircuitPhotoImage(
        @Json(name = "template")
        val template: String?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class Races(
        @Json(name = "href")
        val href: String?
    )

    // RaceById reads "template", while Races above reads "href", so the two race links are not
    // interchangeable.
    @Keep
    @JsonClass(generateAdapter = true)
    data class RaceById(
        @Json(name = "template")
        val template: String?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class CountryImage(
        @Json(name = "template")
        val template: String?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class TeamLogoImage(
        @Json(name = "template")
        val template: String?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class TeamProfile(
        @Json(name = "template")
        val template: String?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class TeamSymbolImage(
        @Json(name = "template")
        val template: String?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class DriverHeadshotImage(
        @Json(name = "template")
        val template: String?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class DriverHeadProfileImage(
        @Json(name = "template")
        val template: String?
    )

    // DriverProfile also backs driverCarNumberImage, teamCarVideoLandscape and
    // teamCarVideoPortrait, so changing its key or nullability changes how all four properties are
    // parsed.
    @JsonClass(generateAdapter = true)
    @Keep
    data class DriverProfile(
        @Json(name = "template")
        val template: String?
    )
}
