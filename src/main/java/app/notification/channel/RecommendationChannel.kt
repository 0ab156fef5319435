/*
 * Describes the recommendations notification channel: default importance, enabled by default, with
 * a fixed channel ID and a name string resource.
 */
package app.notification.channel

import androidx.core.app.NotificationManagerCompat
import app.resources2.StringResources
import notification.NotificationConfiguration
import notification.NotificationResources

class RecommendationChannel : NotificationChannelSpec{
    override val channelId: String
        get() = "content-notification-channel"
    override val importance: Int
        get() = NotificationManagerCompat.IMPORTANCE_DEFAULT
    override val channelNameRes: Int
        get() = StringResources.notification_channel_recommendations

    /**
     * Builds a new NotificationConfiguration on each read, with the regular notification icon and
     * the category "recommendation".
     */
    override val notificationInfo: NotificationConfiguration
        get() = NotificationConfiguration(NotificationResources.icon_notification,
            category = "recommendation")

    override val isEnabledByDefault = true
}
