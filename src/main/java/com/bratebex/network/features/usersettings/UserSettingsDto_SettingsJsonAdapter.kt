/*
 * Reads and writes UserSettingsDto.Settings as a JSON object with pushNextEpisode and idleTimer.
 * While reading, a bitmask records whether pushNextEpisode appeared. If it did, the constructor is
 * called directly. If it did not, a cached reflective constructor receives the mask, so the Kotlin
 * default for pushNextEpisode applies. idleTimer is required on both paths.
 */
package com.bratebex.network.features.usersettings

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.internal.Util

import java.lang.reflect.Constructor

class UserSettingsDto_SettingsJsonAdapter(
    moshi: Moshi
) : JsonAdapter<UserSettingsDto.Settings>() {

    /**
     * selectName returns 0 for pushNextEpisode and 1 for idleTimer, matching the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("pushNextEpisode", "idleTimer")
    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(
        Boolean::class.java,
        emptySet(),
        "pushNextEpisode"
    )
    private val idleTimerAdapter: JsonAdapter<UserSettingsDto.Settings.IdleTimer> = moshi.adapter(
        UserSettingsDto.Settings.IdleTimer::class.java,
        emptySet(), "idleTimer"
    )

    @Volatile
    private var constructorRef: Constructor<UserSettingsDto.Settings>? = null

    override fun toString(): String = StringBuilder(46)
        .apply { append("GeneratedJsonAdapter") }
        .append('(')
        .append("UserSettingsDto.Settings")
        .append(')')
        .toString()

    override fun fromJson(reader: JsonReader): UserSettingsDto.Settings {
        reader.beginObject()

        // Bit 0 set means pushNextEpisode was not read; the start value of -1 has every bit set.
        var mask0 = -1
        // This false only reaches the constructor in the branch where the mask tells it to use its
        // own default instead.
        var pushNextEpisode: Boolean? = false
        var idleTime: UserSettingsDto.Settings.IdleTimer? = null

        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }

                0 -> {
                    pushNextEpisode = booleanAdapter.fromJson(reader)
                    if (pushNextEpisode == null) {
                        throw Util.unexpectedNull(
                            "pushNextEpisode", "pushNextEpisode",
                            reader
                        )
                    }

                    // Clears bit 0; for example, -1 becomes 0xFFFFFFFE, the value tested after the
                    // loop.
                    mask0 = mask0 and 0xFFFFFFFE.toInt()

                }

                1 -> {
                    // idleTimer does not touch the mask; when it is absent, missingProperty is
                    // thrown after the loop instead.
                    idleTime = idleTimerAdapter.fromJson(reader)

                    if (idleTime == null) {
                        throw Util.unexpectedNull(
                            "idleTimer", "idleTimer",
                            reader
                        )
                    }
                }
            }

        }
        reader.endObject()

        // For example, {"pushNextEpisode":true,"idleTimer":{...}} leaves the mask at 0xFFFFFFFE
        // and takes this direct path, while {"idleTimer":{...}} keeps -1 and goes to the
        // reflective branch.
        return if (mask0 == 0xFFFFFFFE.toInt()) {
            UserSettingsDto.Settings(
                pushNextEpisode = pushNextEpisode!!,
                idleTimer = idleTime ?: throw Util.missingProperty(
                    "idleTimer", "idleTimer",
                    reader
                )
            )

        } else {
            // The parameter list matches Kotlin's synthetic default-arguments constructor: the
            // declared parameters, then an int mask, then a DefaultConstructorMarker.
            val localConstructor: Constructor<UserSettingsDto.Settings> =
                this.constructorRef ?: UserSettingsDto.Settings::class.java.getDeclaredConstructor(
                    Boolean::class.javaPrimitiveType, UserSettingsDto.Settings.IdleTimer::class.java,
                    Integer.TYPE, Util.DEFAULT_CONSTRUCTOR_MARKER
                ).also { this.constructorRef = it }


            // The mask still has bit 0 set, so pushNextEpisode takes its declared default rather
            // than the placeholder false; the trailing null fills the marker parameter.
            localConstructor.newInstance(
                pushNextEpisode,
                idleTime ?: throw Util.missingProperty(
                    "idleTimer", "idleTimer",
                    reader
                ),
                mask0, null
            )
        }
    }

    override fun toJson(
        writer: JsonWriter,
        value_: UserSettingsDto.Settings?
    ) {
        if (value_ == null) {
            throw NullPointerException(
                "value_ was null! Wrap in .nullSafe() to write nullable values."
            )
        }
        // Fields are always written in this fixed order, whatever order they were read in.
        writer.beginObject()
        writer.name("pushNextEpisode")
        booleanAdapter.toJson(writer, value_.pushNextEpisode)
        writer.name("idleTimer")
        idleTimerAdapter.toJson(writer, value_.idleTimer)
        writer.endObject()
    }
}
