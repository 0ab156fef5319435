package com.bratebex.network.features.sport.events.models.newModels

import a6.l_2
import a6.o_2
import a6.o_2.a_2
import a6.t_2
import a6.w_2

import th.x_2

/**
 * Reads and writes Links as an object of ten link entries. Each entry has its own nullable
 * adapter, so any subset of the keys may be missing from the input.
 */
class LinksJsonAdapter(moshi: w_2) : l_2<Links>() {
  /**
   * The position of each name here is the index matched in fromJson: "self" is 0 and
   * "driverHeadshotImage" is 9. Reordering or inserting a name without renumbering the when
   * branches stores values in the wrong fields.
   */
  private val options: a_2 = a_2.a(
    "self", "circuitLogoImage", "circuitDetailedImage",
    "circuitSimpleImage", "circuitPhotoImage", "races", "raceById",
    "countryImage", "teamSymbolImage", "driverHeadshotImage"
  )

  private val nullableSelfAdapter: l_2<Links.Self?> =
    moshi.d(Links.Self::class.java,
        x_2.h, "self")

  private val nullableCircuitLogoImageAdapter:
      l_2<Links.CircuitLogoImage?> = moshi.d(Links.CircuitLogoImage::class.java,
      x_2.h, "circuitLogoImage")

  private val nullableCircuitDetailedImageAdapter:
      l_2<Links.CircuitDetailedImage?> = moshi.d(Links.CircuitDetailedImage::class.java,
      x_2.h, "circuitDetailedImage")

  private val nullableCircuitSimpleImageAdapter:
      l_2<Links.CircuitSimpleImage?> = moshi.d(Links.CircuitSimpleImage::class.java,
      x_2.h, "circuitSimpleImage")

  private val nullableCircuitPhotoImageAdapter:
      l_2<Links.CircuitPhotoImage?> = moshi.d(Links.CircuitPhotoImage::class.java,
      x_2.h, "circuitPhotoImage")

  private val nullableRacesAdapter: l_2<Links.Races?> =
    moshi.d(Links.Races::class.java,
        x_2.h, "races")

  private val nullableRaceByIdAdapter: l_2<Links.RaceById?> =
    moshi.d(Links.RaceById::class.java,
        x_2.h, "raceById")

  private val nullableCountryImageAdapter:
      l_2<Links.CountryImage?> = moshi.d(Links.CountryImage::class.java,
      x_2.h, "countryImage")

  private val nullableTeamSymbolImageAdapter:
      l_2<Links.TeamSymbolImage?> = moshi.d(Links.TeamSymbolImage::class.java,
      x_2.h, "teamSymbolImage")

  private val nullableDriverHeadshotImageAdapter:
      l_2<Links.DriverHeadshotImage?> = moshi.d(Links.DriverHeadshotImage::class.java,
      x_2.h, "driverHeadshotImage")

  override fun fromJson(reader: o_2): Links {
    reader.c()

    // Every field starts as null and keeps that value when its key never appears. If a key
    // repeats, the later value replaces the earlier one.
    var self: Links.Self? = null
    var circuitLogoImage: Links.CircuitLogoImage? = null
    var circuitDetailedImage: Links.CircuitDetailedImage? = null
    var circuitSimpleImage: Links.CircuitSimpleImage? = null
    var circuitPhotoImage: Links.CircuitPhotoImage? = null
    var races: Links.Races? = null
    var raceById: Links.RaceById? = null
    var countryImage: Links.CountryImage? = null
    var teamSymbolImage: Links.TeamSymbolImage? = null
    var driverHeadshotImage: Links.DriverHeadshotImage? = null

    while (reader.f()) {
      when (reader.F(options)) {
        -1 -> {
          // The index -1 means the name is not in options, and this branch changes none of the ten
          // fields.
          reader.J()
          reader.L()
        }

        0 -> self = nullableSelfAdapter.fromJson(reader)

        1 -> circuitLogoImage = nullableCircuitLogoImageAdapter.fromJson(reader)

        2 -> circuitDetailedImage = nullableCircuitDetailedImageAdapter.fromJson(reader)

        3 -> circuitSimpleImage = nullableCircuitSimpleImageAdapter.fromJson(reader)

        4 -> circuitPhotoImage = nullableCircuitPhotoImageAdapter.fromJson(reader)

        5 -> races = nullableRacesAdapter.fromJson(reader)

        6 -> raceById = nullableRaceByIdAdapter.fromJson(reader)

        7 -> countryImage = nullableCountryImageAdapter.fromJson(reader)

        8 -> teamSymbolImage = nullableTeamSymbolImageAdapter.fromJson(reader)

        9 -> driverHeadshotImage = nullableDriverHeadshotImageAdapter.fromJson(reader)
      }
    }
    reader.e()
    return Links(
      self = self,
      circuitLogoImage = circuitLogoImage,
      circuitDetailedImage = circuitDetailedImage,
      circuitSimpleImage = circuitSimpleImage,
      circuitPhotoImage = circuitPhotoImage,
      races = races,
      raceById = raceById,
      countryImage = countryImage,
      teamSymbolImage = teamSymbolImage,
      driverHeadshotImage = driverHeadshotImage)
  }

  override fun toJson(writer: t_2, value_: Links?) {
    // A null Links is rejected rather than written. Callers that need null output must wrap the
    // adapter as the message says.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // All ten names are always emitted, in the same order as options, even when the field is null.
    // Writing the null value itself is left to the nested adapter.
    writer.c()
    writer.g("self")
    nullableSelfAdapter.toJson(writer, value_.self)
    writer.g("circuitLogoImage")
    nullableCircuitLogoImageAdapter.toJson(writer, value_.circuitLogoImage)
    writer.g("circuitDetailedImage")
    nullableCircuitDetailedImageAdapter.toJson(writer, value_.circuitDetailedImage)
    writer.g("circuitSimpleImage")
    nullableCircuitSimpleImageAdapter.toJson(writer, value_.circuitSimpleImage)
    writer.g("circuitPhotoImage")
    nullableCircuitPhotoImageAdapter.toJson(writer, value_.circuitPhotoImage)
    writer.g("races")
    nullableRacesAdapter.toJson(writer, value_.races)
    writer.g("raceById")
    nullableRaceByIdAdapter.toJson(writer, value_.raceById)
    writer.g("countryImage")
    nullableCountryImageAdapter.toJson(writer, value_.countryImage)
    writer.g("teamSymbolImage")
    nullableTeamSymbolImageAdapter.toJson(writer, value_.teamSymbolImage)
    writer.g("driverHeadshotImage")
    nullableDriverHeadshotImageAdapter.toJson(writer, value_.driverHeadshotImage)
    writer.f()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Links)"
}
