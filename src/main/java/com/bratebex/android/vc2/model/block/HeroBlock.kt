/*
 * Builds a hero block from Gson JSON. The deserializer first runs the shared base parsing on an
 * org.json copy. It then takes description from the _embedded object, images through VPGsonCreator
 * and title from the top-level object.
 */
package com.bratebex.android.vc2.model.block

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.bratebex.networkV2.api.VPGsonCreator
import com.bratebex.networkV2.api.dto.product.VPProductImageModel

import java.lang.reflect.Type

import org.json.JSONObject

private const val KEY_IMAGES = "images"
private const val KEY_TITLE = "title"

class HeroBlock : VPBlock() {
    lateinit var description: String
        private set
    lateinit var images: VPProductImageModel
        private set
    override fun isValid(): Boolean {
        // Checking isInitialized first avoids the exception that reading an unassigned lateinit
        // throws; the block also needs a non-empty getHero169Url result.
        return this::images.isInitialized && !images.getHero169Url().isNullOrEmpty()
    }

    class Deserializer : JsonDeserializer<HeroBlock> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): HeroBlock {
            val heroBlockModel = HeroBlock()
            heroBlockModel.parseBaseBlock(JSONObject(json.toString()))
            json?.let {
                // An absent _embedded object or description key leaves description as an empty
                // string.
                heroBlockModel.description = it.asJsonObject["_embedded"]?.let { embeddedJsonElement ->
                    embeddedJsonElement.asJsonObject[KEY_DESCRIPTION]?.asString
                } ?: ""

                heroBlockModel.images = VPGsonCreator.fromJson(it.asJsonObject[KEY_IMAGES], VPProductImageModel::class.java)
                heroBlockModel.title = it.asJsonObject[KEY_TITLE]?.asString ?: ""

            }

            return heroBlockModel
        }
    }
}
