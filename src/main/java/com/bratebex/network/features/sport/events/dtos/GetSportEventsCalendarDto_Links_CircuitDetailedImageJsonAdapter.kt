/*
 * Converts the circuitDetailedImage link object, which holds a single optional template string,
 * between JSON and GetSportEventsCalendarDto.Links.CircuitDetailedImage. While reading, a one-bit
 * mask records whether template appeared, and that mask decides whether the plain constructor or
 * the cached defaults constructor builds the result.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class GetSportEventsCalendarDto_Links_CircuitDetailedImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetSportEventsCalendarDto.Links.CircuitDetailedImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("template")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "template")

  @Volatile
  private var constructorRef: Constructor<GetSportEventsCalendarDto.Links.CircuitDetailedImage>? =
      null

  override fun toString(): String = buildString(88) { append("GeneratedJsonAdapter(").append("GetSportEventsCalendarDto.Links.CircuitDetailedImage").append(')') }

  override
      fun fromJson(reader: JsonReader): GetSportEventsCalendarDto.Links.CircuitDetailedImage {
    var template: String? = null
    reader.beginObject()
    // Bit 0 stays set unless template is read, and a repeated template keeps only its last value.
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
    // 0xfffffffe means template was present, including when its value is null, so no default is
    // needed.
    if (mask0 == 0xfffffffe.toInt()) {
      return GetSportEventsCalendarDto.Links.CircuitDetailedImage(
          template = template)
    } else {
      // Reached for an object without template, such as {} or one with only unknown names; the
      // lookup happens once and is cached.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GetSportEventsCalendarDto.Links.CircuitDetailedImage> =
          this.constructorRef ?:
          GetSportEventsCalendarDto.Links.CircuitDetailedImage::class.java.getDeclaredConstructor(String::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // A mask of -1 has bit 0 set, so the declared default of template is used.
      return localConstructor.newInstance(
          template,
          mask0,
          null)
    }
  }

  override
      fun toJson(writer: JsonWriter,
      value_: GetSportEventsCalendarDto.Links.CircuitDetailedImage?) {
    // Null cannot be written directly; nullSafe is required.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("template")
    nullableStringAdapter.toJson(writer, value_.template)
    writer.endObject()
  }
}
