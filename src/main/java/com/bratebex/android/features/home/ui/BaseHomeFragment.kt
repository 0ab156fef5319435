/*
 * Base Leanback browse screen that turns a list of sections into header rows and routes focus and
 * back presses for the home UI. Rows always start with one fixed search action and are followed by
 * one row per usable section. Both the synchronous path in onViewCreated (getSupportedSections)
 * and the later sectionsLiveData updates observed in onActivityCreated build them through
 * populateRows into the shared rowsAdapter. Subclasses supply the sections, the presenter that
 * resolves section names, the page fragment factory and the empty-state and visibility hooks.
 */
package com.bratebex.android.features.home.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.activity.OnBackPressedDispatcher
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.leanback.app.HeadersSupportFragment
import androidx.leanback.widget.ArrayObjectAdapter
import androidx.leanback.widget.BrowseFrameLayout
import androidx.leanback.widget.HeaderItem
import androidx.leanback.widget.ListRowPresenter
import androidx.leanback.widget.ScaleFrameLayout
import androidx.lifecycle.LiveData

import com.bratebex.android.R
import com.bratebex.android.features.home.HeadersFragment
import com.bratebex.network.dto.VPSection
import com.bratebex.network.features.sections.SupportedSections
import com.bratebex.utility.feature_toggling.FeatureFlag
import com.bratebex.utility.feature_toggling.VPFeatureToggling

import java.lang.ref.WeakReference

import app.util2.Event
import app.util2.EventObserver
import androidx.navigation.fragment.NavHostFragment
import javax.inject.Provider
import timber.log.Timber

import headers.HeaderState

import listeners.HomeBrowseListener

import menu.MenuItem

import rows.MenuRow
import homemenu.HomeBrowseFragmentFactory as PageFragmentFactory

import sections.MenuRowDiffCallback
import headermenu.HeaderMenuIconProvider as SectionPresenter

import titles.TitleViewFactory

abstract class BaseHomeFragment : BrowseSupportFragment() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    var headersFragment: BaseHeadersFragment? = null
    val contentViewFactory = TitleViewFactory()
    abstract val loadingState: LiveData<Event<Boolean>>

    abstract fun showEmptyState()
    abstract val sectionPresenter: SectionPresenter
    abstract val sectionsLiveData: LiveData<Event<SupportedSections>>
    abstract fun getSupportedSections(): SupportedSections?
    abstract val rowFragmentFactory: Provider<out PageFragmentFactory>
    abstract fun refreshRows()
    abstract fun setContentVisibility(visible: Boolean)

    /**
     * Holds the fragment only weakly so the listener left on the browse frame does not keep the
     * fragment alive, and returns null once the fragment is gone.
     */
    class WeakFocusSearchListener(
        val delegate: BrowseFrameLayout.OnFocusSearchListener,
        val fragmentRef: WeakReference<BaseHomeFragment>
    ) : BrowseFrameLayout.OnFocusSearchListener {
        override fun onFocusSearch(focused: View, direction: Int): View? {
            val fragment = this.fragmentRef.get()
            var view: View? = focused
            if (fragment == null) {
                return null
            }
            // Focus stays on the no-connection button unless it moves left (17)
            if (direction != 17 && focused.id == R.id.no_connection_button) {
                view = focused
            } else {
                // Resolution order is the headers fragment first, then the optional fallback
                // listener, then the listener the frame had before wrapping, and the first
                // non-null view wins.
                view = fragment.headersFragment?.onFocusSearch(focused, direction)
                if (view == null) {
                    view = fragment.fallbackFocusSearchListener?.onFocusSearch(focused, direction)
                    if (view == null) {
                        view = delegate.onFocusSearch(focused, direction)
                    }
                }
            }
            return view
        }
    }

    /**
     * Optional hook consulted between the headers fragment and the original frame listener during
     * focus search.
     */
    var fallbackFocusSearchListener: BrowseFrameLayout.OnFocusSearchListener? = null
    var browseFrame: BrowseFrameLayout? = null
    /**
     * Set on every layout of the scale frame to whether that frame is not visible, and read by the
     * back callback to choose between opening the exit dialog and normal back handling.
     */
    var showingExitDialog: Boolean = false
    /**
     * The second argument turns off focus dimming for the rows.
     */
    val rowsAdapter = ArrayObjectAdapter(ListRowPresenter(2, false))
    /**
     * Created on first access only, so the same HeaderState instance is shared by every caller of
     * getHeaderState.
     */
    val lazyHeaderState = lazy { HeaderState() }

    fun getHeaderState(): HeaderState = lazyHeaderState.value

    override fun onInflateTitleView(
        inflater: LayoutInflater,
        parent: ViewGroup,
        savedInstanceState: Bundle?
    ): View? {
        // The feature flag is read on each inflation and decides which title view variant the
        // factory builds.
        var elisaLogosFeature = VPFeatureToggling.isFeatureEnabled(FeatureFlag.ELISA_LOGOS);
            return contentViewFactory.createTitleView(elisaLogosFeature, parent, inflater)
    }

    override fun onAttachFragment(childFragment: Fragment) {
        super.onAttachFragment(childFragment)
        // Any child attach makes the root view visible, but only the first BaseHeadersFragment is
        // kept, and later ones are ignored.
        view?.visibility = View.VISIBLE
        if (childFragment is BaseHeadersFragment && this.headersFragment == null) {
            this.headersFragment = childFragment
            childFragment.headerPresenterSelector = getHeaderState()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Turning off the built-in headers transition on back leaves back presses to the
        // dispatcher callback registered below.
        isHeadersTransitionOnBackEnabled = false
        headersState = BrowseSupportFragment.HEADERS_ENABLED
        enableMainFragmentScaling(true)
        setBrowseTransitionListener(HomeBrowseListener(this))
        val dispatcher: OnBackPressedDispatcher =
            this.requireActivity().onBackPressedDispatcher

        // The callback is bound to this fragment's lifecycle, so it stops receiving back presses
        // when the fragment is no longer active.
        dispatcher.addCallback(this) {
            if (this@BaseHomeFragment.showingExitDialog) {
                NavHostFragment.findNavController(this@BaseHomeFragment).navigate(R.id.exitDialogFragment, null, null, null)
            } else {
                // Disabling the callback first makes the activity's back press reach the next
                // handler instead of re-entering this one, and it is re-enabled right after.
                isEnabled = false
                this@BaseHomeFragment.requireActivity().onBackPressed()
                isEnabled = true
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        this.browseFrame = view.findViewById(R.id.browse_frame)
        val scaleFrame: ScaleFrameLayout = view.findViewById(R.id.scale_frame)
        // setContentVisibility receives the same value as showingExitDialog, which is true when
        // the scale frame is hidden.
        scaleFrame.addOnLayoutChangeListener { frame, _, _, _, _, _, _, _, _ ->
            val isVisible = frame.visibility == View.VISIBLE
            this.showingExitDialog = !isVisible
            setContentVisibility(showingExitDialog)
        }
        browseFrame?.let {
            // Wraps the frame's current listener, which onDestroyView later clears together with
            // the frame reference.
            it.onFocusSearchListener = WeakFocusSearchListener(it.onFocusSearchListener, WeakReference(this))
        }
        // Registration and the first population happen only while the adapter is empty, so a
        // recreated view with existing rows keeps them.
        if (rowsAdapter.size() == 0) {
            @Suppress("UNCHECKED_CAST")
            mainFragmentRegistry.registerFragment(
                MenuRow::class.java,
                rowFragmentFactory.get() as BrowseSupportFragment.FragmentFactory<Fragment>
            )
            val supportedSections = getSupportedSections()
            // A null SupportedSections, a null list or an empty list all lead to the empty state.
            val hasSections = supportedSections?.sections?.isNotEmpty() == true

            if (!hasSections) {
                showEmptyState()
            } else {
                val planCategoryHeaderRows = listOf(
                    MenuItem.Action(
                        R.string.search_text,
                        R.drawable.nav_icon_search,
                        R.id.menu_search_item_id
                    )
                )
                populateRows(planCategoryHeaderRows, getSupportedSections()?.sections)
            }
        }
    }

    /**
     * Example: one search action plus sections A(type set, name "a"), B(type null) and C(type set,
     * name null) gives rows [search, A], because B fails the type filter and C has no name.
     */
    fun populateRows(headersRowsList: List<MenuItem>, sections: List<VPSection>?) {
        val headerRows = headersRowsList.map { row ->
            val header = HeaderItem(row.headerId(), null)
            MenuRow(header, row)
        }

         val validSections = sections?.let {
             it.filter { section ->
                 Timber.d("addPage(%s,%s,%s)->[%s]", section.title, section.name, section.type, section.sectionHref)
                 section.type != null
             }
         }

         // Sections without a name are dropped, and a null sections argument yields no section
         // rows, leaving only the header rows.
         val tmpSectionRows = validSections?.mapNotNull { section ->
             section.name?.let { name ->
                 val rowData = MenuItem.Section(section, sectionPresenter.resolve(name))
                 val header = HeaderItem(rowData.headerId(), null)
                 MenuRow(header, rowData)
             }
         } ?: emptyList()

         val allRows = headerRows + tmpSectionRows
         // The diff callback lets setItems update the existing rows in place rather than replacing
         // the whole list.
         rowsAdapter.setItems(allRows, MenuRowDiffCallback)
         adapter = rowsAdapter
         refreshRows()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // Every emitted SupportedSections rebuilds the rows with the same search action placed
        // first.
        sectionsLiveData.observe(viewLifecycleOwner, EventObserver { supportedSections ->
            populateRows(
                listOf(
                    MenuItem.Action(
                        R.string.search_text,
                        R.drawable.nav_icon_search,
                        R.id.menu_search_item_id
                    )
                ), supportedSections.sections
            )
        })
    }

    override fun onDestroyView() {
        super.onDestroyView()
        this.browseFrame?.onFocusSearchListener = null
        this.browseFrame = null
    }

    override fun onCreateHeadersSupportFragment(): HeadersSupportFragment {
        return HeadersFragment()
    }
}
