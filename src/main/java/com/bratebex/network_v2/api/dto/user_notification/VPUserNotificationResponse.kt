/*
 * Holds a parsed user-notification response: an optional single item plus a list of items, both
 * filled by the nested deserializer from the "notifications" array under "embedded". The
 * deserializer passes every array element through one helper and stores the first element a second
 * time as the single item. It never throws: any exception is logged and the result built so far is
 * returned. Callers then use setUserNotificationsEndpoint to turn each relative reporting link
 * into a full URL using the endpoint's base URL.
 */
package com.bratebex.network_v2.api.dto.user_notification

import androidx.appcompat.view.a_2

import com.bratebex.network.features.inbox.data.UserNotificationItem
import com.bratebex.network_v2.api.dto.common.VPBaseUrlLink

import ff.c

import g7.h_2

import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonObject
import java.lang.reflect.Type

/**
 * Data object class representing VPUserNotification
 * response from server.
 */
class VPUserNotificationResponse {

    /**
     * Stays null when "embedded" is missing, when the array is empty, or when parsing fails before
     * the first element.
     */
    var userNotificationItem : UserNotificationItem? = null
    /**
     * Holds one entry per array element, in array order, including the first element.
     */
    val userNotifications = arrayListOf<UserNotificationItem>()
    /**
     * method for setting VP userNotification endpoint
     * @param userNotificationsEndpoint: VPBaseUrlLink
     */
    fun setUserNotificationsEndpoint(userNotificationsEndpoint: VPBaseUrlLink) {
        userNotificationItem?.let {
            val endPointUrlWithParameters = it.templatedReportingUrl
                ?.let { link -> a_2.a(userNotificationsEndpoint.baseUrl, link) }
            it.templatedReportingUrl = endPointUrlWithParameters ?: ""
        }
        // Each link is prefixed with the base by plain concatenation. For example, base "B" and
        // link "/r" give "B/r", and a null link becomes "". Calling this twice prefixes the base
        // again.
        for (userNotification in userNotifications) {
            val endPointUrl = userNotification.templatedReportingUrl
                ?.let { link -> userNotificationsEndpoint.baseUrl + link } ?: ""
            userNotification.templatedReportingUrl = endPointUrl
        }
    }

    class VPUserNotificationResponseDeserializer : JsonDeserializer<VPUserNotificationResponse> {

        /**
         * Helper function to parse and populate user notifications
         */
        private fun parseUserNotificationItem(gson: Gson, rootLinks: JsonObject?, rootItem: JsonObject): UserNotificationItem {
            val data = rootItem.m("data").l("meta")
            val item = gson.b<UserNotificationItem>(data, UserNotificationItem::class.java)

            // the item's own links take precedence over the root links
            val links = rootItem.m("links")
            // Once the item has its own links, the root links are never consulted, even if they
            // yield no report link.
            val reportLink = if (links != null){
                links.m("report")
            } else if (rootLinks != null) {
                rootLinks.m("report")
            } else {
                null
            }
            // With no report link, the item keeps whatever templatedReportingUrl came from its own
            // data.
            reportLink?.let {
                item.templatedReportingUrl = it.l("href").i()
            }

            return item
        }

        /**
         *  method to perform deserialization of JSON formatted data
         *  @return VPUserNotificationResponse
         */
        override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): VPUserNotificationResponse {
            val result = VPUserNotificationResponse()
            val gson = c.a()

            try {

                val rootLinks = json.a()
                val embedded = rootLinks.m("embedded")
                // When this is null, the result stays empty: no single item and an empty list.
                if (embedded != null) {
                    // the first notification is also kept as the single user notification item
                    val notifications = embedded.a.get("notifications") as JsonArray

                    val rootUserNotifications = rootLinks.m("links")

                    if (notifications.g.size > 0) {
                        val rootSingleNotification  = (notifications.g.get(0) as JsonElement).a()
                        result.userNotificationItem = parseUserNotificationItem(gson, rootUserNotifications, rootSingleNotification)
                    }

                    for (i in 0 until notifications.g.size){
                        val rootSingleNotification  = (notifications.g.get(i) as JsonElement).a()
                        result.userNotifications.add(parseUserNotificationItem(gson, rootUserNotifications, rootSingleNotification))
                    }
                }

            } catch (e: Exception) {
                h_2.b(6, "VPUserNotificationResponse", "Could not parse UserNotification message")
                h_2.a(e)
            }

            return result
        }
    }
}
