/*
 * Holds a nullable map of NotificationChannelSpec values keyed by string.
 */
package app.data.holder

import app.notification.channel.NotificationChannelSpec

class ItemsHolder {
    var items: Map<String, NotificationChannelSpec>? = null
}
