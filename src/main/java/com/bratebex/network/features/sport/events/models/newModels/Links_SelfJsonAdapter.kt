/*
 * Converts a Links.Self to and from a JSON object with a single "href" string key, ignoring
 * anything else when reading.
 */
package com.bratebex.network.features.sport.events.models.newModels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class Links_SelfJsonAdapter(moshi: Moshi) : JsonAdapter<Links.Self>() {
  /**
   * selectName maps "href" to 0 and every other name to -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("href")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "href")

  override fun fromJson(reader: JsonReader): Links.Self {
    reader.beginObject()

    // Stays null without an "href" key, and takes the last value if the key repeats.
    var href: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Dropping the name and the full value together keeps the loop on key boundaries.
          reader.skipName()
          reader.skipValue()
        }

        0 -> href = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Links.Self(
      href = href)
  }

  override fun toJson(writer: JsonWriter, value_: Links.Self?) {
    // A null Links.Self is rejected rather than serialised.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("href")
    nullableStringAdapter.toJson(writer, value_.href)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Links.Self)"
}
