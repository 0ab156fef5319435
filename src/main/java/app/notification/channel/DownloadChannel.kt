/*
 * Describes the downloads notification channel with a fixed channel ID, low importance and a name
 * string resource; it is off by default, and its NotificationConfiguration is rebuilt on each
 * read.
 */
package app.notification.channel

import androidx.core.app.NotificationManagerCompat
import app.resources2.StringResources
import notification.NotificationConfiguration
import notification.NotificationResources

class DownloadChannel : NotificationChannelSpec {
    override val channelId: String
        get() = "dtg-notification-channel"
    override val importance: Int
        get() = NotificationManagerCompat.IMPORTANCE_LOW
    override val channelNameRes: Int
        get() = StringResources.downloads_title

    override val notificationInfo: NotificationConfiguration
        get() {
            val smallIconResId = NotificationResources.icon_notification_filled
            val defaultIconResId = NotificationResources.dtg_save_offline_button

            val contentName = "service"

            // The save-offline icon is the first argument, and the filled notification icon is
            // passed as largeIcon.
            return NotificationConfiguration(defaultIconResId,
                largeIcon = smallIconResId, category = contentName)
        }

    override val isEnabledByDefault = false
}
