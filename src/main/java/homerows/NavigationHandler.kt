package homerows

import com.bratebex.android.features.home.SectionRowsFragment

/** Opens the section a navigation row of a TV section links to. */
class NavigationHandler(private val fragment: SectionRowsFragment) {
    fun onNavigationItemClicked(item: Any) {
        fragment.sectionListener?.onItemClicked(item)
    }
}
