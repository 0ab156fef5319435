package homeuiinjection

import com.bratebex.android.features.home.ui.HomeFragment

/** Injects HomeFragment's members; its Hilt_ base calls it on the first attach. */
interface HomeFragmentInjector {
    fun injectHomeFragment(fragment: HomeFragment)
}
