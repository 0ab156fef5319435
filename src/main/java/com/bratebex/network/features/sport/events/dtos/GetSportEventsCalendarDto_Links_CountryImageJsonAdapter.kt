/*
 * Handles the countryImage link object, whose only field is an optional template string, turning
 * it into GetSportEventsCalendarDto.Links.CountryImage and back. Reading records in mask bit 0
 * whether template occurred. That bit picks the plain constructor, or else a reflective defaults
 * constructor that is looked up once and kept in constructorRef.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class GetSportEventsCalendarDto_Links_CountryImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetSportEventsCalendarDto.Links.CountryImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("template")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "template")

  @Volatile
  private var constructorRef: Constructor<GetSportEventsCalendarDto.Links.CountryImage>? = null

  override fun toString(): String = buildString(71) { append("GeneratedJsonAdapter(").append("GetSportEventsCalendarDto.Links.CountryImage").append(')') }

  override
      fun fromJson(reader: JsonReader): GetSportEventsCalendarDto.Links.CountryImage {
    var template: String? = null
    reader.beginObject()
    // Reading template clears bit 0; any other name leaves the mask unchanged.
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
    // Equality holds only when the template name appeared in the object.
    if (mask0 == 0xfffffffe.toInt()) {
      return GetSportEventsCalendarDto.Links.CountryImage(
          template = template)
    } else {
      // An empty object comes here, and its lookup result is cached for later calls.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GetSportEventsCalendarDto.Links.CountryImage> =
          this.constructorRef ?:
          GetSportEventsCalendarDto.Links.CountryImage::class.java.getDeclaredConstructor(String::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The set bit 0 makes template take its declared default; the null in the last slot fills
      // the marker parameter.
      return localConstructor.newInstance(
          template,
          mask0,
          null)
    }
  }

  override
      fun toJson(writer: JsonWriter, value_: GetSportEventsCalendarDto.Links.CountryImage?) {
    // This adapter rejects null, so callers wrap it with nullSafe.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("template")
    nullableStringAdapter.toJson(writer, value_.template)
    writer.endObject()
  }
}
