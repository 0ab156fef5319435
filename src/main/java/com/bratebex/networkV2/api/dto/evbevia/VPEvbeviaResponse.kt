/*
 * Holds the polling interval and the notification items from one response. Its Deserializer
 * converts data.refreshIntervalSeconds to milliseconds. It hands the embedded.notifications array
 * to a private Gson that has VPEvbeViaItem.Deserializer registered, and collects the results into
 * items.
 */
package com.bratebex.networkV2.api.dto.evbevia

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import java.lang.reflect.Type

data class VPEvbeviaResponse(
    val pollingIntervalMillis : Long = 60_000
  , val items : ArrayList<VPEvbeViaItem> = ArrayList()
) {

    class Deserializer : JsonDeserializer<VPEvbeviaResponse>{

        /**
         * A separate Gson is kept so that nested items go through VPEvbeViaItem.Deserializer.
         */
        val gson : Gson

        init {
            val gsonBuilder = GsonBuilder()
            gsonBuilder.registerTypeAdapter(VPEvbeViaItem::class.java, VPEvbeViaItem.Deserializer())
            gson = gsonBuilder.create()

        }

        override fun deserialize( json: JsonElement, type: Type?, context: JsonDeserializationContext? ): VPEvbeviaResponse {

            val items : ArrayList<VPEvbeViaItem> = ArrayList()

            val jsonMap = json.asJsonObject
            // Seconds become milliseconds, e.g. 30 gives 30000. The data object and this field are
            // required, so the 60_000 default applies only when the constructor is called without
            // that argument.
            val pollingTime : Long =  (jsonMap.getAsJsonObject("data").get("refreshIntervalSeconds").asLong * 1000)
            val embedded  = jsonMap.getAsJsonObject("embedded")
            if (embedded != null) {
                val notificationsJson : JsonArray? = embedded.getAsJsonArray("notifications")
                val listType : Type = Array<VPEvbeViaItem>::class.java
                // Parsing as an array type runs each element through the item deserializer. A
                // missing notifications array gives null, which leaves items empty.
                val notifications: Array<VPEvbeViaItem>? = gson.fromJson<Array<VPEvbeViaItem>>(notificationsJson, listType )
                if (notifications!=null) {
                    items.addAll(notifications.toList())
                }
            }
            return VPEvbeviaResponse(pollingTime,items)
        }
    }
}
