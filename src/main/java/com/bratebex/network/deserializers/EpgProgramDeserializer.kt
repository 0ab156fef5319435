/*
 * Maps a program JSON object onto a new EpgProgram. The title, the description (stored as
 * synopsis) and the start and end times are required, and a missing one or a missing images object
 * throws. The BBFC rating, the production year and the landscape image href are set only when
 * their objects exist. A null element gives an empty EpgProgram.
 */
package com.bratebex.network.deserializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import app.content2.EpgProgram
import org.joda.time.format.ISODateTimeFormat
import java.lang.reflect.Type

public class EpgProgramDeserializer : JsonDeserializer<EpgProgram> {
    override fun deserialize(json: JsonElement?, type: Type?, context: JsonDeserializationContext?): EpgProgram? {
        return EpgProgram().apply {
            json?.also { element ->
                val jsonObject = element.getAsJsonObject()
                title = jsonObject.get("title").getAsString()
                synopsis = jsonObject.get("description").getAsString()
                // Joda's dateTime format is yyyy-MM-dd'T'HH:mm:ss.SSSZZ, for example
                // 2020-01-01T20:00:00.000Z.
                streamStart = ISODateTimeFormat.dateTime().parseDateTime(jsonObject.get("streamStart").getAsString())
                streamEnd = ISODateTimeFormat.dateTime().parseDateTime(jsonObject.get("streamEnd").getAsString())
                jsonObject.get("parentalRating")?.also {
                    val ratings = it.getAsJsonObject()
                    // A ratings object without a bbfc key leaves parentalRating null.
                    this.parentalRating = ratings.get("bbfc")?.getAsString()
                }
                jsonObject.get("production")?.also {
                    val production = it.getAsJsonObject()
                    this.productionYear = production.get("year")?.getAsString()
                }
                jsonObject.get("images").getAsJsonObject()
                    .get("landscape")?.also {
                        imageUrl = it.getAsJsonObject().get("href").getAsString()
                    }
            }
        }
    }
}
