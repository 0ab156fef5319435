/*
 * Shows a sport product page and keeps it in step with the page loaded for the fragment's product
 * link. onCreate reads the product from the arguments, onCreateView inflates the layout and
 * BlockAdapter, and onResume starts the load through pageLoadCallback. A successful load replaces
 * fragmentProduct, rebinds ProductDetailView and fills the adapter; a failure routes to relogin,
 * the downloads screen or the error layout. Navigation links and chat links load through
 * loadPageForLink and errorCallback, which only opens embedded feeds in a web screen. Between
 * onResume and onPause the fragment listens to app-bar offsets to fade the backdrop, app-bar
 * background and status bar.
 */
package product.ui

import android.animation.ValueAnimator
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.DecelerateInterpolator
import androidx.appcompat.app.AppCompatActivity
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.GridLayoutManager
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.bratebex.android.chromecast.view.VPCastMiniControllerLayout
import com.bratebex.android.vc2.activity.VPReloginActivity
import com.bratebex.android.vc2.activity.VPSingleFragmentActivity
import com.bratebex.android.vc2.activity.VPSportScheduleActivity
import com.bratebex.android.vc2.activity.VPSplashScreenActivity
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.activity.VPWebActivity
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.VPProductUtils
import com.bratebex.android.vc2.model.block.VPListBlock
import com.bratebex.android.vc2.model.isFormatPage
import com.bratebex.android.vc2.model.isMissingType
import com.bratebex.android.vc2.model.isTypeSport
import com.bratebex.network.features.login.VPLink
import com.bratebex.networkV2.api.dto.page.base.VPSection
import com.bratebex.tracking.data.VPTrackingEvent
import com.bratebex.tracking.dto.VPTrackingContentDto
import com.bratebex.tracking.dto.VPTrackingUiDto
import com.bratebex.tracking.facades.TrackingHandler
import com.bratebex.android.R
import app.schedule2.SnackbarHelper
import app.sync.NetworkMonitor
import app.sync.BlockTracker
import app.sync.MyListManager
import app.session2.SessionState
import app.profile5.UserSession
import app.pagecache.PageCache
import app.pagecache.PageHolder
import app.pagecache.SectionManager
import app.pageloader.PageIntentFactory
import app.pageloader2.ErrorType
import app.content.Page
import app.content.EmbeddedFeedPage
import app.content.ProductPage
import app.databinding.ProductDetailView
import app.databinding2.FragmentSportRightPageBinding
import app.databinding2.BottomSheetConsumptionModeProductPageBinding
import app.productpage.BlockAdapter
import app.tvgrid.BaseAuthFragment
import app.ui.bindings.StateView
import app.ui2.ActivityUtils
import app.executor.TrackingFacade
import app.tracking2.TrackingEvents
import app.tracking2.TrackingMapper
import app.tracking2.productCreativeContent
import app.tracking.mapper.TrackingDtoMapper
import trackingpage.TrackingPageName
import app.evbevia.EvbeViaReceiver
import app.compose.theme.PlayerSessionViewModel
import app.store.ConsumptionMode
import dagger.android.support.AndroidSupportInjection
import app.logging2.AppLog
import java.net.URI

/**
 * Acts as the click listener for the StateView error buttons and as the app-bar offset listener,
 * which is registered in onResume and removed in onPause.
 */
class SportRightPageFragment : BaseAuthFragment(), View.OnClickListener, AppBarLayout.OnOffsetChangedListener {
    /**
     * Page callback for links opened from this page (chats, self links); its success path only
     * acts on embedded feed pages.
     */
    private val errorCallback: PageIntentFactory.PageNavigationCallback = object : PageIntentFactory.PageNavigationCallback {
        override fun onPageFailure(pageHolder: PageHolder<*>) {
            // The list is hidden on every failure except an offline failure with no pending
            // refresh, which shows no error and keeps the loaded list.
            if (pageHolder.errorType != ErrorType.OFFLINE || NetworkMonitor.refreshPending) {
                binding!!.productImageOverlay.visibility = View.GONE
            }
            when (pageHolder.errorType) {
                // The flag is cleared first so the jump to downloads happens once per pending
                // refresh; the hosting activity is then closed.
                ErrorType.OFFLINE -> if (NetworkMonitor.refreshPending) {
                    NetworkMonitor.refreshPending = false
                    openSingleFragment(FRAGMENT_DOWNLOADS)
                    activity?.finish()
                }
                // The relogin result comes back through onActivityResult under
                // REQUEST_CODE_RELOGGIN.
                ErrorType.RELOGIN_NEEDED -> {
                    val activity = activity
                    if (activity != null) {
                        this@SportRightPageFragment.startActivityForResult(
                                VPReloginActivity.createIntent(activity, pageHolder.subscription),
                                REQUEST_CODE_RELOGGIN
                        )
                    }
                }
                ErrorType.UNKNOWN_ERROR -> stateView!!.showNetworkProblemLayout(this@SportRightPageFragment)
                else -> {
                    // Any other error type is logged as unhandled and still shows the network
                    // problem layout.
                    AppLog.logThrowable(Exception("unimplemented status " + pageHolder.errorType))
                    stateView!!.showNetworkProblemLayout(this@SportRightPageFragment)
                }
            }
        }

        // Only an EmbeddedFeedPage with data is acted on, and only while the activity is at least
        // started and the fragment attached; any other page type is ignored.
        override fun onPageSuccess(page: Page, url: String) {
            if (ActivityUtils.isAtLeastStarted(getActivity()) && page is EmbeddedFeedPage && isAdded) {
                if (page.hasData()) {
                    val embeddedFeedBlock = page.feedBlock
                    val context = requireContext()
                    // requireNotNull throws IllegalArgumentException if the feed block or its link
                    // or title is missing.
                    val feedLink = requireNotNull(embeddedFeedBlock?.feedLink)
                    val title = requireNotNull(embeddedFeedBlock?.title)
                    startActivity(VPWebActivity.createIntent(context, feedLink, title))
                }
            }
        }
    }
    /**
     * Page callback for this fragment's own product page, started by loadCurrentPage.
     */
    private val pageLoadCallback: PageIntentFactory.PageNavigationCallback = object : PageIntentFactory.PageNavigationCallback {
        override fun onPageFailure(pageHolder: PageHolder<*>) {
            // Unlike errorCallback, this hides the block list on every failure, offline included.
            binding!!.productImageOverlay.visibility = View.GONE
            when (pageHolder.errorType) {
                ErrorType.OFFLINE -> if (NetworkMonitor.refreshPending) {
                    NetworkMonitor.refreshPending = false
                    openSingleFragment(FRAGMENT_DOWNLOADS)
                    activity?.finish()
                }
                ErrorType.RELOGIN_NEEDED -> {
                    val activity = activity
                    if (activity != null) {
                        this@SportRightPageFragment.startActivityForResult(
                                VPReloginActivity.createIntent(activity, pageHolder.subscription),
                                REQUEST_CODE_RELOGGIN
                        )
                    }
                }
                ErrorType.UNKNOWN_ERROR -> stateView!!.showNetworkProblemLayout(this@SportRightPageFragment)
                else -> {
                    AppLog.logThrowable(Exception("unimplemented status " + pageHolder.errorType))
                    stateView!!.showNetworkProblemLayout(this@SportRightPageFragment)
                }
            }
        }

        override fun onPageSuccess(page: Page, url: String) {
            // A valid session with a pending refresh restarts the app at the splash screen and
            // skips binding; the flag is cleared so it happens once.
            if (SessionState.isSessionValid() && NetworkMonitor.needsRefresh) {
                NetworkMonitor.needsRefresh = false
                val context = context
                if (context != null) {
                    VPSplashScreenActivity.start(context)
                }
                return
            }
            // Results that arrive after the activity has dropped below started are dropped.
            if (!ActivityUtils.isAtLeastStarted(activity)) {
                return
            }
            if (page is ProductPage) {
                // Only product pages record the API time, show the list and hide the loading or
                // error state.
                updateLastApiTime()
                binding!!.productImageOverlay.visibility = View.VISIBLE
                stateView!!.hide()
                val productPage = page
                if (isAdded && productPage.hasData()) {
                    val product = productPage.product
                    if (product != null) {
                        val pageProduct = productPage.product
                        if (pageProduct != null) {
                            // Every product in every block, and the fragment, gets the page guid
                            // so trackProductClick can stamp it on clicked products.
                            productPage.blocks.filterNotNull().forEach { block ->
                                block.products.forEach { it.pageGuid = pageProduct.guid }
                            }
                            fragmentProduct.pageGuid = pageProduct.guid
                            pageGuid = pageProduct.guid
                        }
                        // Clip lists are placed before plain lists whatever the page order: blocks
                        // [list A, clip-list B, promo C, list D] give [B, A, D], with promo C at
                        // index 2.
                        val clipLists = productPage.blocks.filter { it?.type == "clip-list" }
                        val lists = productPage.blocks.filter { it?.type == "list" }
                        val validBlocks = clipLists + lists
                        val promo = productPage.blocks.firstOrNull { it?.type == "singleProductPromo" }
                        // The promo index is taken in the unfiltered block list, so it still
                        // counts blocks dropped by the filters.
                        val promoIndex = productPage.blocks.indexOf(promo)
                        // Format pages keep the previous link because loadCurrentPage reloads from
                        // fragmentProduct.link once the new product replaces it below.
                        if (product.isFormatPage) {
                            product.link = fragmentProduct.link
                        }
                        // The list position of the first product carries over to the loaded one.
                        product.position = fragmentProduct.position
                        fragmentProduct = product
                        productModel.bindProduct(product)
                        productModel.navigationLinks = productPage.navigationLinks
                        productModel.updateImageLayout(true)
                        // Safe only because both filters above matched a type string, which
                        // excludes null entries.
                        adapter!!.setBlocks(validBlocks.map { it as VPListBlock })
                        adapter!!.setListBlock(promo, promoIndex)
                        // Notifications are published on every product load; without a notifier
                        // link they are published with null href and messages.
                        if (productPage.hasNotifierLink()) {
                            EvbeViaReceiver.publishNotifications(
                                    context,
                                    productPage.notifierLink?.href,
                                    productPage.userMessages
                            )
                        } else {
                            EvbeViaReceiver.publishNotifications(context, null, null)
                        }
                        // A self link in the arguments is consumed once: it is removed before use
                        // so later reloads do not open it again, and only a path containing
                        // "talks-feed" opens a chat.
                        val arguments = arguments
                        if (arguments != null) {
                            val link = arguments.getString("intent.extra.selflink", null)
                            if (link != null) {
                                arguments.remove("intent.extra.selflink")
                                val path = URI.create(link).path
                                if (path.contains("talks-feed", false)) {
                                    loadPageForLink(VPLink(link), TrackingPageName.WINTER_CHAT)
                                }
                            }
                        }
                    }
                }
                // The page view is tracked for every ProductPage result, with or without data.
                TrackingEvents.trackSportsRightsPage(page, fragmentProduct, productCreativeContent(productModel.product, VPTrackingContentDto.Creative.CreativeSize.X_LARGE, VPTrackingContentDto.Creative.CreativePresentation.PAGE))
                return
            }
            // Any non-product page is opened as its own screen from the loaded URL and this
            // activity is closed.
            val activity = activity
            if (activity != null) {
                activity.startActivity(PageIntentFactory.createPageIntent(activity, page, Uri.parse(url), null))
                activity.finish()
            }
        }
    }
    /**
     * Injection runs before super.onAttach; the host is then cast to MiniControllerProvider, and a
     * failed cast is only logged.
     */
    override fun onAttach(context: Context) {
        AndroidSupportInjection.inject(this)
        super.onAttach(context)
        try {
            callback = context as MiniControllerProvider
        } catch (ex: ClassCastException) {
            AppLog.logThrowable(ClassCastException(context.toString() + " must implement VPProductFragmentCallback"))
        }
    }
    /**
     * The player session view model is scoped to the activity, so it is shared with other
     * fragments of the same activity.
     */
    private val viewModelLazy by activityViewModels<PlayerSessionViewModel>()
    /**
     * Sport products that are not PPV open a bottom sheet; every other product replaces this
     * fragment in content_frame, using its title as tag and back-stack name.
     */
    override fun onProductSelected(product: VPProduct, listBlock: VPListBlock?) {
        if (product.isTypeSport && !product.isPPV) {
            val sportProduct = product.createSportProduct()
            sportProduct.sportLogoUrl = product.imageModel.getSportsLogoUrl()
            showSportSheet(sportProduct)
        } else {
            val fragment = ProductFragment()
            fragment.arguments = Bundle().apply {
                putParcelable("bundle.product", product)
                putString("bundle.product.block.id", null)
            }
            // The transaction is skipped once state is saved, since commit would throw
            // IllegalStateException at that point.
            if (!parentFragmentManager.isStateSaved) {
                parentFragmentManager.beginTransaction()
                        .setCustomAnimations(
                                R.anim.zoom_in_enter_animation,
                                R.anim.zoom_in_exit_animation,
                                R.anim.zoom_out_enter_animation,
                                R.anim.zoom_out_exit_animation
                        )
                        .replace(R.id.content_frame, fragment, product.title)
                        .addToBackStack(product.title)
                        .commit()
            }
        }
    }
    /**
     * Tile taps go straight to trackProductClick with no tracking handler and hasVOD false.
     */
    override fun onProductTransition(product: VPProduct, container: View, container2: View) {
        trackProductClick(container, container2, product, null, false)
    }
    /**
     * The share text is the formatted share string followed by a space and the universal link; the
     * chooser uses the product title.
     */
    override fun onProductShare(product: VPProduct) {
        val title = product.title
        val formatResource = getResources().getString(R.string.share_action_text)
        val text = String.format(formatResource, title) + String.format(" %s", product.getUniversalLink().href)
        val sendIntent = Intent().apply {
            action = Intent.ACTION_SEND
            putExtra(Intent.EXTRA_TEXT, text)
            putExtra(Intent.EXTRA_SUBJECT, "")
            type = "text/plain"
        }
        val context = context
        if (context != null) {
            context.startActivity(Intent.createChooser(sendIntent, title))
        }
    }
    /**
     * Resuming reloads only while the adapter holds at most one item, so a page that has already
     * filled its blocks is not reloaded.
     */
    override fun isResumable(): Boolean {
        return super.isResumable() && adapter!!.getItemCount() <= 1
    }
    /**
     * Toggles the product's my-list state: the model is updated right away and the snackbar shows
     * set or removed based on the state before the toggle.
     */
    override fun onProductWatchLive(product: VPProduct) {
        val isInMyList = product.productUserData.isStarred
        val newValue = !isInMyList
        productModel.inMyList = newValue
        productModel.notifyChange(94)
        // When the product was not in the list it now is, so the button offers removing the
        // reminder; otherwise it offers activating it.
        productModel.listButtonText = getString(if (!isInMyList) R.string.sport_remove_reminder else R.string.product_activate_reminder_action_text)
        SnackbarHelper.showActionSnackbar(
                if (isInMyList) SnackbarHelper.UserAction.SPORTS_REMINDER_REMOVED else SnackbarHelper.UserAction.SPORTS_REMINDER_SET,
                binding!!.root
        )
        // The stored list state changes last, after the UI has already been updated.
        MyListManager.toggleMyList(product, true)
    }
    /**
     * Reloads the fragment product's page through pageLoadCallback; nothing happens when the link
     * or its href is null or empty.
     */
    fun loadCurrentPage() {
        AppLog.debugTagged(TAG, "loadPage() called with: " + fragmentProduct.link)
        val link = fragmentProduct.link
        if (link != null) {
            if (!link.href.isNullOrEmpty()) {
                val pageIntent = PageIntentFactory.buildPageLink(requireContext(), link.href, false)
                // The load object is added as a lifecycle observer, which ties it to this
                // fragment's lifecycle.
                lifecycle.addObserver(PageIntentFactory.startPageLoad(requireContext(), pageIntent, pageLoadCallback, true))
            }
        }
    }
    /**
     * A navigation link of the page's metadata row. Only these three link ids are acted on: the
     * sport schedule, and the two chats. Any other id is ignored.
     */
    fun openNavigationLink(link: VPLink) {
        when (link.id) {
            "16d71c21-735f-4829-9cc9-290f84a8b3e6" -> {
                val product = fragmentProduct
                val section = VPSection("8e5febf0-d4e0-11e2-8b8b-0800200c9a66", product.title, link.href)
                // The schedule screen receives the section, the link and the current product as
                // extras.
                val intent = Intent(activity, VPSportScheduleActivity::class.java)
                intent.putExtra("com.vp.section.extra", section)
                intent.putExtra("com.vp.link.extra", link)
                intent.putExtra("product.extra", product)
                activity?.startActivity(intent)
            }
            // Both chat links open through loadPageForLink and differ only in the tracking page
            // name.
            "63006ca4-ff90-48e8-b17b-b452e7340610" -> loadPageForLink(link, TrackingPageName.WINTER_CHAT)
            "e8836326-0bb2-4988-9c14-871e403620a2" -> loadPageForLink(link, TrackingPageName.PREMIER_LEAGUE_CHAT)
        }
    }

    /**
     * The section page is tracked before the href check, so a link without href is tracked but not
     * loaded.
     */
    fun loadPageForLink(link: VPLink, origin: TrackingPageName) {
        TrackingEvents.trackSectionPage(fragmentProduct, productCreativeContent(fragmentProduct, VPTrackingContentDto.Creative.CreativeSize.X_LARGE, VPTrackingContentDto.Creative.CreativePresentation.PAGE), origin.value)
        AppLog.debugTagged(TAG, "loadPage() called with: $link")
        if (link.hasHref()) {
            val url = link.href
            val pageIntent = PageIntentFactory.buildPageLink(requireContext(), url, false)
            lifecycle.addObserver(PageIntentFactory.startPageLoad(requireContext(), pageIntent, errorCallback, true))
        }
    }
    /**
     * Opens VPSingleFragmentActivity showing the fragment for the given id, such as
     * FRAGMENT_DOWNLOADS or FRAGMENT_SETTINGS.
     */
    fun openSingleFragment(fragmentId: Int) {
        val context = context
        val startIntent = Intent(context, VPSingleFragmentActivity::class.java)
        startIntent.putExtra("intent.extra.fragment.id", fragmentId)
        startActivity(startIntent)
    }
    /**
     * Handles only relogin results; other request codes go to super. RESULT_OK needs no action
     * here, and a non-OK result is handled by the kind of authentication error.
     */
    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLog.infoTagged(TAG, "OnActivityResult: $requestCode $resultCode")
        if (requestCode != REQUEST_CODE_RELOGGIN) {
            super.onActivityResult(requestCode, resultCode, data)
            return
        }
        if (resultCode != Activity.RESULT_OK) {
            val error = VPReloginActivity.getAuthenticationError(data)
            AppLog.infoTagged(TAG, "Relogin result: " + error?.toString())
            // A cancelled relogin without an error object shows the network problem layout and is
            // logged.
            if (error == null) {
                stateView!!.showNetworkProblemLayout(this)
                AppLog.logThrowable(IllegalArgumentException("Finished relogin with result CANCELLED and no Authentication error object - this should not happen"))
            } else if (error.isCredentialsError()) {
                UserSession.instance?.forceLogout("Credentials error in SportRightPageFragment")
            } else if (error.isBruteForceError()) {
                UserSession.instance?.forceLogout("Brute-force error in SportRightPageFragment")
            } else if (error.isRestartRequired()) {
                // A restart clears the page and section caches first, so the restarted activity
                // does not serve stale pages.
                PageCache.clearCache()
                SectionManager.clearSections()
                val activity = activity
                if (activity != null) {
                    activity.startActivity(VPStartActivity.createIntent(activity, null))
                    activity.finish()
                }
            }
        }
    }
    /**
     * Handles the StateView buttons: reload shows the loading layout and reloads, the others open
     * downloads or settings.
     */
    override fun onClick(view: View) {
        if (view.id == R.id.request_failed_reload_button) {
            stateView!!.hide()
            stateView!!.loadingLayout.visibility = View.VISIBLE
            loadCurrentPage()
        } else if (view.id == R.id.request_open_downloads_button) {
            openSingleFragment(FRAGMENT_DOWNLOADS)
        } else if (view.id == R.id.request_open_settings_button) {
            openSingleFragment(FRAGMENT_SETTINGS)
        }
    }
    /**
     * Reads the product, resolves the action bar height and creates the ProductDetailView used by
     * every later binding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The retained instance keeps fragmentProduct, productModel and the animation state across
        // configuration changes.
        setRetainInstance(true)
        setHasOptionsMenu(true)
        val arguments = arguments
        if (arguments != null) {
            try {
                // A missing product throws here and is logged as a ClassCastException, leaving
                // fragmentProduct uninitialised.
                fragmentProduct = arguments.getParcelable<VPProduct>("bundle.product")!!
            } catch (ex: Exception) {
                AppLog.logThrowable(ClassCastException(getContext().toString() + " must pass non null Product as argument"))
            }
        }
        val context = getContext()
        if (context != null) {
            val tv = TypedValue()
            // The theme's action bar size in pixels, or 0 when the attribute does not resolve; it
            // sets the thresholds in onOffsetChanged.
            actionBarHeight = if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics()) else 0
            // Player session events are observed only while a context exists when onCreate runs.
            PlayerSessionViewModel.observeLifecycle(viewModelLazy, lifecycle)
            viewModelLazy.playerSession.eventForwarder.startObserving()
        }
        val product = fragmentProduct
        // productModel is created here and bound again on every successful page load.
        productModel = ProductDetailView(requireContext()).also { it.bindProduct(product) }
    }
    /**
     * Inflates and wires the layout, then builds a new StateView and takes the mini controller on
     * every call.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // binding is null on first creation and after every onDestroyView, and a saved state also
        // forces a fresh inflate, which resets the stored offset.
        if (binding == null || savedInstanceState != null) {
            verticalOffset = 0
            binding = DataBindingUtil.inflate<FragmentSportRightPageBinding>(inflater, R.layout.fragment_sport_right_page, container, false).apply { setProduct(productModel) }
            val act = getActivity()
            if (act is AppCompatActivity) {
                // The top gradient view acts as the support action bar, with up navigation and no
                // title.
                act.setSupportActionBar(binding!!.productImageTopGradient)
                act.supportActionBar?.setDisplayHomeAsUpEnabled(true)
                act.supportActionBar?.title = null
            }
            adapter = BlockAdapter(this, productModel, this, viewModelLazy.playerSession.eventForwarder, viewModelLazy.playerSession.viewBinder)
            val gridLayoutManager = GridLayoutManager(getContext(), 1)
            val productRecyclerview = binding!!.productImageOverlay
            productRecyclerview.setLayoutManager(gridLayoutManager)
            // No item animator, so block updates from setBlocks show without change animations.
            productRecyclerview.setItemAnimator(null)
            productRecyclerview.setAdapter(adapter!!)
        }
        // The loading layout is shown only while the product has no type, which is when its
        // details still have to come from the page load.
        stateView = StateView(binding!!.root, this, R.color.bratebex_light)
        stateView!!.hide()
        if (fragmentProduct.isMissingType) {
            stateView!!.loadingLayout.visibility = View.VISIBLE
        } else {
            stateView!!.hide()
        }
        // callback is set in onAttach, so this needs a host that implements
        // MiniControllerProvider.
        miniController = callback.getMiniController()
        // Window insets are handled by ToolbarInsetsListener on the root view.
        ViewCompat.setOnApplyWindowInsetsListener(binding!!.root, ToolbarInsetsListener(this))
        return binding!!.root
    }
    /**
     * View-bound fields are released here; any later use of binding, stateView or adapter needs a
     * new onCreateView first.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
        stateView = null
        adapter = null
    }
    /**
     * verticalOffset is 0 when fully expanded and grows negative as the app bar collapses;
     * unchanged offsets are ignored.
     */
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (this.verticalOffset == verticalOffset) {
            return
        }
        // A more negative offset than the stored one means the content is moving up.
        val scrollingUp = verticalOffset < this.verticalOffset
        this.verticalOffset = verticalOffset
        // The request callback view moves at 40% of the offset, so an offset of -100 shifts it by
        // -40.
        binding!!.includeRequestCallback.translationY = this.verticalOffset * 0.4f
        // With a 600 px backdrop and 150 px gradient, an offset of -225 gives fraction -0.5 and
        // alpha 0.5; the alpha reaches 1 at -450.
        val fraction = verticalOffset.toFloat() / (binding!!.backdrop.getHeight() - binding!!.productImageTopGradient.getHeight())
        val imageAlpha = (0f - fraction).coerceIn(0f, 1f)
        binding!!.productBackgroundLayout.alpha = imageAlpha
        // While scrolling up with a hidden background, wait until the backdrop is fully collapsed
        val threshold = if (scrollingUp && !isBackgroundVisible) 0 else actionBarHeight
        // With a 600 px backdrop and a 168 px threshold, the background shows once the offset
        // reaches -432.
        val shouldShowBackground = binding!!.backdrop.getHeight() + verticalOffset <= threshold
        if (isBackgroundVisible != shouldShowBackground) {
            isBackgroundVisible = shouldShowBackground
            // Any running fade is cancelled first so two animators never write the same drawable.
            backgroundAnimator?.cancel()
            backgroundAnimator = null
            val background = binding!!.appBarLayout.getBackground().mutate()
            val target = if (isBackgroundVisible) 0f else 1f
            // Showing animates 0 to 1 and hiding 1 to 0; the start value is passed to the listener
            // with the mutated drawable.
            backgroundAnimator = ValueAnimator.ofFloat(target, if (isBackgroundVisible) 1f else 0f).apply {
                addUpdateListener(DrawableFadeListener(target, background, this@SportRightPageFragment))
                interpolator = DecelerateInterpolator()
                start()
            }
        }
        // With maxScrollRange 400 and actionBarHeight 168, the toolbar counts as collapsed past an
        // offset of -232, and only a change of that state starts the status bar fade.
        val maxHeight = maxScrollRange - actionBarHeight
        val toolbarCollapsed = Math.abs(verticalOffset) > maxHeight
        if (isCollapsed != toolbarCollapsed) {
            isCollapsed = toolbarCollapsed
            toolbarAnimator?.cancel()
            val target = if (isCollapsed) 0f else 1f
            toolbarAnimator = ValueAnimator.ofFloat(target, if (isCollapsed) 1f else 0f).apply {
                addUpdateListener(SportRightStatusBarFadeListener(target, this@SportRightPageFragment))
                interpolator = DecelerateInterpolator()
                start()
            }
        }
    }
    /**
     * Stops the offset listener, cancels the background fade and detaches from the mini
     * controller; the list height is measured once on the first pause.
     */
    override fun onPause() {
        super.onPause()
        ProductDetailView.sharedImageTarget = null
        // The measured list height is saved only on the first pause; later resumes size the list
        // from it.
        if (needsMeasure) {
            savedListHeight = binding!!.productImageOverlay.getMeasuredHeight()
            needsMeasure = false
        }
        binding!!.appBarLayout.removeOnOffsetChangedListener(this)
        backgroundAnimator?.cancel()
        backgroundAnimator = null
        miniController.collapse()
        // Removes the listener added in onResume, so each resume adds exactly one.
        miniController.removeOnLayoutChangeListener(layoutChangeListener)
    }
    /**
     * Reloads when needed, registers the offset listener and restores the app-bar and status bar
     * state saved in isBackgroundVisible and isCollapsed.
     */
    override fun onResume() {
        super.onResume()
        // && binds tighter than ||, so this reloads when resumable, or when lists are being
        // watched and playback auth has not completed.
        if (isResumable() || BlockTracker.watchingLists.isNotEmpty() && playbackState != BaseAuthFragment.PlaybackState.PLAYBACK_AUTH_COMPLETED) {
            loadCurrentPage()
        }
        resetPlaybackState(false)
        binding!!.appBarLayout.addOnOffsetChangedListener(this)
        // The drawable is mutated so the alpha set here does not reach other users of the same
        // background.
        binding!!.appBarLayout.getBackground().mutate().alpha = if (isBackgroundVisible) 255 else 0
        val activity = getActivity()
        val window = activity?.getWindow()
        // The status bar matches the stored collapse state: dark primary when collapsed,
        // transparent otherwise; onStop sets it back to colorPrimary.
        val fadeColorResource = if (isCollapsed) R.color.primaryDarkColor else android.R.color.transparent
        window?.setStatusBarColor(ContextCompat.getColor(requireContext(), fadeColorResource))
        val appbar = binding!!.appBarLayout
        // The drag callback needs the app bar laid out; otherwise a one-shot layout listener
        // installs it and removes itself.
        if (appbar.isLaidOut() && !appbar.isLayoutRequested()) {
            installDragCallback(this)
        } else {
            appbar.addOnLayoutChangeListener(object : View.OnLayoutChangeListener {

                override fun onLayoutChange(v: View, left: Int, top: Int, right: Int, bottom: Int, oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int) {
                    v.removeOnLayoutChangeListener(this)
                    installDragCallback(this@SportRightPageFragment)
                }
            })
        }
        if (!needsMeasure) {
            // Skipped until the first pause has measured the list; the height then adds the app
            // bar's full scroll range.
            binding!!.productImageOverlay.updateLayoutParams {
                height = savedListHeight + binding!!.appBarLayout.getTotalScrollRange()
            }
        }
        // A new listener is created per resume so the instance removed in onPause is the one added
        // here.
        layoutChangeListener = CastLayoutExpandListener(this)
        miniController.addOnLayoutChangeListener(layoutChangeListener)
    }
    /**
     * Rebinds every item when the fragment becomes visible again.
     */
    override fun onStart() {
        super.onStart()
        adapter!!.notifyDataSetChanged()
    }
    /**
     * Undoes the status bar color set in onResume.
     */
    override fun onStop() {
        super.onStop()
        val activity = getActivity()
        if (activity != null) {
            activity.getWindow().setStatusBarColor(ContextCompat.getColor(activity, R.color.colorPrimary))
        }
    }
    /**
     * Opens tv events in the single-fragment screen; for other products it tracks the click and
     * play interaction and then hands over to the base class transition.
     */
    fun trackProductClick(container: View?, container2: View?, product: VPProduct, trackingHandler: TrackingHandler?, hasVOD: Boolean) {
        // The page guid from the last load, if any, is copied onto the clicked product.
        pageGuid?.let { product.pageGuid = it }
        // Both tv event types open fragment id 3 with the channel link and guid and skip tracking;
        // without a context nothing happens.
        when (product.type) {
            "tvEvent", "tvEventProduct" -> {
                val channelLink = product.epgChannelLink
                val guid = product.guid
                val context = getContext()
                if (context != null) {
                    val startIntent = Intent(context, VPSingleFragmentActivity::class.java)
                    startIntent.putExtra("intent.extra.fragment.id", 3)
                    startIntent.putExtra("BUNDLE_LINK", channelLink)
                    startIntent.putExtra("BUNDLE_GUID", guid)
                    startActivity(startIntent)
                    return
                } else {
                    return
                }
            }
        }
        // The same content dto, built with X_LARGE page creative data, feeds both the product
        // click event and the play button interaction.
        TrackingFacade.trackingEngine.trackEvent(
                VPTrackingEvent.PRODUCT_CLICK,
                listOf(
                        TrackingDtoMapper.toContentData(
                                TrackingMapper.buildContentDtoOrDefault(
                                        product,
                                        productCreativeContent(product, VPTrackingContentDto.Creative.CreativeSize.X_LARGE, VPTrackingContentDto.Creative.CreativePresentation.PAGE)
                                ),
                                null
                        )
                )
        )
        TrackingFacade.trackUiInteractionContent(
                TrackingMapper.buildContentDtoOrDefault(
                        product,
                        productCreativeContent(product, VPTrackingContentDto.Creative.CreativeSize.X_LARGE, VPTrackingContentDto.Creative.CreativePresentation.PAGE)
                ),
                VPTrackingUiDto(
                        productModel.buttonLabel,
                        VPTrackingUiDto.Location.VIEW,
                        action = VPTrackingUiDto.Action.PLAY,
                        asset = VPTrackingUiDto.Asset.CONTENT,
                        interaction = VPTrackingUiDto.Interaction.CLICK,
                        element = VPTrackingUiDto.Element.PLAY_BUTTON
                )
        )
        // When the page product is not playable but both it and the clicked product have a
        // trailer, the clicked product streams its trailer.
        if (!productModel.playable && productModel.product.trailerStreamLink != null && product.trailerStreamLink != null) {
            product.setTemplatedStream(product.trailerStreamLink?.href.orEmpty())
        }
        // This calls the base implementation, not the override below, so the consumption-mode
        // check is not run again.
        super.onProductTransitionTracked(container, container2, product, trackingHandler, hasVOD)
    }
    /**
     * In consumption mode a PPV or TVOD product that is neither entitled nor rented opens a sheet
     * offering the my-list toggle instead of playback; other products go to trackProductClick.
     */
    override fun onProductTransitionTracked(container: View?, container2: View?, product: VPProduct, trackingHandler: TrackingHandler?, hasVOD: Boolean) {
        if (ConsumptionMode.consumptionMode == true &&
                (product.isPPV || VPProductUtils.isTvod(product) || VPProductUtils.isTvodEst(product)) &&
                !product.productUserData.isEntitled && !product.productUserData.isRented) {
            val dialog = BottomSheetDialog(requireContext())
            val dialogBinding = BottomSheetConsumptionModeProductPageBinding.inflate(LayoutInflater.from(requireContext()))
            // The icon reflects the page product's current my-list state.
            var imageResource = R.drawable.icon_add_to_mylist
            if (productModel.inMyList) {
                imageResource = R.drawable.icon_added_to_mylist
            }
            dialogBinding.descriptionImage.setImageResource(imageResource)
            // Toggles the page product's my-list state, not necessarily the tapped product, and
            // closes the sheet.
            dialogBinding.myListLayout.setOnClickListener {
                onProductWatchLive(productModel.product)
                dialog.dismiss()
            }
            dialogBinding.titleText.setOnClickListener { dialog.dismiss() }
            dialog.setContentView(dialogBinding.root)
            dialog.show()
            return
        }
        trackProductClick(container, container2, product, trackingHandler, hasVOD)
    }
    /**
     * Installs AppBarDragCallback only when the app bar's behavior is an AppBarLayout.Behavior.
     */
    fun installDragCallback(fragment: SportRightPageFragment) {
        val params = fragment.binding!!.appBarLayout.getLayoutParams() as CoordinatorLayout.LayoutParams
        (params.getBehavior() as? AppBarLayout.Behavior)?.setDragCallback(AppBarDragCallback(fragment))
    }
    /**
     * Implemented by the host activity to hand over the cast mini controller.
     */
    interface MiniControllerProvider {
        fun getMiniController(): VPCastMiniControllerLayout
    }
    /**
     * List height saved on the first pause; onResume adds the total scroll range to it.
     */
    var savedListHeight = 0
    lateinit var callback: MiniControllerProvider
    lateinit var miniController: VPCastMiniControllerLayout
    lateinit var layoutChangeListener: CastLayoutExpandListener
    /**
     * Set from the arguments in onCreate and replaced by each loaded product; loadCurrentPage
     * reloads from its link.
     */
    lateinit var fragmentProduct: VPProduct
    lateinit var productModel: ProductDetailView
    /**
     * Non-null only between onCreateView and onDestroyView.
     */
    var binding: FragmentSportRightPageBinding? = null
    /**
     * Guid of the last loaded page product, copied onto clicked products.
     */
    var pageGuid: String? = null
    var stateView: StateView? = null
    var adapter: BlockAdapter? = null
    /**
     * Pixel height of the action bar, or 0 when the theme lacks one.
     */
    var actionBarHeight = 0
    /**
     * Read lazily from an integer resource, so the first access needs an attached context.
     */
    val maxScrollRange by lazy { requireContext().getResources().getInteger(R.integer.vp_product_page_expand_max_height) }
    /**
     * Last app-bar offset seen by onOffsetChanged, reset to 0 on a fresh inflate.
     */
    var verticalOffset = 0
    /**
     * True until the first onPause has saved the list height.
     */
    var needsMeasure = true
    var appBarDragLocked = false
    /**
     * Whether the app-bar background is shown; onResume uses it to restore the alpha without
     * animation.
     */
    var isBackgroundVisible = false
    /**
     * Whether the toolbar counts as collapsed; it sets the status bar color in onResume.
     */
    var isCollapsed = false
    /**
     * The running background and toolbar fades; each is cancelled before a new one starts.
     */
    var backgroundAnimator: ValueAnimator? = null
    var toolbarAnimator: ValueAnimator? = null

    /**
     * Fragment ids passed to VPSingleFragmentActivity and the request code for the relogin
     * activity result.
     */
    companion object {
        private const val TAG = "SportRightPageFragment"
        private const val FRAGMENT_SETTINGS = 1
        private const val FRAGMENT_DOWNLOADS = 2
        private const val REQUEST_CODE_RELOGGIN = 120
    }
}
