package searchinjection

import com.bratebex.android.features.search.SearchFragment

/** Injects SearchFragment's members; its Hilt_ base calls it on the first attach. */
interface SearchFragmentInjector {
    fun inject(fragment: SearchFragment)
}
