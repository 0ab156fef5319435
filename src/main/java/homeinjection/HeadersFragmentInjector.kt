package homeinjection

import com.bratebex.android.features.home.HeadersFragment

/** Injects HeadersFragment's members; its Hilt_ base calls it on the first attach. */
interface HeadersFragmentInjector {
    fun injectHeadersFragment(fragment: HeadersFragment)
}
