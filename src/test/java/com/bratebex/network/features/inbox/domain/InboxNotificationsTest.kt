/*
 * Runs the inbox flow over canned HTTP responses. GetInboxNotificationsUseCase fetches the
 * messages from a templated link, FilterInboxNotificationUseCase keeps those whose notification
 * and CTA types the TV supports, and ReportInboxMessageReadUseCase posts that a message was read.
 * Each step gets a repository over its own CannedResponses, so the fetch and the report can be
 * checked separately. Kotpref is initialised before each test because Kotpref-backed preferences
 * need a context before they are first used.
 */
package com.bratebex.network.features.inbox.domain

import androidx.test.core.app.ApplicationProvider
import com.chibatching.kotpref.Kotpref
import com.bratebex.network.features.inbox.InboxRemoteDataSource
import com.bratebex.network.features.inbox.InboxRepository
import com.bratebex.network.features.inbox.InboxService
import com.bratebex.network.features.inbox.data.UserNotificationItem
import com.bratebex.network.features.links.Link
import dispatchers.AppDispatchers
import kotlinx.coroutines.runBlocking
import network.CannedResponses
import network.NetworkResult
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The inbox: its messages are fetched and filtered for the TV, and a message is marked read. */
@RunWith(RobolectricTestRunner::class)
class InboxNotificationsTest {

    @Before
    fun initPreferences() = Kotpref.init(ApplicationProvider.getApplicationContext())

    private fun repository(responses: CannedResponses) =
        InboxRepository(InboxRemoteDataSource(responses.retrofit().create(InboxService::class.java)), AppDispatchers())

    /**
     * Builds one notification wrapped as data.meta with a single CTA; id, type, image and CTA type
     * vary so that the list below can mix kept and dropped messages.
     */
    private fun message(id: String, type: String, img: String, ctaType: String) =
        """{"data":{"meta":{"id":"$id","title":"t","body":"b","img":"$img","type":"$type","state":200,
           "cta":[{"id":"c","type":"$ctaType","value":"v","title":"Go"}]}}}"""

    @Test
    fun messagesAreFetchedFilteredAndMarkedRead() = runBlocking {
        // Only message 1 combines the notification-cta-info type, a non-empty image and a product
        // CTA; messages 2 to 4 each change at least one of these and are all expected to be
        // filtered out.
        val body = """{"embedded":{"notifications":[
            ${message("1", "notification-cta-info", "https://img.test/1.jpg", "product")},
            ${message("2", "overlay-cta-info", "https://img.test/2.jpg", "product")},
            ${message("3", "notification-cta-exp", "", "program")},
            ${message("4", "notification-cta-exp", "https://img.test/4.jpg", "share")}]}}"""
        val fetch = CannedResponses(200, body)
        val result = GetInboxNotificationsUseCase(repository(fetch))(Link("https://inbox.test/messages{?type}"))

        // The {?type} part of the link expands to type=notification-cta-info, so the fetch itself
        // asks the server for that one type.
        assertEquals("https://inbox.test/messages?type=notification-cta-info", fetch.requests.single().url.toString())
        val messages = (result as NetworkResult.Success).data.notifications
        val shown = FilterInboxNotificationUseCase(
            UserNotificationItem.SUPPORTED_TV_NOTIFICATION_TYPES,
            UserNotificationItem.SUPPORTED_TV_CTA_TYPES,
        )(messages)
        assertEquals(listOf("1"), shown.map { it.data.notificationItem.id })

        val report = CannedResponses(204, "")
        // The relative template is appended to the message URL, with {?action} expanded to
        // action=1, and the request must be a POST (checked below).
        ReportInboxMessageReadUseCase(repository(report))("https://inbox.test/messages/1", "/read{?action}")
        val request = report.requests.single()
        assertEquals("POST", request.method)
        assertEquals("https://inbox.test/messages/1/read?action=1", request.url.toString())
    }

    @Test
    fun aFailedFetchCarriesItsStatus() = runBlocking {
        // A 503 with an empty body still gives an Error that carries the HTTP status.
        val result = GetInboxNotificationsUseCase(repository(CannedResponses(503, "")))(Link("https://inbox.test/messages{?type}"))
        assertEquals(503, (result as NetworkResult.Error).statusCode)
    }
}
