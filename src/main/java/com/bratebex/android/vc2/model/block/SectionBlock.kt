/*
 * Deserializes a section-navigation block with Gson. The base block fields are read from an
 * org.json copy of the element, and the embedded section list is then parsed separately with a new
 * Gson instance.
 */
package com.bratebex.android.vc2.model.block

import com.bratebex.network.dto.VPSection
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.internal.bind.JsonTreeReader
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import org.json.JSONObject

/**
 * A "section-navigation" block: the sections listed under [KEY_SECTIONS] in its "_embedded" object.
 */
class SectionBlock : VPBlock() {

    /**
     * Transient, so Gson's reflective mapping skips this field; only the deserializer below sets
     * it.
     */
    @Transient
    var sections: List<VPSection> = emptyList()
        private set

    class Deserializer : JsonDeserializer<SectionBlock> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SectionBlock {
            val model = SectionBlock()
            model.parseBaseBlock(JSONObject(json.toString()))
            val sections = json?.asJsonObject?.get("_embedded")?.asJsonObject?.get(KEY_SECTIONS)
            // A missing "_embedded" or sections key leaves the block with no sections.
            if (sections != null) {
                val type = object : TypeToken<List<VPSection>>() {}
                // Reads the section element through a tree reader. A null result from fromJson
                // falls back to an empty list.
                model.sections = Gson().fromJson(JsonTreeReader(sections), type) ?: emptyList()
            }
            return model
        }
    }
}
