/*
 * Parses a block of static items from Gson JSON. The deserializer runs the shared base parsing on
 * an org.json copy, then hands the statics array under _embedded to a fresh Gson instance as
 * List<StaticItem>. Each instance starts with style single-static and is valid only with at least
 * one item.
 */
package com.bratebex.android.vc2.model.block

import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.internal.bind.JsonTreeReader
import com.google.gson.reflect.TypeToken

import java.lang.reflect.Type

import org.json.JSONObject

class SoltaDorBlock : VPBlock() {
    companion object {
        private const val KEY_BRATEBEX_STATICS = "bratebex:statics"
    }

    var description: String? = null
        private set

    @Transient
    lateinit var statics: ArrayList<StaticItem>
        private set

    init {
        this.style = "single-static"
    }

    override fun isValid(): Boolean {
        return this::statics.isInitialized && statics.isNotEmpty()
    }

    class Deserializer : JsonDeserializer<SoltaDorBlock> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): SoltaDorBlock {
            val model = SoltaDorBlock()
            model.parseBaseBlock(JSONObject(json.toString()))
            json?.let {
                val statics: JsonElement? = it.asJsonObject?.get("_embedded")?.asJsonObject?.get(KEY_BRATEBEX_STATICS)
                val gson = Gson()
                val typeToken = object : TypeToken<List<StaticItem>>() {}
                @Suppress("UNCHECKED_CAST")
                val type = TypeToken.get(typeToken.type) as TypeToken<List<StaticItem>>

                val listOfStatics = statics?.let { staticsElement ->
                    gson.fromJson(JsonTreeReader(staticsElement), type)
                }
                // A missing statics array gives an empty list, so isValid reports false rather
                // than throwing.
                model.statics = ArrayList(listOfStatics ?: emptyList())
            }

            return model
        }
    }
}
