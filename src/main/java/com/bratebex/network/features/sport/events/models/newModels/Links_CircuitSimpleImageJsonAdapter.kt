/*
 * Serialises a Links.CircuitSimpleImage as a JSON object with a single "template" string and, when
 * reading, ignores anything else in the object.
 */
package com.bratebex.network.features.sport.events.models.newModels

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi


class Links_CircuitSimpleImageJsonAdapter(moshi: Moshi) : JsonAdapter<Links.CircuitSimpleImage>() {
  /**
   * Only one name is recognised, so the when in fromJson needs no branch beyond 0 and -1.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("template")

  private val nullableStringAdapter: JsonAdapter<String?> =
    moshi.adapter(String::class.java, emptySet(), "template")

  override fun fromJson(reader: JsonReader): Links.CircuitSimpleImage {
    reader.beginObject()

    // Stays null unless "template" is present, and the last occurrence wins if it repeats.
    var template: String? = null

    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        -1 -> {
          // Both the unmatched name and its value must be skipped, or the reader would go out of
          // step with the object's keys.
          reader.skipName()
          reader.skipValue()
        }

        0 -> template = nullableStringAdapter.fromJson(reader)
      }
    }
    reader.endObject()
    return Links.CircuitSimpleImage(
      template = template)
  }

  override fun toJson(writer: JsonWriter, value_: Links.CircuitSimpleImage?) {
    if (value_ == null) {
      // Writing a null value throws, so callers wanting null output must wrap this adapter with
      // nullSafe.
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("template")
    nullableStringAdapter.toJson(writer, value_.template)
    writer.endObject()
  }

  override fun toString(): String = "GeneratedJsonAdapter(Links.CircuitSimpleImage)"
}
