/*
 * Translates one SportCalendarPageResponse.Embedded.BratebexBlock to and from a JSON object with
 * six optional keys. Plain strings go through a shared String adapter. The "client", "styles" and
 * "_links" values are handed to adapters that Moshi resolves for the Client type, List<String> and
 * the block's Links type. fromJson leaves absent keys null and always calls the primary
 * constructor. toJson writes each of the six keys in the same order as the options list.
 */
package com.bratebex.network.features.sport.events.dtos

import com.bratebex.network.features.sport.events.dtos.SportCalendarPageResponse.Embedded.BratebexBlock
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SportCalendarPageResponse_Embedded_BratebexBlockJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SportCalendarPageResponse.Embedded.BratebexBlock>() {
  /**
   * Index order here fixes the when branches below: 0 is "id" and 5 is "_links".
   */
  private val options: JsonReader.Options = JsonReader.Options.of("id", "type", "client", "styles",
      "title", "_links")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "id")

  private val nullableClientAdapter:
      JsonAdapter<SportCalendarPageResponse.Embedded.BratebexBlock.Client?> =
      moshi.adapter(SportCalendarPageResponse.Embedded.BratebexBlock.Client::class.java, emptySet(),
      "client")

  /**
   * Unlike the untyped styles of SportCalendarPageResponse, each element here goes through Moshi's
   * String adapter rather than being left untyped.
   */
  private val nullableListOfStringAdapter: JsonAdapter<List<String>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(),
      "styles")

  private val nullableLinksAdapter:
      JsonAdapter<SportCalendarPageResponse.Embedded.BratebexBlock.Links?> =
      moshi.adapter(SportCalendarPageResponse.Embedded.BratebexBlock.Links::class.java, emptySet(),
      "links")

  override fun toString(): String = buildString(117) {
      append("GeneratedJsonAdapter(").append("SportCalendarPageResponse.Embedded.BratebexBlock")
      append(')') }

  public override fun fromJson(reader: JsonReader): BratebexBlock {
    var id: String? = null
    var type: String? = null
    var client: SportCalendarPageResponse.Embedded.BratebexBlock.Client? = null
    var styles: List<String>? = null
    var title: String? = null
    var links: SportCalendarPageResponse.Embedded.BratebexBlock.Links? = null
    reader.beginObject()
    // Keys may arrive in any order, because each one is matched by name rather than by position.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        0 -> id = nullableStringAdapter.fromJson(reader)
        1 -> type = nullableStringAdapter.fromJson(reader)
        // A nested "client" object is parsed in full by the Client adapter before the loop moves
        // on to the next name.
        2 -> client = nullableClientAdapter.fromJson(reader)
        3 -> styles = nullableListOfStringAdapter.fromJson(reader)
        4 -> title = nullableStringAdapter.fromJson(reader)
        5 -> links = nullableLinksAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return BratebexBlock(
        id = id,
        type = type,
        client = client,
        styles = styles,
        title = title,
        links = links
    )
  }

  public override
      fun toJson(writer: JsonWriter, value: SportCalendarPageResponse.Embedded.BratebexBlock?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("id")
    nullableStringAdapter.toJson(writer, value.id)
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("client")
    nullableClientAdapter.toJson(writer, value.client)
    writer.name("styles")
    nullableListOfStringAdapter.toJson(writer, value.styles)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    // The property links is written under "_links", matching the name fromJson looks for.
    writer.name("_links")
    nullableLinksAdapter.toJson(writer, value.links)
    writer.endObject()
  }
}
