/*
 * Converts SportCalendarPageResponse.Embedded between its Kotlin form and a JSON object. It reads
 * and writes a list of BratebexBlock entries through an adapter that Moshi builds for that
 * parameterized List type, and that list adapter relies on the block adapter for each element.
 */
package com.bratebex.network.features.sport.events.dtos

import com.bratebex.network.features.sport.events.dtos.SportCalendarPageResponse.Embedded
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

/**
 * Wraps only the "bratebex:blocks" list; the colon is part of the JSON key, which maps to
 * bratebexBlocks.
 */
public class SportCalendarPageResponse_EmbeddedJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SportCalendarPageResponse.Embedded>() {
  private val options: JsonReader.Options = JsonReader.Options.of("bratebex:blocks")

  /**
   * Each array element found under "bratebex:blocks" is handed to Moshi's BratebexBlock adapter.
   */
  private val nullableListOfNullableBratebexBlockAdapter:
      JsonAdapter<List<SportCalendarPageResponse.Embedded.BratebexBlock?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java,
      SportCalendarPageResponse.Embedded.BratebexBlock::class.java), emptySet(), "bratebexBlocks")

  override fun toString(): String = buildString(109) {
      append("GeneratedJsonAdapter(").append("SportCalendarPageResponse.Embedded").append(')') }

  public override fun fromJson(reader: JsonReader): Embedded {
    var bratebexBlocks: List<SportCalendarPageResponse.Embedded.BratebexBlock?>? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // Only this key is read. Any other name in the object is skipped, and an absent key leaves
        // bratebexBlocks null.
        0 -> bratebexBlocks = nullableListOfNullableBratebexBlockAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Embedded(
        bratebexBlocks = bratebexBlocks
    )
  }

  public override fun toJson(writer: JsonWriter, value: Embedded?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // The key is written with its colon, the same text the options above match when reading.
    writer.name("bratebex:blocks")
    nullableListOfNullableBratebexBlockAdapter.toJson(writer, value.bratebexBlocks)
    writer.endObject()
  }
}
