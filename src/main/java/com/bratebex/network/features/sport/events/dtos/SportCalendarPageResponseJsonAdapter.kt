/*
 * Maps SportCalendarPageResponse to and from a JSON object of ten optional keys. The values of
 * "_links", "_embedded" and "responseCode" are handed to nested adapters that Moshi supplies for
 * the Links, Embedded and ResponseCode types. fromJson starts every field at null, fills only the
 * fields whose key appears, and always calls the primary constructor, so no default of the
 * response class comes into play. toJson writes all ten keys in a fixed order, including the two
 * JSON names that carry an underscore the Kotlin properties lack.
 */
package com.bratebex.network.features.sport.events.dtos

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

public class SportCalendarPageResponseJsonAdapter(
  moshi: Moshi
) : JsonAdapter<SportCalendarPageResponse>() {
  /**
   * The position of each name here is the index selectName returns. The when branches in fromJson
   * must move with any reordering.
   */
  private val options: JsonReader.Options =
      JsonReader.Options.of("type", "pageType", "sectionId", "sectionType", "title", "description",
      "styles", "_links", "_embedded", "responseCode")

  /**
   * One String adapter serves all six string fields. The "type" argument only names the field in
   * Moshi's error messages.
   */
  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "type")

  /**
   * Elements of "styles" are untyped, so Moshi's default object adapter decides their Kotlin
   * types, such as String, Double, List or Map.
   */
  private val nullableListOfNullableAnyAdapter: JsonAdapter<List<Any?>?> =
      moshi.adapter(Types.newParameterizedType(List::class.java, Any::class.java), emptySet(),
      "styles")

  private val nullableLinksAdapter: JsonAdapter<SportCalendarPageResponse.Links?> =
      moshi.adapter(SportCalendarPageResponse.Links::class.java, emptySet(), "links")

  private val nullableEmbeddedAdapter: JsonAdapter<SportCalendarPageResponse.Embedded?> =
      moshi.adapter(SportCalendarPageResponse.Embedded::class.java, emptySet(), "embedded")

  private val nullableResponseCodeAdapter: JsonAdapter<SportCalendarPageResponse.ResponseCode?> =
      moshi.adapter(SportCalendarPageResponse.ResponseCode::class.java, emptySet(), "responseCode")

  override fun toString(): String = buildString(100) {
      append("GeneratedJsonAdapter(").append("SportCalendarPageResponse").append(')') }

  public override fun fromJson(reader: JsonReader): SportCalendarPageResponse {
    var type: String? = null
    var pageType: String? = null
    var sectionId: String? = null
    var sectionType: String? = null
    var title: String? = null
    var description: String? = null
    var styles: List<Any?>? = null
    var links: SportCalendarPageResponse.Links? = null
    var embedded: SportCalendarPageResponse.Embedded? = null
    var responseCode: SportCalendarPageResponse.ResponseCode? = null
    reader.beginObject()
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A key repeated in the input overwrites the earlier value. A JSON null leaves the field
        // null, just as a missing key does.
        0 -> type = nullableStringAdapter.fromJson(reader)
        1 -> pageType = nullableStringAdapter.fromJson(reader)
        2 -> sectionId = nullableStringAdapter.fromJson(reader)
        3 -> sectionType = nullableStringAdapter.fromJson(reader)
        4 -> title = nullableStringAdapter.fromJson(reader)
        5 -> description = nullableStringAdapter.fromJson(reader)
        6 -> styles = nullableListOfNullableAnyAdapter.fromJson(reader)
        7 -> links = nullableLinksAdapter.fromJson(reader)
        8 -> embedded = nullableEmbeddedAdapter.fromJson(reader)
        9 -> responseCode = nullableResponseCodeAdapter.fromJson(reader)
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    return SportCalendarPageResponse(
        type = type,
        pageType = pageType,
        sectionId = sectionId,
        sectionType = sectionType,
        title = title,
        description = description,
        styles = styles,
        links = links,
        embedded = embedded,
        responseCode = responseCode
    )
  }

  public override fun toJson(writer: JsonWriter, value: SportCalendarPageResponse?) {
    if (value == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    // Every property is written even when it is null. Whether a null pair reaches the output
    // depends on the writer's serializeNulls setting.
    writer.name("type")
    nullableStringAdapter.toJson(writer, value.type)
    writer.name("pageType")
    nullableStringAdapter.toJson(writer, value.pageType)
    writer.name("sectionId")
    nullableStringAdapter.toJson(writer, value.sectionId)
    writer.name("sectionType")
    nullableStringAdapter.toJson(writer, value.sectionType)
    writer.name("title")
    nullableStringAdapter.toJson(writer, value.title)
    writer.name("description")
    nullableStringAdapter.toJson(writer, value.description)
    writer.name("styles")
    nullableListOfNullableAnyAdapter.toJson(writer, value.styles)
    // The Kotlin property links goes out under "_links", the same name that fromJson matches when
    // reading.
    writer.name("_links")
    nullableLinksAdapter.toJson(writer, value.links)
    writer.name("_embedded")
    nullableEmbeddedAdapter.toJson(writer, value.embedded)
    writer.name("responseCode")
    nullableResponseCodeAdapter.toJson(writer, value.responseCode)
    writer.endObject()
  }
}
