/*
 * Reads and writes GetSportEventsCalendarDto.Links.Races as a JSON object with one optional "href"
 * string, and hands the string itself to a nullable String adapter from Moshi. fromJson records in
 * a bit mask whether "href" was present. When "href" is missing, it builds the object through
 * Kotlin's defaults constructor, so Races applies its own default for href. That constructor is
 * looked up once and then kept in constructorRef.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.internal.Util
import com.bratebex.network.features.sport.events.dtos.GetSportEventsCalendarDto.Links.Races
import java.lang.reflect.Constructor
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class GetSportEventsCalendarDto_Links_RacesJsonAdapter(
  moshi: Moshi
) : JsonAdapter<GetSportEventsCalendarDto.Links.Races>() {
  private val options: JsonReader.Options = JsonReader.Options.of("href")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "href")

  @Volatile
  private var constructorRef: Constructor<Races>? = null

  override fun toString(): String = buildString(102) {
      append("GeneratedJsonAdapter(").append("GetSportEventsCalendarDto.Links.Races").append(')') }

  public override fun fromJson(reader: JsonReader): Races {
    var href: String? = null
    // Bit i set means parameter i was absent and should take its default, so -1 starts with every
    // parameter marked as defaulted.
    var mask0 = -1
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> {
          href = nullableStringAdapter.fromJson(reader)
          // Clearing bit 0 records that "href" appeared, even as an explicit null. For example,
          // {"href":null} turns -1 into -1 and 0xfffffffe, which is -2.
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
    // Only -2 passes here. An empty object {} leaves the mask at -1, which takes the reflective
    // branch, so Races supplies its own default instead of null.
    return if (mask0 == 0xfffffffe.toInt()) {
      // All parameters with defaults are set, invoke the constructor directly
      Races(
          href = href
      )
    } else {
      // Reflectively invoke the synthetic defaults constructor
      @Suppress("UNCHECKED_CAST")
      val localConstructor = this.constructorRef ?:
          Races::class.java.getDeclaredConstructor(String::class.java, Int::class.javaPrimitiveType,
          Util.DEFAULT_CONSTRUCTOR_MARKER).also {
              this.constructorRef = it
              }
      localConstructor.newInstance(
          href,
          mask0,
          null
      )
    }
  }

  public override fun toJson(writer: JsonWriter, value: Races?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("href")
    nullableStringAdapter.toJson(writer, value.href)
    writer.endObject()
  }
}
