/*
 * Describes one day in a sport schedule, with its date, a link and whether it is the active day,
 * and parses it from JSON whose dates use a yyyy-MM-dd pattern.
 */
package com.bratebex.networkV2.api.dto.page.sport.product

import com.google.gson.GsonBuilder
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.bratebex.networkV2.api.VPGsonCreator
import org.joda.time.DateTime
import com.google.gson.annotations.SerializedName
import java.lang.reflect.Type

data class VPSportDay @JvmOverloads constructor(
        @SerializedName("date")
        val date: DateTime = DateTime.now(),
        @SerializedName("href")
        val href: String? = null,
        @SerializedName("active")
        val isActive: Boolean = false) {

    fun getDateTime(): DateTime = date

    class VPSportDayDeserializer : JsonDeserializer<VPSportDay> {

        /**
         * Each call builds a fresh Gson with only the DateTime converter, so the outer context and
         * its adapters are not used. Because this inner Gson has no VPSportDay deserializer
         * registered, its fromJson call does not recurse back into this method.
         */
        override fun deserialize(json: JsonElement, typeOfT: Type,
                                 context: JsonDeserializationContext): VPSportDay {
            val builder = GsonBuilder()
            builder.setDateFormat("yyyy-MM-dd")
            builder.registerTypeAdapter(DateTime::class.java,
                    VPGsonCreator.DateConverter())
            val gson = builder.create()
            return gson.fromJson(json, VPSportDay::class.java)
        }
    }
}
