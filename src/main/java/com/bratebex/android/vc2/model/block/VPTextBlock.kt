/*
 * Holds a text block's description, which the nested Gson deserializer reads from the description
 * field under _embedded; isValid then reports whether a non-empty description was set.
 */
package com.bratebex.android.vc2.model.block

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

class VPTextBlock : VPBlock() {
    lateinit var description: String
        private set

    /**
     * False when description was never set, as happens when the deserializer receives a null
     * element, and when it is empty.
     */
    override fun isValid(): Boolean {
        val descriptionLength = if (::description.isInitialized) {
            description.length
        } else {
            0
        }
        return ::description.isInitialized && descriptionLength > 0
    }

    class Deserializer : JsonDeserializer<VPTextBlock> {
        override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): VPTextBlock {
            val vpTextBlock = VPTextBlock()
            if (json != null) {
                // asJsonObject throws if the element is not a JSON object.
                val jsonObj = json.asJsonObject
                val embedded = jsonObj.get("_embedded")
                val embeddedObj = embedded?.asJsonObject
                val descriptionElement = embeddedObj?.get(KEY_DESCRIPTION)
                // A missing _embedded or description falls back to an empty string, so the block
                // is still built but isValid returns false.
                vpTextBlock.description = descriptionElement?.asString ?: ""
            }
            return vpTextBlock
        }
    }
}
