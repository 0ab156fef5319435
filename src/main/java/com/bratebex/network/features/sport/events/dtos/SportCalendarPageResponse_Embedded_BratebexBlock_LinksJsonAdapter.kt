/*
 * Maps SportCalendarPageResponse.Embedded.BratebexBlock.Links to a JSON object whose only known
 * key is "races:data". The value of that key is passed to Moshi's adapter for the nested RacesData
 * type. fromJson ignores every other key and returns Links with a null racesData when the key is
 * missing.
 */
package com.bratebex.network.features.sport.events.dtos

import com.bratebex.network.features.sport.events.dtos.SportCalendarPageResponse.Embedded.BratebexBlock.Links
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SportCalendarPageResponse_Embedded_BratebexBlock_LinksJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SportCalendarPageResponse.Embedded.BratebexBlock.Links>() {
  /**
   * The colon belongs to the JSON name; the Kotlin property is racesData.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("races:data")

  private val nullableRacesDataAdapter:
      JsonAdapter<SportCalendarPageResponse.Embedded.BratebexBlock.Links.RacesData?> =
      moshi.adapter(SportCalendarPageResponse.Embedded.BratebexBlock.Links.RacesData::class.java,
      emptySet(), "racesData")

  override fun toString(): String = buildString(121) {
      append("GeneratedJsonAdapter(").append("SportCalendarPageResponse.Embedded.BratebexBlock.Links")
      append(')') }

  public override fun fromJson(reader: JsonReader): Links {
    var racesData: Links.RacesData? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // The nested object is consumed entirely by the RacesData adapter, which reads its "href".
        0 -> racesData = nullableRacesDataAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Links(
        racesData = racesData
    )
  }

  public override
      fun toJson(writer: JsonWriter, value: SportCalendarPageResponse.Embedded.BratebexBlock.Links?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The value is written under the same colon-containing name, so the output reads back through
    // fromJson.
    writer.name("races:data")
    nullableRacesDataAdapter.toJson(writer, value.racesData)
    writer.endObject()
  }
}
