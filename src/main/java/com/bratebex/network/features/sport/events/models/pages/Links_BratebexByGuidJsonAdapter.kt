/*
 * Converts Links.BratebexByGuid to and from a JSON object with optional title and href strings and
 * an optional templated boolean. Reading fills locals in a single pass over the keys and
 * constructs the object at the end. Writing always emits all three names in the same order.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Links_BratebexByGuidJsonAdapter(moshi: Moshi) : JsonAdapter<Links.BratebexByGuid>() {

    private val options: JsonReader.Options = JsonReader.Options.of("title", "href", "templated")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "title")

    /**
     * Asking for javaObjectType gives the boxed Boolean adapter, so a JSON null under templated
     * reads as null. A string or number under templated makes this delegate throw; it is not
     * skipped.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "templated")

    /**
     * 41 = 21 for the prefix, 19 for "Links.BratebexByGuid", 1 for ")".
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("Links.BratebexByGuid").append(')')
    }

    override fun fromJson(reader: JsonReader): Links.BratebexByGuid {
        var title: String? = null
        var href: String? = null
        var templated: Boolean? = null
        // beginObject needs the reader to be positioned at an object, so calling this method
        // directly on a JSON null throws instead of returning null.
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> href = nullableStringAdapter.fromJson(reader)
                2 -> templated = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // Consuming the closing brace leaves the reader on the token after this object, ready for
        // the caller.
        reader.endObject()
        return Links.BratebexByGuid(
                title = title,
                href = href,
                templated = templated)
    }

    override fun toJson(writer: JsonWriter, value_: Links.BratebexByGuid?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // All three names are written even when their values are null. A null goes to the delegate
        // as JSON null, and the writer's serializeNulls setting decides whether that pair is kept
        // or dropped.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(writer, value_.title)
        writer.name("href")
        nullableStringAdapter.toJson(writer, value_.href)
        writer.name("templated")
        nullableBooleanAdapter.toJson(writer, value_.templated)
        writer.endObject()
    }
}
