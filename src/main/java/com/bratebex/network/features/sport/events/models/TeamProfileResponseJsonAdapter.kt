/*
 * Reads and writes TeamProfileResponse as a JSON object with Moshi, using one adapter per field,
 * obtained when this adapter is built. Both fields may be null or absent, so fromJson needs no
 * mask or reflective constructor. toJson writes both keys in a fixed order.
 */
package com.bratebex.network.features.sport.events.models

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

@OptIn(ExperimentalStdlibApi::class)
class TeamProfileResponseJsonAdapter(
    moshi: Moshi
) : JsonAdapter<TeamProfileResponse>() {

    private val options: JsonReader.Options = JsonReader.Options.of("links", "data")

    private val nullableLinksAdapter: JsonAdapter<Links?> = moshi.adapter(
        Links::class.java,
        emptySet(), "links"
    )

    /**
     * The nested object is decoded by the adapter Moshi returns for TeamProfileData, so that
     * type's required-field checks apply inside "data".
     */
    private val nullableTeamProfileDataAdapter: JsonAdapter<TeamProfileData?> = moshi.adapter(
        TeamProfileData::class.java,
        emptySet(), "data"
    )

    /**
     * Capacity 41 is the exact length: 21 for the prefix, 19 for the class name, 1 for the closing
     * parenthesis.
     */
    override fun toString(): String = buildString(41) {
        append("GeneratedJsonAdapter(").append("TeamProfileResponse").append(')')
    }

    override fun fromJson(reader: JsonReader): TeamProfileResponse {
        var links: Links? = null
        var data: TeamProfileData? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> links = nullableLinksAdapter.fromJson(reader)
                1 -> data = nullableTeamProfileDataAdapter.fromJson(reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // A missing key and an explicit JSON null both leave a field null, and unknown keys were
        // skipped above.
        return TeamProfileResponse(
            links = links,
            data = data
        )
    }

    override fun toJson(writer: JsonWriter, value: TeamProfileResponse?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("links")
        nullableLinksAdapter.toJson(writer, value.links)
        writer.name("data")
        nullableTeamProfileDataAdapter.toJson(writer, value.data)
        writer.endObject()
    }
}
