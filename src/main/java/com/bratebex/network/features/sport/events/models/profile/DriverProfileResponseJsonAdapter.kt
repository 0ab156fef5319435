/*
 * Converts DriverProfileResponse to and from JSON with Moshi. fromJson reads the links and data
 * keys, hands each value to an adapter looked up from Moshi, and skips every other key. The nested
 * DriverData adapter still enforces its own required fields. Both fields here are nullable, so a
 * missing key or a JSON null yields null without error.
 */
package com.bratebex.network.features.sport.events.models.profile

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.bratebex.network.features.sport.events.models.Links

public class DriverProfileResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DriverProfileResponse>() {
    private val options: JsonReader.Options = JsonReader.Options.of("links", "data")

    private val nullableLinksAdapter: JsonAdapter<Links?> = moshi.adapter<Links?>(Links::class.java,
        emptySet(), "links")

    private val nullableDriverDataAdapter: JsonAdapter<DriverData?> =
            moshi.adapter<DriverData?>(DriverData::class.java, emptySet(), "data")

    /**
     * Capacity 43 is exact: 21 for the prefix, 21 for DriverProfileResponse, 1 for the
     * parenthesis.
     */
    public override fun toString(): String = buildString(43) {
            append("GeneratedJsonAdapter(").append("DriverProfileResponse").append(')')
        }

    public override fun fromJson(reader: JsonReader): DriverProfileResponse {
        var links: Links? = null
        var data: DriverData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 -> links = this.nullableLinksAdapter.fromJson(reader)
                // Delegates to the DriverData adapter Moshi supplies, so a data object missing a
                // required field still throws from inside this call.
                1 -> data = this.nullableDriverDataAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return DriverProfileResponse(
            links = links,
            data = data
        )
    }

    /**
     * Writes both names whenever value_ is non-null, even if links or data is null; how a null is
     * written then falls to the writer's serializeNulls setting.
     */
    public override fun toJson(writer: JsonWriter, value_: DriverProfileResponse?): Unit {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("links")
        this.nullableLinksAdapter.toJson(writer, value_.links)
        writer.name("data")
        this.nullableDriverDataAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
