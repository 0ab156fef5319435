package product.ui

import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import app.logging2.Log2
import com.bratebex.android.R
import app.tvgrid.BaseAuthFragment
import com.bratebex.android.tracking.facade.SportsBlockTrackingHandler
import com.bratebex.android.vc2.activity.player.VPPlayerActivity
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.facades.TrackingHandler

class LiveSportsProductFragment : BaseAuthFragment() {

    private var product: VPProduct? = null
    private var trackingHandler: TrackingHandler? = null

    companion object {
        /**
         * For a SportsBlockTrackingHandler, this tracks a fresh copy with the same block, product
         * and origin screen, plus the button element and action chosen by fromStart. Any other
         * handler tracks as it is, and a null handler tracks nothing.
         */
        fun trackPlaybackButton(fromStart: Boolean, trackingHandler: TrackingHandler?) {
            if(trackingHandler is SportsBlockTrackingHandler) {
                val (elm, action) = if (fromStart) {
                    Pair(VPTrackingUiDto.Element.START_FROM_BEGINNING_BUTTON, VPTrackingUiDto.Action2.GO_TO_BEGINNING)
                } else {
                    Pair(VPTrackingUiDto.Element.LIVE_BUTTON, VPTrackingUiDto.Action2.GO_TO_LIVE)
                }
                SportsBlockTrackingHandler(
                        trackingHandler.block,
                        trackingHandler.product,
                        trackingHandler.screenOfOrigin,
                        elm,
                        action
                ).track()
            } else {
                trackingHandler?.track()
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

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let { args ->
            try {
                // A missing product makes !! throw, which is caught below. Product then stays null
                // and the page still builds, with null program fields.
                product = args.getParcelable<VPProduct>("bundle.product")!!
                // A parcelable that is not a TrackingHandler throws ClassCastException here. The
                // catch leaves trackingHandler null while product may already be set.
                trackingHandler = args.getParcelable<Parcelable>("intent.extra.tracking.handler") as TrackingHandler?
            } catch (e: Exception) {
                Log2.logThrowable(ClassCastException("$context must pass non null Product as argument"))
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
                // this content is set. A clip copy is built from product, so a null product starts
                // the player with null.
                MyLibraryContainerFragment(
                    tokenModel = VPManagers.getCCManager().trackingToken.token.value,
                    programId = product?.programId,
                    programName = product?.programName,
                    correlationId = trackingHandler?.getValueAdapter()?.correlationId,
                    onPlayVideo = { startPlayer(product) },
                    onPlayClipVideo = {
                        trackPlaybackButton(it.fromStart, trackingHandler)
                        startPlayer(
                            product = product?.newInstanceWithClipUrl(
                                urlId = it.urlPath,
                                from = it.fromStart
                            )
                        )
                    },
                    onTrackEvent = { event, elementName ->
                        trackingHandler?. let {
                            // elementName is written onto the shared handler and stays set for
                            // later events.
                            it.elementName = elementName
                            it.trackEvent(event)
                        }
                    }
                )
            }
        }

        return fragmentView
    }
}
