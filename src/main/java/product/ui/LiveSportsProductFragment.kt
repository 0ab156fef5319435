package product.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.logging2.AppLog
import com.bratebex.android.R
import app.tvgrid.BaseAuthFragment
import com.bratebex.android.tracking.facade.SportsBlockTrackingHandler
import com.bratebex.android.vc2.activity.player.VPPlayerActivity
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.facades.TrackingHandler

class LiveSportsProductFragment : BaseAuthFragment() {

    companion object {
        /**
         * For a SportsBlockTrackingHandler, this tracks a fresh copy with the same block, product
         * and origin screen, plus the button element and action chosen by fromStart. Any other
         * handler tracks as it is, and a null handler tracks nothing.
         */
        fun trackPlaybackButton(fromStart: Boolean, trackingHandler: TrackingHandler?) {
            if(trackingHandler is SportsBlockTrackingHandler) {
                val (elm, action) = if (fromStart) {
                    Pair(VPTrackingUiDto.Element.START_FROM_BEGINNING_BUTTON, VPTrackingUiDto.Action.GO_TO_BEGINNING)
                } else {
                    Pair(VPTrackingUiDto.Element.LIVE_BUTTON, VPTrackingUiDto.Action.GO_TO_LIVE)
                }
                SportsBlockTrackingHandler(
                        trackingHandler.block,
                        trackingHandler.product,
                        trackingHandler.screenOfOrigin,
                        elm,
                        action
                ).track()
            } else {
                trackingHandler?.handle()
            }
        }
    }

    private fun startPlayer(
            product: VPProduct?
    ) {
        // This may be null when the key is absent; it is passed to the player as it is.
        val resumeResult = arguments?.getString("intent.extra.auth.result")
        val intent = VPPlayerActivity.buildIntent(requireContext(), product, resumeResult)
        startActivity(intent)
    }

    /** Watch live: tracks the live button and starts the player at the live position. */
    fun onWatchLiveClicked() = playClip(fromStart = false)

    /** Start from the beginning: tracks that button and starts the player at the event's start. */
    fun onStartFromBeginningClicked() = playClip(fromStart = true)

    /** Shares the product; without one there is nothing to share. */
    fun onShareClicked() {
        product?.let { onProductShare(it) }
    }

    private fun playClip(fromStart: Boolean) {
        trackPlaybackButton(fromStart, trackingHandler)
        // 0 starts playback from the beginning, -1 is used for every other start. A null product
        // starts the player with null.
        product?.customStartTime = if (fromStart) 0 else -1
        startPlayer(product = product)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            try {
                // A missing product makes !! throw, which is caught below. Product then stays null
                // and the page still builds, showing the try-again message.
                product = args.getParcelable<VPProduct>("bundle.product")!!
                // A parcelable that is not a TrackingHandler throws ClassCastException here. The
                // catch leaves trackingHandler null while product may already be set.
                trackingHandler = args.getParcelable<Parcelable>("intent.extra.tracking.handler") as TrackingHandler?
            } catch (e: Exception) {
                AppLog.logThrowable(ClassCastException("$context must pass non null Product as argument"))
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val fragmentView = inflater.inflate(R.layout.fragment_live_sports_product_page, container, false)

        (activity as? AppCompatActivity)?.let { compatActivity ->
            compatActivity.setSupportActionBar(fragmentView.findViewById(R.id.live_sports_page_toolbar))
            compatActivity.supportActionBar?.run {
                setDisplayHomeAsUpEnabled(true)
                title = null
            }
        }

        // If the layout has no compose_view, the page shows no Compose content.
        fragmentView.findViewById<ComposeView>(R.id.compose_view)?.run {
            // Dispose the Composition when the view tree's lifecycle is destroyed
            setViewCompositionStrategy(
                ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
            )
            setContent {
                // The callbacks read product and trackingHandler when they are invoked, not when
                // this content is set.
                LiveSportsProductContent(this@LiveSportsProductFragment)()
            }
        }

        return fragmentView
    }
}
