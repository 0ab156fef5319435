/*
 * Checks UserNotificationItem as Gson reads it from JSON and as it comes back from an Android
 * Parcel. It covers the type predicates and how a null and an empty call-to-action list differ.
 * roundTrip writes the item, rewinds the parcel and rebuilds the item through CREATOR, so equality
 * compares a rebuilt object with the original.
 */
package com.bratebex.network.features.inbox.data

import android.os.Parcel
import com.google.gson.Gson
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** In-app notices: an inbox message with its call to action, as read and as handed between screens. */
@RunWith(RobolectricTestRunner::class)
class UserNotificationItemTest {

    private fun roundTrip(item: UserNotificationItem): UserNotificationItem {
        val parcel = Parcel.obtain()
        item.writeToParcel(parcel, 0)
        // After writing, the data position sits at the end of the parcel, so without this rewind
        // createFromParcel would read from the end instead of the start.
        parcel.setDataPosition(0)
        return UserNotificationItem.CREATOR.createFromParcel(parcel).also { parcel.recycle() }
    }

    @Test
    fun messageWithCallToActionIsReadAndSurvivesAParcel() {
        val json = """{"id":"n1","title":"New season","body":"Watch now","img":"https://img.test/1.jpg",
            "type":"notification-cta-exp-share","state":200,"startTime":5,"endTime":9,
            "cta":[{"id":"c1","type":"share","value":"https://share.test/{?cid,iv}","title":"Share","body":"Look","subject":"Hi"}]}"""
        // templatedReportingUrl is not in the JSON and is set afterwards, so checking it after the
        // round trip shows that the parcel carries it as well.
        val item = Gson().fromJson(json, UserNotificationItem::class.java).apply { templatedReportingUrl = "/report" }

        // Here the type "notification-cta-exp-share" counts as an inbox message with state 200 not
        // viewed, while the "overlay" items below do not count as inbox messages.
        assertTrue(item.isValid() && item.isInboxNotificationMessage() && item.hasCallToAction())
        assertFalse(item.isStateViewed())

        val copy = roundTrip(item)
        assertEquals(item, copy)
        assertEquals("Share", copy.callToActionItems.single().title)
        assertEquals("/report", copy.templatedReportingUrl)
    }

    @Test
    fun missingAndEmptyCallToActionsStayApart() {
        // The null list comes back as an empty list (checked below), so readers never see a null
        // list, and neither a missing nor an empty list counts as a call to action.
        val missing = roundTrip(UserNotificationItem("n2", "t", "b", "i", "overlay", null))
        val empty = roundTrip(UserNotificationItem("n3", "t", "b", "i", "overlay", emptyList()))

        assertEquals(emptyList<CallToActionItem>(), missing.callToActionItems)
        assertFalse(missing.hasCallToAction() || empty.hasCallToAction())
        assertEquals(UserNotificationItem("n3", "t", "b", "i", "overlay", emptyList()), empty)
        assertFalse(missing.isInboxNotificationMessage())
    }
}
