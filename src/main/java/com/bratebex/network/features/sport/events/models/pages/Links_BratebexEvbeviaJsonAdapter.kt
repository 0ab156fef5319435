/*
 * Converts Links.BratebexEvbevia to and from a JSON object with the optional string members "id"
 * and "href". Reading and writing both use one string adapter taken from the passed Moshi
 * instance.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class Links_BratebexEvbeviaJsonAdapter(moshi: Moshi) :
    JsonAdapter<Links.BratebexEvbevia>() {
    /**
     * selectName gives the position of a matched name in this list, so "id" is 0 and "href" is 1,
     * and the when branches in fromJson rely on this order.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("id", "href")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "id")

    /**
     * 47 = 21 + 25 ("Links.BratebexEvbevia") + 1.
     */
    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("Links.BratebexEvbevia").append(')')
    }

    override fun fromJson(reader: JsonReader): Links.BratebexEvbevia {
        var id: String? = null
        var href: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> id = nullableStringAdapter.fromJson(reader)
                1 -> href = nullableStringAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // The value must be consumed as well, or the next selectName call would land
                    // on a value instead of a name.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Links.BratebexEvbevia(
            id = id,
            href = href
        )
    }

    override fun toJson(writer: JsonWriter, value_: Links.BratebexEvbevia?) {
        if (value_ == null) {
            // A caller that may pass null needs this adapter wrapped with nullSafe(), which writes
            // a JSON null and never reaches this check.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        nullableStringAdapter.toJson(writer, value_.id)
        writer.name("href")
        nullableStringAdapter.toJson(writer, value_.href)
        writer.endObject()
    }
}
