package app.notification.channel

import android.annotation.SuppressLint
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.annotation.StringRes
import androidx.core.app.NotificationManagerCompat
import notification.NotificationConfiguration

interface NotificationChannelSpec {
    /** The ID of the notification channel. */
    val channelId: String

    /**
     * The importance level of the notifications being displayed in this channel. See
     * [NotificationManagerCompat.IMPORTANCE_UNSPECIFIED],
     * [NotificationManagerCompat.IMPORTANCE_LOW],
     * [NotificationManagerCompat.IMPORTANCE_DEFAULT] and
     * [NotificationManagerCompat.IMPORTANCE_HIGH].
     */
    val importance: Int

    /** The name of the notification channel for user consumption. */
    @get:StringRes
    val channelNameRes: Int

    /** Specifies whether notifications of the channel are enabled by default. */
    val isEnabledByDefault: Boolean

    /** The [NotificationConfiguration] to be used when constructing the [Notification] object */
    val notificationInfo: NotificationConfiguration

    /** Notifications must be enabled and, from API 26 on, the channel must exist and not be muted. */
    @SuppressLint("InlinedApi")
    fun isChannelActive(context: Context): Boolean {
        // The InlinedApi suppression covers IMPORTANCE_NONE, which is read only inside the API 26
        // check.
        val notificationManager = NotificationManagerCompat.from(context)

        if (notificationManager.areNotificationsEnabled()) {
            // Channels exist only from API 26; below that, the app-wide switch alone decides.
            if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val notificationChannel = notificationManager.getNotificationChannel(channelId)
                // A channel never created under this ID comes back null, and a channel the user
                // muted reports IMPORTANCE_NONE; both count as inactive.
                if (notificationChannel == null || notificationChannel.importance == NotificationManager.IMPORTANCE_NONE) {
                    return false
                }
            }
            return true
        }
        return false
    }
}
