/*
 * Reads and writes UserSettingsDto as a JSON object with a profileId string and a nested settings
 * object, where the JSON key profileId maps to the Kotlin property id. The nested object is
 * handled by the adapter that Moshi supplies for UserSettingsDto.Settings. Writing emits the two
 * fields in a fixed order.
 */
package com.bratebex.network.features.usersettings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

class UserSettingsDtoJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSettingsDto>() {

    /**
     * selectName returns 0 for profileId and 1 for settings in this order, and the when branches
     * in fromJson rely on those indices.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("profileId", "settings")
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )
    private val settingsAdapter: JsonAdapter<UserSettingsDto.Settings> = moshi.adapter(
        UserSettingsDto.Settings::class.java,
        emptySet(),
        "settings"
    )

    override fun toString(): String = StringBuilder(37)
        .apply { append("GeneratedJsonAdapter") }
        .append('(')
        .append("UserSettingsDto")
        .append(')')
        .toString()

    override fun fromJson(reader: JsonReader): UserSettingsDto {
        reader.beginObject()

        // profileId
        var id: String? = null
        // settings
        var settings: UserSettingsDto.Settings? = null

        while (reader.hasNext()) {
            // Unknown names give -1, and both the name and its value are skipped, so extra fields
            // are ignored.
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                // An explicit JSON null fails here at once, while an absent key is only detected
                // after the loop.
                0 -> id = stringAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "id", "profileId",
                        reader
                    )

                1 -> settings = settingsAdapter.fromJson(reader)
                    ?: throw Util.unexpectedNull(
                        "settings", "settings",
                        reader
                    )
            }
        }
        reader.endObject()
        // Both fields are required; for example {"profileId":"a"} reads fine but throws
        // missingProperty for settings here.
        return UserSettingsDto(
            id = id ?: throw Util.missingProperty("id", "profileId", reader),
            settings = settings ?: throw Util.missingProperty(
                "settings", "settings",
                reader
            )
        )
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserSettingsDto?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Null input was rejected above, so callers writing nullable values need the adapter
        // wrapped with nullSafe().
        writer.beginObject()
        writer.name("profileId")
        stringAdapter.toJson(writer, value_.id)
        writer.name("settings")
        settingsAdapter.toJson(writer, value_.settings)
        writer.endObject()
    }
}
