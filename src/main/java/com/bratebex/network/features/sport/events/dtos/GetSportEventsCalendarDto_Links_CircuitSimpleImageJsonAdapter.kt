/*
 * Translates the circuitSimpleImage link object and its single optional template string to and
 * from GetSportEventsCalendarDto.Links.CircuitSimpleImage. Reading sets a local template and
 * clears bit 0 of a mask whenever that name appears. The mask then chooses between a direct
 * constructor call and a cached reflective one that supplies the declared default when template is
 * absent.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class GetSportEventsCalendarDto_Links_CircuitSimpleImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetSportEventsCalendarDto.Links.CircuitSimpleImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("template")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "template")

  @Volatile
  private var constructorRef: Constructor<GetSportEventsCalendarDto.Links.CircuitSimpleImage>? =
      null

  override fun toString(): String = buildString(83) { append("GeneratedJsonAdapter(").append("GetSportEventsCalendarDto.Links.CircuitSimpleImage").append(')') }

  override
      fun fromJson(reader: JsonReader): GetSportEventsCalendarDto.Links.CircuitSimpleImage {
    var template: String? = null
    reader.beginObject()
    // Starts at -1, so bit 0 marks template as missing until its branch runs.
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
          // The whole value of an unrecognised name is consumed, whether it is a scalar, an array
          // or an object.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Only reached with bit 0 cleared, meaning the JSON named template, even as null.
    if (mask0 == 0xfffffffe.toInt()) {
      return GetSportEventsCalendarDto.Links.CircuitSimpleImage(
          template = template)
    } else {
      // Used for objects lacking template; the first call caches the constructor in
      // constructorRef.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GetSportEventsCalendarDto.Links.CircuitSimpleImage> =
          this.constructorRef ?:
          GetSportEventsCalendarDto.Links.CircuitSimpleImage::class.java.getDeclaredConstructor(String::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // The mask tells this constructor to ignore the passed null and use the default for
      // template.
      return localConstructor.newInstance(
          template,
          mask0,
          null)
    }
  }

  override
      fun toJson(writer: JsonWriter,
      value_: GetSportEventsCalendarDto.Links.CircuitSimpleImage?) {
    // Writing null needs the nullSafe wrapper, so this adapter throws instead.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("template")
    nullableStringAdapter.toJson(writer, value_.template)
    writer.endObject()
  }
}
