/*
 * Reads and writes Links.BratebexLocalizationLanguages as a JSON object whose id, href and method
 * are each a string or null. fromJson collects each recognised key into a local and builds the
 * value after the object closes, and toJson writes the three keys back in a fixed order. Other
 * keys are read past and discarded, so a round trip keeps only these three.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * [JsonAdapter] for [Links.BratebexLocalizationLanguages].
 */
class Links_BratebexLocalizationLanguagesJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<Links.BratebexLocalizationLanguages>() {
    /**
     * selectName returns 0, 1 or 2 for these names, matching the when branches below, and -1 for
     * any name not listed.
     */
    private val options: JsonReader.Options =
        JsonReader.Options.of(
            "id",
            "href",
            "method",
        )

    /**
     * This single nullable String adapter is fetched once from Moshi, and it decodes and encodes
     * all three properties.
     */
    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(
            String::class.java,
            emptySet(),
            "id",
        )

    /**
     * Produces "GeneratedJsonAdapter(Links.BratebexLocalizationLanguages)". The capacity is only
     * an initial buffer size, and the builder grows if it needs to.
     */
    override fun toString(): String =
        buildString(
            capacity = 56,
        ) {
            append(
                "GeneratedJsonAdapter(",
            )
            append(
                "Links.BratebexLocalizationLanguages",
            )
            append(')')
        }

    override fun fromJson(reader: JsonReader): Links.BratebexLocalizationLanguages {
        // The locals start as null, so a key missing from the JSON leaves that property null.
        var id: String? = null
        var href: String? = null
        var method: String? = null
        // Throws if the next token is not the start of an object.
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
                    reader.skipValue()
                }
            }
        }
        // Consumes the closing brace, which leaves the caller's reader just after this object.
        reader.endObject()
        return Links.BratebexLocalizationLanguages(
            id = id,
            href = href,
            method = method,
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value: Links.BratebexLocalizationLanguages?,
    ) {
        // Passing null throws here. Wrapping the adapter with nullSafe() makes a null value write
        // as JSON null instead.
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
        writer.endObject()
    }
}
