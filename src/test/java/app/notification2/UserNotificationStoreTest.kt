/*
 * Unit tests of UserNotificationStore's filters and its deep-link check, run without Robolectric.
 * The store's list and SessionState are shared objects, so tearDown empties the list and blanks
 * the three session values after each test.
 */
package app.notification2

import app.session2.SessionState
import com.bratebex.network.features.inbox.data.UserNotificationItem
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test

/** In-app notices: which inbox items the user can act on, and which call-to-action links are followed. */
class UserNotificationStoreTest {

    /**
     * Items with fixed text and no actions; only the id, type and state vary.
     */
    private fun item(id: String, type: String?, state: Int) =
        UserNotificationItem(id, "t", "b", null, type, null, state)

    @After
    fun tearDown() {
        UserNotificationStore.notifications.clear()
        SessionState.sessionToken = ""
        SessionState.refreshToken = ""
        SessionState.deviceId = ""
    }

    @Test
    fun onlyNotificationTypesWithCallToActionAreActionable_unviewedOnesApart() {
        UserNotificationStore.notifications.addAll(listOf(
            item("1", "notification-cta-exp", UserNotificationItem.STATE_VIEWED),
            item("2", "overlay-cta-exp", UserNotificationItem.STATE_NOT_VIEWED),
            item("3", "notification-cta-exp-share", UserNotificationItem.STATE_NOT_VIEWED),
            item("4", null, UserNotificationItem.STATE_NOT_VIEWED),
        ))

        // Items 1 and 3 are kept for their notification types; the overlay item and the item with
        // a null type are dropped whatever their state.
        assertEquals(listOf("1", "3"), UserNotificationStore.actionableNotifications.map { it.id })
        // Of those two, only item 3 is unviewed.
        assertEquals(listOf("3"), UserNotificationStore.unviewedActionableNotifications.map { it?.id })
    }

    @Test
    fun profileSettingsLinkNeedsAValidSession_otherLinksFollowTheList() {
        assertTrue(UserNotificationStore.isDeepLinkSupported("product"))
        assertFalse(UserNotificationStore.isDeepLinkSupported("unknown"))
        assertFalse(UserNotificationStore.isDeepLinkSupported(null))
        // The profile settings link is refused while the session token, refresh token and device
        // id are blank.
        assertFalse(UserNotificationStore.isDeepLinkSupported("settingsProfiles"))

        SessionState.sessionToken = "s"
        SessionState.refreshToken = "r"
        SessionState.deviceId = "d"
        // With all three values set, the same link is accepted.
        assertTrue(UserNotificationStore.isDeepLinkSupported("settingsProfiles"))
    }
}
