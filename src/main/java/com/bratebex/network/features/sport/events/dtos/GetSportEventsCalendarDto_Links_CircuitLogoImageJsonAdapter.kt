/*
 * Maps the circuitLogoImage link, an object with one optional template string, to and from
 * GetSportEventsCalendarDto.Links.CircuitLogoImage. Reading tracks in bit 0 of a mask whether
 * template was seen. If it was seen, the plain constructor is called; if not, a reflective
 * constructor cached on the adapter applies the declared default.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.`internal`.Util
import java.lang.reflect.Constructor

class GetSportEventsCalendarDto_Links_CircuitLogoImageJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetSportEventsCalendarDto.Links.CircuitLogoImage>() {
  private val options: JsonReader.Options = JsonReader.Options.of("template")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "template")

  @Volatile
  private var constructorRef: Constructor<GetSportEventsCalendarDto.Links.CircuitLogoImage>? =
      null

  override fun toString(): String = buildString(82) { append("GeneratedJsonAdapter(").append("GetSportEventsCalendarDto.Links.CircuitLogoImage").append(')') }

  override
      fun fromJson(reader: JsonReader): GetSportEventsCalendarDto.Links.CircuitLogoImage {
    var template: String? = null
    reader.beginObject()
    // Only bit 0 matters here, and reading template is the only thing that clears it.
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
          // Keeps the reader aligned even when an unknown value is a nested object or array.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // True exactly when the template name occurred at least once.
    if (mask0 == 0xfffffffe.toInt()) {
      return GetSportEventsCalendarDto.Links.CircuitLogoImage(
          template = template)
    } else {
      // The Integer.TYPE and marker parameters match Kotlin's constructor for default arguments;
      // the constructor is looked up once and then reused.
      @Suppress("UNCHECKED_CAST")
      val localConstructor: Constructor<GetSportEventsCalendarDto.Links.CircuitLogoImage> =
          this.constructorRef ?:
          GetSportEventsCalendarDto.Links.CircuitLogoImage::class.java.getDeclaredConstructor(String::class.java,
          Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER).also { this.constructorRef = it }
      // With bit 0 still set, template takes its declared default rather than the local null.
      return localConstructor.newInstance(
          template,
          mask0,
          null)
    }
  }

  override
      fun toJson(writer: JsonWriter,
      value_: GetSportEventsCalendarDto.Links.CircuitLogoImage?) {
    // A null value is refused here and needs the nullSafe wrapper.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("template")
    nullableStringAdapter.toJson(writer, value_.template)
    writer.endObject()
  }
}
