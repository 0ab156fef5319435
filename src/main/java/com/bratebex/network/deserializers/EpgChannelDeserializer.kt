/*
 * Builds an EpgChannel from a JSON object with a data section and an embedded section. guid,
 * channelNumber and title are read directly. The logo, the fallback image and the UDP stream
 * address are set only when their objects exist. The today, upcoming and before program links go
 * back through the Gson context, so whatever ProgramLink adapter is registered handles them. Any
 * exception is logged with the JSON and swallowed, so the caller gets a partly filled channel
 * instead of an error.
 */
package com.bratebex.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.reflect.TypeToken
import app.content2.EpgChannel
import app.content2.ProgramLink
import app.logging2.AppLog
import java.lang.reflect.Type

public class EpgChannelDeserializer : JsonDeserializer<EpgChannel> {
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): EpgChannel? {
        return EpgChannel().apply {
            try {
                json?.apply {
                    /*---Data---*/
                    val data = getAsJsonObject().get("data").getAsJsonObject()
                    guid = data.get("guid").getAsString()
                    channelNumber = data.get("channelNumber").getAsLong()
                    title = data.get("title").getAsString()
                    data.get("images")?.also {
                        val images = it.getAsJsonObject()
                        images.get("channelLogo")?.also { channelLogo ->
                            logo = channelLogo.getAsJsonObject().get("href").getAsString()
                        }
                        images.get("fallbackImage")?.also { fallback ->
                            fallbackImage = fallback.getAsJsonObject().get("href").getAsString()
                        }
                    }
                    data.get("tuningInstructions")?.also {
                        val tuningInstructions = it.getAsJsonObject()
                        tuningInstructions.get("udp")?.also { udp ->
                            val udpObj = udp.getAsJsonObject()
                            channelUrl = udpObj.get("streamingUrl").getAsString().removePrefix("udp://")
                        }
                    }
                    /*---Embedded links---*/
                    val links = getAsJsonObject().get("embedded").getAsJsonObject()
                    // The anonymous TypeToken captures the generic List<ProgramLink> type, so Gson
                    // knows the element type for the upcoming and before lists.
                    val type = object : TypeToken<List<ProgramLink>>() {}.type
                    val today = context?.deserialize<ProgramLink>(links.get("today"), ProgramLink::class.java)
                    // A null context or a null result leaves an empty ProgramLink instead of null.
                    todaysPrograms = today ?: ProgramLink()
                    futurePrograms = context?.deserialize<List<ProgramLink>>(links.get("upcoming"), type) ?: emptyList()
                    previousPrograms = context?.deserialize<List<ProgramLink>>(links.get("before"), type) ?: emptyList()
                }
            } catch (e: Exception) {
                // Fields set before the failure stay on the returned channel.
                AppLog.error(json.toString(), e)
            }
        }
    }
}
