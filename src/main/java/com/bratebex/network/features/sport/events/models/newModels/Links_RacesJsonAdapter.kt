/*
 * Reads and writes a Links.Races as a JSON object whose one recognised key is "href", passing its
 * value through a nullable String adapter and skipping the rest.
 */
package com.bratebex.network.features.sport.events.models.newModels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class Links_RacesJsonAdapter(moshi: Moshi) : JsonAdapter<Links.Races>() {
  /**
   * Index 0 here is the "href" branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("href")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "href")

  override fun fromJson(reader: JsonReader): Links.Races {
    reader.beginObject()

    // Null if "href" never appears; the last value read wins when it repeats.
    var href: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Unknown keys are consumed name and value together so the reader stays aligned.
          reader.skipName()
          reader.skipValue()
        }

        0 -> href = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Links.Races(
      href = href)
  }

  override fun toJson(writer: JsonWriter, value_: Links.Races?) {
    // Throws on null instead of writing JSON null; a nullSafe wrapper handles null values.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("href")
    nullableStringAdapter.toJson(writer, value_.href)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Links.Races)"
}
