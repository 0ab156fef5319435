/*
 * Converts SportCalendarPageResponse.Embedded.BratebexBlock.Links.RacesData, which holds a single
 * optional "href" string, to and from JSON using a nullable String adapter from Moshi. Unlike the
 * Links.Races adapter for GetSportEventsCalendarDto, fromJson tracks no default mask. A missing
 * "href" and a JSON null both give href = null through the primary constructor.
 */
package com.bratebex.network.features.sport.events.dtos

import com.bratebex.network.features.sport.events.dtos.SportCalendarPageResponse.Embedded.BratebexBlock.Links.RacesData
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SportCalendarPageResponse_Embedded_BratebexBlock_Links_RacesDataJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SportCalendarPageResponse.Embedded.BratebexBlock.Links.RacesData>() {
  private val options: JsonReader.Options = JsonReader.Options.of("href")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "href")

  override fun toString(): String = buildString(144) {
      append("GeneratedJsonAdapter(").append("SportCalendarPageResponse.Embedded.BratebexBlock.Links.RacesData")
      append(')') }

  public override fun fromJson(reader: JsonReader): RacesData {
    var href: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // If "href" appears twice, the later value wins.
        0 -> href = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return RacesData(
        href = href
    )
  }

  public override
      fun
      toJson(writer: JsonWriter, value: SportCalendarPageResponse.Embedded.BratebexBlock.Links.RacesData?) {
    // A null RacesData is refused here, but a null href inside a RacesData is still passed to the
    // String adapter as null.
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("href")
    nullableStringAdapter.toJson(writer, value.href)
    writer.endObject()
  }
}
