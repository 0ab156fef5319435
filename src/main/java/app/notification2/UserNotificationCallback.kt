package app.notification2

import androidx.annotation.MainThread
import com.bratebex.network.features.inbox.data.UserNotificationItem

/**
 * Interface that Managers can implement to show a new user notification.
 */
interface UserNotificationCallback {

    /**
     * Show a new user notification
     */
    @MainThread
    fun showNotification(vpNotificationItem: UserNotificationItem)

    /**
     * Check if the manager has new notification to handle
     */
    fun hasNotifications(): Boolean

    /**
     * Clear any notifications handled by the manager
     */
    fun clear()

    /**
     * Retry showing the notification
     */
    fun retry()


}
