/*
 * Turns a JSON object into Links.BratebexTokenLogin and back, using the members "href", "method"
 * and "templated". fromJson reads members in whatever order they arrive, skips unknown ones, and
 * builds the value after the closing brace. toJson writes the three members in a fixed order. A
 * shared string adapter and a boxed Boolean adapter from Moshi handle the values.
 */
package com.bratebex.network.features.sport.events.models.pages

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

/**
 * Maps Links.BratebexTokenLogin: href, method and a templated flag, each nullable.
 */
class Links_BratebexTokenLoginJsonAdapter(moshi: Moshi) :
    JsonAdapter<Links.BratebexTokenLogin>() {
    /**
     * The when branches in fromJson use these positions: "href" 0, "method" 1, "templated" 2.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "href", "method", "templated")

    private val nullableStringAdapter: JsonAdapter<String?> =
        moshi.adapter(String::class.java, emptySet(), "href")

    private val nullableBooleanAdapter: JsonAdapter<Boolean?> =
        moshi.adapter(Boolean::class.javaObjectType, emptySet(), "templated")

    /**
     * 45 = 21 + 23 ("Links.BratebexTokenLogin") + 1.
     */
    override fun toString(): String = buildString(45) {
        append("GeneratedJsonAdapter(").append("Links.BratebexTokenLogin").append(')')
    }

    /**
     * For {"method":"POST","templated":false} the result is href = null, method = "POST",
     * templated = false. An empty object {} gives all three null.
     */
    override fun fromJson(reader: JsonReader): Links.BratebexTokenLogin {
        var href: String? = null
        var method: String? = null
        var templated: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> href = nullableStringAdapter.fromJson(reader)
                1 -> method = nullableStringAdapter.fromJson(reader)
                2 -> templated = nullableBooleanAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Without skipValue the reader would still sit on the unknown member's value
                    // when the loop continues.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return Links.BratebexTokenLogin(
            href = href,
            method = method,
            templated = templated
        )
    }

    override fun toJson(writer: JsonWriter, value_: Links.BratebexTokenLogin?) {
        if (value_ == null) {
            // Only a non-null value can be written here; use nullSafe() for nullable call sites.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("href")
        nullableStringAdapter.toJson(writer, value_.href)
        writer.name("method")
        nullableStringAdapter.toJson(writer, value_.method)
        writer.name("templated")
        nullableBooleanAdapter.toJson(writer, value_.templated)
        // endObject closes the object opened above; leaving it out would leave the writer inside
        // an unfinished object.
        writer.endObject()
    }
}
