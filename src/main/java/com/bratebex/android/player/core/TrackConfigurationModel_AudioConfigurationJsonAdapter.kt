/*
 * Converts the audio part of a track configuration to and from a JSON object that holds one field,
 * languageCode. The field's value goes through a String adapter obtained once from the supplied
 * Moshi instance. fromJson walks the object's names and builds the result from whatever was found.
 * toJson always writes the languageCode name and passes the value to that same adapter.
 */
package com.bratebex.android.player.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi

class TrackConfigurationModel_AudioConfigurationJsonAdapter(moshi: Moshi) :
        JsonAdapter<TrackConfigurationModel.AudioConfiguration>() {

    /**
     * Index 0 stands for "languageCode"; selectName returns -1 for any name not in this list.
     */
    private val options = JsonReader.Options.of("languageCode")

    private val stringAdapter = moshi.adapter<String>(String::class.java, emptySet(), "languageCode")

    override fun fromJson(reader: JsonReader): TrackConfigurationModel.AudioConfiguration {
        reader.beginObject()
        var languageCode: String? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                // If the key repeats, the last value wins; if it is absent, languageCode stays
                // null.
                0 -> languageCode = stringAdapter.fromJson(reader)
                -1 -> {
                    // An unknown name is dropped together with its whole value, nested structures
                    // included, so extra fields do not break parsing.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TrackConfigurationModel.AudioConfiguration(
                languageCode = languageCode)
    }

    override fun toJson(writer: JsonWriter, configuration: TrackConfigurationModel.AudioConfiguration?) {
        if (configuration == null) {
            // A null top-level value is rejected here; callers that need null must use the
            // nullSafe() wrapper.
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("languageCode")
        stringAdapter.toJson(writer, configuration.languageCode)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(64)
        sb.append("GeneratedJsonAdapter(").append("TrackConfigurationModel.AudioConfiguration")
                .append(')')
        return sb.toString()
    }
}
