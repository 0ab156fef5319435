package notification

import com.bratebex.android.R

/**
 * Drawables used by the notification channels and notifications.
 */
object NotificationResources {
    @JvmField val icon_notification: Int = R.drawable.icon_notification
    @JvmField val icon_notification_filled: Int = R.drawable.icon_notification_filled
    @JvmField val dtg_save_offline_button: Int = R.drawable.dtg_save_offline_button
}
