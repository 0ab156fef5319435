/*
 * Fills a ProgramLink from optional data and links sections: index comes from data.index and href
 * from links.programs.href. An absent section leaves its field at the default, but a section that
 * is present without its nested key throws. A null element gives an empty ProgramLink.
 */
package com.bratebex.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import app.content2.ProgramLink
import java.lang.reflect.Type

public class ProgramLinkDeserializer : JsonDeserializer<ProgramLink> {
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): ProgramLink? {
        return ProgramLink().apply {
            json?.also { element ->
                val jsonObject = element.getAsJsonObject()
                jsonObject.get("data")?.apply {
                    index = getAsJsonObject().get("index").getAsInt()
                }
                jsonObject.get("links")?.also {
                    href = it.getAsJsonObject()
                        .get("programs").getAsJsonObject().get("href").getAsString()
                }
            }
        }
    }
}
