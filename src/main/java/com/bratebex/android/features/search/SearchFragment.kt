/*
 * Runs a search screen where a leanback SearchBar sits above a child RowsSupportFragment of
 * results, both inside a browse frame. bindViews wires the bar's text field and speech orb,
 * creates or reuses the results fragment, and subscribes to the query results, the search results
 * and the parent's loading state. The speech recognizer exists only between onResume and onPause,
 * and a permission grant that arrives while the fragment is not resumed waits for the next
 * onResume. onFocusSearch, moveFocus and the back callback route focus between the text field, the
 * speech orb and the results grid, and focusTarget picks between keyboard and speech.
 */
package com.bratebex.android.features.search

import analytics.AnalyticsTracker
import android.Manifest
import android.animation.LayoutTransition
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.os.Bundle
import android.speech.SpeechRecognizer
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.addCallback
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.commit
import androidx.fragment.app.viewModels
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.RowsSupportFragment
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.SearchBar
import androidx.leanback.widget.SearchEditText
import androidx.leanback.widget.SearchOrbView
import androidx.leanback.widget.SpeechOrbView
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.OnItemViewClickedListener
import androidx.leanback.widget.OnItemViewSelectedListener
import androidx.leanback.widget.Presenter
import androidx.leanback.widget.Row
import androidx.leanback.widget.RowPresenter
import androidx.lifecycle.Lifecycle
import background.BackgroundImagesProvider
import background.DefaultBackground
import background.FocusSearchListener
import images.ImageRequest
import browse.BrowseHelper
import listeners.ProductItemClickListener
import com.bratebex.android.R
import com.bratebex.android.core.platform.BaseFragmentWithBinding
import com.bratebex.android.databinding.FragmentSearchBinding
import com.bratebex.android.features.home.ui.BaseHomeFragment
import com.bratebex.network.dto.VPImage
import com.bratebex.network.dto.VPProduct
import device.DeviceType
import device.DeviceInfo
import extensions.findBackgroundManager
import images.BackgroundImage
import images.ImageSpec
import java.lang.ref.WeakReference
import app.logging2.Logger
import observers.SearchQueryObserver
import presenters.ResultsPresenterSelector
import query.ResultsObserver
import query.SearchBarListener
import query.SearchObserver
import search.SearchViewModel
import query.SpeechKeyListener
import results.ResultsViewModel
import tracking.BrowseAnalyticUtil
import util.ActivityNavigator
import ui.BackgroundManager
import app.util2.EventObserver
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory
import views.hide

/**
 * Search page with a search bar on top of a list of results.
 */
class SearchFragment(
    val viewModelFactory: ViewModelFactory,
    val productItemClickListener: ProductItemClickListener,
    val metrics: DisplayMetrics,
    val activityNavigator: ActivityNavigator,
) : BaseFragmentWithBinding<FragmentSearchBinding>(),
        BackgroundImagesProvider,
        FocusSearchListener,
        BrowseSupportFragment.MainFragmentAdapterProvider,
        BrowseSupportFragment.MainFragmentRowsAdapterProvider,
        BrowseFrameLayout.OnFocusSearchListener {

    /**
     * Handed the background state in setBackgroundState.
     */
    val defaultBackground = DefaultBackground(R.drawable.default_background)

    val browseHelper = BrowseHelper<SearchFragment>()

    /**
     * Both view models come from viewModels, so they are scoped to this fragment and built by the
     * injected factory.
     */
    val viewModel by viewModels<SearchViewModel> { viewModelFactory }
    val activityViewModel: ResultsViewModel by viewModels { viewModelFactory }

    /**
     * Asks for RECORD_AUDIO under REQUEST_SPEECH, and the answer arrives in
     * onRequestPermissionsResult.
     */
    val permissionListener = SearchBar.SearchBarPermissionListener {
        requestPermissions(arrayOf(Manifest.permission.RECORD_AUDIO), REQUEST_SPEECH)
    }

    init {
        // Attached in init, before any lifecycle callback, so the two adapter getters that
        // delegate to browseHelper work from construction on.
        browseHelper.attach(this)
    }

    /**
     * Both are null whenever the binding is null, so every use goes through safe calls.
     */
    val searchBar: SearchBar? get() = binding?.searchBar
    val titleView: TextView? get() = binding?.titleView

    // The two search experiences
    var searchEditText: SearchEditText? = null

    /**
     * Both views are looked up inside the search bar in bindViews and stay null if the bar or the
     * views are missing.
     */
    var speechOrbView: SpeechOrbView? = null

    /**
     * Which search interface gets the focus.
     */
    val focusTarget: View?
        get() = if (viewModel.preferences.getBoolean("prefs.search.keyboard", true)) {
            // The key defaults to true, so the text field gets focus unless the preference is
            // explicitly false.
            searchEditText
        } else {
            speechOrbView
        }

    /**
     * Null when the container holds no fragment or one that is not a RowsSupportFragment.
     */
    val resultsFragment: RowsSupportFragment?
        get() = childFragmentManager.findFragmentById(R.id.search_page_result_container)
                as? RowsSupportFragment

    /**
     * Created in bindViews and cleared in onDestroyView. onResume and onFocusSearch treat null
     * like an empty list.
     */
    var rowsAdapter: ArrayObjectAdapter? = null

    var speechRecognizer: SpeechRecognizer? = null
    /**
     * Set when permission is granted outside RESUMED and cleared in onResume once recognition
     * starts.
     */
    var pendingSpeechStart = false

    /**
     * Read by moveFocus and onFocusSearch to decide whether focus may be sent to the search
     * controls.
     */
    var resultsVisible = false

    override fun onCreate(savedInstanceState: Bundle?) {
        Logger.debug("onCreate() called with: savedInstanceState = [$savedInstanceState]")
        super.onCreate(savedInstanceState)
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            // When the search bar holds no focus, back first returns focus to the search control.
            if (searchBar?.focusedChild == null) {
                moveFocus(MOVE_PAGE_UP)
            } else {
                // Disabled before forwarding, so onBackPressed reaches the next handler instead of
                // re-entering this callback.
                this.isEnabled = false
                requireActivity().onBackPressed()
            }
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ): FragmentSearchBinding = FragmentSearchBinding.inflate(inflater, container, false)

    override fun bindViews(binding: FragmentSearchBinding, savedInstanceState: Bundle?) {
        searchEditText = searchBar?.findViewById(androidx.leanback.R.id.lb_search_text_editor)
        speechOrbView = searchBar?.findViewById(androidx.leanback.R.id.lb_search_bar_speech_orb)
        binding.browseFrame.setOnFocusSearchListener(this)
        // CHANGING transitions are off by default in LayoutTransition and are enabled here so size
        // changes inside the root animate.
        binding.rootLayout.layoutTransition.enableTransitionType(LayoutTransition.CHANGING)
        searchBar?.clearFocus()

        // After recreation the child fragment manager restores the results fragment, so a new one
        // is added only when none exists. The listeners are set every time because they are not
        // restored.
        val results = if (childFragmentManager.findFragmentById(R.id.search_page_result_container) == null) {
            RowsSupportFragment().also {
                childFragmentManager.commit {
                    replace(R.id.search_page_result_container, it)
                }
            }
        } else {
            resultsFragment
        }
        results?.onItemViewClickedListener = ItemClickForwarder(WeakReference(productItemClickListener))
        // findBackgroundManager may return null, and the loader then simply loads nothing.
        results?.setOnItemViewSelectedListener(HeroImageLoader(metrics, findBackgroundManager(this)))

        searchBar?.setSearchAffordanceColorsInListening(
            SearchOrbView.Colors(
                ContextCompat.getColor(requireContext(), R.color.viasat_red),
                ContextCompat.getColor(requireContext(), R.color.viasat_red),
                ContextCompat.getColor(requireContext(), R.color.white),
            )
        )
        searchBar?.setSearchBarListener(SearchBarListener(this))

        // On Fire TV the orb is hidden and gets no key listener, so only the text field remains.
        if (DeviceInfo.deviceType == DeviceType.AMAZON_FIRE_TV) {
            speechOrbView?.hide()
        } else {
            speechOrbView?.setOnKeyListener(SpeechKeyListener(this))
        }

        (parentFragment as? BaseHomeFragment)?.fallbackFocusSearchListener = this
        (parentFragment as? BaseHomeFragment)?.let {
            // Hides the parent's title view while search is shown.
            it.titleView?.visibility = View.GONE
            it.loadingState.observe(viewLifecycleOwner, EventObserver(ResultsObserver(this)))
        }

        // A fresh adapter for each view, dropped again in onDestroyView.
        rowsAdapter = ArrayObjectAdapter(ResultsPresenterSelector())
        viewModel.queryResults.observe(viewLifecycleOwner, SearchQueryObserver(this))

        activityViewModel.results.observe(
            viewLifecycleOwner,
            EventObserver(SearchObserver(this)),
        )
    }

    override fun onDestroyView() {
        super.onDestroyView()
        rowsAdapter = null
        (parentFragment as? BaseHomeFragment)?.fallbackFocusSearchListener = null
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray,
    ) {
        Logger.debug(
            "onRequestPermissionsResult() called with: " +
                    "requestCode = [$requestCode], permissions = [${permissions.firstOrNull()}, " +
                    "grantResults = [${grantResults.firstOrNull()}]"
        )
        when (requestCode) {
            REQUEST_SPEECH -> {
                // Only the first entry is checked, and a denial or a different permission ends
                // here silently.
                if (permissions.isEmpty() ||
                    permissions[0] != Manifest.permission.RECORD_AUDIO ||
                    grantResults[0] != PackageManager.PERMISSION_GRANTED
                ) {
                    return
                }
                Logger.debug("Permission granted")
                // The recognizer is created only in onResume, so starting outside RESUMED is
                // deferred through pendingSpeechStart.
                if (lifecycle.currentState == Lifecycle.State.RESUMED) {
                    searchBar?.startRecognition()
                } else {
                    pendingSpeechStart = true
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Resets the results selection to the first row without animation.
        resultsFragment?.setSelectedPosition(0, false)
    }

    override fun onPause() {
        super.onPause()
        if (speechRecognizer != null) {
            // Detached from the search bar before being destroyed, so the bar never keeps a
            // destroyed recognizer.
            searchBar?.setSpeechRecognizer(null)
            speechRecognizer?.destroy()
            speechRecognizer = null
        }
    }

    override fun onResume() {
        super.onResume()
        // Recreated on every resume after onPause released it, together with the permission
        // listener.
        if (speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.createSpeechRecognizer(requireContext())
            searchBar?.setSpeechRecognizer(speechRecognizer)
            searchBar?.setPermissionListener(permissionListener)
        }

        // Runs after the recognizer is set above, which the deferred start depends on.
        if (pendingSpeechStart) {
            searchBar?.startRecognition()
            pendingSpeechStart = false
        }

        // For example, three result rows move focus into the grid, while a null or empty adapter
        // leaves focus where it is.
        if ((rowsAdapter?.size() ?: 0) > 0) {
            // Move the focus to the results when there are any.
            moveFocus(MOVE_UP)
        }
    }

    override fun onStart() {
        super.onStart()
        // Moving down from the search bar goes into the results.
        resultsFragment?.verticalGridView?.id?.let {
            searchBar?.setNextFocusDownId(it)
        }
    }

    /**
     * MOVE_UP focuses the results grid, MOVE_DOWN focuses the search control only while results
     * are visible, MOVE_PAGE_UP focuses it unconditionally, and other values do nothing.
     */
    fun moveFocus(direction: Int) {
        when (direction) {
            MOVE_UP -> resultsFragment?.verticalGridView?.requestFocus()
            MOVE_DOWN -> {
                view?.run {
                    if (resultsVisible) {
                        blockResultsFocus()
                        // Posted, so the request runs after the focusability change and the
                        // current event have finished.
                        post {
                            focusTarget?.requestFocus()
                        }
                    }
                }
            }

            MOVE_PAGE_UP -> focusTarget?.requestFocus()
        }
    }

    /**
     * Lets the search page root give the focus to its descendants first.
     */
    fun blockResultsFocus() {
        // Does nothing when the view is gone or has no such root.
        view?.findViewById<ConstraintLayout>(R.id.search_page_root)
            ?.descendantFocusability = ViewGroup.FOCUS_AFTER_DESCENDANTS
    }

    override fun setBackgroundState(state: BackgroundManager) {
        defaultBackground.setBackgroundState(state)
    }

    /**
     * A returned view takes the focus, and null leaves the choice to the default focus search.
     */
    override fun onFocusSearch(focused: View?, direction: Int): View? {
        Logger.debug("onFocusSearch() called with: focused = [$focused], direction = [$direction]")

        val resultsFragment = resultsFragment

        return when (direction) {
            // Into the results only from their last row.
            View.FOCUS_DOWN -> {
                val adapter = rowsAdapter
                // With five rows, down leaves into the grid only when selectedPosition is 4.
                if (adapter != null && resultsFragment != null &&
                    resultsFragment.selectedPosition == adapter.size() - 1
                ) {
                    resultsFragment.verticalGridView
                } else {
                    null
                }
            }

            View.FOCUS_LEFT ->
                // From the text field to the speech orb
                if (searchEditText?.hasFocus() == true) {
                    speechOrbView
                } else {
                    null
                }

            View.FOCUS_RIGHT -> {
                // From the header, focus goes to the search control only when results are visible.
                // Otherwise, right moves from the orb to the text field and from anything else to
                // the orb.
                if (focused?.id == R.id.header_container) {
                    if (resultsVisible) {
                        blockResultsFocus()

                        // Avoid setting focus on the results, move focus to search controls instead
                        focusTarget
                    } else {
                        null
                    }
                } else if (focused == speechOrbView) {
                    searchEditText
                } else {
                    speechOrbView
                }
            }

            View.FOCUS_UP -> {
                // Only the first row hands focus up to the search control, and a missing results
                // fragment compares as not 0, so the result is null.
                if (resultsFragment?.selectedPosition == 0) {
                    focusTarget
                } else {
                    null
                }
            }

            else -> null
        }
    }

    override fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<*> = browseHelper.getMainFragmentAdapter()

    override fun getMainFragmentRowsAdapter(): BrowseSupportFragment.MainFragmentRowsAdapter<*> = browseHelper.getMainFragmentRowsAdapter()

    class HeroImageLoader(
        val metrics: DisplayMetrics,
        backgroundManager: BackgroundManager?,
    ) : OnItemViewSelectedListener {

        // Held weakly, so this listener does not keep the background manager alive.
        val backgroundManager = WeakReference(backgroundManager)

        override fun onItemSelected(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            // Items that are not VPProduct, or that lack a landscape hero image or URL, leave the
            // background unchanged, and the URL is requested at the screen's pixel size.
            val image: VPImage? = (item as? VPProduct)?.content?.images?.landscapeHeroImage
            val hero =
                image?.getUrl(metrics.widthPixels, metrics.heightPixels)
            if (hero != null) {
                backgroundManager.get()?.loadImage(ImageRequest(hero))
            }
        }
    }

    /**
     * One background image, sized to the full screen in pixels.
     */
    override fun getBackgroundImages(): List<BackgroundImage> =
        listOf(
            BackgroundImage(
                ImageSpec.Dimensions(
                    metrics.widthPixels,
                    metrics.heightPixels
                )
            )
        )

    class ItemClickForwarder(val listener: WeakReference<ProductItemClickListener>) : OnItemViewClickedListener {

        override fun onItemClicked(
            itemViewHolder: Presenter.ViewHolder?,
            item: Any?,
            rowViewHolder: RowPresenter.ViewHolder?,
            row: Row?
        ) {
            // Forwards the click before analytics, and any exception from building or sending the
            // event is only logged, so navigation is not affected.
            listener.get()?.onItemClicked(itemViewHolder, item, rowViewHolder, row)
            (item as? VPProduct)?.let {
                // Analytics
                try {
                    AnalyticsTracker.track(
                        BrowseAnalyticUtil.createProductEvent(
                            it
                        )
                    )
                } catch (e: Exception) {
                    Logger.warn("Could not send event - $e")
                }
            }
        }
    }

    companion object {
        /**
         * Shared by permissionListener and onRequestPermissionsResult to match the request with
         * its answer.
         */
        const val REQUEST_SPEECH = 0

        /**
         * Directions that only moveFocus understands.
         */
        private const val MOVE_DOWN = 1
        private const val MOVE_UP = 2
        private const val MOVE_PAGE_UP = 3
    }
}
