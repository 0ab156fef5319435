/*
 * Checks that the TV inbox grid shows only the messages the TV supports. InboxFragment gets its
 * InboxViewModel from a ViewModelFactories map whose one factory builds the view model over a real
 * repository and a filter set to the TV's supported notification and call-to-action types. The
 * fragment is added to a bare FragmentActivity with a Leanback theme. The test then polls the main
 * looper until the adapter fills, and checks both the request URL and the ids left in the grid.
 */
package com.bratebex.android.features.inbox

import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.util2.ViewModelFactory
import app.viewmodel.ViewModelFactories
import com.bratebex.network.features.inbox.InboxRemoteDataSource
import com.bratebex.network.features.inbox.InboxRepository
import com.bratebex.network.features.inbox.InboxService
import com.bratebex.network.features.inbox.data.UserNotificationItem
import com.bratebex.network.features.inbox.domain.FilterInboxNotificationUseCase
import com.bratebex.network.features.inbox.domain.GetInboxNotificationsUseCase
import com.bratebex.network.features.links.Link
import com.chibatching.kotpref.Kotpref
import com.google.common.collect.ImmutableMap
import dispatchers.AppDispatchers
import network.CannedResponses
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** TV inbox: the grid lists only the messages of the inbox link that the TV can show. */
@RunWith(RobolectricTestRunner::class)
class InboxFragmentTest {

    @Before
    fun initPreferences() = Kotpref.init(ApplicationProvider.getApplicationContext())

    /**
     * Builds one message whose id, type, image URL and call-to-action type vary. The title is "t"
     * plus the id, and the state is 200.
     */
    private fun message(id: String, type: String, img: String, ctaType: String) =
        """{"data":{"meta":{"id":"$id","title":"t$id","body":"b","img":"$img","type":"$type","state":200,
           "cta":[{"id":"c","type":"$ctaType","value":"v","title":"Go"}]}}}"""

    @Test
    fun onlyTheMessagesTheTvShowsAreListed() {
        // Message 2 differs from message 1 only by its type, and message 3 only by its empty
        // image. The test expects both to be dropped.
        val responses = CannedResponses(
            200,
            """{"embedded":{"notifications":[
                ${message("1", "notification-cta-info", "https://img.test/1.jpg", "product")},
                ${message("2", "overlay-cta-info", "https://img.test/2.jpg", "product")},
                ${message("3", "notification-cta-info", "", "product")}]}}""",
        )
        val repository = InboxRepository(InboxRemoteDataSource(responses.retrofit().create(InboxService::class.java)), AppDispatchers())
        // Only InboxViewModel has a factory; the second map is left empty.
        val factories = ViewModelFactories(
            ImmutableMap.of(
                InboxViewModel::class.java,
                object : ViewModelFactory<InboxViewModel> {
                    override fun create(savedStateHandle: SavedStateHandle) = InboxViewModel(
                        savedStateHandle,
                        GetInboxNotificationsUseCase(repository),
                        FilterInboxNotificationUseCase(
                            UserNotificationItem.SUPPORTED_TV_NOTIFICATION_TYPES,
                            UserNotificationItem.SUPPORTED_TV_CTA_TYPES,
                        ),
                    )
                },
            ),
            ImmutableMap.of(),
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The fragment's Leanback views are inflated against the Leanback theme.
        activity.setTheme(androidx.leanback.R.style.Theme_Leanback)
        val inbox = InboxFragment(factories, OnItemViewClickedListener { _, _, _, _ -> }).apply {
            // The inbox link is a URI template with a type parameter, which the request must
            // expand.
            arguments = InboxFragmentArgs(Link("https://inbox.test/messages{?type}")).toBundle()
        }
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, inbox).commitNow()

        // The inbox is fetched off the main thread; wait for the grid to be filled.
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            if (inbox.adapter.size() == 0) Thread.sleep(20)
        }
        // Exactly one request was sent, and the template's type was filled with the single
        // notification type asked for.
        assertEquals("https://inbox.test/messages?type=notification-cta-info", responses.requests.single().url.toString())
        assertEquals(listOf("1"), (0 until inbox.adapter.size()).map { (inbox.adapter.get(it) as UserNotificationItem).id })
    }
}
