/*
 * Reads and writes SportCalendarPageResponse.Embedded.BratebexBlock.Client as a JSON object of
 * three optional string keys, "module", "template" and "styles". All three go through one nullable
 * String adapter from Moshi. Missing keys and JSON nulls both end as null properties, and unknown
 * keys are skipped whole.
 */
package com.bratebex.network.features.sport.events.dtos

import com.bratebex.network.features.sport.events.dtos.SportCalendarPageResponse.Embedded.BratebexBlock.Client
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

public class SportCalendarPageResponse_Embedded_BratebexBlock_ClientJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SportCalendarPageResponse.Embedded.BratebexBlock.Client>() {
  /**
   * selectName returns 0, 1 or 2 in this order, and the when branches in fromJson rely on it.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("module", "template", "styles")

  /**
   * The "module" argument only names the field in Moshi's error messages; the same adapter is
   * reused for template and styles.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "module")

  override fun toString(): String = buildString(123) {
      append("GeneratedJsonAdapter(").append("SportCalendarPageResponse.Embedded.BratebexBlock.Client")
      append(')') }

  public override fun fromJson(reader: JsonReader): Client {
    var module: String? = null
    var template: String? = null
    var styles: String? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> module = nullableStringAdapter.fromJson(reader)
        1 -> template = nullableStringAdapter.fromJson(reader)
        // "styles" is a single string at this level, not a list as in BratebexBlock.
        2 -> styles = nullableStringAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return Client(
        module = module,
        template = template,
        styles = styles
    )
  }

  public override
      fun toJson(writer: JsonWriter, value: SportCalendarPageResponse.Embedded.BratebexBlock.Client?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // All three keys are written in a fixed order, null or not. The writer's serializeNulls
    // setting decides whether the null ones are kept.
    writer.name("module")
    nullableStringAdapter.toJson(writer, value.module)
    writer.name("template")
    nullableStringAdapter.toJson(writer, value.template)
    writer.name("styles")
    nullableStringAdapter.toJson(writer, value.styles)
    writer.endObject()
  }
}
