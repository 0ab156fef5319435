/*
 * Shows EvbeViaFragment over a fresh activity, with a ViewModelFactories map that builds
 * EvbeViaSharedViewModel around a fake EvbeViaService. The fake records each requested URL and
 * always returns the same two notices, an expired card and a technical error. The banner loads the
 * link from EvbeViaArgs, shows the first notice, and each click on the action button moves on.
 * After the last one, and after the looper is advanced, the banner is removed.
 */
package com.bratebex.android.features.evbevia

import android.app.Application
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.SavedStateHandle
import androidx.test.core.app.ApplicationProvider
import app.executor.TrackingFacade
import app.tracking.VPTrackingEngine
import app.util2.ViewModelFactory
import app.viewmodel.ViewModelFactories
import com.bratebex.android.R
import com.bratebex.android.features.evbevia.ui.EvbeViaArgs
import com.bratebex.android.features.evbevia.ui.EvbeViaFragment
import com.bratebex.android.features.evbevia.ui.EvbeViaSharedViewModel
import com.bratebex.network.Link
import com.bratebex.network.features.evbevia.EvbeViaService
import com.bratebex.network.features.evbevia.data.EvbeViaResponseDto
import com.bratebex.network.features.evbevia.data.TechNotificationType
import com.chibatching.kotpref.Kotpref
import com.google.common.collect.ImmutableMap
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import retrofit2.Response

/**
 * TV service-message banner: the page's messages show one at a time, account messages
 * in the app's own words, and the banner goes once the last one is acted on.
 */
@RunWith(RobolectricTestRunner::class)
class EvbeViaBannerTest {

    /**
     * URLs the view model asked the fake service for, in call order.
     */
    private val requested = mutableListOf<String>()

    /**
     * Every call returns both notices in the same order, whatever URL is passed.
     */
    private val service = object : EvbeViaService {
        override suspend fun getTechNotifications(sectionUrl: String): Response<EvbeViaResponseDto> {
            requested += sectionUrl
            return Response.success(
                EvbeViaResponseDto(
                    null,
                    EvbeViaResponseDto.Embedded(
                        listOf(
                            notice("1", "Card", TechNotificationType.CC_EXPIRED),
                            notice("2", "Service down", TechNotificationType.TECH_ERROR),
                        )
                    )
                )
            )
        }
    }

    /**
     * Builds one notice with a null third field; the message text is the server's wording.
     */
    private fun notice(id: String, message: String, type: TechNotificationType) =
        EvbeViaResponseDto.TechNotificationData(EvbeViaResponseDto.TechNotificationDto(id, message, null, type))

    @Before
    fun setUp() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        Kotpref.init(app)
        TrackingFacade.trackingEngine = VPTrackingEngine(app)
    }

    @Test
    fun messagesShowOneAtATimeThenTheBannerGoes() {
        // Only the shared view model has a factory; the second map is empty.
        val factories = ViewModelFactories(
            ImmutableMap.of(
                EvbeViaSharedViewModel::class.java,
                object : ViewModelFactory<EvbeViaSharedViewModel> {
                    override fun create(savedStateHandle: SavedStateHandle) = EvbeViaSharedViewModel(savedStateHandle, service)
                },
            ),
            ImmutableMap.of(),
        )
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // The link's URL is what the service should be asked for.
        val banner = EvbeViaFragment(factories).apply { arguments = EvbeViaArgs(Link("https://notices.test/home")).toBundle() }
        banner.showNow(activity.supportFragmentManager, "banner")
        // Runs the load started when the banner is shown, so the first notice is on screen.
        shadowOf(Looper.getMainLooper()).idle()

        val view = banner.requireView()
        val message = view.findViewById<TextView>(R.id.notification_message)
        assertEquals(listOf("https://notices.test/home"), requested)
        // The expired-card notice does not show its server text "Card"; it shows
        // vp_tech_notifier_my_settings filled with the update-card link text and the paywall page
        // name.
        assertEquals(
            activity.getString(
                R.string.vp_tech_notifier_my_settings,
                activity.getString(R.string.vp_tech_notifier_link_update_cc_expired),
                activity.getString(R.string.vp_tech_notifier_page_manage_paywall),
            ),
            message.text.toString(),
        )

        view.findViewById<Button>(R.id.notification_action).performClick()
        // The technical-error notice shows the server's text as is.
        assertEquals("Service down", message.text.toString())

        view.findViewById<Button>(R.id.notification_action).performClick()
        // Advances the main looper's clock two seconds, so work posted by the last click runs
        // before the removal is checked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        activity.supportFragmentManager.executePendingTransactions()
        assertFalse(banner.isAdded)
    }
}
