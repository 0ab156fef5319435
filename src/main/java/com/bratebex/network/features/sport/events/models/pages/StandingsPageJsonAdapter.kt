/*
 * Converts StandingsPage to and from JSON with Moshi, passing each field's value to a child
 * adapter taken from the Moshi instance at construction. Reading walks the object once, matches
 * names against a fixed option list and keeps the last value seen for each key. Writing emits all
 * ten keys in a fixed order. Every field is nullable and has no default, so an absent key becomes
 * null and the plain constructor is used.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.bratebex.network.features.sport.events.dtos.SportCalendarPageResponse.Embedded as StandingsEmbedded
import com.bratebex.network.features.sport.events.dtos.SportCalendarPageResponse.ResponseCode
import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

internal class StandingsPageJsonAdapter(
    moshi: Moshi
) : JsonAdapter<StandingsPage>() {
    /**
     * selectName returns a name's position in this list, so this order must match the indexes 0 to
     * 9 in fromJson; the JSON keys _links and _embedded fill links and embedded.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("type", "pageType",
            "sectionId", "sectionType", "title", "description", "styles", "_links", "_embedded",
            "responseCode")

    /**
     * One String adapter serves all six text fields, and a JSON null gives null here instead of an
     * error.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
            moshi.adapter(String::class.java, emptySet(), "type")

    /**
     * Styles are read as a list of untyped values, so elements arrive as Moshi's generic maps,
     * lists, strings, booleans or doubles.
     */
    private val nullableListOfNullableAnyAdapter: JsonAdapter<List<Any?>?> =
            moshi.adapter(Types.newParameterizedType(List::class.java,
            Any::class.java), emptySet(), "styles")

    private val nullableLinksAdapter: JsonAdapter<Links?> = moshi.adapter(Links::class.java,
            emptySet(), "links")

    private val nullableStandingsEmbeddedAdapter:
            JsonAdapter<StandingsEmbedded?> = moshi.adapter(StandingsEmbedded::class.java,
            emptySet(), "embedded")

    private val nullableResponseCodeAdapter: JsonAdapter<ResponseCode?> =
            moshi.adapter(ResponseCode::class.java, emptySet(), "responseCode")

    override fun toString(): String = buildString(35) {
        append("GeneratedJsonAdapter(").append("StandingsPage").append(')')
    }

    /**
     * A missing key leaves its local at null, and a repeated key overwrites the earlier value, so
     * the last occurrence wins.
     */
    override fun fromJson(reader: JsonReader): StandingsPage {
        var type: String? = null
        var pageType: String? = null
        var sectionId: String? = null
        var sectionType: String? = null
        var title: String? = null
        var description: String? = null
        var styles: List<Any?>? = null
        var links: Links? = null
        var embedded: StandingsEmbedded? = null
        var responseCode: ResponseCode? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> type = nullableStringAdapter.fromJson(reader)
                1 -> pageType = nullableStringAdapter.fromJson(reader)
                2 -> sectionId = nullableStringAdapter.fromJson(reader)
                3 -> sectionType = nullableStringAdapter.fromJson(reader)
                4 -> title = nullableStringAdapter.fromJson(reader)
                5 -> description = nullableStringAdapter.fromJson(reader)
                6 -> styles = nullableListOfNullableAnyAdapter.fromJson(reader)
                7 -> links = nullableLinksAdapter.fromJson(reader)
                8 -> embedded = nullableStandingsEmbeddedAdapter.fromJson(reader)
                9 -> responseCode = nullableResponseCodeAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both calls are needed: skipName consumes the key and skipValue the whole
                    // value, nested content included, or the next hasNext would face the unread
                    // value.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return StandingsPage(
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

    /**
     * A null page throws IllegalStateException instead of writing JSON null, so callers who need
     * null must wrap the adapter in nullSafe(); whether null fields show up depends on the
     * writer's serializeNulls setting.
     */
    override fun toJson(writer: JsonWriter, value: StandingsPage?): Unit = checkNotNull(value) {
        "value_ was null! Wrap in .nullSafe() to write nullable values."
    }.run {
        writer.beginObject()
        writer.name("type")
        nullableStringAdapter.toJson(writer, type)
        writer.name("pageType")
        nullableStringAdapter.toJson(writer, pageType)
        writer.name("sectionId")
        nullableStringAdapter.toJson(writer, sectionId)
        writer.name("sectionType")
        nullableStringAdapter.toJson(writer, sectionType)
        writer.name("title")
        nullableStringAdapter.toJson(writer, title)
        writer.name("description")
        nullableStringAdapter.toJson(writer, description)
        writer.name("styles")
        nullableListOfNullableAnyAdapter.toJson(writer, styles)
        writer.name("_links")
        nullableLinksAdapter.toJson(writer, links)
        writer.name("_embedded")
        nullableStandingsEmbeddedAdapter.toJson(writer, embedded)
        writer.name("responseCode")
        nullableResponseCodeAdapter.toJson(writer, responseCode)
        writer.endObject()
    }
}
