/*
 * Shows one section page as a scrolling list of blocks under a toolbar that fades as the list
 * moves beneath it. loadPage builds a cached request from the section link and hands it to a
 * PageLoader. The result arrives in onGetPageSuccess and passes through onPageLoaded and
 * populatePage to setupBlocks, which fills a single SectionBlockAdapter. When a page has a feature
 * box, contentLoaded is set and the list is pinned under a transparent toolbar. ScrollListener
 * then accumulates scrollOffset, which scrollAlpha and applyScrollAlpha turn into alpha values.
 * onResume chooses between refreshing, reusing or reloading the page, and the open methods let
 * subclasses change layout, top offset, cache validity and block setup.
 */
package app.schedule

import android.annotation.SuppressLint
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewOutlineProvider
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.blocks.BaseProductBlockAdapter
import app.blocks.SectionBlockAdapter
import app.injection.CustomTabsHandler
import com.google.android.material.appbar.AppBarLayout
import com.bratebex.android.vc2.activity.BaseNavigationActivity
import com.bratebex.android.vc2.activity.VPCategoryActivity
import com.bratebex.android.vc2.activity.VPProductActivity
import com.bratebex.android.vc2.activity.VPSplashScreenActivity
import com.bratebex.android.vc2.fragment.section.VPScheduleFragment
import com.bratebex.android.vc2.model.VPCategory
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.link.VPNavigationLink
import com.bratebex.android.vc2.model.updateProgressFromSavedProduct
import com.bratebex.network.features.localizationcountry.manager.LocalizationCountryManager
import com.bratebex.network.features.login.VPLink
import com.bratebex.networkV2.api.dto.page.base.VPSection
import app.sync.BlockTracker
import app.sync.MyListManager
import app.sync.NetworkMonitor
import app.sync.SectionFactory
import app.consent.ui.OneTrustHelper
import app.base.CastBaseActivity
import com.bratebex.android.vc2.model.block.VPFeatureboxBlock
import app.country.CountryProvider
import app.download2.DownloadViewModel
import app.viewmodel.events.SharedEventsViewModel
import app.carousel.FeatureBoxCallbacks
import app.carousel.FeatureBoxListHost
import app.pageloader.PageIntentFactory
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import app.pagecache.PageCache
import app.pagecache.PageLoader
import app.tvgrid.NavigationFragment
import app.notification2.UserNotificationStore
import app.content.FeatureboxPage
import app.content.Page
import app.content.CacheableContent
import app.solrofen.SectionPageParser
import app.compose.theme.PlayerSessionViewModel
import com.bratebex.android.R
import app.session2.SessionState
import sorting.SortingViewModel
import app.util2.LoadState
import app.emptystate.Toggleable
import app.tracking2.BlockVisibilityHelper
import app.tracking2.TrackingEvents
import app.tracking2.VisibleBlockScrollListener
import app.ui2.ActivityUtils
import app.ui2.HomeButtonType
import app.ui2.ToolbarUtils
import app.url.UrlBuilder

/**
 * Listener and receiver registration is paired across lifecycle callbacks: OneTrust receivers
 * across onPause and onResume, and back stack and scroll listeners across onStart, onResume and
 * onStop.
 */
abstract class SectionFragment : NavigationFragment<FeatureboxPage>(), FeatureBoxListHost, Toggleable {
    var backgroundImage: ImageView? = null
    var toolbarTitle: TextView? = null
    var section: VPSection? = null
    var adapter: SectionBlockAdapter? = null
    /**
     * Consumed once in onResume: it is shown instead of a reload and then set back to null.
     */
    var pendingPage: FeatureboxPage? = null
    var rootView: View? = null
    var pageLoader: PageLoader<FeatureboxPage>? = null
    var loadedPage: FeatureboxPage? = null
    var scrollListener: VisibleBlockScrollListener? = null
    var sectionLink: VPLink? = null
    /**
     * True only after a page whose first or any block is a feature box. While it is true, the list
     * sits under the toolbar and scrolling changes alpha values.
     */
    var contentLoaded = false
    /**
     * Scroll distance over which the header fades. It is taken from getExtraTopOffset in onCreate,
     * so the default range is 0.
     */
    var scrollRange = 0
    /**
     * Pixels scrolled since the list was last at its top. It is kept in saved state so the fade
     * can be restored.
     */
    var scrollOffset = 0
    var backStackListener: BackStackChangeListener? = null
    var toolbar: Toolbar? = null
    var appBar: AppBarLayout? = null
    var recyclerView: RecyclerView? = null
    var categoryPickerButton: Button? = null
    var toolbarLogo: ImageView? = null
    /**
     * Rebuilt from the page blocks in setupBlocks and again from the adapter blocks on each
     * resume.
     */
    val trackingBlocks = TrackingBlockCache()
    /**
     * Feature box adapters that receive load start, complete and error calls. It is cleared on
     * destroy and on a forced refresh.
     */
    val featureBoxes = ArrayList<FeatureBoxCallbacks>()
    private val sortingViewModel: SortingViewModel by viewModels()
    val playerSessionViewModel: PlayerSessionViewModel by viewModels()
    val downloadViewModel: DownloadViewModel by viewModels()
    val sharedEventsViewModel: SharedEventsViewModel by viewModels()
    val blockVisibility = BlockVisibilityHelper
    private val contentScrollListener = ScrollListener()

    /**
     * Adds each box once, so repeated binding of the same adapter does not repeat its lifecycle
     * calls.
     */
    final override fun setFeatureList(box: BaseProductBlockAdapter<*>) {
        val boxes = featureBoxes
        if (!boxes.contains(box)) {
            boxes.add(box)
        }
    }

    /** Whether the section's block list holds any block. */
    override fun hasItems(): Boolean = (adapter?.itemCount ?: 0) > 0

    /** After a successful relogin the page is requested again. */
    override fun onReloginSuccess() {
        loadPage()
    }

    /**
     * Sets the app bar background alpha directly, then sets background image and title alpha from
     * the ratio scrollOffset/scrollRange. For example, 150/300 gives 0.5 for both; 30/300 gives an
     * image alpha of 0.8 (the ratio is first raised to 0.2) and a title alpha of 0.1. A positive
     * offset over a range of 0 gives Infinity, which yields an image alpha of 0.2 and a title
     * alpha of 1. Precondition: a layout with a background image must also have a toolbar title,
     * or the non-null assertion throws.
     */
    fun applyScrollAlpha(alpha: Int) {
        appBar?.background?.mutate()?.alpha = alpha
        if (activity != null && backgroundImage != null) {
            // 0/0 gives NaN, which is treated as no scroll.
            val ratio = (scrollOffset.toFloat() / scrollRange).let { if (it.isNaN()) 0.0f else it }
            val imageAlpha = 1.0f - Math.min(Math.max(ratio, 0.2f), 0.8f)
            backgroundImage!!.alpha = imageAlpha
            val titleAlpha = Math.min(Math.max(ratio, 0.0f), 1.0f)
            toolbarTitle!!.alpha = titleAlpha
        }
    }

    /**
     * Hook called after every handled page, after loadedPage has been set.
     */
    open fun onContentReady() {}

    open fun isContentLoaded(): Boolean = contentLoaded

    /**
     * Starts the category screen with the category passed as a parcelable extra. Nothing happens
     * when the fragment is detached.
     */
    fun openCategory(category: VPCategory) {
        val activity = activity
        if (activity != null) {
            val intent = Intent(activity, VPCategoryActivity::class.java)
            val bundle = Bundle()
            intent.putExtra("com.vp.category.extra", category)
            intent.putExtras(bundle)
            activity.startActivity(intent)
        }
    }

    fun isInMultiWindow(): Boolean {
        val activity = activity
        return activity != null && activity.isInMultiWindowMode
    }

    /**
     * Prefers a link restored from saved state or arguments over the section's own link. With
     * neither, the state stays LOADING and no request is made. Resetting contentLoaded first stops
     * the scroll listener from fading the header until the new page arrives.
     */
    fun loadPage() {
        setLoadState(LoadState.LOADING)
        (activity as? CastBaseActivity)?.popFragmentIfPresent()
        contentLoaded = false
        val link = sectionLink ?: section?.link
        if (link != null) {
            // Cached pages stay valid for four hours.
            val request = CacheableContent(SectionPageParser(), link, 14400000L)
            // The loader reports back to this fragment, ending in onGetPageSuccess.
            pageLoader = PageLoader(request, this).also { it.loadPage() }
        }
    }

    final override fun onProductWatchLive(product: VPProduct) {
        // The second argument passes true in every call from here.
        MyListManager.toggleMyList(product, true)
    }

    /**
     * Maps scrollOffset linearly onto 0 to 255 over scrollRange. For example, an offset of 150
     * over a range of 300 gives 127, and an offset of 600 is capped at 255. Without a list or with
     * a range of 0, it returns fully opaque.
     */
    fun scrollAlpha(): Int {
        if (recyclerView != null) {
            val range = scrollRange
            if (range != 0) {
                return Math.min(255, Math.max(0, scrollOffset * 255 / range))
            }
        }
        return 255
    }

    /**
     * Each listener is removed before it is added. Calls from both onStart and onPageLoaded
     * therefore never stack duplicate back stack or scroll callbacks.
     */
    fun registerBackStackListener() {
        val navigationActivity = activity as? BaseNavigationActivity
        if (navigationActivity != null) {
            backStackListener?.let { navigationActivity.supportFragmentManager.removeOnBackStackChangedListener(it) }
            val listener = BackStackChangeListener(this)
            backStackListener = listener
            navigationActivity.supportFragmentManager.addOnBackStackChangedListener(listener)
        }
        recyclerView?.removeOnScrollListener(contentScrollListener)
        recyclerView?.addOnScrollListener(contentScrollListener)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A restored link takes priority over the one in the arguments.
        section = arguments?.getParcelable<VPSection>("com.vp.section.extra")
        if (savedInstanceState != null) {
            sectionLink = savedInstanceState.getParcelable<VPLink>("section.link")
            scrollOffset = savedInstanceState.getInt("BUNDLE_ACCUMULATED_SCROLL_OFFSET")
        } else {
            sectionLink = arguments?.getParcelable<VPLink>("com.vp.link.extra")
        }
        val viewModel = playerSessionViewModel
        PlayerSessionViewModel.observeLifecycle(viewModel, lifecycle)
        viewModel.playerSession.eventForwarder.startObserving()
        // Read once here, so an override must not depend on views, which do not exist yet.
        scrollRange = getExtraTopOffset()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        rootView = inflater.inflate(getLayoutResId(), container, false)
        rootView?.let { view ->
            toolbar = view.findViewById(R.id.toolbar)
            appBar = view.findViewById(R.id.appbar)
            recyclerView = view.findViewById(R.id.section_recycler)
            categoryPickerButton = view.findViewById(R.id.category_picker_button)
            toolbarLogo = view.findViewById(R.id.toolbar_logo)
            backgroundImage = view.findViewById(R.id.backgroundImage)
            toolbarTitle = view.findViewById(R.id.toolbar_title)
        }
        val recycler = recyclerView
        // A LinearLayoutManager is built only when the layout contains the list.
        recycler?.layoutManager = recycler?.let { LinearLayoutManager(it.context) }
        val blockAdapter = adapter
        // When the view is recreated, an adapter that survived in the field is attached again
        // without rebuilding it.
        if (blockAdapter != null && recycler != null) {
            recycler.adapter = blockAdapter
        }
        toolbarLogo?.setImageResource(R.drawable.logo_toolbar)
        return rootView
    }

    @SuppressLint("NotifyDataSetChanged")
    final override fun onDataSetChanged() {
        adapter?.notifyDataSetChanged()
    }

    final override fun onDestroy() {
        featureBoxes.clear()
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        // The loader's listener is dropped only when the fragment is being removed. A fragment
        // that is merely paused still receives the pending result.
        if (pageLoader != null && isRemoving) {
            pageLoader?.clearListener()
            pageLoader = null
        }
        // Paired with onLoadComplete at the end of onResume.
        for (box in featureBoxes) {
            box.onLoadStart()
        }
        val activity = activity
        if (activity != null && OneTrustHelper.sdkEnabled) {
            OneTrustHelper.unregisterReceivers(activity)
        }
    }

    override fun onResume() {
        super.onResume()
        val button = categoryPickerButton
        // A hidden or missing picker adds no offset to the visibility checks.
        val pickerHeight = if (button != null && button.visibility == View.VISIBLE) button.height else 0
        blockVisibility.topOffset = pickerHeight
        // The old visibility listener is removed before a new one replaces it. onStop has already
        // cleared all scroll listeners.
        if (activity != null) {
            scrollListener?.let { recyclerView?.removeOnScrollListener(it) }
            scrollListener = VisibleBlockScrollListener()
        }
        val listener = scrollListener
        if (listener != null) {
            recyclerView?.addOnScrollListener(listener)
        }
        if (adapter != null) {
            recyclerView?.let { BlockVisibilityHelper.postVisibilityCheck(it) }
        }
        if (toolbar != null && appBar != null) {
            // These sections show no title in the toolbar.
            val untitledSections = ArrayList<Class<*>>()
            untitledSections.add(HeroSectionFragment::class.java)
            untitledSections.add(StoreSectionFragment::class.java)
            untitledSections.add(ScheduleSectionFragment::class.java)
            // Compares exact classes, so a subclass of one of these classes still shows the
            // section title.
            val isUntitled = untitledSections.contains(javaClass)
            var title = ""
            if (!isUntitled) {
                val sectionTitle = section?.title
                if (sectionTitle != null) {
                    title = sectionTitle
                }
            }
            val bar = toolbar
            if (bar != null) {
                val appBarLayout = appBar
                if (appBarLayout != null) {
                    ToolbarUtils.setupToolbar(this, bar, title, HomeButtonType.HIDDEN)
                    appBarLayout.elevation = 8.0f
                    appBarLayout.outlineProvider = ViewOutlineProvider.BACKGROUND
                }
            }
        }
        if (contentLoaded) {
            applyRecyclerConstraints()
        }
        // With at most one back stack entry, the watching lists kept by BlockTracker are emptied.
        if (parentFragmentManager.backStackEntryCount <= 1) {
            BlockTracker.watchingLists.clear()
        }
        // A forced refresh detaches the list, signals an error to each box, forgets the boxes and
        // the adapter, and then reloads, so setupBlocks builds a fresh adapter.
        if (needsRefresh) {
            if (ActivityUtils.isAlive(activity)) {
                recyclerView?.adapter = null
                for (box in featureBoxes) {
                    box.onLoadError()
                }
                featureBoxes.clear()
                adapter = null
                loadPage()
            }
        } else if (!isCacheValid()) {
            val page = pendingPage
            if (page != null) {
                onGetPageSuccess(page)
                pendingPage = null
                setLoadState(LoadState.SUCCESSFUL)
            } else {
                loadPage()
            }
        } else {
            setLoadState(LoadState.SUCCESSFUL)
        }
        for (box in featureBoxes) {
            box.onLoadComplete()
        }
        val activity = activity
        if (activity != null && OneTrustHelper.sdkEnabled) {
            OneTrustHelper.registerReceivers(activity)
            OneTrustHelper.setupUi(activity)
        }
        // Uses the blocks held by the adapter, which may differ from the blocks of the last page
        // received.
        adapter?.blocks?.let { trackingBlocks.updateTrackingBlocks(it) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putParcelable("section.link", sectionLink)
        outState.putInt("BUNDLE_ACCUMULATED_SCROLL_OFFSET", scrollOffset)
    }

    final override fun onStart() {
        super.onStart()
        // The scroll fade is wired up again only when the current page put the list under the
        // toolbar.
        if (contentLoaded) {
            registerBackStackListener()
        }
    }

    final override fun onStop() {
        // Removes every scroll listener, including the visibility listener that onResume adds
        // again.
        recyclerView?.clearOnScrollListeners()
        val listener = backStackListener
        if (listener != null) {
            val navigationActivity = activity as? BaseNavigationActivity
            navigationActivity?.supportFragmentManager?.removeOnBackStackChangedListener(listener)
        }
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val events = sharedEventsViewModel.events
        // Events are collected only while the view is at least STARTED. Any event that is not a
        // VPCategory is ignored.
        viewLifecycleOwner.lifecycleScope.launch {
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                events.collect { event ->
                    val category = event as? VPCategory
                    if (category != null) {
                        getCategoryViewModel()?.selectedCategory?.postValue(category)
                    }
                }
            }
        }
        val button = categoryPickerButton
        if (button != null) {
            // The picker label follows the selected category for the lifetime of the view.
            val pickerLabel = getCategoryViewModel()?.selectedCategory
            if (pickerLabel != null) {
                val onLabelChanged = CategoryOrGenreCallback(this, button)
                pickerLabel.observe(viewLifecycleOwner) { onLabelChanged(it) }
            }
        }
    }

    /**
     * Reading this property pops the child back stack when the list selector is shown. It returns
     * whether the selector was there.
     */
    override val isEnabled: Boolean get() {
        val hasListSelector = childFragmentManager.findFragmentByTag("ListSelectorFragment") != null
        if (hasListSelector) {
            childFragmentManager.popBackStack()
        }
        return hasListSelector
    }

    open fun onPageLoaded(page: FeatureboxPage) {
        // A page with no categories and no data ends here as EMPTY_RESPONSE, before any blocks are
        // set up.
        if (page.categories.isEmpty() && !page.hasData()) {
            setLoadState(LoadState.EMPTY_RESPONSE)
            return
        }
        populatePage(page)
        // This reads as hasFeatureboxFirst OR (hasData AND some block is a feature box). Only then
        // does the toolbar turn transparent and the list move under it.
        if (page.hasFeatureboxFirst() || page.hasData() && page.blocks.stream().anyMatch { it is VPFeatureboxBlock }) {
            contentLoaded = true
            registerBackStackListener()
            applyRecyclerConstraints()
        }
        if (page.categories.isNotEmpty()) {
            val categories = page.categories
            val button = categoryPickerButton
            if (button != null) {
                getCategoryViewModel()?.setCategories(categories)
                button.visibility = View.VISIBLE
                button.setOnClickListener(ListSelectorClickListener(this))
                // onResume later recomputes this offset from the picker's height whenever the
                // picker is visible.
                blockVisibility.topOffset = button.height
            }
        }
        setLoadState(LoadState.SUCCESSFUL)
    }

    /**
     * Called when a feature box page loads and on each resume after that. The toolbar turns
     * transparent only when isContentLoaded, which subclasses may override.
     */
    open fun applyRecyclerConstraints() {
        if (isContentLoaded()) {
            toolbar?.setBackgroundResource(android.R.color.transparent)
            hideElevation()
        }
        // Pin the list to the top of the parent so it scrolls under the toolbar.
        val constraintSet = ConstraintSet()
        constraintSet.clone(rootView as? ConstraintLayout)
        constraintSet.clear(R.id.section_recycler, ConstraintSet.TOP)
        constraintSet.connect(R.id.section_recycler, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
        constraintSet.applyTo(rootView as? ConstraintLayout)
    }

    open fun getExtraTopOffset(): Int = 0

    open fun getLayoutResId(): Int = R.layout.fragment_section_category

    fun getCategoryViewModel(): SortingViewModel? = sortingViewModel

    /**
     * True only when an adapter exists and PageCache holds at least one entry, whichever page that
     * entry belongs to.
     */
    open fun isCacheValid(): Boolean {
        if (adapter != null) {
            if (PageCache.entries.size() > 0) {
                return true
            }
        }
        return false
    }

    override fun onGetPageSuccess(page: FeatureboxPage?) {
        // With a valid session, a pending refresh is handled once: the flag is cleared, the splash
        // screen starts and the page is dropped. Without one pending, the page is handled normally.
        if (SessionState.isSessionValid()) {
            if (NetworkMonitor.needsRefresh) {
                NetworkMonitor.needsRefresh = false
                val context = context
                if (context != null) {
                    VPSplashScreenActivity.start(context)
                    return
                }
                return
            }
        }
        // Reached without a valid session, or when no refresh is pending.
        super.onGetPageSuccess(page)
        if (page != null) {
            // If the fragment is no longer attached, only the load state is set. The page is still
            // stored, reported to onContentReady and tracked.
            if (ActivityUtils.isAlive(activity) && isAdded) {
                onPageLoaded(page)
                // The user notification is shown only until the store has synced the notifications.
                // The inbox notification is shown on every successful page.
                if (!UserNotificationStore.isSyncing && page.hasUserNotificationLink()) {
                    addUserNotificationFragment(page.userNotificationLink, false)
                }
                if (page.hasInboxNotificationLink()) {
                    addUserNotificationFragment(page.inboxNotificationLink, true)
                }
            } else {
                setLoadState(LoadState.SUCCESSFUL)
            }
            loadedPage = page
            onContentReady()
            TrackingEvents.trackPage(page)
        }
    }

    /**
     * Handles a link only while the activity is alive. A see-all link whose href lacks "store" (a
     * case-sensitive match) opens the category screen. Any other see-all link pushes a section
     * fragment built from a fixed id, an empty title and the link's href. A tableau link pushes a
     * schedule fragment using the argument keys that onCreate reads. An external link opens a
     * custom tab. If the activity is not a BaseNavigationActivity, a store link does nothing.
     */
    fun onNavigationLinkClicked(navigationLink: VPNavigationLink) {
        if (ActivityUtils.isAlive(activity)) {
            if (navigationLink.isSeeAllLink) {
                if (!navigationLink.href.orEmpty().contains("store", false)) {
                    openCategory(VPCategory(navigationLink))
                    return
                }
                val navigationActivity = activity as? BaseNavigationActivity
                if (navigationActivity != null) {
                    val fragment = SectionFactory.createFragment(
                        VPSection("85561ec0-d4e1-11e2-8b8b-0800200c9a66", "", navigationLink.href)
                    )
                    navigationActivity.pushFragment(R.id.content_frame, fragment, null)
                    return
                }
            } else if (navigationLink.isSeeTableauLink) {
                val activity = activity
                if (activity != null) {
                    val fragment = VPScheduleFragment()
                    fragment.arguments = bundleOf(
                        "com.vp.section.extra" to section,
                        "com.vp.link.extra" to navigationLink
                    )
                    (activity as BaseNavigationActivity).pushFragment(R.id.content_frame, fragment, null)
                    return
                }
            } else if (navigationLink.isSeeExternalLink) {
                val activity = activity
                if (activity != null) {
                    CustomTabsHandler.openCustomTab(activity, navigationLink.href)
                }
            }
        }
    }

    /**
     * With a page, the link is parsed as a URI and the page screen opens. Without one, the link is
     * treated as a path and appended to the content base URL built for the current country before
     * the product screen opens. Nothing starts while the fragment is detached.
     */
    fun openLinkOrProduct(page: Page?, link: String?) {
        if (page != null) {
            val activity = activity
            if (activity != null) {
                val uri = Uri.parse(link)
                activity.startActivity(PageIntentFactory.createPageIntent(activity, page, uri, null))
                return
            }
        } else {
            val context = context
            if (context != null) {
                val countryCode = CountryProvider.instance.currentCountryCode
                val productUrl = UrlBuilder.instance!!.buildUrl(
                    LocalizationCountryManager.getContentBaseUrl(),
                    countryCode
                ) + link
                val productLink = VPLink()
                productLink.href = productUrl
                val activity = activity
                if (activity != null) {
                    activity.startActivity(VPProductActivity.createIntent(context, productLink))
                    return
                }
            }
        }
    }

    /**
     * Subclasses may override this to change how a page becomes blocks.
     */
    open fun populatePage(page: FeatureboxPage) = setupBlocks(page)

    /**
     * Keeps a bound product's progress in sync with its saved download: each bound product keeps
     * collecting for the fragment's lifetime, and a download with the same guid replaces the
     * product value with its saved progress.
     */
    suspend fun observeProductDownloadState(productFlow: StateFlow<VPProduct>) {
        // Precondition: productFlow must be a MutableStateFlow, or the cast below throws. Only the
        // first saved content whose guid matches the current product is used.
        downloadViewModel.downloadedContent.collect { state ->
            val savedProduct = state.downloadedContents
                .filter { it.guid == productFlow.value.guid }
                .firstOrNull()
            if (savedProduct != null) {
                val product = productFlow.value.updateProgressFromSavedProduct(savedProduct)
                (productFlow as MutableStateFlow<VPProduct>).value = product
            }
        }
    }

    open fun setupBlocks(page: FeatureboxPage) {
        trackingBlocks.updateTrackingBlocks(page.blocks)
        // The adapter is built only on the first page. A later page, e.g. one loaded again after a
        // relogin or a cleared cache, replaces the adapter's blocks (unless it is the same page).
        // The refresh path in onResume sets the adapter to null to force a rebuild.
        if (adapter == null) {
            val viewModel = playerSessionViewModel
            val services = viewModel.playerSession
            adapter = SectionBlockAdapter(
                this,
                page.blocks,
                this,
                this,
                startPlay = NoOpAction(),
                backgroundListener = this,
                playerController = services.eventForwarder,
                playerDisplay = services.viewBinder,
                onSectionClick = SectionOpenHandler(this),
                onProductClick = ProductFlowHandler(this)
            )
            // When the view does not exist yet, the new adapter stays in the field and
            // onCreateView attaches it.
            val recycler = recyclerView
            if (recycler != null) {
                recycler.setHasFixedSize(false)
                recycler.adapter = adapter
                blockVisibility.postVisibilityCheck(recycler)
                return
            }
        } else if (adapter!!.blocks !== page.blocks) {
            // Clearing and refilling the adapter's own list keeps the same adapter instance and
            // its callbacks.
            adapter!!.blocks.clear()
            adapter!!.blocks.addAll(page.blocks)
            adapter!!.notifyDataSetChanged()
        }
    }

    /**
     * Removes the shadow and outline, then applies the alpha for the current scroll position.
     */
    fun hideElevation() {
        appBar?.elevation = 0.0f
        appBar?.outlineProvider = null
        applyScrollAlpha(scrollAlpha())
    }

    inner class ScrollListener : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            super.onScrolled(recyclerView, dx, dy)
            val fragment = this@SectionFragment
            // The offset changes only while the list sits under the toolbar. Returning to the very
            // top resets it to 0, so drift from accumulated dy values cannot remain there.
            if (fragment.contentLoaded) {
                val recycler = fragment.recyclerView
                if (recycler != null && recycler.computeVerticalScrollOffset() == 0) {
                    fragment.scrollOffset = 0
                } else {
                    fragment.scrollOffset += dy
                }
                if (fragment.isContentLoaded()) {
                    val alpha = fragment.scrollAlpha()
                    // At alpha 0 the shadow is removed as well. hideElevation applies the same
                    // alpha once, and the next line applies it again.
                    if (alpha == 0) {
                        fragment.hideElevation()
                    }
                    fragment.applyScrollAlpha(alpha)
                }
            }
        }
    }
}
