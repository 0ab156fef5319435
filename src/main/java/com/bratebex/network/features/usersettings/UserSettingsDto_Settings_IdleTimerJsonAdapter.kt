/*
 * Reads and writes UserSettingsDto.Settings.IdleTimer as a JSON object with a boolean enabled and
 * an integer value. Each field that is present clears its own bit in a mask. With both fields
 * present the constructor is called directly. Otherwise a cached reflective constructor receives
 * the mask, so the missing fields take their Kotlin defaults. Writing always emits both fields.
 */
package com.bratebex.network.features.usersettings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UserSettingsDto_Settings_IdleTimerJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSettingsDto.Settings.IdleTimer>() {

    /**
     * selectName returns 0 for enabled and 1 for value, matching the when branches below.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("enabled", "value")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "enabled"
    )
    private val intAdapter: JsonAdapter<Int> = moshi.adapter(
        Int::class.java,
        emptySet(),
        "value"
    )

    @Volatile
    private var constructorRef: Constructor<UserSettingsDto.Settings.IdleTimer>? = null

    override fun toString(): String = StringBuilder(56)
        .apply { append("GeneratedJsonAdapter") }
        .append('(')
        .append("UserSettingsDto.Settings.IdleTimer")
        .append(')')
        .toString()

    override fun fromJson(reader: JsonReader): UserSettingsDto.Settings.IdleTimer {
        reader.beginObject()

        // Bit 0 tracks enabled and bit 1 tracks value; a set bit means that field was absent.
        var mask0 = -1
        var enabled: Boolean? = false
        // The placeholders false and 0 are only used in positions the mask marks for defaults.
        var value: Int? = 0

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    enabled = booleanAdapter.fromJson(reader)
                    // An explicit JSON null throws even though a default exists; only an absent
                    // key falls back to the default.
                    if (enabled == null) {
                        throw Util.unexpectedNull(
                            "enabled", "enabled",
                            reader
                        )
                    }

                    mask0 = mask0 and 0xFFFFFFFE.toInt()
                }

                1 -> {
                    value = intAdapter.fromJson(reader)
                    if (value == null) {
                        throw Util.unexpectedNull(
                            "value__", "value",
                            reader
                        )
                    }

                    // Clears bit 1; if bit 0 was also cleared, the mask becomes 0xFFFFFFFC.
                    mask0 = mask0 and 0xFFFFFFFD.toInt()

                }
            }
        }
        reader.endObject()
        // For example, {"enabled":true} leaves 0xFFFFFFFE and takes the reflective branch, where
        // bit 1 makes value use its default; {} keeps -1 and defaults both fields.
        return if (mask0 == 0xFFFFFFFC.toInt()) {
            UserSettingsDto.Settings.IdleTimer(
                enabled!!,
                value!!
            )
        } else {
            // The second Integer.TYPE is the mask parameter, followed by the
            // DefaultConstructorMarker.
            val localConstructor: Constructor<UserSettingsDto.Settings.IdleTimer> =
                this.constructorRef
                    ?: UserSettingsDto.Settings.IdleTimer::class.java.getDeclaredConstructor(
                        Boolean::class.javaPrimitiveType,
                        Integer.TYPE,
                        Integer.TYPE,
                        Util.DEFAULT_CONSTRUCTOR_MARKER
                    )
                        .also { this.constructorRef = it }
            // The trailing null fills the marker parameter, and the mask decides which of the
            // passed values are replaced by defaults.
            localConstructor.newInstance(
                enabled,
                value,
                mask0, null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        timer: UserSettingsDto.Settings.IdleTimer?
    ) {
        if (timer == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        writer.beginObject()
        writer.name("enabled")
        booleanAdapter.toJson(writer, timer.enabled)
        writer.name("value")
        intAdapter.toJson(writer, timer.value)
        writer.endObject()
    }
}
