/*
 * Builds and drives a product detail screen made of leanback rows: a header row for the product,
 * then episode, continue-watching, info and related rows, each drawn by its own presenter. When
 * the view is created, the fragment wires a class-to-presenter selector and the adapters, then
 * subscribes to the product, watchlist and session view models. Presenters call back into it
 * through the ProductViewBinder and listener interfaces, and it hands the binding work to
 * DefaultProductViewBinder. Row focus changes set or clear the shared activity background.
 * Back-stack results read in onResume and button presses end in navigation to details, purchase or
 * consumption-mode destinations.
 */
package com.bratebex.android.features.product.ui

import adapters.AdapterFactory
import android.os.Bundle
import android.os.Parcelable
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.Group
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.ClassPresenterSelector
import androidx.leanback.widget.ItemAlignmentFacet
import androidx.leanback.widget.RowPresenter
import androidx.leanback.widget.T_2
import androidx.leanback.widget.n0_2
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.RecyclerView
import appconfig.AppConfigHolder
import backgroundimage.BackgroundImage
import com.bumptech.glide.Glide
import com.bratebex.android.features.background.BackgroundViewModel
import com.bratebex.android.features.consumptionmode.data.ConsumptionModeFragmentArgsItem
import com.bratebex.android.features.tracking.SportsBlockTrackingHandler
import com.bratebex.debugpreferences.DebugPref
import com.bratebex.network.Link
import com.bratebex.network.dto.VPProduct
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.facades.TrackingHandler
import dagger.hilt.android.AndroidEntryPoint
import diffing.ItemDiffCallback
import errorhandling.ErrorObserver
import eventlambdas.DialogEventLambdas
import eventlambdas.WatchlistEventLambdas
import featureflags.FeatureFlags
import fragmentsetup.prepareFragment
import fragmentutils.EventObserver
import fragmentutils.TrackingHelper
import fragmentutils.autoCleared
import java.io.Serializable
import java.util.ArrayList
import kotlinx.coroutines.launch
import listeners.ItemClickListener
import logging.logDebug
import playback.PlaybackListener
import playbackholder.PlaybackListenerHolder
import productactions.ProductActionListener
import productfactory.ProductFactoryLambdas
import productlambdas.EventLambdas
import productlambdas.FactoryLambdas
import productlambdas.ProgressLambdas
import productlambdas.SessionLambdas
import productlambdas.StateLambdas
import productlambdas.UpdateLambdas
import productrowmodels.EpisodesRow
import productrowmodels.ProductRow
import productrows.ContinueWatchingRow
import productrows.DefaultProductViewBinder
import productrows.EpisodeCardPresenter
import productrows.EpisodesRowPresenter
import productrows.InfoRow
import productrows.InfoRowPresenter
import productrows.ProductFlowCollector
import productrows.ProductFragmentArgs
import productrows.ProductViewBinder
import productrows.RelatedRowPresenter
import productrows.StateObserver
import productviewmodel.ProductViewModel
import productviewmodel.RateProductTask
import productviewmodel.ToggleMyListTask
import purchaseflow.PurchaseFlowArgs
import purchasetypes.PurchaseType
import rating.RateType
import rowhelpers.RowPresenterHelper
import rowlambdas.RowClickLambdas
import session.SessionViewModel
import sessionfactory.SessionFactoryLambdas
import settings.SettingsViewModel
import settings.applySettingsChange
import sharedlambdas.NavigationLambdas
import sharedlambdas.PresenterLambdas
import sharedlambdas.SettingsFactoryLambdas
import theming.ThemeInflater
import viewutils.isLargeScreen
import viewutils.themedInflater
import watchlist.WatchlistViewModel

/**
 * Implements the binder and listener interfaces itself, so the header presenter built in
 * onViewCreated receives this fragment several times over, once for each role it calls back
 * through.
 */
@AndroidEntryPoint
class ProductFragment : Hilt_ProductFragment(), ProductViewBinder, ProductActionListener,
    ProductOverviewPresenter.Listener, ProductHeaderPresenter.Listener {

    private val bindCallbacks = ThemeInflater(6)
    /**
     * Every bind* override forwards here unchanged, so changes to how product fields are shown
     * belong in that class rather than in the fragment.
     */
    private val productViewHelper = DefaultProductViewBinder()
    /**
     * Holds whichever PlaybackListener was registered last through setPlaybackListener; a later
     * call replaces the earlier one.
     */
    private val playbackCallbackHolder = PlaybackListenerHolder()
    /**
     * The watchlist and product view models are scoped to this fragment, while settings,
     * background and session are shared with the activity, so their state outlives this screen.
     */
    private val watchlistViewModelLazy = viewModels<WatchlistViewModel>(factoryProducer = FactoryLambdas(15, this))
    private val settingsViewModelLazy = activityViewModels<SettingsViewModel>(factoryProducer = SettingsFactoryLambdas(15, this))
    private val productViewModelLazy = viewModels<ProductViewModel>(factoryProducer = ProductFactoryLambdas(10, this))
    private val backgroundViewModelLazy = activityViewModels<BackgroundViewModel>()
    private val sessionViewModelLazy = activityViewModels<SessionViewModel>(factoryProducer = SessionFactoryLambdas(8, this))
    private val fragmentArgs by navArgs<ProductFragmentArgs>()
    /**
     * Assigned in onViewCreated with an EpisodeCardPresenter, together with productAdapter, and
     * must not be read before that point.
     */
    private var episodeAdapter: ArrayObjectAdapter by autoCleared()
    /**
     * Appended after the four fixed rows by collectPresenterItems, in insertion order.
     */
    private val extraItems = ArrayList<Any>()
    private val itemDiffCallback = ProductDiffCallback(false)

    /**
     * The four row slots below may each be null; collectPresenterItems drops null slots, and
     * onSetRowStatus does nothing while productItem is null.
     */
    private var productItem: ProductRow? = null
    private var episodeItem: EpisodesRow? = null
    private var continueWatchingItem: ContinueWatchingRow? = null
    private var infoItem: InfoRow? = null

    /**
     * The field names do not match the presenter types: statusPresenter draws ContinueWatchingRow
     * and continueWatchingPresenter draws InfoRow, as registered in onViewCreated.
     */
    private val statusPresenter = ContinueWatchingRowPresenter(false)
    private val continueWatchingPresenter = InfoRowPresenter(false)
    private val seasonPresenter = EpisodesRowPresenter(false)

    private var productAdapter: ArrayObjectAdapter by autoCleared()
    /**
     * Public so presenters can reach it; passed to the header presenter in onViewCreated, which
     * registers its callback there.
     */
    val episodeCallbackHolder: ProductFragmentCallbackHolder = ProductFragmentCallbackHolder()
    private var pendingRefresh = false

    private var trackingHelper: TrackingHelper? = null
    private var adapterFactory: AdapterFactory? = null
    private var displayMetrics: DisplayMetrics? = null
    /**
     * Created in onViewCreated before the header presenter that receives it, and dropped in
     * onDestroyView.
     */
    private var rowPresenter: RowPresenterHelper? = null

    override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View? {
        // Hands a wrapped inflater to the base class, so every view it inflates for this screen
        // goes through themedInflater rather than the raw inflater.
        return super.onCreateView(themedInflater(layoutInflater, 2132082708), viewGroup, bundle)
    }

    override fun bindCommentator(vPProduct: VPProduct, commentatorTv: TextView) {
        productViewHelper.bindCommentator(vPProduct, commentatorTv)
    }

    /**
     * Does nothing unless the product carries a user rating link. The task is launched in the view
     * model's scope, so it is tied to the view model's lifetime rather than to the view's.
     */
    override fun rateProduct(vPProduct: VPProduct, type: RateType) {
        val productViewModel = getProductViewModel()
        if (vPProduct.links?.userRatingLink != null) {
            productViewModel.viewModelScope.launch(block = RateProductTask(type, vPProduct, null, productViewModel))
        }
    }

    override fun onSetRowStatus(
        presenter: RowPresenter,
        viewHolder: RowPresenter.ViewHolder,
        adapterPosition: Int,
        selectedPosition: Int,
        selectedSubPosition: Int
    ) {
        // The base handling runs first, and only then is the background decided from the header
        // product.
        super.onSetRowStatus(presenter, viewHolder, adapterPosition, selectedPosition, selectedSubPosition)
        val product = productItem?.product
        if (product != null) {
            // For a sports product, any selection past the first row clears the background. Every
            // other case, including a sports product on the first row, shows the product's image
            // as the background again.
            if (product.isTypeSport() && selectedPosition > 0) {
                backgroundViewModelLazy.value.clearBackground()
            } else {
                bindPlayback(product)
            }
        }
    }

    override fun onPlayClicked(vPProduct: VPProduct) {
        // Compared with true, so a null flag takes the details path.
        if (FeatureFlags.consumptionModeEnabled == true) {
            val user = vPProduct.user
            // In consumption mode only the starred state is passed on; the product itself is not
            // sent to that destination.
            openConsumptionMode(user != null && user.starred)
        } else {
            // If the user has a continue-watching series with a product, that product is opened
            // instead of the one clicked, with PURCHASE as the behaviour.
            var product = vPProduct
            val user = vPProduct.user
            val series = user?.continueWatchingSeries
            val product2 = series?.product
            if (product2 != null) {
                product = product2
            }
            openProductDetails(product, false, PurchaseType.PURCHASE.ordinal)
        }
    }

    override fun bindNewEpisodeBadge(vPProduct: VPProduct, group: Group, textView: TextView) {
        productViewHelper.bindNewEpisodeBadge(vPProduct, group, textView)
    }

    override fun onPlayTracked(vPProduct: VPProduct, trackingHandler: TrackingHandler?) {
        // Opens details with playTracked true, then tracks the press; for sports blocks,
        // trackPlayButton maps true to START_FROM_BEGINNING_BUTTON.
        openProductPage(this, vPProduct, true)
        trackPlayButton(true, trackingHandler)
    }

    private fun bindPlayback(vPProduct: VPProduct) {
        // Size is derived from the screen: large screens divide each side by 1.25, others by 2.5,
        // then truncate. Example 1920x1080: large gives 1536x864, otherwise 768x432.
        val displayMetrics = resources.displayMetrics
        val context = context
        val isTablet = context != null && isLargeScreen(context)
        val width = displayMetrics.widthPixels
        val context2 = getContext()
        val isTablet2 = context2 != null && isLargeScreen(context2)
        val height = displayMetrics.heightPixels

        // Episodes and continue-watching series use the plain landscape image, everything else the hero image.
        val url = when (vPProduct.type) {
            VPProduct.Type.EPISODE, VPProduct.Type.CONTINUE_WATCHING_SERIES -> {
                vPProduct.content?.images?.landscapeImage?.getUrl(
                    (if (isTablet) width / 1.25 else width / 2.5).toInt(),
                    (if (isTablet2) height / 1.25 else height / 2.5).toInt()
                )
            }
            else -> {
                vPProduct.content?.images?.landscapeHeroImage?.getUrl(
                    (if (isTablet) width / 1.25 else width / 2.5).toInt(),
                    (if (isTablet2) height / 1.25 else height / 2.5).toInt()
                )
            }
        }

        // A missing or empty URL leaves the current background as it is; it is not cleared here.
        if (url != null && url.isNotEmpty()) {
            backgroundViewModelLazy.value.setBackground(BackgroundImage(url))
        }
    }

    override fun onViewCreated(view: View, bundle: Bundle?) {
        super.onViewCreated(view, bundle)
        prepareFragment(this)
        // Clears any background left by the previous screen before the rows exist. The background
        // comes back through bindPlayback once a row status is set.
        backgroundViewModelLazy.value.clearBackground()
        logDebug("createProductAdapter", null)
        // Must exist before the header presenter is built, because the presenter receives this
        // instance.
        rowPresenter = RowPresenterHelper()
        val rowPresenterSelector = ClassPresenterSelector()
        // Each row model class maps to exactly one presenter. Adding a new row type needs a new
        // entry here, or the adapter has no presenter for it.
        rowPresenterSelector.addClassPresenter(
            ProductRow::class.java,
            ProductHeaderPresenter(
                this, rowPresenter, this, episodeCallbackHolder, this,
                fragmentArgs.sportsBlockTrackingHandler, PresenterLambdas(20, this)
            )
        )
        rowPresenterSelector.addClassPresenter(EpisodesRow::class.java, seasonPresenter)
        rowPresenterSelector.addClassPresenter(InfoRow::class.java, continueWatchingPresenter)
        rowPresenterSelector.addClassPresenter(T_2::class.java, RelatedRowPresenter(RowClickLambdas(this, 1)))
        rowPresenterSelector.addClassPresenter(ContinueWatchingRow::class.java, statusPresenter)
        // Both adapters are replaced on every view creation, so no adapter outlives a destroyed
        // view.
        productAdapter = ArrayObjectAdapter(rowPresenterSelector)
        episodeAdapter = ArrayObjectAdapter(EpisodeCardPresenter(Glide.with(this)))
        setOnItemViewClickedListener(ItemClickListener(this))
        // All observers use viewLifecycleOwner, so they stop when the view is destroyed and are
        // registered again on the next onViewCreated without piling up.
        getProductViewModel().state.observe(viewLifecycleOwner, StateObserver(StateLambdas(14, this)))
        getProductViewModel().events.observe(viewLifecycleOwner, EventObserver(EventLambdas(10, this)))
        // Flow collection runs in the view lifecycle scope, so it is cancelled together with the
        // view.
        viewLifecycleOwner.lifecycleScope.launch(block = ProductFlowCollector(this, null))
        getProductViewModel().updateEvents.observe(viewLifecycleOwner, EventObserver(UpdateLambdas(this, 6)))
        getProductViewModel().progressEvents.observe(viewLifecycleOwner, EventObserver(ProgressLambdas(14, this)))
        watchlistViewModelLazy.value.events.observe(viewLifecycleOwner, EventObserver(WatchlistEventLambdas(6, this)))
        getProductViewModel().navigationEvents.observe(viewLifecycleOwner, EventObserver(NavigationLambdas(10, this)))
        getProductViewModel().dialogEvents.observe(viewLifecycleOwner, EventObserver(DialogEventLambdas(12, this)))
        sessionViewModelLazy.value.state.observe(viewLifecycleOwner, SessionLambdas(3, this))
        getProductViewModel().errors.observe(viewLifecycleOwner, ErrorObserver(3, this))
    }

    override fun bindMetadata(vPProduct: VPProduct, timeTv: TextView, subtitleTv: TextView, imdbTv: TextView, hdTv: TextView, ageLimitTv: TextView, purchased: TextView, rented: TextView, uhdBadge: TextView) {
        productViewHelper.bindMetadata(vPProduct, timeTv, subtitleTv, imdbTv, hdTv, ageLimitTv, purchased, rented, uhdBadge)
    }

    override fun onResume() {
        super.onResume()
        logDebug("shouldRefreshData() called", null)
        // Reads results that other screens left on this back stack entry. Only the first key found
        // is acted on, checked in the order product update, purchase result, progress update.
        val entry = findNavController().currentBackStackEntry
        var shouldRefresh = false
        if (entry != null) {
            logDebug("shouldRefreshData() currentBackStackEntry:[" + entry.savedStateHandle + "], args:[" + entry.arguments + "]", null)
            if (entry.savedStateHandle.contains("key_prooduct_update")) {
                // The refresh is requested as soon as the key exists, even if its stored Link is
                // null.
                shouldRefresh = true
                val updatedProduct = entry.savedStateHandle.get<Link>("key_prooduct_update")
                if (updatedProduct != null) {
                    val productViewModel = getProductViewModel()
                    val product = productViewModel.product.value
                    if (product != null) {
                        // Writes the returned link into the current product's links and stores the
                        // product under "key.product" before the refresh below.
                        product.links?.setPage(updatedProduct)
                        productViewModel.productStore.save(product, "key.product")
                    }
                }
            } else if (entry.savedStateHandle.contains("key_purchase_result")) {
                val bundle = entry.savedStateHandle.get<Bundle>("key_purchase_result")
                logDebug("result:[" + bundle + "]", null)
                entry.savedStateHandle.remove<Any>("key_purchase_result")
                // A purchase result only triggers a refresh when its bundle reports success; a
                // missing flag counts as false.
                if (bundle != null && bundle.getBoolean("EXTRA_IS_PURCHASE_SUCCESSFUL", false)) {
                    shouldRefresh = true
                }
            } else if (entry.savedStateHandle.contains("key_progress_update")) {
                shouldRefresh = true
                entry.savedStateHandle.remove<Any>("key_progress_update")
            }
            logDebug("clearSavedStateHandle() called with: entry = [" + entry + "]", null)
            // All three keys are removed whichever one matched, so each result is handled only
            // once and a later resume does not refresh again.
            val currentBackStackEntry = entry.savedStateHandle
            currentBackStackEntry.remove<Any>("key_purchase_result")
            currentBackStackEntry.remove<Any>("key_progress_update")
            currentBackStackEntry.remove<Any>("key_prooduct_update")
        }
        logDebug("shouldRefreshData() called, shouldRefresh:[" + shouldRefresh + "]", null)
        if (shouldRefresh) {
            // Only a signal goes to the view model; it decides what to reload.
            getProductViewModel().refreshEvents.send(Unit)
        }
        // The settings change is applied once, then the shared flag is reset, so other resumes
        // with the activity-scoped view model do not apply it again.
        if (settingsViewModelLazy.value.settingsChanged) {
            val context = requireContext()
            applySettingsChange(context)
            settingsViewModelLazy.value.settingsChanged = false
        }
    }

    /**
     * Returns a new list on each call, so changing it never touches the fragment's fields.
     */
    fun collectPresenterItems(): ArrayList<Any> {
        val arrayList = ArrayList<Any>()
        // Fixed order: product, episodes, continue watching, info, then extras. Example: with only
        // productItem and infoItem set, the result starts [productItem, infoItem].
        arrayList.addAll(listOfNotNull(productItem, episodeItem, continueWatchingItem, infoItem))
        arrayList.addAll(this.extraItems)
        return arrayList
    }

    override fun onMyListToggle(vPProduct: VPProduct) {
        val productViewModel = getProductViewModel()
        val user = vPProduct.user
        // The current starred state goes to the task, which needs it to tell add from remove.
        val z = user != null && user.starred
        // Without a my-list link or a product guid the toggle is ignored.
        if (vPProduct.links?.myListLink != null && vPProduct.system?.guid != null) {
            productViewModel.viewModelScope.launch(block = ToggleMyListTask(vPProduct, null, productViewModel, z))
        }
    }

    override fun bindLocation(vPProduct: VPProduct, locationTv: TextView) {
        productViewHelper.bindLocation(vPProduct, locationTv)
    }

    override fun setPlaybackListener(callback: PlaybackListener) {
        playbackCallbackHolder.listener = callback
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropped with the view so the helper is not kept past it; onViewCreated builds a new one.
        this.rowPresenter = null
    }

    private fun getProductViewModel(): ProductViewModel {
        return this.productViewModelLazy.value
    }

    override fun onShowTrackedDetails(vPProduct: VPProduct, trackingHandler: TrackingHandler?) {
        // Same as onPlayTracked, except playTracked is false, so a sports block is tracked as
        // LIVE_BUTTON.
        openProductPage(this, vPProduct, false)
        trackPlayButton(false, trackingHandler)
    }

    override fun onRentClicked(vPProduct: VPProduct) {
        // Mirrors onPlayClicked, except the details screen gets RENT as the behaviour.
        if (FeatureFlags.consumptionModeEnabled == true) {
            val user = vPProduct.user
            openConsumptionMode(user != null && user.starred)
        } else {
            var product = vPProduct
            val user = vPProduct.user
            val series = user?.continueWatchingSeries
            val product2 = series?.product
            if (product2 != null) {
                product = product2
            }
            openProductDetails(product, false, PurchaseType.RENT.ordinal)
        }
    }

    override fun bindTitle(vPProduct: VPProduct, titleTv: TextView) {
        productViewHelper.bindTitle(vPProduct, titleTv)
    }

    override fun onProductSelected(vPProduct: VPProduct) {
        var product = vPProduct
        val user = vPProduct.user
        val series = user?.continueWatchingSeries
        val product2 = series?.product
        // When a continue-watching series product exists, it takes over the clicked product's
        // position, and that series product is the one opened.
        if (product2 != null) {
            product2.position = product.position
            val user2 = product.user
            val series2 = user2?.continueWatchingSeries
            product = series2?.product ?: product
        }
        openProductDetails(product, false, PurchaseType.NOT_SPECIFIED.ordinal)
    }

    override fun bindPoster(vPProduct: VPProduct, imageView: ImageView) {
        productViewHelper.bindPoster(vPProduct, imageView)
    }

    override fun bindDescription(vPProduct: VPProduct, textView: TextView, showShortText: Boolean) {
        productViewHelper.bindDescription(vPProduct, textView, showShortText)
    }

    override fun bindProgress(vPProduct: VPProduct, progressBar: ProgressBar, textView: TextView) {
        productViewHelper.bindProgress(vPProduct, progressBar, textView)
    }

    override fun bindEpisodeList(vPProduct: VPProduct, recyclerView: RecyclerView) {
        productViewHelper.bindEpisodeList(vPProduct, recyclerView)
    }

    override fun getSeasonGuid(): String {
        // Falls back to an empty string when no season is selected or the season has no guid.
        return getProductViewModel().selectedSeason.value?.seasonGuid ?: ""
    }

    /**
     * Item identity by row kind. Product rows match on guid plus user progress, and
     * continue-watching rows on stateId. Every other pair counts as the same item. A mixed pair
     * such as a ProductRow against an InfoRow counts as different items.
     */
    class ProductDiffCallback(enabled: Boolean) : ItemDiffCallback(enabled) {
        // Rows of a known kind only match when both items are the very same instance.
        override fun areContentsTheSame(obj1: Any, obj2: Any): Boolean {
            if (obj1 is ProductRow || obj2 is ProductRow) {
                return obj1 is ProductRow && obj2 is ProductRow && obj1 === obj2
            }
            if (obj1 is EpisodesRow || obj2 is EpisodesRow) {
                return obj1 is EpisodesRow && obj2 is EpisodesRow && obj1 === obj2
            }
            if (obj1 is ContinueWatchingRow || obj2 is ContinueWatchingRow) {
                return obj1 is ContinueWatchingRow && obj2 is ContinueWatchingRow && obj1 === obj2
            }
            if (obj1 is InfoRow || obj2 is InfoRow) {
                return obj1 is InfoRow && obj2 is InfoRow && obj1 === obj2
            }
            return obj1 is T_2 && obj2 is T_2 && obj1 === obj2
        }

        /**
         * A ProductRow is only the same item as another ProductRow with equal guid and equal user
         * progress. Example: same guid with progress 10 against 20 is a different item, so the row
         * is replaced, not updated in place.
         */
        override fun areItemsTheSame(obj1: Any, obj2: Any): Boolean {
            return if (obj1 is ProductRow) {
                val other = obj2 as? ProductRow
                other != null && obj1.product.system?.guid == other.product.system?.guid &&
                        obj1.product.user?.progress == other.product.user?.progress
            } else if (obj1 is ContinueWatchingRow) {
                // A continue-watching row matches only another continue-watching row with an equal
                // stateId.
                obj2 is ContinueWatchingRow && obj1.model.stateId() == obj2.model.stateId()
            } else if (obj1 is InfoRow) {
                // When obj1 is an InfoRow, an EpisodesRow, a T_2 or any other object, the result
                // is true whatever obj2 is.
                true
            } else if (obj1 is EpisodesRow) {
                true
            } else if (obj1 is T_2) {
                true
            } else {
                true
            }
        }
    }

    /**
     * Keeps only the latest callback; a second registerCallback call replaces the first.
     */
    class ProductFragmentCallbackHolder : ProductHeaderPresenter.CallbackHolder {
        var callback: (() -> Unit)? = null

        override fun registerCallback(callback: () -> Unit) {
            this.callback = callback
        }
    }

    companion object {
        private fun trackPlayButton(playTracked: Boolean, trackingHandler: TrackingHandler?) {
            // Handlers that are not sports-block handlers are tracked as they are, and a null
            // handler tracks nothing.
            if (trackingHandler !is SportsBlockTrackingHandler) {
                trackingHandler?.track()
                return
            }
            // For a sports block, a new handler is built with the same product and block but with
            // the UI element of the pressed button, and that handler is the one tracked.
            val target = if (playTracked) VPTrackingUiDto.UiElement.START_FROM_BEGINNING_BUTTON else VPTrackingUiDto.UiElement.LIVE_BUTTON
            SportsBlockTrackingHandler(trackingHandler.product, trackingHandler.block, target).track()
        }

        private fun openProductPage(fragment: ProductFragment, vPProduct: VPProduct, playTracked: Boolean) {
            // Product pages always open with NOT_SPECIFIED as the behaviour; only playTracked
            // differs between callers.
            fragment.openProductDetails(vPProduct, playTracked, PurchaseType.NOT_SPECIFIED.ordinal)
        }
    }

    /**
     * behaviour is a PurchaseType ordinal, passed in PurchaseFlowArgs to the destination.
     */
    private fun openProductDetails(vPProduct: VPProduct, playTracked: Boolean, behaviour: Int) {
        val v = findNavController().currentDestination

        // The debug preference switches to the alternative destination.
        if (v != null && v.id == (if (DebugPref.isEnabled()) 2131427689 else 2131428641)) {
            // If that destination is already showing, it is popped inclusively first, so opening
            // another product replaces it rather than stacking a second copy.
            findNavController().popBackStack(if (DebugPref.isEnabled()) 2131427689 else 2131428641, true)
        }

        // DebugPref is read again for each id, so all three choices must agree for the pop and the
        // navigation to target the same destination.
        findNavController().navigate(if (DebugPref.isEnabled()) 2131427689 else 2131428641, PurchaseFlowArgs(vPProduct, behaviour, playTracked).toBundle(), null, null)
    }

    private fun openPurchaseScreen(vPProduct: VPProduct) {
        val productFragmentArgs = ProductFragmentArgs(vPProduct)

        findNavController().navigate(
            2131428673,
            productFragmentArgs.toBundle(),
            NavOptions.Builder().setPopUpTo(2131428673, true).build(),
            null
        )
    }

    private fun openConsumptionMode(starred: Boolean) {
        val navController = findNavController()
        val title = requireContext().getString(2132017379)
        // The description is formatted with the brand name from the app config; with no config
        // loaded, the format argument is null.
        val description = requireContext().getString(2132017378, AppConfigHolder.config?.brandName)
        val consumptionModeFragmentArgsItem = ConsumptionModeFragmentArgsItem(title, description, starred)

        val bundle = Bundle()
        when {
            // Parcelable is checked before Serializable, and a type that is neither makes
            // navigation throw instead of sending an empty bundle.
            Parcelable::class.java.isAssignableFrom(ConsumptionModeFragmentArgsItem::class.java) -> {
                bundle.putParcelable("consumptionMode", consumptionModeFragmentArgsItem)
            }
            Serializable::class.java.isAssignableFrom(ConsumptionModeFragmentArgsItem::class.java) -> {
                bundle.putSerializable("consumptionMode", consumptionModeFragmentArgsItem as Serializable)
            }
            else -> {
                throw UnsupportedOperationException(ConsumptionModeFragmentArgsItem::class.java.name + " must implement Parcelable or Serializable or must be an Enum.")
            }
        }

        // The destination reads its argument under the "consumptionMode" key written above.
        navController.navigate(2131427710, bundle, null, null)
    }

    /**
     * Does nothing to a presenter when presenter is null; the facet is built anyway.
     */
    private fun configureRowAlignment(presenter: n0_2?) {
        val facet = ItemAlignmentFacet()
        // Align on the given child view, shifted up by the configured offset.
        val alignmentDef = ItemAlignmentFacet.ItemAlignmentDef()
        alignmentDef.itemAlignmentViewId = 2131428678
        // The dimension is negated. Example: a 48px dimension gives an offset of -48.
        alignmentDef.itemAlignmentOffset = -resources.getDimensionPixelOffset(2131165399)
        val alignmentDefs = arrayOf(alignmentDef)
        // Set after the array is built, which still works because the array holds the same
        // definition object. A zero percent leaves the pixel offset as the only shift.
        alignmentDef.itemAlignmentOffsetPercent = 0.0f
        facet.alignmentDefs = alignmentDefs
        presenter?.i(facet)
    }
}
