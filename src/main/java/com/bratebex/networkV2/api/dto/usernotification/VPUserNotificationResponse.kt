/*
 * Deserializes a notifications JSON response into a VPUserNotificationResponse that holds every
 * item from "embedded.notifications" in order, plus the first item as primaryNotification. The
 * nested deserializer walks the root object and calls parseNotification for each item.
 * parseNotification maps the item's "data.meta" with the Gson from VPGsonCreator and attaches a
 * report href. Parsing errors are logged, not thrown, so callers always get an object, possibly
 * empty or partly filled.
 */
package com.bratebex.networkV2.api.dto.usernotification

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.bratebex.network.features.inbox.data.UserNotificationItem
import com.bratebex.networkV2.api.VPGsonCreator
import java.lang.reflect.Type
import app.logging2.AppLog

class VPUserNotificationResponse {
    var primaryNotification: UserNotificationItem? = null
    val notifications: ArrayList<UserNotificationItem> = ArrayList()
    class VPUserNotificationResponseDeserializer : JsonDeserializer<Any> {
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): Any {
            val userNotificationResponse = VPUserNotificationResponse()
            val gson = VPGsonCreator.getGson()
            try {
                val root = json.asJsonObject
                // A missing "embedded" object yields an empty response: primaryNotification stays
                // null and notifications stays empty.
                val embedded = root.getAsJsonObject("embedded") ?: return userNotificationResponse
                // If "notifications" is missing or not an array, this cast throws, and the outer
                // catch logs it and returns the empty response.
                val itemsArray = embedded.get("notifications") as JsonArray
                val rootLinks = root.getAsJsonObject("links")
                val itemsArraySize = itemsArray.size()
                // An item that fails to parse stops the loop here, but items already added stay in
                // the list and are returned.
                try {
                    if (itemsArraySize > 0) {
                        // The first item is parsed a second time, so primaryNotification is a
                        // separate object with the same content as notifications[0].
                        userNotificationResponse.primaryNotification = parseNotification(gson, rootLinks, itemsArray[0].asJsonObject)
                    }
                    for (item in itemsArray) {
                        val currentItem = item.asJsonObject
                        userNotificationResponse.notifications.add(parseNotification(gson, rootLinks, currentItem))
                    }
                } catch (exception: Exception) {
                    AppLog.errorTagged("VPUserNotificationResponse", "Could not parse UserNotification message", null)
                    AppLog.logException(exception)
                }
            } catch (exception: Exception) {
                AppLog.errorTagged("VPUserNotificationResponse", "Could not parse UserNotification message", null)
                AppLog.logException(exception)
            }
            return userNotificationResponse
        }

        private fun parseNotification(gson: Gson, rootLinks: JsonObject?, item: JsonObject): UserNotificationItem {
            // An item without a "data" object makes this call throw, which ends the loop through
            // the inner catch.
            val notification = gson.fromJson(item.getAsJsonObject("data").get("meta"), UserNotificationItem::class.java)
            val links = item.getAsJsonObject("links")
            // The root links are only used when the item has no links of its own
            val reportLink = if (links != null) links.getAsJsonObject("report") else rootLinks?.getAsJsonObject("report")
            reportLink?.let {
                // A report object without "href" makes asString throw, which also aborts the
                // remaining items.
                notification.templatedReportingUrl = it.get("href").asString
            }
            return notification
        }
    }
}
