/*
 * Maps a JSON object with the string-or-null keys id, href and method to
 * Links.BratebexResetPassword and back. One nullable String adapter, fetched from Moshi at
 * construction, handles all three fields in both directions. fromJson tolerates missing, repeated
 * and unknown keys, and toJson writes the three known keys in a fixed order.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [Links.BratebexResetPassword].
 */
class Links_BratebexResetPasswordJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Links.BratebexResetPassword>() {
    /**
     * Has no templated entry, so a templated key in the input falls into the -1 branch and is
     * skipped.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "href",
            "method",
        )

    /**
     * The "id" argument only names the field for Moshi's diagnostics. This one adapter also serves
     * href and method.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    override fun toString(): String =
        buildString(
            capacity = 48,
        ) {
            append(
                "GeneratedJsonAdapter(",
            )
            append(
                "Links.BratebexResetPassword",
            )
            append(')')
        }

    /**
     * Example: {"method":"PUT","method":"GET"} yields index 2 twice. The later assignment wins, so
     * method is "GET" and id and href are null.
     */
    override fun fromJson(reader: JsonReader): Links.BratebexResetPassword {
        var id: String? = null
        var href: String? = null
        var method: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (
                reader.selectName(
                    options,
                )
            ) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> href = nullableStringAdapter.fromJson(reader)
                2 -> method = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // selectName does not consume an unknown name, so skipName and then skipValue
                    // move past the whole pair.
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, so the caller's reader sits after this object.
        reader.endObject()
        return Links.BratebexResetPassword(
            id = id,
            href = href,
            method = method,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Links.BratebexResetPassword?,
    ) {
        // Throws for a null value. nullSafe() gives a wrapper that writes JSON null instead.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(
            writer,
            value.id,
        )
        writer.name("href")
        nullableStringAdapter.toJson(
            writer,
            value.href,
        )
        writer.name("method")
        nullableStringAdapter.toJson(
            writer,
            value.method,
        )
        // Closes the object begun above. The output always contains exactly the keys id, href and
        // method, in that order, subject to serializeNulls for null values.
        writer.endObject()
    }
}
