/*
 * Reads and writes the raceById link, a JSON object with one optional template string, as
 * GetSportEventsCalendarDto.Links.RaceById. Bit 0 of a mask notes whether template appeared. When
 * template is present the plain constructor is used; when it is absent a cached reflective
 * constructor applies the declared default.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class GetSportEventsCalendarDto_Links_RaceByIdJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetSportEventsCalendarDto.Links.RaceById>() {
  private val options: JsonReader.Options = JsonReader.Options.of("template")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "template")

  @Volatile
  private var constructorRef: Constructor<GetSportEventsCalendarDto.Links.RaceById>? = null

  override fun toString(): String = buildString(64) { append("GeneratedJsonAdapter(").append("GetSportEventsCalendarDto.Links.RaceById").append(')') }

  override fun fromJson(reader: JsonReader): GetSportEventsCalendarDto.Links.RaceById {
    var template: String? = null
    reader.beginObject()
    // The mask is cleared at bit 0 only by the template branch.
    var mask0 = -1
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          template = nullableStringAdapter.fromJson(reader)
          mask0 = mask0 and 0xfffffffe.toInt()
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Matches once template was read, whatever its value.
    if (mask0 == 0xfffffffe.toInt()) {
      return GetSportEventsCalendarDto.Links.RaceById(
          template = template)
    } else {
      // Used only when template never appeared; the constructor is then cached for reuse.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GetSportEventsCalendarDto.Links.RaceById> =
          this.constructorRef ?:
          GetSportEventsCalendarDto.Links.RaceById::class.java.getDeclaredConstructor(String::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The template default applies because bit 0 is still set in the mask.
      return localConstructor.newInstance(
          template,
          mask0,
          null)
    }
  }

  override fun toJson(writer: JsonWriter, value_: GetSportEventsCalendarDto.Links.RaceById?) {
    // Writing null needs the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("template")
    nullableStringAdapter.toJson(writer, value_.template)
    writer.endObject()
  }
}
