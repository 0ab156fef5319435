/*
 * Reads a JSON object into Links.BratebexSetParentalControl and writes it back, covering the
 * members "id", "href", "method" and "templated". Parsing takes one pass, storing each recognised
 * member in a local and discarding anything else. Writing emits the four members in options order.
 * A shared string adapter and a boxed Boolean adapter, both obtained once from Moshi at
 * construction, do the value conversion.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Maps Links.BratebexSetParentalControl: three optional strings and one optional flag.
 */
class Links_BratebexSetParentalControlJsonAdapter(moshi: Moshi) :
    JsonAdapter<Links.BratebexSetParentalControl>() {
    /**
     * selectName maps "id" to 0, "href" to 1, "method" to 2 and "templated" to 3, matching the
     * branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id", "href", "method", "templated")

    /**
     * One instance reads and writes id, href and method; the "id" argument only labels the lookup.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "templated")

    /**
     * 53 = 21 + 31 ("Links.BratebexSetParentalControl") + 1.
     */
    override fun toString(): String = buildString(53) {
        append("GeneratedJsonAdapter(").append("Links.BratebexSetParentalControl").append(')')
    }

    override fun fromJson(reader: JsonReader): Links.BratebexSetParentalControl {
        var id: String? = null
        var href: String? = null
        var method: String? = null
        var templated: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> href = nullableStringAdapter.fromJson(reader)
                2 -> method = nullableStringAdapter.fromJson(reader)
                // A string such as "true" is not accepted here, because the boolean adapter
                // expects a JSON true, false or null.
                3 -> templated = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well keeps the reader on a name or on the object's end
                    // for the next hasNext check.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Links.BratebexSetParentalControl(
            id = id,
            href = href,
            method = method,
            templated = templated
        )
    }

    override fun toJson(writer: JsonWriter, value_: Links.BratebexSetParentalControl?) {
        if (value_ == null) {
            // Wrap the adapter with nullSafe() where null values can reach it.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("href")
        nullableStringAdapter.toJson(writer, value_.href)
        writer.name("method")
        // The method text is written as it was read, with no check on its value.
        nullableStringAdapter.toJson(writer, value_.method)
        writer.name("templated")
        nullableBooleanAdapter.toJson(writer, value_.templated)
        writer.endObject()
    }
}
