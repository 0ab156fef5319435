/*
 * Converts between Links.BratebexLogin and a JSON object with the keys title, href and templated.
 * The constructor fetches a String? adapter and a Boolean? adapter from Moshi once, and fromJson
 * and toJson send every property through them. No key is required: anything absent reads as null,
 * and anything unrecognised is skipped.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [Links.BratebexLogin].
 */
class Links_BratebexLoginJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Links.BratebexLogin>() {
    /**
     * selectName gives 0 for title, 1 for href, 2 for templated and -1 otherwise. These indices
     * drive the when in fromJson.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "title",
            "href",
            "templated",
        )

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "title",
        )

    /**
     * The boxed Boolean type lets templated be null. A JSON value other than true, false or null
     * makes this adapter throw.
     */
    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(
            Boolean::class.javaObjectType,
            emptySet(),
            "templated",
        )

    override fun toString(): String =
        buildString(
            capacity = 40,
        ) {
            append(
                "GeneratedJsonAdapter(",
            )
            append(
                "Links.BratebexLogin",
            )
            append(')')
        }

    /**
     * Example: {"title":"Sign in","templated":true} yields indices 0 then 2. The result has title
     * "Sign in", templated true and href null.
     */
    override fun fromJson(reader: JsonReader): Links.BratebexLogin {
        var title: String? = null
        var href: String? = null
        var templated: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (
                reader.selectName(
                    options,
                )
            ) {
                0 -> title = nullableStringAdapter.fromJson(reader)
                1 -> href = nullableStringAdapter.fromJson(reader)
                2 -> templated = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name keeps the reader aligned on the next
                    // key or on the closing brace.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace so the caller's reader continues after this object.
        reader.endObject()
        return Links.BratebexLogin(
            title = title,
            href = href,
            templated = templated,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Links.BratebexLogin?,
    ) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The three keys are written in a fixed order, whatever order they had when read.
        writer.beginObject()
        writer.name("title")
        nullableStringAdapter.toJson(
            writer,
            value.title,
        )
        writer.name("href")
        nullableStringAdapter.toJson(
            writer,
            value.href,
        )
        // templated is written as true, false or null. A null may be left out entirely when the
        // writer does not serialize nulls.
        writer.name("templated")
        nullableBooleanAdapter.toJson(
            writer,
            value.templated,
        )
        writer.endObject()
    }
}
