/*
 * Drives the home browse screen by giving the base fragment its sections, loading state, header
 * icons and row fragment factory, and by choosing which header row starts selected. refreshRows
 * runs whenever the view model's rowsChanged fires or the activity's browse view model reports a
 * player state event, and it selects a row only while none is selected. reloadEvent and
 * showEmptyState both ask the view model to reload the sections. Header expansion is posted back
 * as headerState, which also serves as the loading state. On creation a consumption mode dialog
 * may be opened once.
 */
package com.bratebex.android.features.home

import android.os.Bundle
import android.view.View
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.navArgs
import com.bratebex.android.R
import com.bratebex.android.features.consumptionmode.data.ConsumptionModeFragmentArgsItem
import com.bratebex.android.features.home.ui.BaseHeadersFragment
import com.bratebex.android.features.home.ui.BaseHomeFragment
import com.bratebex.network.features.login.UserInfo
import com.bratebex.network.features.sections.SupportedSections
import consumptionmode.ConsumptionModeFragmentArgs as ConsumptionModeDialogFragmentArgs
import device.DeviceInfo
import app.util2.Event
import app.util2.EventObserver
import headermenu.HeaderMenuIconProvider
import homemenu.HomeBrowseFragmentFactory
import kotlinx.coroutines.launch
import rows.MenuRow as SectionPageRow
import timber.log.Timber
import javax.inject.Provider
import sections.currentSectionId
import app.store.ConsumptionMode
import androidx.lifecycle.ViewModelProvider.Factory as ViewModelFactory

/**
 * The Home Fragment, which is responsible for rendering the rows of the supported sections.
 *
 * @param viewModelFactory the factory for the injected ViewModel
 * @param headerMenuIconProvider provides the icons of the header menu
 * @param homeBrowseFragmentFactoryProvider provides the factory for the browse fragments
 */
class HomeFragment(
    private val viewModelFactory: ViewModelFactory,
    headerMenuIconProvider: HeaderMenuIconProvider,
    homeBrowseFragmentFactoryProvider: Provider<HomeBrowseFragmentFactory>
) : BaseHomeFragment() {

    companion object {
        const val INITIAL_INDEX = 0
    }

    /**
     * Scoped to this fragment, while browseViewModel is scoped to the activity and so shared with
     * its other fragments.
     */
    val homeViewModel by viewModels<HomeViewModel> { viewModelFactory }

    private val browseViewModel by activityViewModels<BrowseViewModel> { viewModelFactory }

    override val sectionsLiveData: LiveData<Event<SupportedSections>>
        get() = homeViewModel.supportedSections

    override val loadingState: LiveData<Event<Boolean>>
        get() = homeViewModel.headerState

    private val args: HomeFragmentArgs by navArgs()


    override fun getSupportedSections(): SupportedSections {
        return args.sections
    }

    override fun refreshRows() {
        headersFragment?.refreshHeaders()
        // A selectedPosition of -1 means no row is selected yet; any other value leaves the
        // current selection untouched.
        var index: Int? = selectedPosition
        if (index == -1) {
            val preferredSection = args.menuItem

            // Every adapter item must be a SectionPageRow, or the cast throws.
            val menuRows: List<SectionPageRow> =
                (0 until adapter.size())
                    .map { adapter.get(it) as SectionPageRow }


            // The first row matching args.menuItem wins.
            var indexOfPreferredMenuItem = -1
            for ((pos: Int, menuItem: SectionPageRow) in menuRows.withIndex()) {
                if (menuItem.matches(preferredSection)) {
                    indexOfPreferredMenuItem = pos
                    break
                }
            }
            var indexOfStartSection = -1
            if (indexOfPreferredMenuItem < 0) {
                // With rows A, B and C, none matching the preferred item and B matching null,
                // index becomes 1 and currentSectionId becomes B's id.
                for ((pos: Int, menuItem: SectionPageRow) in menuRows.withIndex()) {
                    if (menuItem.matches(null)) {
                        indexOfStartSection = pos
                        break
                    }
                }
                Timber.d(
                    "findStartMenuItemIndex(), indexOfPreferredSection:[%s], indexOfStartSection:[%s]",
                    indexOfPreferredMenuItem,
                    indexOfStartSection
                )
                // When no row matched the preferred item, a row matching null is used. Otherwise
                // no row is selected here.
                index = indexOfStartSection.takeIf { it >= 0 }
                index?.let { currentSectionId = menuRows[it].menuItem.id }
            } else {
                index = indexOfPreferredMenuItem
                currentSectionId =
                    menuRows[indexOfPreferredMenuItem].menuItem.id
            }

            // When index stays null nothing is selected and the position stays -1, so the next
            // refresh searches again.
            index?.let {
                setSelectedPosition(it, false)
                val headers = headersSupportFragment as BaseHeadersFragment
                // If the headers view is null, no focus is requested.
                headers.lifecycleScope.launch { headers.view?.requestFocus() }
            }
        }
    }

    override fun setContentVisibility(isExpanded: Boolean) {
        Timber.d("postHeaderState(), expanded:[%s]", isExpanded)
        // postValue may be called from any thread; several posts before the main thread runs keep
        // only the last value.
        homeViewModel.headerState.postValue(Event(isExpanded))
    }

    override fun showEmptyState() {
        homeViewModel.loadSupportedSections()
    }

    override val rowFragmentFactory: Provider<HomeBrowseFragmentFactory> =
        homeBrowseFragmentFactoryProvider

    override val sectionPresenter: HeaderMenuIconProvider = headerMenuIconProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The flag is cleared before navigating, so the dialog opens only once while the flag
        // stays false; consumptionMode is compared to true because it is nullable.
        if (ConsumptionMode.consumptionMode == true && UserInfo.shouldShowConsumptionModeDialog) {
            UserInfo.shouldShowConsumptionModeDialog = false

            val dialogTitle = requireContext().getString(R.string.consumption_mode_dialog_header)
            // The body is formatted with the device type's display name, which is null when
            // deviceType is null.
            val dialogBody = requireContext().getString(
                R.string.consumption_mode_dialog_body,
                DeviceInfo.deviceType?.displayName
            )

            NavHostFragment.findNavController(this).navigate(
                R.id.consumptionModeDialogFragment, ConsumptionModeDialogFragmentArgs(
                    ConsumptionModeFragmentArgsItem(
                        dialogTitle,
                        dialogBody,
                        true
                    )
                ).toBundle(), null, null
            )
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        homeViewModel.reloadEvent.observe(viewLifecycleOwner, EventObserver {
            homeViewModel.loadSupportedSections()
        })

        // Every rowsChanged emission refreshes rows, with no event wrapper around it.
        homeViewModel.rowsChanged.observe(viewLifecycleOwner, Observer { refreshRows() })

        browseViewModel.playerState.observe(viewLifecycleOwner, EventObserver {
            refreshRows()
        })
    }
}
