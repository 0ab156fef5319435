package app.tvgrid

import android.content.Intent
import androidx.fragment.app.FragmentManager
import com.bratebex.android.vc2.activity.VPProductActivity
import com.bratebex.android.vc2.activity.player.VPPlayerActivity
import com.bratebex.android.vc2.model.isTypeSport
import app.logging2.AppLog
import product.ui.ProductFragment
import app.resources.ViewIds
import app.ui2.ActivityUtils

/**
 * Starts playback of the fragment's product
 */
class PlaybackStarter (private val fragment: BaseAuthFragment) : Runnable {
    /**
     * Runnable that, when run, plays the fragment's product. A PPV event that starts in the future
     * only marks the open product page as rented. Live sport opens the product page, unless the
     * fragment is in onCreate. Everything else launches the player. Intents carry the auth
     * response JSON when there is one. inOnCreate is cleared only after a successful launch.
     */
    override fun run() {
        // The state is set before any check, so it reads PLAYBACK_STARTED even when a missing
        // product or a future PPV event returns early.
        fragment.playbackState = BaseAuthFragment.PlaybackState.PLAYBACK_STARTED

        val product = fragment.product ?: return
        if (product.isPPV && product.epgStart != null) {

            // Copying the property into a local makes the null check and isAfterNow work on the
            // same value.
            val epgStart = product.epgStart
            if (epgStart != null && epgStart.isAfterNow) {

                // A PPV event that has not started yet is not played; the product page is updated instead
                if (fragment.activity != null) {
                    val fragmentManager: FragmentManager = fragment.requireActivity().supportFragmentManager
                    // If the content frame holds no ProductFragment, the cast yields null and
                    // nothing is updated.
                    val pageFragment = fragmentManager.findFragmentById(ViewIds.content_frame) as? ProductFragment
                    if (pageFragment != null) {
                        val model = pageFragment.productModel
                        model.product.productUserData.markRented()
                        model.notifyChange(64)
                    }
                }

                return
            }
        }

        val authResponse = fragment.authorizationResponse

        // This check comes after the PPV branch, so only an actual launch needs an activity that
        // is at least started.
        if (!ActivityUtils.isAtLeastStarted(fragment.activity)) {
            AppLog.logThrowable(Throwable("Tried starting player but activity has finished!"))
            return
        }

        var playerIntent: Intent? = null
        // Only the intent construction is timed; the launch at the end falls outside the measured
        // span.
        val start = System.currentTimeMillis()

        if (product.isTypeSport && product.isLiveNow() && !fragment.inOnCreate) {
            // Live sport opens the product page instead of the player
            playerIntent = Intent(fragment.activity, VPProductActivity::class.java)
            playerIntent.putExtra("product.single.extra", product)
            // The tracking handler is only handed over together with an auth response; without
            // one, the fragment keeps it.
            if (authResponse != null) {
                playerIntent.putExtra("intent.extra.auth.result", authResponse.rawJson.toString())

                // The tracking handler is handed over to the product page only once
                if (fragment.trackingHandler != null) {
                    playerIntent.putExtra("intent.extra.tracking.handler", fragment.trackingHandler)
                    fragment.trackingHandler = null
                }
            }
        } else {
             playerIntent = VPPlayerActivity.buildIntent(fragment.activity, product).apply {
                if (authResponse != null) { putExtra("intent.extra.auth.result", authResponse.rawJson.toString()) }
            }
        }

        // Log time taken to create player activity
        val end = System.currentTimeMillis()
        AppLog.infoTagged("VPStartupTracker", "Time to create player activity: " + (end - start) + "ms")

        fragment.requireActivity().startActivity(playerIntent)
        // Because this reset happens only after a launch, any early return leaves inOnCreate as it
        // was.
        fragment.inOnCreate = false
    }
}
