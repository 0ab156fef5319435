/*
 * Reads and writes the links object of the sport events calendar with Moshi, turning up to seven
 * link entries into a GetSportEventsCalendarDto.Links and back. Decoding walks the object's names,
 * passes each known one to a per-entry adapter taken from the Moshi instance, and records in a bit
 * mask which entries appeared. If all seven appeared, the plain constructor is called. Otherwise a
 * cached reflective constructor fills the missing entries from their declared defaults.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class GetSportEventsCalendarDto_LinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetSportEventsCalendarDto.Links>() {
  /**
   * The index order here fixes what selectName returns below, from 0 for circuitDetailedImage to 6
   * for self, and each index owns one bit of mask0, so names, branches and masks must be reordered
   * together.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("circuitDetailedImage",
      "circuitLogoImage", "circuitSimpleImage", "countryImage", "raceById", "races", "self")

  private val nullableCircuitDetailedImageAdapter:
      JsonAdapter<GetSportEventsCalendarDto.Links.CircuitDetailedImage?> =
      moshi.adapter(GetSportEventsCalendarDto.Links.CircuitDetailedImage::class.java,
      emptySet(), "circuitDetailedImage")

  private val nullableCircuitLogoImageAdapter:
      JsonAdapter<GetSportEventsCalendarDto.Links.CircuitLogoImage?> =
      moshi.adapter(GetSportEventsCalendarDto.Links.CircuitLogoImage::class.java, emptySet(),
      "circuitLogoImage")

  private val nullableCircuitSimpleImageAdapter:
      JsonAdapter<GetSportEventsCalendarDto.Links.CircuitSimpleImage?> =
      moshi.adapter(GetSportEventsCalendarDto.Links.CircuitSimpleImage::class.java, emptySet(),
      "circuitSimpleImage")

  private val nullableCountryImageAdapter:
      JsonAdapter<GetSportEventsCalendarDto.Links.CountryImage?> =
      moshi.adapter(GetSportEventsCalendarDto.Links.CountryImage::class.java, emptySet(),
      "countryImage")

  private val nullableRaceByIdAdapter: JsonAdapter<GetSportEventsCalendarDto.Links.RaceById?> =
      moshi.adapter(GetSportEventsCalendarDto.Links.RaceById::class.java, emptySet(), "raceById")

  private val nullableRacesAdapter: JsonAdapter<GetSportEventsCalendarDto.Links.Races?> =
      moshi.adapter(GetSportEventsCalendarDto.Links.Races::class.java, emptySet(), "races")

  private val nullableSelfAdapter: JsonAdapter<GetSportEventsCalendarDto.Links.Self?> =
      moshi.adapter(GetSportEventsCalendarDto.Links.Self::class.java, emptySet(), "self")

  @Volatile
  private var constructorRef: Constructor<GetSportEventsCalendarDto.Links>? = null

  override fun toString(): String = buildString(56) {
      append("GeneratedJsonAdapter(").append("GetSportEventsCalendarDto.Links").append(')') }

  override fun fromJson(reader: JsonReader): GetSportEventsCalendarDto.Links {
    var circuitDetailedImage: GetSportEventsCalendarDto.Links.CircuitDetailedImage? = null
    var circuitLogoImage: GetSportEventsCalendarDto.Links.CircuitLogoImage? = null
    var circuitSimpleImage: GetSportEventsCalendarDto.Links.CircuitSimpleImage? = null
    var countryImage: GetSportEventsCalendarDto.Links.CountryImage? = null
    var raceById: GetSportEventsCalendarDto.Links.RaceById? = null
    var races: GetSportEventsCalendarDto.Links.Races? = null
    var self: GetSportEventsCalendarDto.Links.Self? = null
    reader.beginObject()
    // Starts with all bits set and each entry read clears its own bit, so a bit still set at the
    // end marks an entry absent from the JSON; a repeated name overwrites the earlier value.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          circuitDetailedImage = nullableCircuitDetailedImageAdapter.fromJson(reader)
          // 0xfffffffe clears bit 0, and the later branches clear bits 1 to 6 in turn.
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        1 -> {
          circuitLogoImage = nullableCircuitLogoImageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffd.toInt()
        }
        2 -> {
          circuitSimpleImage = nullableCircuitSimpleImageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffb.toInt()
        }
        3 -> {
          countryImage = nullableCountryImageAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffff7.toInt()
        }
        4 -> {
          raceById = nullableRaceByIdAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffef.toInt()
        }
        5 -> {
          races = nullableRacesAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffdf.toInt()
        }
        6 -> {
          self = nullableSelfAdapter.fromJson(reader)
          mask0 = mask0 and 0xffffffbf.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // 0xffffff80 means bits 0 to 6 are all cleared, so every entry was present. Example: JSON
    // holding only races and self leaves 0xffffff9f, with bits 0 to 4 still set, which takes the
    // else branch.
    if (mask0 == 0xffffff80.toInt()) {
      return GetSportEventsCalendarDto.Links(
          circuitDetailedImage = circuitDetailedImage,
          circuitLogoImage = circuitLogoImage,
          circuitSimpleImage = circuitSimpleImage,
          countryImage = countryImage,
          raceById = raceById,
          races = races,
          self = self)
    } else {
      // The lookup runs only when some entry was missing and is then reused; the Integer.TYPE and
      // marker parameters are the ones Kotlin adds to constructors that take default arguments.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GetSportEventsCalendarDto.Links> =
          this.constructorRef ?:
          GetSportEventsCalendarDto.Links::class.java.getDeclaredConstructor(
          GetSportEventsCalendarDto.Links.CircuitDetailedImage::class.java,
          GetSportEventsCalendarDto.Links.CircuitLogoImage::class.java,
          GetSportEventsCalendarDto.Links.CircuitSimpleImage::class.java,
          GetSportEventsCalendarDto.Links.CountryImage::class.java,
          GetSportEventsCalendarDto.Links.RaceById::class.java,
          GetSportEventsCalendarDto.Links.Races::class.java,
          GetSportEventsCalendarDto.Links.Self::class.java, Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER)
              .also { this.constructorRef = it }
      // The declared default is used for each parameter whose mask bit is set, and the final null
      // fills the marker slot; in the example above the first five entries get defaults and races
      // and self keep the parsed values.
      return localConstructor.newInstance(
          circuitDetailedImage,
          circuitLogoImage,
          circuitSimpleImage,
          countryImage,
          raceById,
          races,
          self,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetSportEventsCalendarDto.Links?) {
    // A null Links is rejected here; wrap this adapter with nullSafe to allow it.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    // Every name is written each time, even when its value is null.
    writer.beginObject()
    writer.name("circuitDetailedImage")
    nullableCircuitDetailedImageAdapter.toJson(writer, value_.circuitDetailedImage)
    writer.name("circuitLogoImage")
    nullableCircuitLogoImageAdapter.toJson(writer, value_.circuitLogoImage)
    writer.name("circuitSimpleImage")
    nullableCircuitSimpleImageAdapter.toJson(writer, value_.circuitSimpleImage)
    writer.name("countryImage")
    nullableCountryImageAdapter.toJson(writer, value_.countryImage)
    writer.name("raceById")
    nullableRaceByIdAdapter.toJson(writer, value_.raceById)
    writer.name("races")
    nullableRacesAdapter.toJson(writer, value_.races)
    writer.name("self")
    nullableSelfAdapter.toJson(writer, value_.self)
    writer.endObject()
  }
}
