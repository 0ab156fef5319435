package browse

import androidx.fragment.app.Fragment
import androidx.leanback.app.BrowseSupportFragment

/**
 * The adapters a page of a TV browse screen hands to it (its main fragment adapter and rows
 * adapter), made for the fragment it is attached to.
 */
class BrowseHelper<T : Fragment> {
    private lateinit var mainFragmentAdapter: BrowseSupportFragment.MainFragmentAdapter<T>
    private lateinit var mainFragmentRowsAdapter: BrowseSupportFragment.MainFragmentRowsAdapter<T>

    fun attach(fragment: T) {
        mainFragmentAdapter = BrowseSupportFragment.MainFragmentAdapter(fragment)
        mainFragmentRowsAdapter = BrowseSupportFragment.MainFragmentRowsAdapter(fragment)
    }

    fun getMainFragmentAdapter(): BrowseSupportFragment.MainFragmentAdapter<T> = mainFragmentAdapter

    fun getMainFragmentRowsAdapter(): BrowseSupportFragment.MainFragmentRowsAdapter<T> = mainFragmentRowsAdapter
}
