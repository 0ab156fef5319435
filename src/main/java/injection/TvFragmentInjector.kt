package injection

import com.bratebex.android.features.tv.view.TvFragment

/** Injects TvFragment's members; Hilt_TvFragment calls it on the first attach. */
interface TvFragmentInjector {
    fun injectTvFragment(fragment: TvFragment)
}
