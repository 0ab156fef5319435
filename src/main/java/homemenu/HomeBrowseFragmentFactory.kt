/*
 * Builds the page that the leanback browse fragment shows for a selected menu row. A MenuRow is
 * unwrapped to its item, and a SectionPageRow is resolved at once. Sections go through
 * createForSection, which picks the library page or the generic section page. A SectionPageRow
 * without a section, or an action item, opens the search page.
 */
package homemenu

import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment
import androidx.core.os.bundleOf
import com.bratebex.android.features.home.SectionFragment
import com.bratebex.android.features.mylibrary.MyLibraryFragment
import com.bratebex.android.features.search.SearchFragment
import com.bratebex.network.dto.VPSection
import javax.inject.Inject
import javax.inject.Provider
import menu.MenuItem
import rows.MenuRow

/**
 * Makes the page the TV home shows for a menu row: a section's page (the library section's is
 * "My library"), or the search page for the search entry.
 */
class HomeBrowseFragmentFactory @Inject constructor(
    private val searchFragmentProvider: Provider<SearchFragment>,
) : BrowseSupportFragment.FragmentFactory<Fragment>() {

    override fun createFragment(row: Any?): Fragment {
        val item = when (row) {
            is MenuRow -> row.menuItem
            is SectionPageRow -> return row.section?.let { createForSection(it) } ?: searchFragmentProvider.get()
            else -> null
        }
        return when (item) {
            is MenuItem.Section -> createForSection(item.section)
            is MenuItem.Action -> searchFragmentProvider.get()
            // Reached for a row of any other type, which ends in an exception.
            null -> throw IllegalArgumentException("No page for row [$row]")
        }
    }

    /**
     * A null section is not the library, so it gets a SectionFragment whose "section" argument is
     * null.
     */
    private fun createForSection(section: VPSection?): Fragment =
        if (section?.name == VPSection.SectionName.LIBRARY) {
            MyLibraryFragment().apply { arguments = bundleOf(MyLibraryFragment.ARG_SECTION to section) }
        } else {
            SectionFragment().apply { arguments = bundleOf("section" to section) }
        }
}
