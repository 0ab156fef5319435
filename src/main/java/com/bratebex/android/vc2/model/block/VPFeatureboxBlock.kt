package com.bratebex.android.vc2.model.block

import app.frame.VPFrame
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import java.lang.reflect.Type
import org.json.JSONObject

private const val KEY_FRAMES = "frames"

/**
 * A featurebox block: the frames of the block, each also held as a frame page.
 */
class VPFeatureboxBlock : VPBlock() {

    var frames: List<VPFrame> = emptyList()
        private set

    /** One page per frame, in frame order; built on first read. */
    val framePages: List<VPFramePage> by lazy { createContent(this) }

    override fun isValid(): Boolean = frames.isNotEmpty()

    class Deserializer : JsonDeserializer<VPFeatureboxBlock> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): VPFeatureboxBlock {
            val model = VPFeatureboxBlock()
            model.parseBaseBlock(JSONObject(json.toString()))
            json?.asJsonObject?.get(KEY_FRAMES)?.let {
                val type = object : TypeToken<List<VPFrame>>() {}.type
                val frames: List<VPFrame>? = Gson().fromJson(it, type)
                // Frame positions are 1-based, in the order the frames arrive.
                model.frames = frames.orEmpty().onEachIndexed { index, frame -> frame.position = index + 1 }
            }
            return model
        }
    }

    companion object {
        @JvmStatic
        fun createContent(block: VPFeatureboxBlock): List<VPFramePage> = block.frames.map { VPFramePage(it) }
    }
}
