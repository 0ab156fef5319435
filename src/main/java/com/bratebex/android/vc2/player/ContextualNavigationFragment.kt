/*
 * Shows a horizontal strip of related products over the video player and shows or hides it in step
 * with player events. Authorization or link-update events supply a link, and loadContextualBlock
 * loads the list through a PageLoader that calls back into onGetPageSuccess. That method builds or
 * reuses the product adapter, schedules a refresh one minute later, and marks the strip ready once
 * more than one filtered product remains. The flags contextualReady, contextualDisabled and
 * showRequested decide whether SHOW and HIDE animate the view, and STOP or RESTART clears them.
 * The hosting activity must implement VPPlayerFragmentCallback.
 */
package com.bratebex.android.vc2.player

import android.content.Context
import android.content.res.Configuration
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.blocks.ContextualProductAdapter
import app.blocks.PromoStreamBinder
import app.content.CacheableContent
import app.content.ListBlockContent
import app.content.Page
import app.emptystate.BaseVideoPlayerFragment
import app.executor.TrackingPayload
import app.logging2.AppLog
import app.pagecache.PageHolder
import app.pagecache.PageLoader
import app.pageloader2.PageLoadCallback
import app.solrofen.ContextualListParser
import app.playback.controls.PlayerEventListener.PlayerEvent
import app.player3.ContextualBlockRefresher
import app.player3.ContextualNavHideTask
import app.player3.ContextualNavHideTaskB
import app.resources.LayoutIds
import app.resources.ViewIds
import app.schedule.TrackingBlockCache
import com.bratebex.android.tracking.facade.SportsBlockTrackingHandler
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.network.features.login.VPLink
import com.bratebex.networkV2.api.dto.authorize.VPAuthorizationResponse
import com.bratebex.networkV2.api.dto.authorize.VPPlaybackAuthorizationResponse
import com.bratebex.networkV2.api.dto.page.sport.product.VPSportProduct
import com.bratebex.tracking.facades.TrackingHandler
import product.ui.ProductPageListener

class ContextualNavigationFragment : BaseVideoPlayerFragment(), PageLoadCallback<ListBlockContent>,
    ProductPageListener {
    lateinit var mainView: View
    private lateinit var recycler: RecyclerView
    private var disableOverlay: View? = null
    /**
     * Assigned in onAttach from the hosting activity. It stays null if that cast fails.
     */
    private var callback: VPPlayerFragmentCallback? = null
    var adapter: ContextualProductAdapter? = null
    /**
     * True only after a load leaves more than one filtered product. Until then SHOW, HIDE and
     * UPDATE_LOCK do nothing to the view or adapter.
     */
    private var contextualReady: Boolean = false
    /**
     * Set when UPDATE_CONTEXTUAL reports the strip is unused, so later SHOW and HIDE events leave
     * the view alone.
     */
    private var contextualDisabled: Boolean = false
    /**
     * Records the latest SHOW or HIDE so that a load which finishes afterwards can still make the
     * view visible.
     */
    private var showRequested: Boolean = false
    private var contextualLink: VPLink? = null
    private var pageLoader: PageLoader<ListBlockContent>? = null
    private val trackingBlockCache = TrackingBlockCache()
    lateinit var currentProduct: VPSportProduct
    /**
     * Holds the pending one-minute refresh. Its callbacks are cleared before each new schedule and
     * on pause, so at most one refresh is queued.
     */
    val handler = Handler()

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Runs after onCreateView, which it needs because the reset touches recycler.
        resetContextualState()
    }

    override fun onProductSelected(product: VPProduct, block: VPListBlock?) {}

    override fun onProductTracked(product: VPProduct, payload: TrackingPayload?) {
        super.onProductTracked(product, payload)
    }

    override fun onProductTransition(product: VPProduct, firstView: View, secondView: View) {}

    override fun onProductPlay(product: VPProduct, binder: PromoStreamBinder) {}

    override fun onProductShare(product: VPProduct) {}

    override fun onPlayerEvent(type: PlayerEvent, args: Map<String, Any>?) {
        when (type) {
            // A new product lifts a previous disable and forgets any pending show. The loaded
            // adapter and the ready flag are kept.
            PlayerEvent.PLAY_NEW_PRODUCT -> {
                contextualDisabled = false
                showRequested = false
            }
            PlayerEvent.STOP, PlayerEvent.RESTART -> {
                resetContextualState()
            }
            PlayerEvent.AUTHORIZATION_COMPLETE -> {
                args ?: return

                @Suppress("UNCHECKED_CAST")
                val result = args["result"] as VPAuthorizationResponse?
                if (result is VPPlaybackAuthorizationResponse) {
                    contextualLink = result.links?.contextualNavigationLink

                    if (contextualLink != null) {
                        loadContextualBlock()
                    }
                }
            }
            PlayerEvent.SHOW -> {
                showRequested = true

                // A show runs only when the strip is ready, enabled and not already visible.
                // translationY is reset because hideMainView may have slid the view down by its
                // height.
                if (contextualReady && !contextualDisabled && mainView.visibility != View.VISIBLE) {
                    ViewCompat.animate(mainView)
                        .alpha(1.0f)
                        .start()
                    mainView.translationY = 0.0f
                    mainView.visibility = View.VISIBLE
                }
            }
            PlayerEvent.HIDE -> {
                showRequested = false

                if (contextualReady && !contextualDisabled && mainView.visibility != View.GONE) {
                    // The overlay is raised before the fade starts. EXPANDED_CONTEXTUAL_NAVIGATION
                    // lowers it again.
                    disableOverlay?.visibility = View.VISIBLE
                    ViewCompat.animate(mainView)
                        .alpha(0.0f)
                        .withEndAction(ContextualNavHideTask(this))
                        .start()
                }
            }
            PlayerEvent.EXPANDED_CONTEXTUAL_NAVIGATION -> {
                disableOverlay?.visibility = View.GONE
            }
            PlayerEvent.UPDATE_CONTEXTUAL -> {
                args ?: return

                val usingContextual = args["usingContextual"] as Boolean

                // True slides the strip back up and fades it in over 200 ms. False slides it down,
                // fades it out and blocks later SHOW and HIDE events until re-enabled.
                if (usingContextual) {
                    contextualDisabled = false
                    mainView.visibility = View.VISIBLE
                    ViewCompat.animate(mainView)
                        .translationY(0.0f)
                        .alpha(1.0f)
                        .setInterpolator(DecelerateInterpolator())
                        .setDuration(200L)
                        .start()
                } else {
                    hideMainView()
                    contextualDisabled = true
                }
            }
            PlayerEvent.UPDATE_LOCK -> {
                args ?: return
                // The lock state is forwarded to the adapter's pending-update flag only once the
                // strip is ready.
                if (!contextualReady) {
                    return
                }
                val isLocked = args["isLocked"] as Boolean
                adapter?.hasPendingUpdate = isLocked
            }
            PlayerEvent.UPDATE_CONTEXTUAL_LINK -> {
                args ?: return

                // The link is replaced even when it is null. loadContextualBlock then returns
                // without loading.
                contextualLink = args["contextualNavigationLink"] as VPLink?
                loadContextualBlock()
            }
            else -> {
            }
        }
    }

    override fun onProductSelectedFromList(product: VPProduct, block: VPListBlock) {}

    override fun onProductStartFromBeginning(product: VPProduct, handler: TrackingHandler?) {
        super.onProductStartFromBeginning(product, handler)
    }

    override fun onProductExpanded(product: VPProduct) {}

    override fun onProductDismissed(product: VPProduct) {
        // Dismissing a product asks the activity to play it.
        callback?.onProductPlaybackRequested(product)
    }

    override fun onUrlOpened(url: String) {}

    override fun onAttach(context: Context) {
        super.onAttach(context)

        try {
            callback = activity as VPPlayerFragmentCallback?
        } catch (ex: ClassCastException) {
            AppLog.logThrowable(ClassCastException("$context must implement VPPlayerFragmentCallback"))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)

        val unwrappedAdapter = adapter
        // Click handling is disabled while in multi-window mode with the landscape layout, but
        // only once the adapter holds products. The adapter is redrawn only when the flag actually
        // changes.
        if (unwrappedAdapter != null && unwrappedAdapter.filteredProducts.size > 0) {
            @Suppress("DEPRECATION")
            val isMultiWindow = activity?.isInMultiWindowMode == true && shouldUseLandscapeLayout(newConfig)

            if (unwrappedAdapter.clicksDisabled != isMultiWindow) {
                unwrappedAdapter.clicksDisabled = isMultiWindow
                unwrappedAdapter.notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mainView = inflater.inflate(LayoutIds.fragment_contextual_navigation, container, false)
        // The view starts hidden and is only shown by SHOW, UPDATE_CONTEXTUAL or a successful
        // load.
        mainView.visibility = View.GONE
        disableOverlay = mainView.findViewById(ViewIds.contextual_navigation_disable_overlay)
        recycler = mainView.findViewById(ViewIds.fragment_contextual_navigation_recycler)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        recycler.layoutManager = layoutManager
        return mainView
    }

    override fun onDestroy() {
        super.onDestroy()
        // Detaches this fragment from the loader so a late result is not delivered after
        // destruction.
        pageLoader?.clearListener()
    }

    override fun onGetPageFailure(holder: PageHolder<ListBlockContent>) {}

    /**
     * Ignores null pages and pages without a list block. Failures are ignored too, so the strip
     * simply stays hidden.
     */
    override fun onGetPageSuccess(page: ListBlockContent?) {
        if (page == null) {
            return
        }

        if (page.listBlock == null) {
            return
        }

        // Drops any queued refresh, because a new one is scheduled below for every successful
        // load.
        handler.removeCallbacksAndMessages(null)

        // Reuses the existing adapter, reattaching it if resetContextualState detached it from the
        // recycler.
        if (adapter != null) {
            adapter?.updateProducts(page.listBlock as VPListBlock)
            adapter?.hasInitialData = true
            if (recycler.adapter == null) {
                recycler.adapter = adapter
            }
        } else {
            val block = page.listBlock as VPListBlock
            // The first loaded block gets position 1 before it is registered with the tracking
            // cache.
            block.position = 1
            val blocks = listOf(block)
            trackingBlockCache.updateTrackingBlocks(blocks)
            adapter = ContextualProductAdapter(
                currentProduct,
                block,
                this,
                requireContext(),
                callback as VPPlayerFragmentCallback,
                recycler
            )

            // Applies the same multi-window click rule as onConfigurationChanged, using the
            // current configuration.
            @Suppress("DEPRECATION")
            val multiWindowLeftSelected = activity?.isInMultiWindowMode == true
                    && shouldUseLandscapeLayout(resources.configuration)

            adapter?.let {
                if (it.clicksDisabled != multiWindowLeftSelected) {
                    it.clicksDisabled = multiWindowLeftSelected
                    it.notifyDataSetChanged()
                }
            }

            recycler.adapter = adapter
        }

        // Reload the contextual block again after one minute
        handler.postDelayed(ContextualBlockRefresher(this, page), 60000L)

        // At least two filtered products are needed. For example, a list filtered down to one
        // product leaves the strip not ready and hidden, although the refresh is still queued.
        // When a show is pending, visibility is set directly without animation.
        if (adapter != null && adapter?.filteredProducts!!.size > 1) {
            contextualReady = true
            callback?.onContextualReady()

            if (showRequested) {
                mainView.visibility = View.VISIBLE
            }
        }
    }

    override fun onPause() {
        super.onPause()
        pageLoader?.clearListener()
        // Pausing also cancels the queued refresh, so no refresh runs until another load succeeds.
        handler.removeCallbacksAndMessages(null)
    }

    override fun onTabSelected(position: Int) {}

    override fun onPageChanged(position: Int) {}

    override fun onProductWatchLive(product: VPProduct) {}

    override fun onProductTransitionTracked(
        firstView: View?,
        secondView: View?,
        product: VPProduct,
        handler: TrackingHandler?,
        shouldHideToolbar: Boolean
    ) {
        // Hides the strip, has the activity preview the product, and points the adapter at the new
        // product before the tracking handler runs.
        adapter?.hasInitialData = false
        hideMainView()
        callback?.onProductPreview(product)
        adapter?.let {
            val sportProduct = product.createSportProduct()
            adapter?.currentProduct = sportProduct
            adapter?.notifyDataSetChanged()
        }
        handler?.handle()
    }

    override fun onSportsProductTracked(product: VPProduct, handler: SportsBlockTrackingHandler) {
        super.onSportsProductTracked(product, handler)
    }

    override fun onProductLongPressed(product: VPProduct) {}

    override fun onProductPreview(product: VPProduct, listBlock: VPListBlock?) {}

    private fun resetContextualState() {
        contextualReady = false
        contextualDisabled = false
        showRequested = false
        // Only detaches the adapter. The adapter object survives, so the next successful load
        // updates and reattaches it instead of building a new one.
        recycler.adapter = null
    }

    private fun loadContextualBlock() {
        // A missing link or one without an href skips loading.
        if (contextualLink == null || contextualLink?.hasHref() == false) {
            return
        }

        val parser = ContextualListParser()
        parser.model = ListBlockContent()
        // The loaded block is cached for four hours
        val request = CacheableContent(parser, contextualLink!!, 14400000L)
        val loader = PageLoader(request, this)
        // The loader is kept so onPause and onDestroy can clear its listener.
        this.pageLoader = loader
        loader.loadPage()
    }

    private fun hideMainView() {
        // Slides the view down by its own height while fading it out over 200 ms.
        ViewCompat.animate(mainView)
            .translationY(mainView.height.toFloat())
            .alpha(0.0f)
            .setInterpolator(DecelerateInterpolator())
            .setDuration(200L)
            .withEndAction(ContextualNavHideTaskB(this))
            .start()
    }

    /**
     * Implemented by the hosting activity. onContextualReady is called each time a load leaves the
     * strip ready.
     */
    interface VPPlayerFragmentCallback {
        fun onProductPlaybackRequested(product: VPProduct?)
        fun onProductPreview(product: VPProduct?)
        fun onPlayerClosed()
        fun onContextualReady()
    }
}
