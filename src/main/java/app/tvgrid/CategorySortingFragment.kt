/*
 * Shows one category page that is loaded from a link, with optional genre and sorting pickers, a
 * banner, a collapsing hero header and blocks of products. The link comes from the category
 * argument or from saved state, and reloadPage starts the load with pageCallback as the receiver.
 * onPageSuccess hands category pages to onCategoryPage, which fills the views and ends in
 * setState; failures map to load states or to a relogin screen whose result returns through
 * onActivityResult. The pickers reach sortingViewModel through the shared event stream collected
 * in onViewCreated. onResume decides whether to reload, and onPause and onResume pair the app bar
 * offset listener.
 */
package app.tvgrid

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.ViewCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.viewbinding.ViewBindings
import app.sync.NetworkMonitor
import app.sync.MyListManager
import app.block.list.ProductBlockController
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.button.MaterialButton
import com.bratebex.android.vc2.activity.VPReloginActivity
import com.bratebex.android.vc2.activity.VPSingleFragmentActivity
import com.bratebex.android.vc2.activity.VPSplashScreenActivity
import com.bratebex.android.vc2.activity.VPStartActivity
import com.bratebex.android.vc2.fragment.authentication.util.VPAuthenticationError
import com.bratebex.android.vc2.model.VPCategory
import com.bratebex.android.vc2.model.VPProduct
import com.bratebex.android.vc2.model.VPSorting
import com.bratebex.network.features.login.VPLink
import databinding.CategorySortingBinding
import app.hilt.FragmentContextWrapper
import app.image.ImageLoader
import kotlinx.coroutines.launch
import app.util2.LoadState
import app.logging2.AppLog
import app.evbevia.EvbeViaReceiver
import observers.SelectionObserver
import app.pagecache.PageCache
import app.pagecache.PageHolder
import app.pagecache.SectionManager
import app.pageloader2.PageLoadCallback
import app.pageloader2.ErrorType
import app.pageloader.PageIntentFactory
import app.content.CategoryPage
import app.content.Page
import app.compose.theme.PlayerSessionViewModel
import app.profile5.UserSession
import app.resources.LayoutIds
import app.resources.ViewIds
import app.schedule.ScheduleRequestStateProvider
import app.viewmodel.events.SharedEventsViewModel
import app.clicks.ListSelectorItem
import app.session2.SessionState
import sorting.SortingViewModel
import app.ui.bindings.StateView
import app.resources2.StringResources
import app.tracking2.TrackingEvents
import app.ui2.ActivityUtils
import app.ui2.HomeButtonType
import app.ui2.ToolbarUtils
import logintv.isTablet
import kotlin.math.abs

/**
 * Serves as its own page load callback, app bar offset listener and click handler for the retry,
 * downloads and settings buttons shown by stateView.
 */
class CategorySortingFragment : HiltBaseFragment(), PageLoadCallback<Page>, AppBarLayout.OnOffsetChangedListener, View.OnClickListener {
    val sortingViewModel: SortingViewModel by viewModels()
    val categoryViewModel: SharedEventsViewModel by viewModels()
    val pageViewModel: PlayerSessionViewModel by viewModels()
    /**
     * Built lazily on first use, which is the first setState call, so it never exists before a
     * load or error state is shown.
     */
    val stateView: StateView by lazy { ScheduleRequestStateProvider(this, 1)() as StateView }
    /**
     * Set from the page's active sorting and then from the filtered list in onCategoryPage; it can
     * end up null when no filtered sorting is active.
     */
    var selectedSorting: VPSorting? = null
    var selectedCategory: VPCategory? = null
    var loadedPage: CategoryPage? = null
    /**
     * Only saved in onSaveInstanceState and restored in onCreate and onCreateView; nothing here
     * reads it otherwise.
     */
    var viewPagerIndex = 0
    /**
     * Last vertical offset handled by onOffsetChanged, so repeated callbacks with the same offset
     * skip the alpha work.
     */
    var appBarOffset = 0
    /**
     * Kept even when the page is not a category page, so onResume can read its list block style
     * and titles.
     */
    var lastPage: Page? = null
    lateinit var binding: CategorySortingBinding
    /**
     * Page address for every load; reloadPage and onProductWatchLiveLink dereference it with !!,
     * so it must be set before either runs.
     */
    var link: VPLink? = null

    /**
     * True when no page is loaded yet, which onResume treats as a reason to load; with a page it
     * returns isEmptyExceptLive, so an empty result also reloads on every resume.
     */
    override fun isResumable(): Boolean {
        val page = loadedPage
        if (page != null) {
            return page.isEmptyExceptLive()
        }
        return true
    }

    override fun onProductWatchLive(product: VPProduct) {
        MyListManager.toggleMyList(product, true)
    }

    /**
     * Shows the loading state and clears the old product views before asking for the page again;
     * without a context nothing is requested and the screen stays in the loading state.
     */
    fun reloadPage() {
        setState(LoadState.LOADING)
        binding.categorySortingPopulatorContainer.removeAllViews()
        val context = context
        if (context != null) {
            PageIntentFactory.startPageLoad(
                context,
                PageIntentFactory.buildPageLink(context, link!!.href, false),
                pageCallback,
                true
            )
        }
    }

    /**
     * Handles only the result of the relogin screen started from onPageFailure; every other
     * request code goes to the superclass.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        AppLog.infoTagged(
            "r",
            "OnActivityResult: " + requestCode + " " + resultCode
        )
        // 18 is the request code passed with the relogin intent in onPageFailure. RESULT_OK means
        // the relogin succeeded and the page can be fetched again.
        if (requestCode == 18) { // relogin request
            if (resultCode == Activity.RESULT_OK) {
                reloadPage()
                return
            }
            // A failed relogin with no error object falls through to the return below and leaves
            // the screen as it was.
            val error: VPAuthenticationError? = VPReloginActivity.getAuthenticationError(data)
            if (error != null) {
                AppLog.infoTagged(
                    "r",
                    "Relogin result: $error"
                )
                if (error.isCredentialsError()) {
                    UserSession.instance?.forceLogout("Credentials error in VPCategorySortingFragment")
                } else if (error.isBruteForceError()) {
                    UserSession.instance?.forceLogout("Brute-force error in VPCategorySortingFragment")
                } else if (error.isRestartRequired()) {
                    // On a required restart the page cache and sections are cleared before the
                    // start activity opens, so it does not reuse stale pages, and this activity is
                    // finished.
                    PageCache.clearCache()
                    SectionManager.clearSections()
                    startActivity(VPStartActivity.createIntent(requireActivity(), null))
                    activity?.finish()
                } else {
                    setState(LoadState.FAILED)
                }
            }
            return
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * The three ids belong to buttons inside the state view's failure layout, which setState
     * attaches to this listener through showNetworkProblemLayout.
     */
    override fun onClick(v: View?) {
        val id = v?.id
        if (id == ViewIds.request_failed_reload_button) { // on load request failed reload button pressed
            setState(LoadState.LOADING)
            reloadPage()
        } else if (id == ViewIds.request_open_downloads_button) { // on failed request, open downloads button pressed
            openSingleFragment(2)
        } else if (id == ViewIds.request_open_settings_button) { // on failed request, open network settings button pressed
            openSingleFragment(1)
        }
    }

    /**
     * With saved state, the method returns early. The player session observer and the event
     * forwarder are set up in both cases.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            link = savedInstanceState.getParcelable("com.vp.link.extra")
            viewPagerIndex = savedInstanceState.getInt("bundle.extra.viewpager.index")
            PlayerSessionViewModel.observeLifecycle(pageViewModel, lifecycle)
            pageViewModel.playerSession.eventForwarder.startObserving()
            return
        }
        val category = arguments?.getParcelable<VPCategory>("com.vp.category.extra")
        if (category != null) {
            link = category.link
        }
        viewPagerIndex = 0
        PlayerSessionViewModel.observeLifecycle(pageViewModel, lifecycle)
        pageViewModel.playerSession.eventForwarder.startObserving()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent and later returned as the root; each lookup below must
        // succeed, and id always holds the id of the lookup currently being tried.
        val view = inflater.inflate(LayoutIds.layout_category_sorting_fragment, null, false)
        // The id of the first missing child view is reported in the exception below.
        var id = ViewIds.activity_category_picker_container
        val pickerContainer = ViewBindings.findChildViewById<ConstraintLayout>(view, id)
        if (pickerContainer != null) {
            id = ViewIds.appbar
            val appbar = ViewBindings.findChildViewById<AppBarLayout>(view, id)
            if (appbar != null) {
                id = ViewIds.backgroundImage
                val backgroundImage = ViewBindings.findChildViewById<ImageView>(view, id)
                if (backgroundImage != null) {
                    id = ViewIds.category_genre_button
                    val genreButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                    if (genreButton != null) {
                        id = ViewIds.category_sorting_banner_imageview
                        val bannerImageView = ViewBindings.findChildViewById<ImageView>(view, id)
                        if (bannerImageView != null) {
                            id = ViewIds.category_sorting_button
                            val sortingButton = ViewBindings.findChildViewById<MaterialButton>(view, id)
                            if (sortingButton != null) {
                                id = ViewIds.category_sorting_populator_container
                                val populatorContainer = ViewBindings.findChildViewById<LinearLayout>(view, id)
                                if (populatorContainer != null) {
                                    id = ViewIds.collapsing_toolbar
                                    val collapsingToolbar = ViewBindings.findChildViewById<CollapsingToolbarLayout>(view, id)
                                    if (collapsingToolbar != null) {
                                        val rootLayout = view as CoordinatorLayout
                                        id = ViewIds.product_background_layout
                                        // This view must be present but is not kept in the
                                        // binding.
                                        if (ViewBindings.findChildViewById<ConstraintLayout>(view, id) != null) {
                                            id = ViewIds.product_image_bottom_gradient
                                            val bottomGradient = ViewBindings.findChildViewById<View>(view, id)
                                            if (bottomGradient != null) {
                                                id = ViewIds.product_image_top_gradient
                                                val topGradient = ViewBindings.findChildViewById<View>(view, id)
                                                if (topGradient != null) {
                                                    id = ViewIds.toolbar
                                                    val toolbar = ViewBindings.findChildViewById<Toolbar>(view, id)
                                                    if (toolbar != null) {
                                                        id = ViewIds.toolbar_title
                                                        val toolbarTitle = ViewBindings.findChildViewById<TextView>(view, id)
                                                        if (toolbarTitle != null) {
                                                            binding = CategorySortingBinding(
                                                                rootLayout, pickerContainer, appbar, backgroundImage,
                                                                genreButton, bannerImageView, sortingButton,
                                                                populatorContainer, collapsingToolbar, bottomGradient,
                                                                topGradient, toolbar, toolbarTitle
                                                            )
                                                            // Saved state is read again here, so link and
                                                            // viewPagerIndex match the bundle even if onCreate
                                                            // took its early path.
                                                            if (savedInstanceState != null) {
                                                                link = savedInstanceState.getParcelable("com.vp.link.extra")
                                                                viewPagerIndex = savedInstanceState.getInt("bundle.extra.viewpager.index")
                                                            }
                                                            // Cleared on every new view, so the first onResume
                                                            // after the view is recreated sees isResumable as
                                                            // true and loads the page again.
                                                            loadedPage = null

                                                            ViewCompat.setOnApplyWindowInsetsListener(binding.root) { _, insets ->
                                                                // As on the sport rights page, the app bar gets the status bar height as its top margin
                                                                // instead of extending under it.
                                                                (binding.appbar.layoutParams as? ViewGroup.MarginLayoutParams)?.let {
                                                                    it.topMargin = insets.systemWindowInsetTop
                                                                    binding.appbar.layoutParams = it
                                                                }
                                                                // The insets are returned unchanged, so children
                                                                // still receive them.
                                                                insets
                                                            }

                                                            return binding.root
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null; id still names that view, so the message
        // points at the first missing child.
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    val pageCallback: PageIntentFactory.PageNavigationCallback = object : PageIntentFactory.PageNavigationCallback {
        override fun onPageFailure(holder: PageHolder<*>) {
            // UNKNOWN_ERROR and REDIRECT_NEEDED both show the failure layout; OFFLINE shows the
            // offline layout or opens fragment 2 as decided in setState.
            when (holder.errorType) {
                ErrorType.UNKNOWN_ERROR, ErrorType.REDIRECT_NEEDED -> {
                    setState(LoadState.FAILED)
                }

                ErrorType.OFFLINE -> {
                    setState(LoadState.OFFLINE)
                }

                ErrorType.RELOGIN_NEEDED -> {
                    val activity = activity
                    if (activity != null) {
                        val intent = VPReloginActivity.createIntent(activity, holder.subscription)
                        // Request code 18 is the one onActivityResult checks for the relogin
                        // result.
                        startActivityForResult(intent, 18)
                    }
                }

                else -> {
                    // Any other error type is logged with the request url and shown as a plain
                    // failure.
                    AppLog.logException(Exception("unimplemented status for request url: " + holder.request?.url))
                    setState(LoadState.FAILED)
                }
            }
        }

        override fun onPageSuccess(page: Page, path: String) {
            // A pending refresh on a valid session takes priority over the page: the flag is
            // cleared before the context check, so it is consumed even when no context is
            // available, and the loaded page is dropped in favour of the splash screen.
            if (SessionState.isSessionValid() && NetworkMonitor.needsRefresh) {
                NetworkMonitor.needsRefresh = false
                val context = context ?: return
                VPSplashScreenActivity.start(context)
                return
            }

            // Results that arrive after the host activity has fallen below STARTED are dropped
            // without changing any state.
            if (!ActivityUtils.isAtLeastStarted(activity)) {
                return
            }

            lastPage = page
            if (page is CategoryPage) {
                onCategoryPage(page)
            } else {
                val activity = activity
                if (activity != null) {
                    val uri = Uri.parse(path)
                    // Not a category page: open the activity that matches it instead.
                    startActivity(PageIntentFactory.createPageIntent(activity, page, uri, null))
                    activity.finish()
                }
            }
        }
    }

    /**
     * Fills the screen from a loaded category page. An empty page only sets EMPTY_RESPONSE, but
     * the title, notifier and tracking steps at the end run in both cases.
     */
    private fun onCategoryPage(page: CategoryPage) {
        if (page.isEmptyExceptLive()) {
            setState(LoadState.EMPTY_RESPONSE)
        } else {
            selectedSorting = page.getActiveSorting()
            loadedPage = page
            // A picker button is shown only when the page has entries for it, and the picker
            // container is shown only when at least one button is shown.
            binding.categoryGenreButton.visibility = if (page.categories.isEmpty()) View.GONE else View.VISIBLE
            binding.categorySortingButton.visibility = if (page.sortings.isEmpty()) View.GONE else View.VISIBLE
            binding.activityCategoryPickerContainer.visibility =
                if (binding.categoryGenreButton.visibility == View.VISIBLE || binding.categorySortingButton.visibility == View.VISIBLE) View.VISIBLE else View.GONE

            if (page.categories.isNotEmpty()) {
                // Null when no category is marked active; the full category list is still handed
                // to the view model.
                selectedCategory = page.categories.firstOrNull { it.isActive }
                sortingViewModel.setCategories(page.categories)
                binding.categoryGenreButton.visibility = View.VISIBLE
                binding.categoryGenreButton.setOnClickListener(OpenSelectorClickListener(this))
            }

            val listBlock = page.listBlock
            if (listBlock != null && !listBlock.isEmpty()) {
                if (page.sortings.isNotEmpty()) {
                    // Sortings with the id alphabetical are dropped before anything is posted.
                    // Example: sortings alphabetical (active), newest and popular give the list
                    // newest and popular; neither is active, so selectedSorting becomes null and
                    // newest is marked active and posted as the current sorting.
                    val filteredSortingList: MutableList<VPSorting> = mutableListOf()
                    for (sorting in page.sortings) {
                        if (sorting.id != "alphabetical") { // filter out alphabetical sorting
                            filteredSortingList.add(sorting)
                        }
                    }

                    selectedSorting = filteredSortingList.firstOrNull { it.isActive }
                    if (filteredSortingList.isNotEmpty()) sortingViewModel.currentSorting.postValue(filteredSortingList.firstOrNull { it.isActive } ?: filteredSortingList[0].apply { setIsActive(true) })
                    // Every remaining sorting becomes a DataItem for the selector list, even when
                    // none of them is active.
                    sortingViewModel.sortingItems.postValue(filteredSortingList.map { ListSelectorItem.DataItem(it) })
                    binding.categorySortingButton.visibility = View.VISIBLE
                    binding.categorySortingButton.setOnClickListener(OpenFilterClickListener(this))
                }
            } else {
                if (page.getActiveSorting()?.id != "live_schedule") {
                    page.getActiveSorting()?.id == "live_sports"
                }
            }

            // Setup product populators.
            binding.categorySortingPopulatorContainer.removeAllViews()
            val context = context
            if (context != null) {
                // The cast requires the fragment's context to be a FragmentContextWrapper.
                ProductBlockController(
                    context as FragmentContextWrapper,
                    page,
                    binding.categorySortingPopulatorContainer,
                    this,
                    this,
                    pageViewModel.playerSession.eventForwarder,
                    pageViewModel.playerSession.viewBinder
                )
            }

            // setup banner
            val bannerBlock = page.bannerBlock
            if (bannerBlock != null) {
                // Tablets use only the tablet landscape url and phones only the phone portrait
                // url; if the matching url is empty, the banner is hidden even when the other url
                // is set.
                if (requireContext().isTablet() && !TextUtils.isEmpty(bannerBlock.tabletLandscapeImageUrl)) {
                    ImageLoader.instance.loadSized(
                        binding.categorySortingBannerImageview,
                        bannerBlock.tabletLandscapeImageUrl,
                        -1,
                        -1,
                        -1)
                    setBannerVisible(true)
                } else if (!requireContext().isTablet() && !TextUtils.isEmpty(bannerBlock.phonePortraitImageUrl)) {
                    ImageLoader.instance.loadSized(
                        binding.categorySortingBannerImageview,
                        bannerBlock.phonePortraitImageUrl,
                        -1,
                        -1,
                        -1)
                    setBannerVisible(true)
                } else {
                    setBannerVisible(false)
                }
            } else {
                setBannerVisible(false)
            }

            // load hero image
            val heroBlock = page.heroBlock
            if (heroBlock != null) {
                // Tablets load the getHero169Url image without a null check, while phones hide the
                // hero views when getHero34Url is null.
                if (binding.root.context.isTablet()) {
                    ImageLoader.instance.loadUrl(binding.backgroundImage,
                            heroBlock.images.getHero169Url())
                } else {
                    if (heroBlock.images.getHero34Url() != null) {
                        ImageLoader.instance.loadUrl(binding.backgroundImage,
                            heroBlock.images.getHero34Url())
                    } else {
                        hideHeroViews()
                    }
                }
            } else {
                hideHeroViews()
            }

            // Reached only for a non-empty page; setState keeps the picker container visibility
            // chosen above.
            setState(LoadState.SUCCESSFUL)
        }

        // A hero block switches the screen to its own collapsing toolbar: the activity's action
        // bar is hidden and this layout's toolbar gets a back button.
        val hasVideos = page.heroBlock != null
        if (hasVideos) {
            binding.appbar.visibility = View.VISIBLE
            val activity = activity as? AppCompatActivity
            if (activity != null) {
                val actionBar = activity.supportActionBar
                actionBar?.hide()
                val appbar = binding.root.findViewById<AppBarLayout>(ViewIds.appbar)
                ToolbarUtils.setupToolbar(this,
                    binding.root.findViewById<Toolbar>(ViewIds.toolbar), null, HomeButtonType.BACK)
                appbar.setElevation(0f) // remove elevation
                appbar.setOutlineProvider(null)
            }

            // Setup back button and title.
            var title: String? = ""
            val sectionTitle = page.activeSection?.title
            if (sectionTitle != null) {
                title = sectionTitle
            } else {
                val listBlock = page.listBlock
                if (listBlock != null) {
                    title = listBlock.title
                }
            }
            binding.toolbarTitle.text = title
            binding.toolbar.setNavigationOnClickListener(BackClickListener(this))
        } else {
            val activity = activity
            if (activity is AppCompatActivity) {
                val supportActionBar = activity.supportActionBar
                if (supportActionBar != null) {
                    var title: String? = ""

                    val sectionTitle = page.activeSection?.title
                    if (sectionTitle != null) {
                        title = sectionTitle
                    } else {
                        val listBlock = page.listBlock
                        if (listBlock != null) {
                            title = listBlock.title
                        }
                    }

                    supportActionBar.title = title
                }
            }
        }

        // Notifications are always published, with null link and messages when the page has no
        // notifier link, so earlier ones are replaced.
        if (page.hasNotifierLink()) {
            val notifierLink = page.notifierLink
            EvbeViaReceiver.publishNotifications(activity, notifierLink?.href, page.userMessages)
        } else {
            EvbeViaReceiver.publishNotifications(activity, null, null)
        }

        TrackingEvents.trackPage(page)
    }

    /**
     * Both page loader callbacks forward to pageCallback, so both routes share one handling path.
     */
    override fun onGetPageFailure(holder: PageHolder<Page>) {
        pageCallback.onPageFailure(holder)
    }

    override fun onGetPageSuccess(page: Page) {
        // The path is empty here, and the cast means pages from this route are always treated as
        // category pages.
        pageCallback.onPageSuccess(page as CategoryPage, "")
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        if (appBarOffset != verticalOffset) {
            appBarOffset = verticalOffset
            // The scroll range is the collapsing height minus the toolbar height. Example: heights
            // 600 and 100 give a range of 500. Offset 0 gives (0 + 500) / 500 = 1, clamped to 0.8;
            // offset -100 gives 0.6; offset -250 gives 0, clamped to 0.2. So the background fades
            // twice as fast as the bar collapses.
            val scrollRange = (binding.collapsingToolbar.height - binding.toolbar.height).toFloat()
            val offset = verticalOffset.toFloat()
            val backgroundAlpha = ((2f * offset + scrollRange) / scrollRange).coerceIn(0.2f, 0.8f)
            binding.backgroundImage.alpha = backgroundAlpha
            // The title fades in as the app bar collapses: with an app bar height of 600, offset
            // -300 gives alpha 0.5, and a full collapse reaches 1.
            val titleAlpha = abs(offset / binding.appbar.height).coerceIn(0f, 1f)
            binding.toolbarTitle.alpha = titleAlpha
        }
    }

    override fun onPause() {
        super.onPause()
        // Notifications are cleared only when the fragment is being removed, not on an ordinary
        // pause.
        if (isRemoving()) {
            EvbeViaReceiver.publishNotifications(activity, null, null)
        }
        // Pairs with the add in onResume, so only one registration is active while the fragment is
        // resumed.
        binding.appbar.removeOnOffsetChangedListener(this)
    }

    override fun onResume() {
        super.onResume()
        // A loaded, non-empty page reloads only for the starred-list style; other pages just
        // refresh the action bar title, which prefers the active section title over the list block
        // title.
        if (!isResumable()) {
            // A starred list is always loaded again; other pages only refresh the title.
            val style = (lastPage as? CategoryPage)?.listBlock?.style
            if ("starred-list" == style) {
                reloadPage()
            } else {
                var title = (lastPage as? CategoryPage)?.listBlock?.title ?: ""
                val activity = activity as? AppCompatActivity
                if (activity != null) {
                    val actionBar = activity.supportActionBar
                    if (actionBar != null) {
                        val sectionTitle = lastPage?.activeSection?.title
                        if (sectionTitle != null) {
                            title = sectionTitle
                        }
                        actionBar.title = title
                    }
                }
            }
        } else {
            reloadPage()
        }
        // The background drawable is mutated before its alpha is set to 0, so the transparent
        // state applies to this app bar only and not to other views sharing the drawable.
        binding.appbar.addOnOffsetChangedListener(this)
        binding.appbar.background.mutate().alpha = 0
        resetPlaybackState(false)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The keys match the ones read in onCreate and onCreateView.
        outState.putInt("bundle.extra.viewpager.index", viewPagerIndex)
        outState.putParcelable("com.vp.link.extra", link)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Events are collected only while the view is at least STARTED; categories go to
        // currentCategory and sortings to currentSorting, and other event types are ignored.
        val selectionEvents = categoryViewModel.events
        viewLifecycleOwner.lifecycleScope.launch {
            repeatOnLifecycle(Lifecycle.State.STARTED) {
                selectionEvents.collect { item ->
                    if (item is VPCategory) {
                        sortingViewModel.currentCategory.postValue(item)
                    } else if (item is VPSorting) {
                        sortingViewModel.currentSorting.postValue(item)
                    }
                }
            }
        }

        // Both observers are tied to the view lifecycle, so they are removed with the view and
        // added again for a new view.
        sortingViewModel.currentCategory.observe(viewLifecycleOwner, SelectionObserver(this))
        sortingViewModel.currentSorting.observe(viewLifecycleOwner, SortingObserver(this))
    }

    /**
     * Replaces the current link and loads the page from it; a null link fails at the log call
     * before any reload.
     */
    fun onProductWatchLiveLink(link: VPLink?) {
        this.link = link
        AppLog.infoTagged(
            "r",
            "Reload page with link: " + link!!.href
        )
        reloadPage()
    }

    fun setBannerVisible(show: Boolean) {
        binding.categorySortingBannerImageview.visibility = if (show) View.VISIBLE else View.GONE
    }

    fun hideHeroViews() {
        binding.backgroundImage.visibility = View.GONE
        binding.appbar.visibility = View.GONE
    }

    /**
     * The id chooses which fragment VPSingleFragmentActivity shows; the downloads button passes 2
     * and the settings button passes 1.
     */
    fun openSingleFragment(fragmentId: Int) {
        val intent = Intent(context, VPSingleFragmentActivity::class.java)
        intent.putExtra("intent.extra.fragment.id", fragmentId)
        startActivity(intent)
    }

    /**
     * Hides every state layout first and then shows the one for the new state. The picker
     * container is hidden for empty, failed, loading and offline states, shown for success and
     * pre-populated, and for any other state it is hidden only when both picker buttons are
     * hidden.
     */
    fun setState(state: LoadState) {
        stateView.hide()
        val pickerContainer = binding.activityCategoryPickerContainer
        var visibility = View.VISIBLE
        when (state) {
            LoadState.EMPTY_RESPONSE -> {
                val noVideosLayout = stateView.emptyLayout
                val resources = noVideosLayout.context.resources
                val title = resources.getText(StringResources.no_videos_layout_title)
                val message = resources.getText(StringResources.no_videos_layout_message)
                stateView.emptyTitle.text = title
                stateView.emptyDetails.text = message
                noVideosLayout.visibility = View.VISIBLE
                stateView.update()
                visibility = View.GONE
            }
            LoadState.FAILED -> {
                stateView.showNetworkProblemLayout(this)
                visibility = View.GONE
            }
            LoadState.LOADING -> {
                stateView.loadingLayout.visibility = View.VISIBLE
                visibility = View.GONE
            }
            LoadState.OFFLINE -> {
                // A pending refresh flag is consumed here and opens fragment 2, the same one the
                // downloads button opens, instead of showing the offline layout.
                if (NetworkMonitor.refreshPending) {
                    NetworkMonitor.refreshPending = false
                    openSingleFragment(2)
                } else {
                    val resources = stateView.emptyLayout.context.resources
                    val title = resources.getText(StringResources.error_offline_title)
                    val description = resources.getText(StringResources.error_offline_description)
                    // The offline layout reuses the failure layout with the downloads and settings
                    // buttons shown, whose clicks reach onClick.
                    stateView.openDownloadsButton.visibility = View.VISIBLE
                    stateView.openSettingsButton.visibility = View.VISIBLE
                    stateView.failedTitle.text = title
                    stateView.failedDetails.text = description
                    stateView.failedLayout.visibility = View.VISIBLE
                    stateView.update()
                }
                visibility = View.GONE
            }
            LoadState.SUCCESSFUL, LoadState.PRE_POPULATED -> {
                stateView.update()
            }
            else -> {
                if (binding.categoryGenreButton.visibility != View.VISIBLE &&
                    binding.categorySortingButton.visibility != View.VISIBLE
                ) {
                    visibility = View.GONE
                }
            }
        }

        // Applied after every branch, so one setState call fully decides the picker container
        // visibility.
        pickerContainer.visibility = visibility
    }
}
