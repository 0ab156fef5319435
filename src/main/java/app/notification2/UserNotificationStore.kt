/*
 * Keeps the process-wide list of user notifications and a syncing flag, and filters that list for
 * display. Only three CTA types count as actionable, and the unviewed variant also drops items
 * already marked viewed. isDeepLinkSupported allows a fixed set of deep link targets and refuses
 * the profile-settings target without a valid session.
 */
package app.notification2

import com.bratebex.network.features.inbox.data.UserNotificationItem
import app.session2.SessionState

object UserNotificationStore {
    /**
     * The getters iterate this list directly, so changing it while a filter runs raises
     * ConcurrentModificationException.
     */
    @JvmField
    val notifications: ArrayList<UserNotificationItem> = ArrayList()

    @JvmField
    var isSyncing: Boolean = false

    // Limit user interaction only to the following actionable types.
    val actionableNotifications: ArrayList<UserNotificationItem>
        get() {
            // A new list is built on each access, keeping the order of notifications. Callers may
            // change the result without touching the shared list.
            val matches = ArrayList<UserNotificationItem>()
            for (notification in notifications) {
                val type = notification.type
                // A null or unlisted type matches none of the three values and is left out.
                if (arrayOf<String?>(
                        "notification-cta-exp",
                        "notification-cta-info",
                        "notification-cta-exp-share"
                    ).contains(type)
                ) {
                    matches.add(notification)
                }
            }
            return matches
        }

    // Limit user interaction only to the following actionable types.
    val unviewedActionableNotifications: ArrayList<UserNotificationItem?>
        get() {
            val matches = ArrayList<UserNotificationItem?>()
            for (notification in notifications) {
                val type = notification.type
                if (arrayOf<String?>(
                        "notification-cta-exp",
                        "notification-cta-info",
                        "notification-cta-exp-share"
                    ).contains(type)
                ) {
                    // Example: three CTA items, one of them viewed, give two matches.
                    if (!notification.isStateViewed()) {
                        matches.add(notification)
                    }
                }
            }
            return matches
        }

    fun isDeepLinkSupported(deepLink: String?): Boolean {
        // Limit user interaction only to the following DeepLink types.
        val deepLinkSupportedTypes = arrayOf<String?>(
            "program",
            "product",
            "otherPage",
            "share",
            "moreinfo",
            "settingsProfiles",
            "optinNewsletter"
        )
        // Example: "settingsProfiles" gives false without a valid session and true with one;
        // "program" gives true either way; null gives false.
        if (!SessionState.isSessionValid() && "settingsProfiles" == deepLink) {
            return false
        }
        return deepLinkSupportedTypes.contains(deepLink)
    }
}
