package com.bratebex.android.vc2.model.block

import app.frame.VPFrame
import com.google.gson.Gson
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import org.json.JSONObject
import java.lang.reflect.Type

/**
 * A featurebox ("featurebox", "list-featurebox", "children-featurebox"): a pager of frames, read
 * from the embedded "bratebex:frames" list. Each frame is shown through a [VPFramePage], which can
 * also hold the page its first action links to.
 */
class VPFeatureboxBlock : VPBlock() {

    @Transient
    var frames: ArrayList<VPFrame> = ArrayList()
        private set

    /** One page per frame, built on first use; frame positions are 1-based. */
    val framePages: List<VPFramePage> by lazy { createContent(this) }

    /** A featurebox is shown only with at least one frame. */
    override fun isValid(): Boolean = frames.isNotEmpty()

    class Deserializer : JsonDeserializer<VPFeatureboxBlock> {
        override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?): VPFeatureboxBlock {
            val model = VPFeatureboxBlock()
            model.parseBaseBlock(JSONObject(json.toString()))
            val frames = json?.asJsonObject?.get("_embedded")?.asJsonObject?.get(KEY_BRATEBEX_FRAMES)
            val type = object : TypeToken<List<VPFrame>>() {}.type
            val list: List<VPFrame>? = frames?.let { Gson().fromJson(it, type) }
            model.frames = ArrayList(list ?: emptyList())
            model.frames.forEachIndexed { index, frame -> frame.position = index + 1 }
            return model
        }
    }

    companion object {
        private const val KEY_BRATEBEX_FRAMES = "bratebex:frames"

        @JvmStatic
        fun createContent(block: VPFeatureboxBlock): List<VPFramePage> = block.frames.map { VPFramePage(it) }
    }
}
