/*
 * Converts the subtitle part of a track configuration to and from a JSON object with the fields
 * rules, languageCode and enabled. Each field has its own Moshi adapter, built once in the
 * constructor. fromJson collects the values it finds by name in any order, then passes them to the
 * constructor. toJson always writes all three names in a fixed order.
 */
package com.bratebex.android.player.core

import com.squareup.moshi.JsonAdapter
import com.squareup.moshi.JsonReader
import com.squareup.moshi.JsonWriter
import com.squareup.moshi.Moshi
import com.squareup.moshi.Types

class TrackConfigurationModel_SubtitleConfigurationJsonAdapter(moshi: Moshi) :
        JsonAdapter<TrackConfigurationModel.SubtitleConfiguration>() {

    /**
     * The positions here must match the when branches below: 0 is rules, 1 is languageCode and 2
     * is enabled.
     */
    private val options = JsonReader.Options.of("rules", "languageCode", "enabled")

    /**
     * The parameterized type lets Moshi read a JSON array as a Set of TrackRule, so elements are
     * handled by the TrackRule adapter.
     */
    private val rulesAdapter: JsonAdapter<Set<TrackConfigurationModel.SubtitleConfiguration.SubtitleTrack.TrackRule>> =
            moshi.adapter(
                    Types.newParameterizedType(
                            Set::class.java,
                            TrackConfigurationModel.SubtitleConfiguration.SubtitleTrack.TrackRule::class.java),
                    emptySet(), "rules")

    private val languageCodeAdapter = moshi
            .adapter<String>(String::class.java, emptySet(), "languageCode")

    /**
     * javaObjectType asks for the boxed Boolean adapter rather than the primitive one, matching
     * the nullable local it fills.
     */
    private val enabledAdapter = moshi
            .adapter<Boolean>(Boolean::class.javaObjectType, emptySet(), "enabled")

    override fun fromJson(reader: JsonReader): TrackConfigurationModel.SubtitleConfiguration {
        reader.beginObject()
        var rules: Set<TrackConfigurationModel.SubtitleConfiguration.SubtitleTrack.TrackRule>? = null
        var languageCode: String? = null
        // All three locals start as null, so any key missing from the input reaches the
        // constructor as null.
        var enabled: Boolean? = null
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> rules = rulesAdapter.fromJson(reader)
                1 -> languageCode = languageCodeAdapter.fromJson(reader)
                2 -> enabled = enabledAdapter.fromJson(reader)
                -1 -> {
                    // Unknown names and their values are skipped, so new server fields do not
                    // cause a failure.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        return TrackConfigurationModel.SubtitleConfiguration(
                rules = rules,
                languageCode = languageCode,
                enabled = enabled)
    }

    override fun toJson(writer: JsonWriter, configuration: TrackConfigurationModel.SubtitleConfiguration?) {
        if (configuration == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // The output order is rules, languageCode, enabled, whatever order the input used.
        writer.beginObject()
        writer.name("rules")
        rulesAdapter.toJson(writer, configuration.rules)
        writer.name("languageCode")
        languageCodeAdapter.toJson(writer, configuration.languageCode)
        writer.name("enabled")
        enabledAdapter.toJson(writer, configuration.enabled)
        writer.endObject()
    }

    override fun toString(): String {
        val sb = StringBuilder(67)
        sb.append("GeneratedJsonAdapter(").append("TrackConfigurationModel.SubtitleConfiguration")
                .append(')')
        return sb.toString()
    }
}
