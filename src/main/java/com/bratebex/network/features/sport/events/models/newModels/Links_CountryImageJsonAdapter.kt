/*
 * Reads and writes a Links.CountryImage as a JSON object carrying one "template" string value, and
 * skips every other key it meets.
 */
package com.bratebex.network.features.sport.events.models.newModels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class Links_CountryImageJsonAdapter(moshi: Moshi) : JsonAdapter<Links.CountryImage>() {
  /**
   * The index 0 returned for "template" drives the single assignment branch in fromJson.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("template")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "template")

  override fun fromJson(reader: JsonReader): Links.CountryImage {
    reader.beginObject()

    // Null unless the object supplies "template"; a later duplicate replaces an earlier one.
    var template: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // An unknown key is consumed together with its whole value so that reading resumes at
          // the next key.
          reader.skipName()
          reader.skipValue()
        }

        0 -> template = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Links.CountryImage(
      template = template)
  }

  override fun toJson(writer: JsonWriter, value_: Links.CountryImage?) {
    // Null is refused here instead of being written as JSON null.
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("template")
    nullableStringAdapter.toJson(writer, value_.template)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Links.CountryImage)"
}
