/*
 * Converts between a JSON object and a Links value by handing each of ten known keys to a nested
 * adapter fetched from the Moshi instance given to the constructor. fromJson walks the object's
 * keys once and matches each name against the options table by index. It sends a matching value to
 * its nested adapter, skips every other key, and then builds Links from whatever was found. toJson
 * does the reverse: it writes the ten names in a fixed order and lets each nested adapter write
 * its value. The options table and the nested adapters are built once per instance and are only
 * read after that.
 */
package com.bratebex.network.features.sport.events.models.newModels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


/**
 * The Moshi argument is used only by the field initialisers to look up the nested adapters, and it
 * is not kept as a field.
 */
class LinksJsonAdapter(moshi: Moshi) : JsonAdapter<Links>() {
  /**
   * selectName returns the position of a name in this list, so the order here must match the
   * numbered branches in fromJson; inserting a name in the middle would send every later branch to
   * the wrong property.
   */
  private val options: JsonReader.Options = JsonReader.Options.of(
    "self", "circuitLogoImage", "circuitDetailedImage",
    "circuitSimpleImage", "circuitPhotoImage", "races", "raceById",
    "countryImage", "teamSymbolImage", "driverHeadshotImage"
  )

  /**
   * Every nested adapter is typed with a nullable value, so a property that reads as null stays
   * null in Links.
   */
  private val nullableSelfAdapter: JsonAdapter<Links.Self?> =
    moshi.adapter(Links.Self::class.java,
        emptySet(), "self")

  private val nullableCircuitLogoImageAdapter:
      JsonAdapter<Links.CircuitLogoImage?> = moshi.adapter(Links.CircuitLogoImage::class.java,
      emptySet(), "circuitLogoImage")

  private val nullableCircuitDetailedImageAdapter:
      JsonAdapter<Links.CircuitDetailedImage?> = moshi.adapter(Links.CircuitDetailedImage::class.java,
      emptySet(), "circuitDetailedImage")

  private val nullableCircuitSimpleImageAdapter:
      JsonAdapter<Links.CircuitSimpleImage?> = moshi.adapter(Links.CircuitSimpleImage::class.java,
      emptySet(), "circuitSimpleImage")

  private val nullableCircuitPhotoImageAdapter:
      JsonAdapter<Links.CircuitPhotoImage?> = moshi.adapter(Links.CircuitPhotoImage::class.java,
      emptySet(), "circuitPhotoImage")

  private val nullableRacesAdapter: JsonAdapter<Links.Races?> =
    moshi.adapter(Links.Races::class.java,
        emptySet(), "races")

  private val nullableRaceByIdAdapter: JsonAdapter<Links.RaceById?> =
    moshi.adapter(Links.RaceById::class.java,
        emptySet(), "raceById")

  private val nullableCountryImageAdapter:
      JsonAdapter<Links.CountryImage?> = moshi.adapter(Links.CountryImage::class.java,
      emptySet(), "countryImage")

  private val nullableTeamSymbolImageAdapter:
      JsonAdapter<Links.TeamSymbolImage?> = moshi.adapter(Links.TeamSymbolImage::class.java,
      emptySet(), "teamSymbolImage")

  private val nullableDriverHeadshotImageAdapter:
      JsonAdapter<Links.DriverHeadshotImage?> = moshi.adapter(Links.DriverHeadshotImage::class.java,
      emptySet(), "driverHeadshotImage")

  /**
   * Keys may come in any order, and a key that never appears leaves its property null. If a key
   * repeats, the later value overwrites the earlier one. For example, {"races":{...},"extra":1}
   * gives index 5 for races and -1 for extra, so only races is set and the other nine properties
   * stay null.
   */
  override fun fromJson(reader: JsonReader): Links {
    reader.beginObject()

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

    while (reader.hasNext()) {
      // The result is the key's index in options, or -1 when the name is not in the list.
      when (reader.selectName(options)) {
        -1 -> {
          // Both the unknown name and its whole value, including any nested object or array, must
          // be consumed; otherwise the next hasNext or selectName would start reading in the
          // middle of that value.
          reader.skipName()
          reader.skipValue()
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
    // Consumes the closing brace, so the reader sits just after this object when control returns
    // to the caller.
    reader.endObject()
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

  /**
   * Values are written in the order of the options list, whatever order they were read in.
   */
  override fun toJson(writer: JsonWriter, value_: Links?) {
    if (value_ == null) {
      // A null Links is refused rather than written as JSON null; a caller that needs to write
      // null must use a null-safe wrapper of this adapter.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("self")
    nullableSelfAdapter.toJson(writer, value_.self)
    writer.name("circuitLogoImage")
    nullableCircuitLogoImageAdapter.toJson(writer, value_.circuitLogoImage)
    writer.name("circuitDetailedImage")
    nullableCircuitDetailedImageAdapter.toJson(writer, value_.circuitDetailedImage)
    writer.name("circuitSimpleImage")
    nullableCircuitSimpleImageAdapter.toJson(writer, value_.circuitSimpleImage)
    writer.name("circuitPhotoImage")
    nullableCircuitPhotoImageAdapter.toJson(writer, value_.circuitPhotoImage)
    writer.name("races")
    nullableRacesAdapter.toJson(writer, value_.races)
    writer.name("raceById")
    nullableRaceByIdAdapter.toJson(writer, value_.raceById)
    writer.name("countryImage")
    nullableCountryImageAdapter.toJson(writer, value_.countryImage)
    writer.name("teamSymbolImage")
    nullableTeamSymbolImageAdapter.toJson(writer, value_.teamSymbolImage)
    writer.name("driverHeadshotImage")
    nullableDriverHeadshotImageAdapter.toJson(writer, value_.driverHeadshotImage)
    writer.endObject()
  }

  /**
   * A fixed label naming the target type; it plays no part in reading or writing.
   */
  override fun toString(): String = "GeneratedJsonAdapter(Links)"
}
