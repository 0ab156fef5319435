/*
 * Describes the sports reminder notification channel with a fixed channel ID, high importance and
 * a name string resource, enabled by default.
 */
package app.notification.channel

import androidx.core.app.NotificationManagerCompat
import app.resources2.StringResources
import notification.NotificationConfiguration

class SportsReminderChannel : NotificationChannelSpec {
    /**
     * Each channel class needs its own ID, since isChannelActive looks the channel up by this
     * value.
     */
    override val channelId: String
        get() = "sports-notification-channel"
    override val importance: Int
        get() = NotificationManagerCompat.IMPORTANCE_HIGH
    override val channelNameRes: Int
        get() = StringResources.notification_channel_sports_reminder

    override val notificationInfo: NotificationConfiguration
        get() = TODO("Not yet implemented")

    override val isEnabledByDefault = true
}
